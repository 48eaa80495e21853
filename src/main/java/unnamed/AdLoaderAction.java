package unnamed;

import android.app.Activity;

import com.ixtafen.ravenlink.ads.MultiNetworkAdManager;

public final class AdLoaderAction
implements ZeroArgFunction {
    public final ZeroArgFunction primaryLoader;
    public final String placementId;
    public final String adUnitId;
    public final String adType;
    public final Activity activity;
    public final String networkName;
    public final String placement;
    public final ZeroArgFunction fallbackLoader;

    public AdLoaderAction(ZeroArgFunction primaryLoader, String placementId, String adUnitId, String adType, Activity activity, String networkName, String placement, ZeroArgFunction fallbackLoader) {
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
    public final Object invoke() {
        String placement = this.placement;
        ZeroArgFunction fallbackLoader = this.fallbackLoader;
        return MultiNetworkAdManager.showRewardedUnlockDialog(primaryLoader, placementId, adUnitId, adType, activity, networkName, placement, fallbackLoader);
    }
}
