/*
 * Read-only view of the first size entries of a long array, with value-based equality, hashing and
 * printing; every method ignores array slots past size.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public final class LongArrayList implements Serializable {
    /**
     * Shared empty instance backed by a zero-length array.
     */
    public static final LongArrayList EMPTY = new LongArrayList(new long[0], 0);
    public final long[] values;
    public final int size;

    public LongArrayList(long[] values, int size) {
        this.values = values;
        this.size = size;
    }

    public final long get(int index) {
        // The index is checked against size, not values.length, so slots past size stay
        // unreachable.
        Preconditions.checkElementIndex(index, this.size);
        return this.values[index];
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (obj != this) {
            if (!(obj instanceof LongArrayList)) {
                return false;
            }
            final LongArrayList list = (LongArrayList) obj;
            // Sizes are compared first, and equal lists then need matching values in order,
            // whatever their backing arrays hold beyond size.
            if (this.size != list.size) {
                return false;
            }
            int length;
            for (length = 0; length < this.size; ++length) {
                if (this.get(length) != list.get(length)) {
                    return false;
                }
            }
        }
        result = true;
        return result;
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int index = 0; index < this.size; index++) {
            // For values {4, 7} the hash is (31 + 4) * 31 + 7 = 1092, and an empty list hashes to
            // 1.
            i = i * 31 + Long.hashCode(this.values[index]);
        }

        return i;
    }

    @Override
    public final String toString() {
        final int size = this.size;
        // An empty list prints "[]", while values {4, 7, 9} with size 2 print "[4, 7]".
        String s = "[]";
        if (size != 0) {
            StringBuilder sb = new StringBuilder(size * 5);
            sb.append('[');
            sb.append(this.values[0]);
            for (int i = 1; i < size; ++i) {
                sb.append(", ");
                sb.append(this.values[i]);
            }
            sb.append(']');
            s = sb.toString();
        }
        return s;
    }
}
