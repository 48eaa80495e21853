/*
 * Holds the config flag for safe-browsing debug mode, which defaults to false.
 */
package unnamed;

public abstract class SafeBrowsingFlags {
    public static final ConfigFlag safeBrowsingDebug = ConfigFlag.create("gads:safe_browsing:debug", false);
}
