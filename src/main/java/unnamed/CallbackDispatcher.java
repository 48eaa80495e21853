/*
 * Defers one of many unrelated callbacks as a Runnable. Each instance stores three untyped
 * arguments and a kind byte, and run() casts them back to the types that kind expects before
 * calling the matching handler. The constructors fix the kind, either from an explicit byte or
 * from the overload used. Several kinds chain into others: kind 5 builds an init request and posts
 * a kind 22 instance to the main thread, and kind 7 posts a kind 6 instance after logging a
 * failure event. Callers must pair each kind with arguments of the right runtime types, because a
 * mismatch shows up only as a ClassCastException when run() executes.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.ironsource.adapters.ironsource.IronSourceAdapter;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.adapters.levelplay.LevelPlayBaseAdapter;
import com.unity3d.services.core.properties.SdkProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import kotlin.collections.CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only state is the four final fields, so one instance can be run more than once, and each run
 * repeats its side effects.
 */
public final class CallbackDispatcher implements Runnable {
    // Selects which deferred callback run() performs with the three stored arguments.
    public final byte kind;
    /**
     * First argument: usually the receiver, listener or owner that the chosen case acts on.
     */
    public final Object target;
    /**
     * Second argument; its meaning depends on kind, for example the request in kind 22 or the
     * listener in kind 1.
     */
    public final Object extra;
    /**
     * Third argument; kind 20 passes it on uncast as a plain Object.
     */
    public final Object payload;

