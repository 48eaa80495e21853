package unnamed;

import android.content.SharedPreferences;

/** Writes one string preference; the callers' name for SharedPreferences' edit().putString().apply(). */
public final class ProtoUtil {
    private ProtoUtil() {}

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
