/* Stands in for Guava's ImmutableCollection base (its constructor is package-private) that ImmutableSet extends. */
package unnamed;

import java.util.AbstractCollection;

public abstract class ImmutableCollection2 extends AbstractCollection {
    public ImmutableCollection2(byte kind) {
    }
}
