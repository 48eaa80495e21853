/*
 * Stands in for Kotlin stdlib internals that the read-only map, list iterator and sequences use: the mapped-collection
 * marker, AbstractList's position check and Sequence, under those copies' names (the Java-typed wrappers and iterator
 * are CollectionWrapper, ReadOnlyEntrySet and ReadOnlyIterator). Called members only; the stdlib runs its own copies.
 */
package unnamed

import kotlin.jvm.internal.markers.KMappedMarker

interface CollectionMarker : KMappedMarker

interface ItemSequence : Sequence<Any?>

class ReadOnlyListCompanion {
    companion object {
        @JvmStatic fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }
}
