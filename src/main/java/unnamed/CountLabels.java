package unnamed;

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
}
