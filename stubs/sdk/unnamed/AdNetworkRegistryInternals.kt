/*
 * Stands in for IronSource Ad Quality's per-network registry base that PresageAdapterRegistry extends (components,
 * class lookup, SDK version) and the Presage components it registers. Called members only; nothing here runs in this app.
 */
package unnamed

abstract class AdNetworkRegistry(@JvmField val name: String?) {
    abstract fun getComponents(): HashMap<*, *>?
    abstract fun resolveClass(str: String): Class<*>?
    abstract fun getAdsSdkVersion(): String?
    abstract fun getVersionName(): String?
}

class PrimaryPresageComponent
class SecondaryPresageComponent
class TertiaryPresageComponent
