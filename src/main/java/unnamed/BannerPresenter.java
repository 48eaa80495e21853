/*
 * Connects one banner request to its host. The constructor picks a refreshing or static
 * BannerStrategy from the placement's banner config, and that strategy reports back through the
 * BannerLifecycle methods. The host is held only through a WeakReference, so each callback first
 * checks that it is still reachable and returns without doing anything if it is not. Each event
 * that gets through is wrapped in a task and posted to SdkHandler with a zero delay. bannerAd is
 * the shared state: it starts as a placeholder built from the request and is replaced whenever a
 * ready or updated banner arrives.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Supplier;

public final class BannerPresenter implements BannerLifecycle
{
    /**
     * The reference is weak, so this presenter does not keep the host alive; get() returns null
     * once the host has been collected.
     */
    public final WeakReference activityRef;
    public final AdRequestInfo adRequest;
    public BannerAd bannerAd;
    public final CallbackEvent listener;
    public final SdkContext dispatcher;
    public final SdkExecutor tracker;
    public final BannerStrategy strategy;
    public LogFormatter logFormatter;
    public Supplier idProvider;

    public void reportLoadError(AdError2 p10) {
        var v1 = this.activityRef;
        var v2 = v1.get();
        if(v2 == null) {
            return;
        }
        // The event identifies the failed request by its UUID string and its placement id.
        AdEvent v3 = new AdEvent(p10, Objects.requireNonNull(((UUID) this.adRequest.requestId).toString()),
                (String) this.adRequest.placementId);
        ErrorTask v8 = new ErrorTask(v3, ((BannerHost) v2), ((byte) 16));
        SdkHandler.post(v8, 0);
    }

    public void reportBannerEvent(AdError2 p10) {
        var v1 = this.activityRef;
        var v2 = v1.get();
        if(v2 == null) {
            return;
        }
        AdEvent v3 = new AdEvent(p10, Objects.requireNonNull(((UUID) this.adRequest.requestId).toString()),
                (String) this.adRequest.placementId);
        // Unlike reportLoadError, this task also carries the currently stored bannerAd alongside
        // the event.
        ImpressionTask v8 = new ImpressionTask(this.bannerAd, v3, ((BannerHost) v2), ((byte) 16));
        SdkHandler.post(v8, 0);
    }

    public BannerPresenter(BannerHost p7, SdkContext p8, AdRequestInfo p9,
                           ViewabilityHelper p10, CallbackEvent p11) {

        super();
        // The host, context, viewability helper and callback are checked for null up front. The
        // request is not checked here, but it is dereferenced below, so a null request also fails.
        if(p7 == null) {
            throw new NullPointerException();
        }
        if(p8 == null) {
            throw new NullPointerException();
        }
        if(p10 == null) {
            throw new NullPointerException();
        }
        if(p11 == null) {
            throw new NullPointerException();
        }
        SdkState globalState = (SdkState) SdkGlobals.state;
        this.tracker = SdkComponents.get().executor();
        this.dispatcher = p8;
        this.adRequest = p9;
        this.listener = p11;
        WeakReference v0 = new WeakReference(p7);
        this.activityRef = v0;
        String v6 = ((UUID) this.adRequest.requestId).toString();
        if(v6 == null) {
            throw new NullPointerException();
        }
        // The placeholder banner is built from the request id, placement id and unit format with
        // default options. onBannerReady and onBannerUpdated replace it later.
        this.bannerAd = new BannerAd(v6, (String) this.adRequest.placementId,
                ((UnitConfig) this.adRequest.unitConfig).format, null, null, null, DefaultAdOptions.defaults);
        String v2_1 = (String) this.adRequest.placementId;
        if(v2_1 == null) {
            throw new NullPointerException();
        }
        // Without a current SDK config no strategy can be chosen, so construction ends with an
        // exception.
        SdkConfigResponse v1_1 = p8.configs.current();
        if(v1_1 == null) {
            Errors.fail("Error getting sdk configurations");
            throw null;
        }

        // Placement-specific banner settings, falling back to the default ones
        TypedHolder v1_2 = (TypedHolder) ((SdkConfigContainer) v1_1.data.container).bannerConfigs;
        BannerConfig v3_1 = (BannerConfig) ((Map) v1_2.second).get(v2_1);
        if(v3_1 == null) {
            v3_1 = (BannerConfig) v1_2.first;
        }
        int v4_0 = v3_1.refreshInterval;
        boolean v2_2 = v3_1.enabled;
        long v7_1 = v3_1.visibilityCheckerInterval;
        // The int refresh interval is widened to long for the strategy constructor.
        long v5_1 = v4_0;
        BannerLifecycle v4_1 = this;
        // Both strategy types receive this callback, which wraps the presenter.
        BannerRefreshCallback v9 = new BannerRefreshCallback(v4_1, ((byte) 19));
        VisibilityTimer v10 = new VisibilityTimer();
        String v3_2 = "Creating banner strategy, isAutoRefreshEnabled: " + v2_2 + ", refreshInterval: " + v5_1;
        AdLogger.INTERNAL.log(v3_2);
        BannerStrategy v1_3;
        // Example: a config with enabled true and refreshInterval 30 logs "isAutoRefreshEnabled:
        // true, refreshInterval: 30" and builds a RefreshingStrategy. With enabled false, a
        // StaticStrategy is built instead.
        if(v2_2) {

            // shouldCheckVisibilityAfterLoadFailed is read from remote config, with true as the
            // fallback value.
            v1_3 = new RefreshingStrategy(p8, p10, v5_1, v7_1, this, v9, v10,
                    SdkComponents.get().remoteConfig().values()
                            .optBoolean("shouldCheckVisibilityAfterLoadFailed", true));
        }
        else {
            StaticStrategy v1_4 = new StaticStrategy(p8, p10, v9);
            v1_3 = v1_4;
            // StaticStrategy gets its owner through a field rather than its constructor, and it is
            // set before the strategy is stored.
            v1_4.owner = this;
        }

        this.strategy = v1_3;
        return;
    }

    public void onBannerReady(BannerAd p10) {
        // The banner is stored before the host check, so the latest banner is kept even when the
        // host is gone.
        this.bannerAd = p10;
        var v1 = this.activityRef;
        var v2 = v1.get();
        if(v2 == null) {
            return;
        }

        // Ready, updated and expired events post a BannerEventTask with modes 0, 1 and 2
        // respectively.
        BannerEventTask v8 = new BannerEventTask(this.bannerAd, ((BannerHost) v2), ((byte) 0));
        SdkHandler.post(v8, 0);
        return;
    }

    public void onBannerUpdated(BannerAd p10) {
        this.bannerAd = p10;
        var v1 = this.activityRef;
        var v2 = v1.get();
        if(v2 == null) {
            return;
        }
        BannerEventTask v8 = new BannerEventTask(p10, ((BannerHost) v2), ((byte) 1));
        SdkHandler.post(v8, 0);
        return;
    }

    @Override
    public void onBannerExpired() {
        var v1 = this.activityRef;
        var v2 = v1.get();
        if(v2 == null) {
            return;
        }
        // Posts the last stored bannerAd, which is still the placeholder if no banner has arrived
        // yet.
        BannerEventTask v8 = new BannerEventTask(this.bannerAd, ((BannerHost) v2), ((byte) 2));
        SdkHandler.post(v8, 0);
        return;
    }
}
