/* Stands in for androidx.core's internal text check base (tells precomputed text apart) that PrecomputedTextChecker extends. */
package unnamed;

public abstract class TextCheckBase {
    public abstract boolean isPrecomputed(CharSequence text);
}
