/*
 * Holds a SharedPreferences instance; the owner argument is not stored.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PreferencesHolder {
   public final SharedPreferences prefs;

   public PreferencesHolder(PreferenceOwner owner, SharedPreferences prefs) {
      this.prefs = prefs;
   }
}
