package unnamed;

/**
 * Holds a one-element array of attribute resource ids as a shared constant.
 */
public abstract class StyleableAttrs {
    public static final int[] attrs = new int[] {2130969667};
}
