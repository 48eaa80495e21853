/*
 * Abstract base combining CompatBase and CompatContract, with a zero default mode.
 */
package unnamed;

public abstract class BaseCompat extends CompatBase implements CompatContract {
    public static final int DEFAULT_MODE = 0;
}
