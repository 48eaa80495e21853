/*
 * Describes an ad size by name and pixel width and height, and keeps a SizeSpec built from the
 * same two numbers. Only BANNER (320 by 50) is kept as a shared constant.
 */
package unnamed;

public final class AdSize2 {
    public static final AdSize2 BANNER = new AdSize2("BANNER", 320, 50);
    public final int height;
    public boolean isFluid;
    public final String name;
    public SizeSpec internalSize;
    public final int width;

    // The other standard sizes are constructed but not kept
    static {
        new AdSize2("LARGE", 320, 90);
        new AdSize2("RECTANGLE", 300, 250);
        new AdSize2("LEADERBOARD", 728, 90);
        new AdSize2("SMART", 0, 0);
    }

    public AdSize2(String name, int width, int height) {
        super();
        this.name = name;
        this.width = width;
        this.height = height;
        // internalSize starts out matching width and height, but it is a public non-final field,
        // so later writes can make it differ.
        this.internalSize = new SizeSpec(width, height);
    }
}
