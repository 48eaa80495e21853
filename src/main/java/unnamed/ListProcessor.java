/*
 * Callback that takes an untyped ArrayList of items and returns any object.
 */
package unnamed;

import java.util.ArrayList;

public interface ListProcessor {
    Object apply(ArrayList items);
}
