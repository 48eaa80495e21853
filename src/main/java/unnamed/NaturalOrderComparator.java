/*
 * Compares Comparable values in natural or reversed order, as chosen by the order byte; two shared
 * instances cover both directions.
 */
package unnamed;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator naturalOrder = new NaturalOrderComparator((byte) 0);
    public static final NaturalOrderComparator reverseOrder = new NaturalOrderComparator((byte) 1);
    /**
     * 0 means natural order; any other value means reversed order.
     */
    public final byte order;

    public NaturalOrderComparator(byte b) {
        this.order = b;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        byte b = this.order;
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        // Both operands are null-checked with getClass, so a null throws NullPointerException. For
        // 1 and 2, natural order returns a negative number and reversed order a positive one.
        switch (b) {
            case 0:
                comparable.getClass();
                comparable2.getClass();
                return comparable.compareTo(comparable2);
            default:
                comparable.getClass();
                comparable2.getClass();
                return comparable2.compareTo(comparable);
        }
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        // Returns the opposite shared instance rather than wrapping this one.
        switch (this.order) {
            case 0:
                return reverseOrder;
            default:
                return naturalOrder;
        }
    }
}
