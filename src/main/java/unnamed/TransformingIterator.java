/*
 * Iterator that wraps another and changes only next. Variant 0 passes each element through the
 * abstract transform, and any other variant returns the value of each element taken as a
 * Map.Entry. hasNext and remove go straight to the delegate for every variant.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public abstract class TransformingIterator implements Iterator {
    public final byte variant;
    public final Iterator delegate;

    public abstract Object transform(Object value);

    public TransformingIterator(Iterator delegate, byte variant) {
        this.variant = variant;
        // Both branches reject a null delegate with NullPointerException; otherwise they store it.
        switch (variant) {
            case 1:
                if (delegate == null) {
                    throw new NullPointerException();
                } else {
                    this.delegate = delegate;
                    return;
                }
            default:
                if (delegate == null) {
                    throw new NullPointerException();
                } else {
                    this.delegate = delegate;
                }
        }
    }

    public final boolean hasNext() {
        byte variant = this.variant;
        Iterator iterator = this.delegate;
        switch (variant) {
            case 0:
                return iterator.hasNext();
            default:
                return iterator.hasNext();
        }
    }

    public final Object next() {
        byte variant = this.variant;
        Iterator iterator = this.delegate;
        switch (variant) {
            case 0:
                return this.transform(iterator.next());
            default:
                // Elements must be Map.Entry here or the cast throws; e.g. wrapping a map's
                // entrySet iterator yields the map's values.
                return this.extractValue(iterator.next());
        }
    }

    /**
     * Not final, so subclasses can change how an entry is read.
     */
    public Object extractValue(Object entry) {
        return ((Map.Entry)entry).getValue();
    }

    public final void remove() {
        byte variant = this.variant;
        Iterator iterator = this.delegate;
        switch (variant) {
            case 0:
                // Removes from the underlying collection under the delegate's rules, such as
                // needing a prior call to next.
                iterator.remove();
                break;
            default:
                iterator.remove();
        }
    }
}
