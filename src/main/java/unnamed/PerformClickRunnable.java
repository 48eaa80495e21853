/*
 * When run, gathers the owner's ad view container, the two view maps from zzh() and zzi(), and the
 * scale type. It forwards them with the stored view, flag and gesture type to the owner's gesture
 * handler. If the owner has no ad view yet, it logs an error and returns without clicking.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

import java.util.Map;

// Delivers a custom-gesture click to the gesture handler of the owning ad.
public final class PerformClickRunnable implements Runnable {
    public final AdOwner adOwner;
    public final View view;
    public final boolean gestureFlag;
    public final int gestureType;

    public PerformClickRunnable(AdOwner adOwner, View view, boolean gestureFlag, int gestureType) {
        this.adOwner = adOwner;
        this.view = view;
        this.gestureFlag = gestureFlag;
        this.gestureType = gestureType;
    }

    @Override
    public final void run() {
        // The ad view is read when the runnable runs, not at construction, so an ad view attached
        // after this runnable was created is still used.
        AdView2 adView2 = this.adOwner.adView;
        if (adView2 == null) {
            int i = zze.zza;
            zzo.zzd("Ad should be associated with an ad view before calling performClickForCustomGesture()");
            return;
        }
        GestureHandler gestureHandler = this.adOwner.gestureHandler;
        View containerView = adView2.getContainerView();
        Map assetViews = this.adOwner.adView.zzh();
        Map extraViews = this.adOwner.adView.zzi();
        ImageView.ScaleType scaleType = this.adOwner.getScaleType();
        gestureHandler.performClick(this.view, containerView, assetViews, extraViews, this.gestureFlag, scaleType, this.gestureType);
    }
}
