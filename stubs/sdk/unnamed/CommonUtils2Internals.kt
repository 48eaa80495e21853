/*
 * Stands in for library internals that R8 merged into CommonUtils2: a fragment-container style view
 * host, three kind-tagged library singletons (token factory, option set, registry) and a table-node
 * builder. The libraries run their own copies; these only let the merged class compile.
 */
package unnamed

interface ViewHost

class TokenFactory(@JvmField val kind: Byte)

class OptionSet(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Byte)

class Registry(@JvmField val kind: Byte)

class SpacedNode : Node()

object TokenLists {
    @JvmStatic fun create(vararg items: String?): List<String?> = items.toList()
}

class NodeBuilder {
    @JvmField var offset = 0
    @JvmField var count = 0

    fun register(kind: Any?, name: String, list: List<String?>) {}

    fun build(list: List<String?>) = SpacedNode()

    companion object {
        @JvmField val defaultKind: Any? = null
    }
}
