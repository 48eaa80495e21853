/*
 * Decides whether two locales match. Equal locales match and different languages never do. A
 * same-language pair is compared by the script that ULocaleHelper derives after adding likely
 * subtags, or by country when that script is empty.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleUtils {
   /**
    * Holds two locales with empty language and country; if either argument equals one of them, a
    * same-language pair is reported as not matching.
    */
   public static final Locale[] EMPTY_LOCALES;

   static {
      Locale first = new Locale("", "");
      Locale second = new Locale("", "");
      Locale[] locales = new Locale[]{first, second};
      EMPTY_LOCALES = locales;
   }

   public static Locale parseLanguageTag(String tag) {
      return Locale.forLanguageTag(tag);
   }

   public static boolean localesMatch(Locale first, Locale second) {
      boolean countryMatches;
      boolean result;
      if (first.equals(second)) {
         result = true;
      } else if (first.getLanguage().equals(second.getLanguage())) {
         Locale[] locales = EMPTY_LOCALES;
         int count = locales.length;

         for(int i = 0; i < count; ++i) {
            if (locales[i].equals(first)) {
               return false;
            }
         }

         Locale[] otherLocales = EMPTY_LOCALES;
         int otherCount = otherLocales.length;

         int j;
         for(j = 0; j < otherCount; ++j) {
            if (otherLocales[j].equals(second)) {
               return false;
            }
         }

         String script = ULocaleHelper.getScript2(ULocaleHelper.addLikelySubtags(ULocaleHelper.forLocale(first)));
         // Only first's derived script decides this branch. For example, if it is empty and first
         // has country "BR", second must also have "BR". If first's country is empty, any country
         // on second matches.
         if (script.isEmpty()) {
            String country = first.getCountry();
            if (!country.isEmpty() && !country.equals(second.getCountry())) {
               countryMatches = false;
            } else {
               countryMatches = true;
            }

            return countryMatches;
         }

         result = script.equals(ULocaleHelper.getScript2(ULocaleHelper.addLikelySubtags(ULocaleHelper.forLocale(second))));
      } else {
         result = false;
      }

      return result;
   }
}
