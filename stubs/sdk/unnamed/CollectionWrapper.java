/* Stands in for Kotlin stdlib's read-only collection wrapper (a view that hides the mutators of what it wraps) that ReadOnlyMap hands out. */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class CollectionWrapper extends AbstractCollection {
    public final Collection delegate;

    public CollectionWrapper(Collection delegate) {
        this.delegate = delegate;
    }

    @Override
    public Iterator iterator() {
        return Collections.unmodifiableCollection(delegate).iterator();
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
