/*
 * Compares two ValueEntry objects of the same kind by the value that kind holds: flags, longs,
 * byte lists, nested item lists, tags or doubles. The case taken is kind plus an offset computed
 * from the key array through IntMixer. Entries of different kinds go to Assertions.fail. The
 * strict field decides whether the flag and tag cases may be compared at all. Item lists recurse
 * through this same comparator, so nested entries follow the same rules.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;

public final class ValueComparator implements Comparator
{
    /**
     * When false, cases 1 and 5 throw IllegalArgumentException instead of comparing.
     */
    public final boolean strict;

    public ValueComparator(boolean p1) {
        super();
        this.strict = p1;
    }

    @Override // java.util.Comparator
    public int compare(Object p5, Object p6) {
        // key material for the offset that maps a value kind to its case label
        int[] key = {};
        int index = 0;
        int k0 = key[0];
        int k1 = key[1];
        int k2 = key[2];
        int k3 = key[3];
        int k4 = key[4];
        int k5 = key[5];
        int k6 = key[6];
        int k7 = key[7];
        int mixed = IntMixer.mix(~k0 & k1 | k2, k0 & k3 | k4, k5, k6);
        int reduced = k7 % 496612959;
        ValueEntry first = (ValueEntry) p5;
        ValueEntry second = (ValueEntry) p6;
        int kind = first.kind;
        if (kind == second.kind) {
            int offset = mixed ^ reduced;
            ComparisonException failure;
            // Kind 0 never reaches the switch; selectors with no matching case compare as equal.
            if (kind != 0) {
                int selector = kind + offset;
                boolean strict = this.strict;
                try {
                    if (false) {
                        throw (ComparisonException) null;
                    }
                    switch (selector) {
                        // Equal flags give 0; differing flags break out of the switch to the
                        // return of 1 below it.
                        case 1:
                            if (!strict) {
                                throw new IllegalArgumentException();
                            }
                            if (first.flagValue() != second.flagValue()) {
                                break;
                            }
                            return 0;
                        case 2:
                            // Long.compare returns -1, 0 or 1; for example, 5 against 9 gives -1.
                            return Long.compare(first.longValue(), second.longValue());
                        case 3:
                            {
                                // Compares the lists byte by byte as ints through IntList.toInt,
                                // and the first differing pair decides. If one list is a prefix of
                                // the other, the shorter sorts first: [1, 2] against [1, 2, 3]
                                // gives Integer.compare(2, 3) = -1.
                                IntList bytes = first.bytesValue();
                                IntList otherBytes = second.bytesValue();
                                int otherIndex = 0;
                                int result;
                                while (true) {
                                    int length = bytes.data.length;
                                    if (index >= length || otherIndex >= otherBytes.data.length) {
                                        result = Integer.compare(length, otherBytes.data.length);
                                        return result;
                                    }
                                    result = Integer.compare(IntList.toInt(bytes.byteAt(index)),
                                            IntList.toInt(otherBytes.byteAt(otherIndex)));
                                    if (result != 0) {
                                        break;
                                    }
                                    index++;
                                    otherIndex++;
                                }
                                return result;
                            }
                        case 4:
                            {
                                // Walks both item lists in step and compares each pair with this
                                // comparator; the first nonzero result wins. A list that runs out
                                // first sorts before the other, so [a] against [a, b] gives -1.
                                Iterable items = first.items();
                                Iterable otherItems = second.items();
                                Iterator iterator = items.iterator();
                                Iterator otherIterator = otherItems.iterator();
                                while (iterator.hasNext()) {
                                    if (!otherIterator.hasNext()) {
                                        return 1;
                                    }
                                    int result = compare(iterator.next(), otherIterator.next());
                                    if (result != 0) {
                                        return result;
                                    }
                                }
                                if (otherIterator.hasNext()) {
                                    return -1;
                                }
                                return 0;
                            }
                        case 5:
                            if (!strict) {
                                throw new IllegalArgumentException();
                            }
                            if (first.tagValue() != second.tagValue()) {
                                break;
                            }
                            return 0;
                        case 6:
                            // Double.compare orders NaN above every other value and -0.0 below
                            // 0.0.
                            return Double.compare(first.doubleValue(), second.doubleValue());
                        default:
                            return 0;
                    }
                    return 1;
                } catch (ComparisonException e) {
                    // A ComparisonException from any case is kept and rethrown below, wrapped in
                    // an AssertionError.
                    failure = e;
                }
            } else {
                try {
                    if (false) {
                        throw (ComparisonException) null;
                    }
                    throw null;
                } catch (ComparisonException e) {
                    failure = e;
                }
            }
            throw new AssertionError(ErrorMessages.get(""), failure);
        }
        // Reached only when the two kinds differ.
        Assertions.fail();
        return 0;
    }
}
