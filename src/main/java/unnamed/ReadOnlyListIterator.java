/*
 * A two-way list iterator over a ReadOnlyList that starts at a checked index and steps backward
 * through the inherited index field. add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {
   public final ReadOnlyList list;

   public ReadOnlyListIterator(ReadOnlyList list, int index) {
      super(list, (byte)0);
      this.list = list;
      ReadOnlyListCompanion companion = ReadOnlyList.Companion;
      int size = list.size();
      companion.getClass();
      // The start index is checked against the list size before it is stored.
      ReadOnlyListCompanion.checkPositionIndex(index, size);
      this.index = index;
   }

   public final void add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public final boolean hasPrevious() {
      boolean result;
      if (this.index > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final int nextIndex() {
      return this.index;
   }

   public final Object previous() {
      if (this.hasPrevious()) {
         int previousIndex = this.index - 1;
         // previous decrements before reading, so from index 2 it returns element 1 and leaves the
         // index at 1, which nextIndex then reports.
         this.index = previousIndex;
         return this.list.get(this.index);
      } else {
         Unreachable.noSuchElement();
         return null;
      }
   }

   public final int previousIndex() {
      return this.index - 1;
   }

   public final void set(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
