/*
 * Stands in for Guava's package-private multimap internals that ReadOnlyMultimap (a copy of Guava's empty
 * list-multimap) extends and reads: the immutable multimap base with its entries/values caches, its entry and
 * value views on the immutable collection base, the empty map and the empty list. Guava runs its own copies;
 * these only let the copy compile. Called members only.
 */
package unnamed

interface MultiMapping

abstract class BaseMultimap(size: Int) {
    @JvmField var entriesCache: Collection<*>? = null
    @JvmField var valuesCache: Collection<*>? = null
    open fun containsKeyNonNull(key: Any?) = false
    abstract fun entries(): Collection<*>
    abstract fun get(key: Any?): Any?
    abstract fun put(key: Any?, value: Any?): Boolean
    abstract fun remove(key: Any?, value: Any?): Boolean
    abstract fun size(): Int
    abstract fun values(): Collection<*>
}

abstract class ReadOnlyCollection : java.util.AbstractCollection<Any?>() {
    override val size get() = 0
    override fun iterator(): MutableIterator<Any?> = java.util.Collections.emptyIterator()
}

class EntryView(@JvmField val map: BaseMultimap) : ReadOnlyCollection()

class ValuesView(@JvmField val map: BaseMultimap) : ReadOnlyCollection()

object EmptyRegistry {
    @JvmField val map: Map<Any?, Any?> = emptyMap()
}

class DefaultList : ReadOnlyList() {
    override val size get() = 0
    override fun get(index: Int): Any? = throw IndexOutOfBoundsException()
    companion object { @JvmField val EMPTY = DefaultList() }
}
