/*
 * Abstract x46 subtype that adds matchesAt, which compares against another x46 at positions i and
 * j.
 */
package unnamed;

public abstract class ContentMatcher extends x46 {
    public abstract boolean matchesAt(x46 other, int i, int j);
}
