/*
 * Lazily splits a CharSequence into strings at each character the splitter's CharPredicate
 * matches. hasNext() computes the next piece into current and records the result in state, and
 * next() hands that piece out and resets state so the following hasNext() computes again. Empty
 * pieces are kept. "a,,b" split on ',' yields "a", "", "b", and "a," yields "a", "". The remaining
 * counter can cap the number of pieces, with the last one taking the rest of the input.
 */
package unnamed;

import java.util.Iterator;

public final class DelimitedSplitIterator implements Iterator {
   public String current;
   public int state;
   /**
    * Index where the next scan starts; -1 means the input is used up, so the next computation ends
    * iteration.
    */
   public int offset;
   /**
    * Pieces still allowed; Integer.MAX_VALUE means effectively no limit.
    */
   public int remaining;
   public final Delimiter splitter;
   public final CharSequence input;

   public DelimitedSplitIterator(Delimiter splitter, StringSplitter iterable, CharSequence input) {
      this.state = 2;
      this.offset = 0;
      this.remaining = Integer.MAX_VALUE;
      this.splitter = splitter;
      this.input = input;
   }

   @Override
   public final boolean hasNext() {
      // State 4 is set while a piece is being computed, so seeing it here means hasNext() was
      // re-entered mid-computation.
      if (this.state == 4) {
         Unreachable.markExhausted();
         return false;
      }

      // The switch works on EnumOrdinals.ordinal(state), not on the raw state value.
      switch (EnumOrdinals.ordinal(this.state)) {
         case 0:
            return true;
         case 2:
            return false;
         default:
            this.state = 4;
            int start = this.offset;

            String next;
            while(true) {
               int separatorPosition = this.offset;
               if (separatorPosition != -1) {
                  CharPredicate matcher = (CharPredicate) this.splitter.matcher;
                  int length = this.input.length();
                  // Throws IndexOutOfBoundsException if offset ever lies past the end of the
                  // input; offset equal to the length is allowed and yields an empty last piece.
                  com.google.common.base.Preconditions.checkPositionIndex(separatorPosition, length);
                  while (true) {
                     if (separatorPosition >= length) {
                        separatorPosition = -1;
                        break;
                     }
                     if (matcher.matches(this.input.charAt(separatorPosition))) {
                        break;
                     }
                     ++separatorPosition;
                  }

                  int separatorSize;
                  // No separator was found, so the piece runs to the end of the input. Example:
                  // "a,b" from start 2 ends at 3 and gives "b", and offset -1 makes the next call
                  // stop.
                  if (separatorPosition == -1) {
                     separatorPosition = this.input.length();
                     this.offset = -1;
                     separatorSize = -1;
                  } else {
                     // For "a,b" the separator is found at 1, so the piece is [0,1) = "a" and
                     // scanning resumes at 2.
                     separatorSize = separatorPosition + 1;
                     this.offset = separatorSize;
                  }

                  // When the next offset would equal start, offset moves one character further and
                  // the scan repeats; past the end of the input, offset becomes -1.
                  if (separatorSize == start) {
                     ++separatorSize;
                     this.offset = separatorSize;
                     if (separatorSize > this.input.length()) {
                        this.offset = -1;
                     }
                     continue;
                  }

                  // the ends of the piece are only read, nothing is trimmed
                  if (start < separatorPosition) {
                     this.input.charAt(start);
                     this.input.charAt(separatorPosition - 1);
                  }

                  // At the last allowed piece, the separator is ignored and the piece extends to
                  // the end of the input.
                  if (this.remaining == 1) {
                     separatorPosition = this.input.length();
                     this.offset = -1;

                     if (separatorPosition > start) {
                        this.input.charAt(separatorPosition - 1);
                     }
                  } else {
                     --this.remaining;
                  }

                  next = this.input.subSequence(start, separatorPosition).toString();
                  break;
               }

               // Reached only when offset was already -1: there is no piece, and state 3 makes
               // hasNext() return false.
               this.state = 3;
               next = null;
               break;
            }

            this.current = next;
            if (this.state != 3) {
               this.state = 1;
               return true;
            }

            return false;
      }
   }

   @Override
   public final Object next() {
      // hasNext() both checks for and computes the piece, so next() works without a prior
      // hasNext() call.
      if (this.hasNext()) {
         // Resetting state and clearing current makes the following hasNext() compute a fresh
         // piece.
         this.state = 2;
         String next = this.current;
         this.current = null;
         return next;
      } else {
         Unreachable.noSuchElement();
         return null;
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException();
   }
}
