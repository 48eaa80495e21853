/*
 * Java entry points that forward to Kotlin's text helpers, fixing the optional arguments the
 * callers do not pass.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's text helpers (kotlin.text.StringsKt) under the name the decompiled callers use. */
public final class StringUtils {
    private StringUtils() {}

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * The text itself is the fallback, so a missing delimiter returns the whole string.
     */
    public static String substringBefore(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static List<String> split(CharSequence text, char[] delimiters) {
        // The split is case-sensitive, and limit 0 keeps every part, empty ones included.
        return StringsKt.split(text, delimiters, false, 0);
    }

    /**
     * The count comes first, the reverse of the Kotlin call.
     */
    public static String take(int count, String text) {
        return StringsKt.take(text, count);
    }
}
