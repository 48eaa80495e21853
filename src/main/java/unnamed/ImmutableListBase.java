/*
 * Abstract RandomAccess list base whose constructor always passes false to BaseList; subclasses
 * supply the contents.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableListBase extends BaseList implements RandomAccess {
  protected ImmutableListBase() {
    super(false);
  }
}
