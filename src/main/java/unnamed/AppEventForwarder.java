/*
 * Passes each app event name and value received through zza straight to the wrapped
 * AppEventListener, adding no filtering or state.
 */
package unnamed;

import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.internal.client.zzck;

public final class AppEventForwarder extends zzck {
    public final AppEventListener listener;

    public AppEventForwarder(AppEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void zza(String name, String value) {
        listener.onAppEvent(name, value);
    }
}
