/*
 * Reacts to an ad request event by marking this listener's ad unit as loaded on its owner and
 * pushing the ad view's current state to the owner. Nothing happens unless the request is active
 * and the owner has an ad view.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

public final class AdLoadListener2 implements AdListener2 {
    public final String adUnitId;
    public final AdOwner owner;

    public AdLoadListener2(AdOwner owner, String adUnitId) {
        this.adUnitId = adUnitId;
        this.owner = owner;
   }

    @Override
    public final void handleEvent(AdRequest2 adRequest2) {
        AdConfigKey l = AdConfigFlags.SYNCHRONIZE_EVENT_HANDLING;
        // A runtime flag decides whether the same work runs under a lock on this listener
        // instance, which serialises events for this listener only.
        if(!((Boolean)zzba.zzc().a(l)).booleanValue()) {
            if(adRequest2.active && this.owner.adView != null) {
                this.owner.loadedAdUnits.put(this.adUnitId, Boolean.valueOf(true));
                AdView2 view = this.owner.adView;
                if(view != null) {
                    AdOwner target = this.owner;
                    target.updateAdState(view.getLoadState(), view.zzh(), view.zzi(), true);
               }
           }
       }
        else {
            synchronized(this) {
                if(adRequest2.active && this.owner.adView != null) {
                    this.owner.loadedAdUnits.put(this.adUnitId, Boolean.valueOf(true));
                    AdView2 view = this.owner.adView;
                    if(view != null) {
                        AdOwner target = this.owner;
                        target.updateAdState(view.getLoadState(), target.adView.zzh(), target.adView.zzi(), true);
                   }
               }
           }
       }
   }
}
