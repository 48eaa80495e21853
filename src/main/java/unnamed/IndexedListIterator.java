/*
 * Provides a read-only, bidirectional list iterator over positions 0 to size-1, leaving subclasses
 * to supply the element at each position. The cursor index sits between elements: next returns the
 * element at the cursor and then advances, previous steps back and then returns, and add and set
 * always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class IndexedListIterator extends AbstractIteratorBase implements ListIterator {

    public final int size;
    public int index;

    public IndexedListIterator(int size, int index) {
        super((byte) 0);
        ArrayCopy.checkPositionIndex(index, size);
        this.size = size;
        this.index = index;
    }

    public abstract Object elementAt(int index);

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            // E.g. with size 3 and index 2, next returns element 2 and leaves index 3, after which
            // hasNext is false.
            this.index = i + 1;
            return elementAt(i);
        }
        Unreachable.noSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index - 1;
            // E.g. from index 1, previous moves to 0 and returns element 0; previousIndex then
            // reports -1.
            this.index = i;
            return elementAt(i);
        }
        Unreachable.noSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
