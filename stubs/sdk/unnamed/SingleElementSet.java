/* Stands in for Guava's package-private SingletonImmutableSet that ImmutableSet.construct builds for one element. */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

public final class SingleElementSet extends ImmutableSet {
    public final Object element;

    public SingleElementSet(Object element) {
        super((byte) 0);
        this.element = element;
    }

    @Override
    public Iterator iterator() {
        return Collections.singleton(element).iterator();
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }
}
