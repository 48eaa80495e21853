/*
 * Holds one shared zero-length int array for reuse instead of allocating new ones.
 */
package unnamed;

public abstract class IntArrayConstants {
    public static final int[] emptyIntArray = new int[0];
}
