package unnamed;

import android.icu.util.ULocale;

import java.util.Locale;

/**
 * Static wrappers over android.icu ULocale; an Object argument that is not a ULocale fails the
 * cast with ClassCastException.
 */
public abstract class ULocaleHelper {
    public static ULocale addLikelySubtags(Object obj) {
        return ULocale.addLikelySubtags((ULocale) obj);
    }

    public static ULocale forLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static String getScript2(Object obj) {
        return ((ULocale) obj).getScript();
    }
}
