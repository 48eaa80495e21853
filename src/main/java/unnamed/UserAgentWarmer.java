/*
 * Asks WebSettings for the default user agent of the given context and discards the returned
 * string. Both kinds run the same code, and any Throwable is swallowed, so run never throws.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebSettings;

public final class UserAgentWarmer implements Runnable {
  public final byte kind;
  public final Context context;

  public UserAgentWarmer(Context context, byte kind) {
    this.kind = kind;
    this.context = context;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        Context context = this.context;
        try {
          WebSettings.getDefaultUserAgent(context);
        } catch (Throwable ignored) {
        }
        return;
      }
      default: {
        Context context = this.context;
        try {
          WebSettings.getDefaultUserAgent(context);
        } catch (Throwable ignored) {
        }
        return;
      }
    }
  }
}