    /**
     * Argument order is target, extra, payload, then kind, and the chaining cases in run() rely on
     * it; for example kind 5 builds kind 22 with the application, the request and the action in
     * that order.
     */
    public CallbackDispatcher(Object target, Object extra, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * The context is not stored. Kind 26 makes run() log the call and then tell the listener that
     * the given ad failed to arrive.
     */
    public CallbackDispatcher(Context context, AdEventListener target, Ad extra, String payload) {
        this.kind = 26;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * The parameter order differs from the field order: the error becomes payload and the listener
     * becomes extra, which matches how case 1 casts them back.
     */
    public CallbackDispatcher(AppLovinAdServiceImpl target, AppLovinError payload, AppLovinAdLoadListener extra) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Any byte without a case here, which means every value above 28 and every negative value,
        // falls to default.
        switch (this.kind) {
            // Kinds 0 and 1 pass the service, then the ad or error, then the load listener to a
            // static helper, in that order.
            case 0:
                AppLovinAdServiceImpl.i((AppLovinAdServiceImpl) this.target,
                        (AppLovinAd) this.payload,
                        (AppLovinAdLoadListener) this.extra);
                break;
            case 1:
                AppLovinAdServiceImpl.e((AppLovinAdServiceImpl) this.target,
                        (AppLovinError) this.payload,
                        (AppLovinAdLoadListener) this.extra);
                break;
            // Kinds 2 and 21 hand the new format and its decoder reuse evaluation to the audio or
            // video renderer's event dispatcher.
            case 2:
                ((AudioRendererEventListener.EventDispatcher) this.target).inputFormatChanged(
                        (Format) this.extra,
                        (DecoderReuseEvaluation) this.payload);
                break;
            // Tells the DRM listener of the exception for the dispatcher's window and period.
            case 3:
                DrmSessionEventListener.EventDispatcher drmDispatcher = (DrmSessionEventListener.EventDispatcher) this.target;
                ((DrmSessionEventListener) this.extra).onDrmSessionManagerError(drmDispatcher.windowIndex,
                        drmDispatcher.mediaPeriodId, (Exception) this.payload);
                break;
            case 4: {
                // Loads a font provider from the fetcher's context, installs the given pool as the
                // loader's executor, and starts the load with a callback that completes the
                // intent.
                SignalFetcher signalFetcher = (SignalFetcher) this.target;
                AdIntent adIntent = (AdIntent) this.extra;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.payload;
                try {
                    FontProviderHolder fontProviderHolder = FontProviderHolder.create(signalFetcher.context);
                    if (fontProviderHolder != null) {
                        FontLoader listenerSet = (FontLoader) fontProviderHolder.loader;
                        // The executor is assigned while holding the loader's lock, so code that
                        // reads it under the same lock sees the new pool.
                        synchronized (listenerSet.lock) {
                            listenerSet.executor = threadPoolExecutor;
                        }
                        fontProviderHolder.loader.load(new FontLoadCallback(adIntent, threadPoolExecutor));
                        break;
                    } else {
                        // A null holder is turned into an exception so that the catch block
                        // handles it exactly like a failed load.
                        throw new RuntimeException(
                                "EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable throwable) {
                    // On any failure the intent is failed and the pool is shut down. On success
                    // the pool stays open for the callback passed to load().
                    adIntent.fail(throwable);
                    threadPoolExecutor.shutdown();
                    break;
                }
            }
            case 5: {
                // Prepares a new-style init from the config: it logs the call, converts the legacy
                // formats into ad unit configs, and hands the finished request to kind 22 on the
                // main thread.
                Application application = (Application) this.target;
                InitConfig initConfig = (InitConfig) this.extra;
                LevelPlayInitListener initListener =
                        (LevelPlayInitListener) this.payload;
                Logger2 apiLogger = Logger2.API;
                String appKey = initConfig.appKey;
                String userId = initConfig.userId;
                List legacyAdFormats = CollectionsKt.emptyList();
                String contextName = application.getClass().getSimpleName();
                apiLogger.info(new StringBuilder("LevelPlay.init() appkey: ").append(appKey).append(", userId: ")
                        .append(userId).append(", legacyAdFormats: ").append(legacyAdFormats)
                        .append(", context: ").append(contextName).toString());
                // A fresh holder is created for each init call and passed into the action together
                // with the listener.
                PositionHolder positionHolder = new PositionHolder();
                LegacyAdFormat[] formats = (LegacyAdFormat[]) legacyAdFormats.toArray(
                        new LegacyAdFormat[0]);
                // The loop walks this copy rather than the array returned by toArray.
                LegacyAdFormat[] formatsCopy = Arrays.copyOf(formats, formats.length);
                ArrayList adUnits = new ArrayList<>();
                for (LegacyAdFormat format : formatsCopy) {
                    // getClass() is called only for its implicit null check: a null format throws
                    // NullPointerException here before it is mapped.
                    format.getClass();
                    adUnits.add(AdFormatMapper.fromLegacy(format));
                }
                ArrayList adUnitList = CollectionsKt.arrayListOf((AdUnitConfig[]) adUnits.toArray(new AdUnitConfig[0]));
                InitRequest initRequest = new InitRequest(appKey, userId, adUnitList);
                // The action bundles the config, the application, the holder and the listener, and
                // kind 22 later reports success or failure to it.
                AdAction initAction = new AdAction(initConfig, application, positionHolder, initListener);
                MultiPurposeHandler handler = ConfigLoader.handler;
                // Kind 22 performs the actual init, taking the application, the request and the
                // action as its three arguments.
                CallbackDispatcher dispatcher = new CallbackDispatcher(application, initRequest, initAction, (byte) 22);
                // This only null-checks the handler; the dispatcher is posted through
                // MainThreadExecutor, not through the handler.
                handler.getClass();
                MainThreadExecutor.getInstance().post(dispatcher);
                break;
            }
            case 6: {
                // Target is the original error and is used only in the log line. Payload is the
                // error that actually reaches the listener, and it may be replaced below.
                InitErrorInfo error = (InitErrorInfo) this.target;
                LevelPlayInitListener initListener = (LevelPlayInitListener) this.extra;
                InitErrorInfo reportedError = (InitErrorInfo) this.payload;
                Logger2.CALLBACK.info("LevelPlayInitListener.LevelPlayInitError() error: " + error);
                int code = reportedError.code;
                // Two codes get a fixed reason string while keeping their code, and every other
                // code passes through unchanged; for example an error with code 2070 reaches
                // onInitFailed with reason noServerResponse.
                if (code == 2070) {
                    reportedError = new InitErrorInfo(code, "noServerResponse");
                } else if (code == 2110) {
                    reportedError = new InitErrorInfo(code, "Bad Request - 400");
                }
                initListener.onInitFailed(new LevelPlayInitError(reportedError));
                break;
            }
            case 7: {
                LevelPlayInitListener initListener =
                        (LevelPlayInitListener) this.target;
                PositionHolder positionHolder = (PositionHolder) this.extra;
                InitErrorInfo originalError = (InitErrorInfo) this.payload;
                // Elapsed milliseconds read from the holder, sent as the event's duration field.
                long duration = PositionHolder.elapsedMillis(positionHolder);
                int code = originalError.code;
                InitErrorInfo reportedError;
                // Code 2080 gets a fixed reason. The replacement goes into the logged event and on
                // to kind 6 as payload, while the original error becomes kind 6's target for its
                // log line.
                if (code == 2080) {
                    reportedError = new InitErrorInfo(code, "serverResponseIsNotValid");
                } else {
                    reportedError = originalError;
                }
                JSONObject jSONObject = new JSONObject();
                // A failed put is reported and logged, and the event is still sent with whatever
                // fields were added before the failure.
                try {
                    jSONObject.put("errorCode", reportedError.code);
                    jSONObject.put("reason", reportedError.reason);
                    // This path always reports isMultipleAdUnits as 1.
                    jSONObject.put("isMultipleAdUnits", 1);
                    jSONObject.put("duration", duration);
                } catch (Exception e) {
                    CrashReporter.INSTANCE.report(e);
                    Logger2.INTERNAL.logError(e.toString());
                }
                InitEventLogger.log(InitEventType.SDK_INIT_FAILED, jSONObject);
                // The listener is notified from a new kind 6 instance posted to the main thread
                // executor, not inline from this case.
                CallbackDispatcher dispatcher = new CallbackDispatcher(originalError, initListener, reportedError, (byte) 6);
                MainThreadExecutor executor = MainThreadExecutor.INSTANCE;
                MainThreadExecutor.post(dispatcher, 0L);
                break;
            }
            // Kinds 8 through 12 forward their three fields unchanged to a static helper of the
            // class named in each call; the casts fix the argument order each helper receives.
            case 8:
                ImageViewUtils.g((com.applovin.impl.sdk.l) this.target, (Bitmap) this.extra,
                        (ImageView) this.payload);
                break;
            case 9:
                MaxAdViewImpl.n((MaxAdViewImpl) this.target,
                        (com.applovin.impl.mediation.ads.a.a_2) this.extra,
                        (com.applovin.impl.i) this.payload);
                break;
            case 10:
                MaxFullscreenAdImpl.b.c((MaxFullscreenAdImpl.b) this.target, (com.applovin.impl.g3) this.extra,
                        (MaxAd) this.payload);
                break;
            case 11:
                MaxFullscreenAdImpl.b.b((MaxFullscreenAdImpl.b) this.target,
                        (String) this.extra, (MaxError) this.payload);
                break;
            // Tells the source listener of the media load data for the dispatcher's window and period.
            case 12:
                MediaSourceEventListener.EventDispatcher sourceDispatcher = (MediaSourceEventListener.EventDispatcher) this.target;
                ((MediaSourceEventListener) this.extra).onDownstreamFormatChanged(sourceDispatcher.windowIndex,
                        sourceDispatcher.mediaPeriodId, (MediaLoadData) this.payload);
                break;
            case 13: {
                // This only records the view and its layout params on the holder as pending.
                // Nothing is attached or laid out here, so whatever reads these fields must run
                // afterwards.
                AdViewHolder viewHolder = (AdViewHolder) this.target;
                View view = (View) this.extra;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.payload;
                viewHolder.pendingView = view;
                viewHolder.pendingLayoutParams = layoutParams;
                break;
            }
            case 14:
                // Kind 14 forwards the init listener with its error and message to a static helper;
                // kind 15 hands the media source its ad playback state map and timeline.
                SdkProperties.a((IUnityAdsInitializationListener) this.target,
                        (UnityAds.UnityAdsInitializationError) this.extra,
                        (String) this.payload);
                break;
            case 15:
                ((ServerSideAdInsertionMediaSource) this.target).setAdPlaybackStates(
                        (ImmutableMap<Object, AdPlaybackState>) this.extra,
                        (Timeline) this.payload);
                break;
            case 16: {
                // Logs the display failure and then notifies the banner host's listener if one is
                // set; with a null listener the failure is only logged.
                AdInfo adInfo = (AdInfo) this.target;
                AdDisplayError adDisplayError = (AdDisplayError) this.extra;
                BannerHost bannerHost = (BannerHost) this.payload;
                Logger2.CALLBACK.info(
                        "LevelPlayBannerAdViewListener.onBannerAdDisplayFailed() adInfo " +
                                adInfo + " error: " + adDisplayError);
                AdEventListener3 adEventListener3 =
                        (AdEventListener3) bannerHost.listener;
                if (adEventListener3 != null) {
                    adEventListener3.onAdDisplayFailed(adInfo, adDisplayError);
                    break;
                }
                break;
            }
            case 17:
                // Kinds 17 and 18 forward the show or load listener, the placement string and the
                // throwable to static helpers.
                UnityAds.a((IUnityAdsShowListener) this.target,
                        (String) this.extra,
                        (Throwable) this.payload);
                break;
            case 18:
                UnityAds.c((IUnityAdsLoadListener) this.target,
                        (String) this.extra,
                        (Throwable) this.payload);
                break;
            case 19:
                // Kind 19 completes the settable future with the async transform of the pending one;
                // kind 20 runs the runnable and then completes the future with the payload uncast.
                ((SettableFuture) this.extra).setFuture(Futures.transformAsync((ListenableFuture) this.target,
                        (AsyncFunction) this.payload, MoreExecutors.directExecutor()));
                break;
            case 20:
                SettableFuture completion = (SettableFuture) this.target;
                if (!completion.isCancelled()) {
                    try {
                        ((Runnable) this.extra).run();
                        completion.set(this.payload);
                    } catch (Throwable throwable) {
                        completion.setException(throwable);
                    }
                }
                break;
            case 21:
                ((VideoRendererEventListener.EventDispatcher) this.target).inputFormatChanged(
                        (Format) this.extra,
                        (DecoderReuseEvaluation) this.payload);
                break;
            case 22: {
                // Runs the init on the main thread. It records the user id, then under the core's
                // lock either does first-time setup or picks why a repeated call is refused, and
                // finally either reports that outcome to the action or starts the init task.
                Application application = (Application) this.target;
                InitRequest initRequest = (InitRequest) this.extra;
                AdAction initializationListener = (AdAction) this.payload;
                new AdErrorNotifier((byte) 12);
                // A StartupTask starts on a new thread every time this kind runs, and nothing here
                // waits for it.
                StartupTask runnable = new StartupTask();
                new Thread(runnable).start();
                ConfigLoader configLoader = ConfigLoader.INSTANCE;
                String userId = initRequest.userId;
                // A non-empty user id from the request is stored on the core and reported in a
                // tracking event. Otherwise the request is rebuilt with the core's current user
                // id, so the init task always receives the effective id.
                if (userId != null && userId.length() > 0) {
                    MediationCore core = MediationCoreProvider.core;
                    String userId2 = initRequest.userId;
                    core.getClass();
                    Logger2.API.verbose("userId = " + userId2);
                    core.userId = userId2;
                    AtomicBoolean atomicBoolean =
                            MediationUtils.initialized;
                    JSONObject jSONObject2 = new JSONObject();
                    try {
                        // If this put fails, the failure is reported and the tracking event is
                        // still sent without the provider field.
                        jSONObject2.put("provider", "Mediation");
                    } catch (JSONException exception) {
                        CrashReporter.INSTANCE.report(exception);
                    }
                    InitEventType eventType = InitEventType.FIRST_INSTANCE;
                    TrackingEvent trackingEvent = new TrackingEvent(52, jSONObject2);
                    ConfigValue loggerConfig =
                            (ConfigValue) SdkGlobals.config;
                    EventTracker.getInstance().getDispatcher().send(trackingEvent);
                    // The ad quality component receives the new user id only when the core has an
                    // ad quality config.
                    if (core.adQualityConfig != null) {
                        userId2.getClass();
                        IronSourceAdQuality.getInstance().changeUserId(userId2);
                    }
                } else {
                    String appKey = initRequest.appKey;
                    String userId3 = MediationCoreProvider.core.userId;
                    ArrayList adUnits = initRequest.adUnits;
                    // The unit list is copied, so the rebuilt request does not share its list with
                    // the original.
                    ArrayList adUnits2 = new ArrayList<>(adUnits);
                    initRequest = new InitRequest(appKey, userId3, adUnits2);
                }
                MediationCore core2 = MediationCoreProvider.core;
                String appKey2 = initRequest.appKey;
                AdUnitConfig[] adUnits3 = (AdUnitConfig[]) initRequest.adUnits.toArray(new AdUnitConfig[0]);
                // This copy is used both for registering units on the first call and for
                // addAdUnits on repeated calls.
                AdUnitConfig[] adUnits4 = Arrays.copyOf(adUnits3, adUnits3.length);
                AdError2 initResult;
                // Everything up to the choice of result runs under the core's monitor, so
                // concurrent init calls are serialized and only one of them can see firstInit as
                // true.
                synchronized (core2) {
                    Logger2.INTERNAL.verbose(
                            "GitHash: e91a995");
                    core2.lifecycleTracker.attach(application);
                    AtomicBoolean isInit = core2.firstInit;
                    // compareAndSet turns firstInit from true to false exactly once, so only the
                    // first call takes the setup branch; a null flag sends every call to the
                    // repeat branch.
                    if (isInit != null && isInit.compareAndSet(true, false)) {
                        // With this set to FALSE, a later call in the repeat branch computes stage
                        // 1 and, unless init has finished, gets code 2020.
                        LegacyInitState.active = Boolean.FALSE;
                        for (AdUnitConfig adUnit : adUnits4) {
                            core2.requestedAdUnits.add(adUnit);
                            core2.initializedAdUnits.add(adUnit);
                            adUnit.equals(AdUnitConfig.INTERSTITIAL);
                            adUnit.equals(AdUnitConfig.BANNER);
                            adUnit.equals(AdUnitConfig.REWARDED_VIDEO);
                        }
                        Logger2.API.info("init(appKey:" + appKey2 + ")");
                        WebViewOptions webViewOptions =
                                MediationCore.validateAppKey(appKey2);
                        // The key is stored only when validation passes. Otherwise core2.appKey
                        // keeps its previous value, and if that is null this call ends with code
                        // 2010 below.
                        if (webViewOptions.valid) {
                            core2.appKey = appKey2;
                        }
                        // The cache lookup uses core2.appKey, so it sees either the newly
                        // validated key or the one held before.
                        InitResponse cachedResponse = MediationCore.loadCachedResponse(application, core2.appKey);
                        Logger2 logger2 = Logger2.INTERNAL;
                        if (cachedResponse != null) {
                            logger2.verbose("init cache exists");
                            CacheSettings cacheData = (CacheSettings)
                                    ((SettingsWrapper) cachedResponse.config.settings).value;
                            // Cached settings overwrite the global timeout, retry and
                            // refresh-hours values, so the refresh scheduled below uses the cached
                            // hours whenever a cache exists.
                            AndroidUtils.initTimeout = cacheData.initTimeout;
                            AndroidUtils.initRetries = cacheData.initRetries;
                            AndroidUtils.cacheRefreshHours = cacheData.cacheRefreshHours;
                            core2.configStore.apply(cacheData);
                        } else {
                            logger2.verbose("init cache does not exist");
                        }
                        NetworkMonitor networkMonitor = NetworkMonitor.getInstance();
                        Context context = application.getApplicationContext();
                        // Connectivity tracking starts only when the application context is
                        // non-null.
                        if (context != null) {
                            ((ConnectivityTracker) networkMonitor.delegate).start(context);
                        } else {
                            networkMonitor.getClass();
                        }
                        core2.cacheManager.schedule(application.getApplicationContext(),
                                TimeUnit.HOURS.toMillis(AndroidUtils.cacheRefreshHours));
                        AdErrorNotifier notifier = core2.eventNotifier;
                        LevelPlay.a();
                        Object metadata = notifier.metadata;
                        SdkUtils.putValue("medv", "9.8.0");
                        core2.eventNotifier.getClass();
                        // If writing the version map fails, the failure is reported and init
                        // continues.
                        try {
                            HashMap map = new HashMap<>();
                            map.put("omv", "1.5.7-Ironsrc");
                            map.put("ompv", "7");
                            String sdkVersion = SdkVersion.VERSION;
                            map.put("sdkv", "9.8.0");
                            SdkUtils.putAll(map);
                        } catch (Exception e) {
                            CrashReporter.INSTANCE.report(e);
                        }
                        AdErrorNotifier notifier2 = core2.eventNotifier;
                        int selection = SelectionFlag.current();
                        Object metadata2 = notifier2.metadata;
                        SdkUtils.putValue("asel", selection);
                        ConcurrentHashMap concurrentHashMap =
                                (ConcurrentHashMap) MetaDataStore.getInstance().values;
                        // The opt-out entry's first value decides whether the device id is used:
                        // the string false enables it, any other non-empty value disables it, and
                        // an absent entry or an empty first value leaves the setting unchanged.
                        if (concurrentHashMap.containsKey("is_deviceid_optout")) {
                            String str = (String) ((List) concurrentHashMap.get("is_deviceid_optout")).get(0);
                            if (!TextUtils.isEmpty(str)) {
                                AndroidUtils.deviceIdEnabled = str.equals("false");
                            }
                        }
                        core2.registerReceivers(application);
                        // A key that is still null ends first-time setup with code 2010. Before
                        // that, the server config state is set, a rewarded listener is notified
                        // when rewarded video was requested and the manager has a listener, and
                        // the validation error is reported.
                        if (core2.appKey == null) {
                            ServerConfigState.getInstance().setState(3);
                            if (core2.requestedAdUnits.contains(AdUnitConfig.REWARDED_VIDEO)) {
                                RewardedVideoManager rewardedVideoManager = RewardedVideoManager.INSTANCE;
                                if (rewardedVideoManager.listener != null) {
                                    MainThreadExecutor executor = MainThreadExecutor.INSTANCE;
                                    MainThreadExecutor.post(new RewardedVideoTask(rewardedVideoManager, (byte) 0), 0L);
                                }
                            }
                            ErrorReporter.getInstance().report(1, 1,
                                    ((AdError2) webViewOptions.error).toString());
                            initResult = new AdError2(2010, "App key is null");
                        } else {
                            Object metadata3 = core2.eventNotifier.metadata;
                            NetworkManager networkManager =
                                    Networking.manager;
                            networkManager.getClass();
                            // A failure while registering network callbacks is reported and
                            // logged, and init still continues.
                            try {
                                networkManager.registerCallbacks(application);
                                networkManager.startMonitoring(application);
                            } catch (Exception e) {
                                CrashReporter.INSTANCE.report(e);
                                Logger2.INTERNAL.logError(e.toString());
                            }
                            AdErrorNotifier notifier3 =
                                    core2.eventNotifier;
                            String appKey3 = core2.appKey;
                            notifier3.getClass();
                            // The app key and the session id are written into the same metadata
                            // store as the version values.
                            SdkUtils.putValue("apky", appKey3);
                            AdErrorNotifier notifier4 = core2.eventNotifier;
                            String sessionId = core2.sessionId;
                            Object metadata4 = notifier4.metadata;
                            SdkUtils.putValue("sid", sessionId);
                            // The init event is sent at most once, because the flag is cleared
                            // after sending. The counter is incremented before use, so a counter
                            // starting at 0 sends count 1.
                            if (core2.pendingInitEvent) {
                                JSONObject jSONObject = MediationUtils.buildEventData(1, false);
                                // Each requested unit's value becomes a key set to true in the
                                // event data; if one put fails it is reported and the other units
                                // are still added.
                                for (AdUnitConfig value : adUnits4) {
                                    try {
                                        jSONObject.put(value.value, true);
                                    } catch (Exception e) {
                                        CrashReporter.INSTANCE.report(e);
                                    }
                                }
                                core2.sendInitEvent(false, ++core2.initEventCount,
                                        jSONObject, true);
                                core2.pendingInitEvent = false;
                            }
                            // A null result means success, and the init task is started after the
                            // lock is released.
                            initResult = null;
                        }
                    } else {
                        // On a repeated call the new units are still added to the core before the
                        // reason for refusing is chosen.
                        core2.addAdUnits(false, true, adUnits4);
                        Boolean legacyActive = LegacyInitState.active;
                        int stage;
                        // A null or FALSE legacy state means stage 1, and TRUE uses the stored
                        // legacy stage.
                        if (legacyActive != null && !legacyActive.equals(Boolean.FALSE)) {
                            if (!legacyActive.equals(Boolean.TRUE)) {
                                throw new UnexpectedStateException();
                            }
                            stage = LegacyInitState.stage;
                        } else {
                            stage = 1;
                        }
                        boolean finished;
                        // This re-enters the core's monitor, which is already held; Java allows
                        // that.
                        synchronized (core2) {
                            finished = core2.initFinished;
                        }
                        // Reasons are checked in priority order: a finished init gives 2040 and
                        // delivers the last response again; stage 3 gives 2060; any other stage
                        // except 1 gives 2030 and remembers this config loader; stage 1 gives
                        // 2020.
                        if (finished) {
                            core2.deliverResponse(core2.lastResponse);
                            initResult = new AdError2(2040, "Already finished init");
                        } else if (stage == 3) {
                            initResult = new AdError2(2060, "Legacy init failed");
                        } else if (stage != 1) {
                            synchronized (core2) {
                                core2.oldApiLoader = configLoader;
                            }
                            initResult = new AdError2(2030, "Old Api init in progress");
                        } else {
                            initResult = new AdError2(2020, "Already called new init");
                        }
                    }
                }
                // Code 2020 falls through and starts the init task just like success. Code 2040
                // replays the last response to the action. Code 2030 hands over to the task
                // runner. Any other code, including 2040 with no last response, is reported to the
                // action as a failure.
                if (initResult != null) {
                    int code = initResult.code;
                    if (code != 2020) {
                        if (code == 2040) {
                            InitResponse lastResponse = MediationCoreProvider.core.lastResponse;
                            if (lastResponse != null) {
                                MultiPurposeHandler responseHandler = ConfigLoader.handler;
                                DispatchTask responseTask = new DispatchTask(lastResponse, initializationListener, (byte) 0);
                                responseHandler.getClass();
                                MainThreadExecutor.getInstance().post(responseTask);
                                break;
                            }
                        } else if (code == 2030) {
                            InitTaskRunner value2 = (InitTaskRunner) InitTaskRunner.instance.getValue();
                            MultiPurposeHandler runnerHandler = value2.handler;
                            RunnableDispatcher runnableDispatcher = new RunnableDispatcher(value2, (byte) 7);
                            MainThreadExecutor.getInstance().post(runnableDispatcher);
                            break;
                        }
                        MultiPurposeHandler failureHandler = ConfigLoader.handler;
                        DispatchTask failureTask = new DispatchTask(initializationListener, initResult, (byte) 1);
                        failureHandler.getClass();
                        MainThreadExecutor.post(failureTask, 0L);
                        break;
                    }
                }
                // Reached on success or with code 2020. The task gets the effective request, so a
                // rebuilt request carries the core's user id.
                InitTaskRunner value3 = (InitTaskRunner) InitTaskRunner.instance.getValue();
                InitCompletionCallback completionCallback = new InitCompletionCallback(initializationListener);
                value3.getClass();
                Context applicationContext = application.getApplicationContext();
                InitTask task = new InitTask(value3, completionCallback, true, applicationContext, initRequest, (byte) 1);
                MainThreadExecutor.getInstance().post(task);
                break;
            }
            case 23:
                // Kinds 23 to 25 forward their three fields unchanged to static helpers in the
                // casts' order.
                com.applovin.impl.adview.a.K(
                        (com.applovin.impl.adview.a) this.target,
                        (String) this.extra,
                        (String) this.payload);
                break;
            case 24:
                com.applovin.impl.a1.g((com.applovin.impl.a1) this.target, (com.applovin.impl.w0) this.extra,
                        (Activity) this.payload);
                break;
            case 25:
                com.applovin.impl.sdk.network.b.g((com.applovin.impl.sdk.network.b) this.target,
                        (com.applovin.impl.sdk.network.d) this.extra,
                        (AppLovinPostbackListener) this.payload);
                break;
            case 26: {
                // Logs the call at debug priority and then tells the listener that no ad was
                // received; the error message appears only in the log, never in the callback.
                AdEventListener adEventListener = (AdEventListener) this.target;
                Ad startAppAd = (Ad) this.extra;
                String errorMessage = (String) this.payload;
                try {
                    String message = "Calling method onFailedToReceiveAd() of " + adEventListener +
                            " with parameter " + startAppAd + ", " + errorMessage;
                    WeakHashMap weakHashMap = com.startapp.sdk.internal.tg.a;
                    Log.println(3, "StartAppSDK", message);
                    adEventListener.onFailedToReceiveAd(startAppAd);
                } catch (Throwable throwable) {
                    String failureMessage = "Failed method onFailedToReceiveAd() of " + adEventListener +
                            " with parameter " + startAppAd;
                    WeakHashMap weakHashMap2 = com.startapp.sdk.internal.tg.a;
                    Log.println(5, "StartAppSDK", failureMessage);
                    com.startapp.sdk.internal.tg.a(adEventListener, throwable);
                }
                break;
            }
            case 27: {
                IronSourceAdapter ironSourceAdapter = (IronSourceAdapter) this.target;
                String metaDataKey = (String) this.extra;
                List metaDataValues = (List) this.payload;
                // Only the first value is stored, under the key with ext_ prepended; an empty list
                // stores nothing but is still logged. For example, key foo with values [a, b]
                // stores ext_foo mapped to a.
                if (!metaDataValues.isEmpty()) {
                    String firstValue = (String) metaDataValues.get(0);
                    AdapterMetaData metaDataStore = IronSourceAdapter.k;
                    // These getClass() calls throw NullPointerException for a null store, key or
                    // first value before anything is put.
                    metaDataStore.getClass();
                    metaDataKey.getClass();
                    firstValue.getClass();
                    ((HashMap) metaDataStore.values).put("ext_".concat(metaDataKey), firstValue);
                }
                StringBuilder sb3 = new StringBuilder();
                sb3.append(ironSourceAdapter.a).append("Adapter setMetaData key = ").append(metaDataKey)
                        .append(", values = ");
                MediationUtils.logAdapter(sb3.append(metaDataValues).toString());
                break;
            }
            case 28: {
                LevelPlayBaseAdapter levelPlayBaseAdapter = (LevelPlayBaseAdapter) this.target;
                String metaDataKey2 = (String) this.extra;
                List metaDataValues2 = (List) this.payload;
                // This kind only logs and stores nothing, unlike kind 27; the log prefix is the
                // adapter's runtime simple class name.
                String logTag = levelPlayBaseAdapter.getClass().getSimpleName();
                MediationUtils.logAdapter(new StringBuilder(logTag).append("Adapter setMetaData key = ")
                        .append(metaDataKey2)
                        .append(", values = ").append(metaDataValues2).toString());
                break;
            }
            default:
                // Receives every kind without its own case and passes a context, a string and a
                // serializable to a static helper.
                com.startapp.sdk.internal.z.b((Context) this.target,
                        (String) this.extra,
                        (Serializable) this.payload);
                break;
        }
    }
}
