/*
 * Presents a given collection as a Set by passing it to the CollectionWrapper superclass
 * constructor.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class CollectionSetWrapper extends CollectionWrapper implements Set {
    public CollectionSetWrapper(Collection delegate) {
        super(delegate);
    }
}
