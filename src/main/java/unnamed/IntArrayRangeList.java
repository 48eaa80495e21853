/*
 * Fixed-size List view over the int range values[start, end). It boxes elements on read and writes
 * through to the shared array on set. subList returns another view over the same array, so changes
 * made through any view are seen by all of them. Instances are assumed non-empty: isEmpty always
 * answers false and toString reads the first element unconditionally, which is why subList returns
 * the shared empty list for an empty range.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;

public final class IntArrayRangeList extends AbstractList implements RandomAccess, Serializable {
    /**
     * Exclusive upper bound into values, so size is end - start.
     */
    public final int end;
    public final int[] values;
    public final int start;

    public IntArrayRangeList(int i, int i2, int[] iArr) {
        this.values = iArr;
        this.start = i;
        this.end = i2;
    }

    @Override // java.util.Collection, java.util.AbstractCollection, java.util.List, java.util.AbstractList
    public final boolean contains(Object obj) {
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            for (int i = this.start; i < this.end; i++) {
                if (this.values[i] == intValue) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two range lists are compared element by element at their own offsets; any other list
        // falls back to AbstractList's element-wise comparison.
        if (obj instanceof IntArrayRangeList) {
            IntArrayRangeList intArrayRangeList = (IntArrayRangeList) obj;
            int size = size();
            if (intArrayRangeList.size() == size) {
                int[] iArr = intArrayRangeList.values;
                for (int i = 0; i < size; i++) {
                    if (this.values[this.start + i] != iArr[intArrayRangeList.start + i]) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return super.equals(obj);
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.AbstractList
    public final Object get(int i) {
        // The index is relative to the view, so get(0) reads values[start].
        Preconditions.checkElementIndex(i, size());
        return Integer.valueOf(this.values[this.start + i]);
    }

    @Override // java.util.AbstractCollection, java.util.AbstractList
    public final int hashCode() {
        int i = 1;
        for (int i2 = this.start; i2 < this.end; i2++) {
            i = (i * 31) + Integer.hashCode(this.values[i2]);
        }
        return i;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int i = this.start;
            int i2 = i;
            while (true) {
                if (i2 >= this.end) {
                    i2 = -1;
                    break;
                } else if (this.values[i2] == intValue) {
                    break;
                } else {
                    i2++;
                }
            }
            if (i2 >= 0) {
                return i2 - i;
            }
            return -1;
        }
        return -1;
    }

    @Override // java.util.AbstractCollection
    public final boolean isEmpty() {
        return false;
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int i = this.end - 1;
            int first;
            while (true) {
                first = this.start;
                if (i < first) {
                    i = -1;
                    break;
                }
                if (this.values[i] == intValue) {
                    break;
                }
                i--;
            }
            if (i >= 0) {
                return i - first;
            }
            return -1;
        }
        return -1;
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        // A non-Integer argument fails the cast, and null fails at getClass before anything is
        // written.
        Integer num = (Integer) obj;
        Preconditions.checkElementIndex(i, size());
        int i2 = this.start + i;
        int i3 = this.values[i2];
        num.getClass();
        this.values[i2] = num.intValue();
        return Integer.valueOf(i3);
    }

    @Override // java.util.AbstractCollection, java.util.List
    public final int size() {
        return this.end - this.start;
    }

    @Override // java.util.List, java.util.Collection
    public final Spliterator spliterator() {
        return Spliterators.spliterator(this.values, this.start, this.end, 0);
    }

    @Override // java.util.List
    public final List subList(int i, int i2) {
        Preconditions.checkPositionIndexes(i, i2, size());
        if (i == i2) {
            return Collections.EMPTY_LIST;
        }
        int[] iArr = this.values;
        int i3 = this.start;
        return new IntArrayRangeList(i + i3, i3 + i2, iArr);
    }

    @Override // java.util.AbstractCollection
    public final String toString() {
        StringBuilder sb;
        // Presizes the builder at five characters per element; it grows if the text is longer.
        sb = new StringBuilder((this.end - this.start) * 5);
        sb.append('[');
        int i = this.start;
        int[] iArr = this.values;
        sb.append(iArr[i]);
        for (int i2 = i + 1; i2 < this.end; i2++) {
            sb.append(", ");
            sb.append(iArr[i2]);
        }
        sb.append(']');
        return sb.toString();
    }
}
