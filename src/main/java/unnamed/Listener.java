/*
 * Callback that turns a UrlRequest into an AdIntent with a Context.
 */
package unnamed;

import android.content.Context;

public interface Listener {
    AdIntent openUrl(Context context, UrlRequest urlRequest);
}
