/* Stands in for Guava's package-private RegularImmutableSet (distinct elements with their hash sum) that ImmutableSet.construct builds. */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class HashedImmutableSet extends ImmutableSet {
    public static final HashedImmutableSet EMPTY = new HashedImmutableSet(0, 0, 0, new Object[0], new Object[0]);
    public final int hash;
    public final int size;
    public final Object[] elements;

    /**
     * The mask and table arguments are ignored here, unlike Guava's RegularImmutableSet, which
     * keeps them for hashed contains lookups.
     */
    public HashedImmutableSet(int hash, int mask, int size, Object[] elements, Object[] table) {
        super((byte) 0);
        this.hash = hash;
        this.size = size;
        this.elements = elements;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(elements).subList(0, size).iterator();
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
