/*
 * Holds the arguments for one rewarded-unlock prompt, so the whole prompt can be passed around as
 * a Kotlin Function0 and shown later. When it is invoked, every stored value, including both
 * loader callbacks, goes to MultiNetworkAdManager.showRewardedUnlockDialog in the same order as
 * the constructor takes them, and Unit is returned.
 */
package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.ixtafen.ravenlink.ads.MultiNetworkAdManager;

public final class AdLoaderAction
implements Function0<Unit> {
    public final Function0<Unit> primaryLoader;
    public final String placementId;
    public final String adUnitId;
    public final String adType;
    public final Activity activity;
    public final String networkName;
    public final String placement;
    public final Function0<Unit> fallbackLoader;

    public AdLoaderAction(Function0<Unit> primaryLoader, String placementId, String adUnitId, String adType, Activity activity, String networkName, String placement, Function0<Unit> fallbackLoader) {
        this.primaryLoader = primaryLoader;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.adType = adType;
        this.activity = activity;
        this.networkName = networkName;
        this.placement = placement;
        this.fallbackLoader = fallbackLoader;
    }

    @Override
    public final Unit invoke() {
        String placement = this.placement;
        Function0<Unit> fallbackLoader = this.fallbackLoader;
        // Fields are passed in constructor order; the primary loader is first and the fallback
        // loader is last.
        MultiNetworkAdManager.showRewardedUnlockDialog(primaryLoader, placementId, adUnitId, adType, activity, networkName, placement, fallbackLoader);
        return Unit.INSTANCE;
    }
}
