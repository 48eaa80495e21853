package unnamed;

import android.content.SharedPreferences;

import java.util.Locale;

/** Writes one string preference (SharedPreferences' edit().putString().apply()); lowercase is String.toLowerCase. */
public final class ProtoUtil {
    // Unboxed enums hold ordinal + 1, with 0 for null.
    public static int ordinal(int value) {
        return value - 1;
    }

    private ProtoUtil() {}

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The 0-based index of a lite message's dynamicMethod request, which the messages number from 1. */
    public static int methodIndex(int method) {
        return method - 1;
    }

    public static String lowercase(Locale locale, String text, Locale unused) {
        return text.toLowerCase(locale);
    }
}
