/*
 * Java entry points that forward to Kotlin's string helpers with explicit arguments.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's String prefix/suffix/replace helpers (kotlin.text.StringsKt) under the callers' name. */
public final class StringChecksKt {
    private StringChecksKt() {}

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /**
     * ignoreCase is fixed to false, so matching is case-sensitive and every occurrence is
     * replaced, e.g. replace("a-a", "a", "b") gives "b-b".
     */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
