/*
 * Stands in for library internals that R8 merged into AndroidUtils and CommonUtils: kotlinx.coroutines'
 * symbol markers, two kind-tagged library singletons, and protobuf-lite's repeated-field list and its
 * unsafe field access. The libraries run their own copies; these only let the merged classes compile.
 */
package unnamed

class TaggedValue(@JvmField val symbol: String, @JvmField val kind: Byte) {
    override fun toString() = "<$symbol>"
}

class EmptyHolder(@JvmField val kind: Byte)

class ByteSpec(@JvmField val kind: Byte)

interface ProtoFieldList {
    fun size(): Int
    fun withCapacity(capacity: Int): ProtoFieldList
}

abstract class AbstractProtoList : ProtoFieldList {
    @JvmField var mutable = true
}

object UnsafeAccess {
    @JvmStatic fun getObject(offset: Long, target: Any?): Any? = null
    @JvmStatic fun putObject(offset: Long, target: Any?, value: Any?) {}
}
