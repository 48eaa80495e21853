/*
 * Immutable list backed by an array and a count, where only the first count slots are elements;
 * the shared EMPTY holds none. The array is stored as given and handed out by internalArray, with
 * a head offset of 0 and a tail count equal to the size.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class SmallImmutableArray extends ImmutableList {
    public static final SmallImmutableArray EMPTY = new SmallImmutableArray(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int count;

    public SmallImmutableArray(Object[] g, int n) {
        super((byte)1);
        this.elements = g;
        this.count = n;
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int headOffset() {
        return 0;
    }

    @Override
    public final int tailCount() {
        return this.count;
    }

    @Override
    public final int copyInto(Object[] g) {
        Object[] source = this.elements;
        int length = this.count;
        // Copies the first count elements to the start of g, which must hold at least that many,
        // and returns how many were written.
        System.arraycopy(source, 0, g, 0, length);
        return length;
    }

    @Override
    public final Object get(int i) {
        // Rejects an index outside 0 to count-1 even when the backing array is longer.
        Preconditions.checkElementIndex(i, this.count);
        Object element = this.elements[i];
        Objects.requireNonNull(element);
        return element;
    }
}
