/*
 * Reports whether text is already precomputed, accepting both the platform PrecomputedText and the
 * AndroidX PrecomputedTextCompat.
 */
package unnamed;

import android.text.PrecomputedText;
import androidx.core.text.PrecomputedTextCompat;

public final class PrecomputedTextChecker extends TextCheckBase {

    @Override
    public final boolean isPrecomputed(CharSequence text) {
        return text instanceof PrecomputedText || text instanceof PrecomputedTextCompat;
    }
}
