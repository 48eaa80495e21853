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

    public static String lowercase(Locale locale, String text, Locale unused) {
        return text.toLowerCase(locale);
    }
}
