/*
 * Tracks views for visibility and relays error events to its listener set. trackView creates one
 * ActiveViewTracker per view the first time it sees the view, subscribes this object to it and sets mode
 * 3. It then passes a delay to that tracker's timer on every call, including repeat calls for a
 * view already tracked. Views are held as weak keys, so a view and its tracker can be dropped once
 * the view is otherwise unreachable.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Set;
import java.util.WeakHashMap;

public final class ViewVisibilityTracker extends AdListenerSet implements AdListener2 {
    public final Context context;
    public final WeakHashMap trackedViews;
    public final TrackingConfig config;

    public ViewVisibilityTracker(Context context, Set listeners, TrackingConfig trackingConfig) {
        super(listeners);
        this.trackedViews = new WeakHashMap<>(1);
        this.context = context;
        this.config = trackingConfig;
    }

    public final synchronized void trackView(View view) {
        WeakHashMap trackedViews = this.trackedViews;
        ActiveViewTracker viewTracker = (ActiveViewTracker)this.trackedViews.get(view);
        if (viewTracker == null) {
            viewTracker = new ActiveViewTracker(this.context, view);
            viewTracker.listeners.add(this);
            viewTracker.setMode(3);
            trackedViews.put(view, viewTracker);
        }

        // The delay is the DELAY_FLAG value only when config.enabled and the ENABLED_FLAG value
        // are both true; otherwise DEFAULT_DELAY is used.
        viewTracker.timer.zzb(this.config.enabled && (Boolean)zzba.zzc().a(AdConfigFlags.ENABLED_FLAG) ? (Long)zzba.zzc().a(AdConfigFlags.DELAY_FLAG) : ActiveViewTracker.DEFAULT_DELAY);
    }

    @Override
    public final synchronized void handleEvent(AdRequest2 errorInfo) {
        notifyListeners(new AdErrorNotifier(errorInfo, (byte) 21));
    }
}
