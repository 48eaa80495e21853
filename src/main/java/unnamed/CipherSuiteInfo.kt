package unnamed

/** A TLS cipher suite known by its Java name; instances holds every suite registered so far. */
class CipherSuiteInfo(@JvmField val javaName: String) {
    companion object {
        @JvmField
        val instances: MutableMap<String, CipherSuiteInfo> = LinkedHashMap()
    }
}
