/*
 * Comparator base whose two constructors do nothing; the int argument is ignored.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparatorBase implements Comparator {
    public ComparatorBase() {
    }

    public ComparatorBase(int i) {
    }
}
