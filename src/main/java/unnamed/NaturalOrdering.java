/*
 * Compares Comparable values in natural order when mode is 0 and in reverse for any other mode,
 * with NATURAL and REVERSE_NATURAL as the shared instances.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends ComparatorBase implements Serializable {
    public static final NaturalOrdering NATURAL = new NaturalOrdering((byte)0);
    public static final NaturalOrdering REVERSE_NATURAL = new NaturalOrdering((byte)1);
    public final byte mode;

    public NaturalOrdering(byte mode) {
        super(0);
        this.mode = mode;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch(this.mode) {
            case 0:
                Comparable leftComp = (Comparable)left;
                Comparable rightComp = (Comparable)right;
                // The getClass calls make a null argument fail with a NullPointerException before
                // any comparison.
                leftComp.getClass();
                rightComp.getClass();
                return leftComp.compareTo(rightComp);
            default:
                Comparable leftComp2 = (Comparable)left;
                Comparable rightComp2 = (Comparable)right;
                leftComp2.getClass();
                // Reverse mode swaps the arguments, so compare(1, 2) is positive; the same
                // reference returns 0 without calling compareTo.
                if (leftComp2 == rightComp2) {
                    return 0;
                } else {
                    return rightComp2.compareTo(leftComp2);
                }
        }
    }

    @Override
    public final String toString() {
        switch(this.mode) {
            case 0:
                return "Ordering.natural()";
            default:
                return "Ordering.natural().reverse()";
        }
    }
}
