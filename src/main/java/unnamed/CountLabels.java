package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

import com.ixtafen.ravenlink.data.PreferencesManager;

import java.util.Locale;

/** The app language that the user picked, as a language tag ("" follows the system). */
public final class CountLabels {
    private CountLabels() {
    }

    public static String resolve(PreferencesManager prefs) {
        String code = prefs.getAppLanguage().trim().toLowerCase(Locale.ROOT);
        // "in" is the legacy code for Indonesian
        return code.equals("in") ? "id" : code;
    }

    /** Whether the app's labels are English (the app-set locale, else the system's). */
    public static boolean isEnglish(Object unused) {
        Locale locale = AppCompatDelegate.getApplicationLocales().get(0);
        return (locale != null ? locale : Locale.getDefault()).getLanguage().equals("en");
    }
}
