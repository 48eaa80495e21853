/* Stands in for Kotlin stdlib's AbstractList (a read-only list base with its companion's index checks) that ReadOnlyListIterator reads,
   and for Guava's ImmutableList (with a static marker) that ReadOnlyMultimap reads. */
package unnamed;

import java.util.AbstractList;

public abstract class ReadOnlyList extends AbstractList {
    public static final ReadOnlyListCompanion Companion = new ReadOnlyListCompanion();
    public static EmptyMarker emptyMarker;
}
