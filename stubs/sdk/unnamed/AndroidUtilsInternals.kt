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

interface ProtoFieldList : MutableList<Any?> {
    fun withCapacity(capacity: Int): ProtoFieldList
}

abstract class AbstractProtoList : java.util.AbstractList<Any?>(), ProtoFieldList {
    @JvmField var mutable = true
}

class ProtoArrayList(capacity: Int) : AbstractProtoList() {
    private val items = ArrayList<Any?>(capacity)
    override val size get() = items.size
    override fun get(index: Int) = items[index]
    override fun add(index: Int, element: Any?) = items.add(index, element)
    override fun withCapacity(capacity: Int): ProtoFieldList = ProtoArrayList(capacity).also { it.addAll(items) }
}

object EmptyProtoFields {
    @JvmField val EMPTY: ProtoFieldList = ProtoArrayList(0).apply { mutable = false }
}

object UnsafeAccess {
    @JvmStatic fun getObject(offset: Long, target: Any?): Any? = null
    @JvmStatic fun putObject(offset: Long, target: Any?, value: Any?) {}
}
