/*
 * Saves the tapped language code, closes the dialog and applies the code as the app-wide locales;
 * which indexes codes, so the dialog's rows and codes must line up.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.ixtafen.ravenlink.data.PreferencesManager;

/** The language picker's choice (kind 1): stores the picked code and applies it as the app's locales. */
public final class PreferenceChoiceListener implements DialogInterface.OnClickListener {
    private final PreferencesManager prefs;
    private final String[] codes;
    private final byte kind;

    public PreferenceChoiceListener(PreferencesManager prefs, String[] codes, byte kind) {
        this.prefs = prefs;
        this.codes = codes;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Written before the locales change, so the stored code is already set if applying them
        // recreates the screen.
        prefs.setAppLanguage(codes[which]);
        dialog.dismiss();
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(codes[which]));
    }
}
