/* Stands in for Guava's package-private ImmutableList internals (array view, offsets, copy) that SmallImmutableArray overrides. */
package unnamed;

import java.util.AbstractList;

public abstract class ImmutableList extends AbstractList {
    public ImmutableList(byte kind) {
    }

    public abstract Object[] internalArray();

    public abstract int headOffset();

    public abstract int tailCount();

    public abstract int copyInto(Object[] target);
}
