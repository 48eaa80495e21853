/*
 * Packs up to four untyped arguments with a byte selector, so that many different jobs can be
 * handed to an executor, handler or scheduler as one Runnable. run() switches on the selector,
 * casts the arguments back to the types that branch expects and does the job. Most selectors only
 * forward the four arguments to a static helper. Selector 11 fetches, decrypts and validates the
 * init configuration, with a cached fallback. Selector 0 applies a successful init result.
 * Selectors 3 and 4 turn an auction success or failure into a waterfall, events and result
 * history. The creator must pass arguments in exactly the order and types the chosen branch casts
 * them to, or run() throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.h;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.google.android.ump.FormError;
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.rewarded.LevelPlayReward;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlin.time.DurationUnit;

/**
 * Runs one of several tasks; {@code taskType} selects the task and the four arguments are its inputs.
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * Inputs to run(). Their meaning and required type depend entirely on taskType. Each branch
     * casts them itself, so a mismatched argument fails only when the task runs, not when it is
     * built.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Selects the branch of run(). Values 0 through 21 have their own case. Every other value,
     * including negatives since byte is signed, falls to the default branch.
     */
    public final byte taskType;

    /**
     * General-purpose constructor. The arguments are stored in the order the chosen branch reads
     * them back, and nothing is checked or cast here.
     */
    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, byte type) {
        this.taskType = type;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.fourthArg = obj4;
    }

    /**
     * Builds the selector-0 task that applies a finished init. The initializer argument is not
     * stored; the remaining four fill the argument slots in the order case 0 casts them.
     */
    public MultiTaskRunnable(SdkInitializer initializer, InitResult initResult, Application application,
            InitCompletionListener completionListener, LevelPlayInitListener callback) {
        this.taskType = 0;
        this.firstArg = initResult;
        this.secondArg = application;
        this.thirdArg = completionListener;
        this.fourthArg = callback;
    }

    /**
     * Fetches the init configuration on the calling thread and reports exactly one outcome to the
     * InitResultListener: onSuccess with the parsed AdsConfig, or onFailure with an InitError.
     * Every failure path, including thrown exceptions, ends in an InitFailure, so the
     * cached-response fallback below gets one chance to replace it.
     */
    private final void requestInitConfig() {
        InitHandler handler = (InitHandler) this.firstArg;
        Context context = (Context) this.secondArg;
        InitRequest request = (InitRequest) this.thirdArg;
        InitResultListener listener = (InitResultListener) this.fourthArg;
        // The start time is stamped on the handler before any network work, so it covers the
        // request, decryption, validation and cache fallback.
        handler.initStartTime = new Date().getTime();
        InitServices services = handler.services;
        // getClass() here is an explicit null check. A null context fails with
        // NullPointerException outside the try block, so the listener is never called.
        context.getClass();
        String userId = request.userId;
        // A null user id becomes an empty string only for the session-parameter check; the holder
        // below still receives the original request.userId, which may be null.
        if (userId == null) {
            userId = "";
        }
        // User id and app key are put into the session parameters only when non-empty, so an empty
        // value leaves any earlier entry as it was.
        if (!TextUtils.isEmpty(userId)) {
            SessionParams.getInstance().put("userId", userId);
        }
        String appKey = request.appKey;
        if (!TextUtils.isEmpty(appKey)) {
            SessionParams.getInstance().put("appKey", appKey);
        }
        ((UserIdHolder) services.userIdHolder).setUserId(request.userId);
        ((ConcurrentHashMap) SharedState.getInstance().data).clear();
        SdkLog log = SdkLog.INTERNAL;
        // Holds either an InitSuccess or an InitFailure. Every branch of the try and the catch
        // assigns it, so it is always set before the fallback check.
        Object result;
        try {
            // When no advertising id is available, the identifier from the custom provider is used
            // instead. A null from either source fails its getClass() check and ends in the 510
            // internal-error path of the catch.
            String identifier = DeviceIdentifiers.INSTANCE.getAdvertisingId(context);
            identifier.getClass();
            if (TextUtils.isEmpty(identifier)) {
                identifier = ((CustomIdentifierProvider) services.identifierProvider).getIdentifier(context);
                identifier.getClass();
                Logger.getInstance().log(6, 1, "using custom identifier");
            }
            DeviceIdentifiers.INSTANCE.getClass();
            // The URL carries the app key, the user id and the chosen identifier. The body is
            // built independently of the request and sent with a POST.
            String url = InitUrlBuilder.buildInitUrl(context, request.appKey, request.userId, identifier, null, true);
            String body = InitRequestBody.build().toString();
            body.getClass();
            HttpResult httpResult = HttpClient.post(url, body);
            // Transport failures are split by kind: network errors map to code 2070 and any other
            // HTTP failure to 2110. Both keep the failure message as the reason.
            if (httpResult instanceof HttpFailure) {
                log.warning("HTTP init request failed: ".concat(((HttpFailure) httpResult).getMessage()));
                HttpFailure failure = (HttpFailure) httpResult;
                int errorCode = failure.isNetworkError() ? 2070 : 2110;
                String errorMessage = failure.getMessage();
                InitError error = new InitError(errorCode, errorMessage);
                result = new InitFailure(error);
            } else {
                // HttpResult is treated as a closed set of two outcomes. Anything else throws and
                // becomes the 510 internal error in the catch.
                if (!(httpResult instanceof HttpSuccess)) {
                    throw new NoMatchingBranchException();
                }
                String responseBody = ((HttpSuccess) httpResult).body;
                AtomicBoolean eventsInitialized = EventDataBuilder.initialized;
                log.verbose("encrypt");
                // The body must be a JSON object whose "response" field holds the encrypted
                // payload. A body that is not valid JSON throws JSONException and is reported as
                // 2080 "serverResponseIsNotValid"; a missing or empty field gives 2100.
                JSONObject object = new JSONObject(responseBody);
                String encryptedResponse = object.optString("response");
                if (TextUtils.isEmpty(encryptedResponse)) {
                    log.warning("encryptedResponse is empty - return null");
                    InitError error = new InitError(2100, "noResponseKey");
                    result = new InitFailure(error);
                } else {
                    // The "compression" flag, false when absent, chooses between decrypting alone
                    // and decrypting followed by decompression, both with the same key.
                    boolean compressed = object.optBoolean("compression", false);
                    encryptedResponse.getClass();
                    String decrypted;
                    if (compressed) {
                        decrypted = CryptoUtils.decryptAndDecompress(EncryptionKeys.INSTANCE.getKey(), encryptedResponse);
                        decrypted.getClass();
                    } else {
                        decrypted = CryptoUtils.decrypt(EncryptionKeys.INSTANCE.getKey(), encryptedResponse);
                    }
                    // An empty decryption result clears the stored cached response before failing
                    // with 2090.
                    if (TextUtils.isEmpty(decrypted)) {
                        log.warning("encoded response invalid - return null");
                        DeviceIdentifiers.INSTANCE.getClass();
                        CachedResponseStore.clear();
                        InitError error = new InitError(2090, "decryptionFailed");
                        result = new InitFailure(error);
                    } else {
                        String responseAppKey = request.appKey;
                        String responseUserId = request.userId;
                        // origin is set to 3 right after construction and before isValid() is
                        // consulted.
                        ServerResponse response = new ServerResponse(context, responseAppKey, responseUserId, decrypted);
                        response.origin = 3;
                        // An invalid response fails with 2080, using the server's "error" string
                        // when the parsed JSON has one and "Unknown" otherwise. For example, a
                        // decrypted body of {"error":"bad key"} yields InitError(2080, "bad key").
                        if (!response.isValid()) {
                            log.warning("response invalid - return null");
                            JSONObject responseJson = response.responseJson;
                            String serverError;
                            if (responseJson != null && responseJson.has("error")) {
                                serverError = response.responseJson.optString("error");
                            } else {
                                serverError = null;
                            }
                            String reason = serverError == null ? "Unknown" : serverError;
                            InitError error = new InitError(2080, reason);
                            result = new InitFailure(error);
                        } else {
                            AdsConfig config = new AdsConfig(response);
                            result = new InitSuccess(config);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the fetch is sent to the crash reporter. JSON parsing problems
            // become 2080 and everything else, including failed null checks, becomes 510.
            CrashReporter.INSTANCE.report(e);
            log.warning("exception = " + e);
            InitError error = e instanceof JSONException ? new InitError(2080, "serverResponseIsNotValid")
                    : new InitError(510, "internal error");
            result = new InitFailure(error);
        }
        // Any failure, whatever its code, triggers one attempt to load a cached response for the
        // same app key. If that response exists and is valid, it replaces the failure, and the
        // original error never reaches the listener.
        if (result instanceof InitFailure) {
            Logger.getInstance().log(6, 0, "Null or invalid response. Trying to get cached response");
            String cachedAppKey = request.appKey;
            DeviceIdentifiers.INSTANCE.getClass();
            ServerResponse cached = CachedResponseStore.load(context, cachedAppKey);
            if (cached != null && cached.isValid()) {
                AdsConfig config = new AdsConfig(cached);
                InitSuccess success = new InitSuccess(config);
                SdkError notice = InitErrors.usingCachedResponse(request.appKey, request.userId);
                Logger.getInstance().log(6, 1, notice + ": " + config);
                // Event 140 is tracked through the service locator's event tracker, so use of the
                // cached configuration shows up in tracking alongside the log line above.
                JSONObject eventData = EventDataBuilder.build(1, false);
                InstanceType instanceType = InstanceType.FIRST_INSTANCE;
                TrackedEvent event = new TrackedEvent(140, eventData);
                ServiceContainerCompanion companion = ServiceContainer.Companion;
                ServiceLocator.get().eventTracker().track(event);
                result = success;
            }
        }
        // The listener is told exactly once. A result that is neither success nor failure cannot
        // come from the code above; it goes to ErrorHelper.unreachable without notifying the
        // listener.
        if (result instanceof InitSuccess) {
            AdsConfig config = ((InitSuccess) result).config;
            listener.onSuccess(new InitResult(config));
        } else {
            if (!(result instanceof InitFailure)) {
                ErrorHelper.unreachable();
                return;
            }
            listener.onFailure(((InitFailure) result).error);
        }
    }

    /**
     * Dispatches on taskType. Each case reads the four argument fields with the casts it needs and
     * returns, so no case falls through into another.
     */
    @Override
    public final void run() {
        switch (this.taskType) {
            // Applies a successful init result. The configuration is wrapped in AdConfiguration,
            // every registry and ad unit is set up from it, and completion goes through
            // FinishInitTask, either at once or after a configured delay. The steps run in order
            // on the current thread.
            case 0: {
                InitResult initResult = (InitResult) this.firstArg;
                Context application = (Application) this.secondArg;
                InitCompletionListener completionListener = (InitCompletionListener) this.thirdArg;
                LevelPlayInitListener callback = (LevelPlayInitListener) this.fourthArg;

                ServiceContainerCompanion companion = ServiceContainer.Companion;
                // The init state is fetched up front but written only at the end of this case.
                InitState initState = ServiceLocator.get().initState();

                initResult.getClass();

                // Later steps read settings through adConfiguration.config, while the
                // external-init and background-task checks read initResult.config directly.
                AdsConfig config = initResult.config;
                AdConfiguration adConfiguration = new AdConfiguration(config);
                // External SDK initialisation is gated by the general initEnabled flag and is
                // given the application context, not the Application object itself.
                if (((GeneralSettings) ((ConfigSettings) config.settings).general).initEnabled) {
                    Context applicationContext = application.getApplicationContext();
                    applicationContext.getClass();
                    ExternalSdkInitializer.initialize(applicationContext);
                }

                // Registers capping rules for every placement of every ad format. Each placement
                // always gets a type-3 rule from its delivery setting, plus a type-2 rule when
                // capping is configured and a type-1 rule when pacing is configured. Every
                // createCapping result goes to the ResultCollector with its placement, format and
                // type.
                PlacementCappingManager placementCapping = (PlacementCappingManager) ServiceLocator.get().placementCappingManager.getValue();
                Map formatSettings = (Map) ((ConfigSettings) config.settings).adFormats;
                formatSettings.getClass();
                ResultCollector placementResults = new ResultCollector();
                placementCapping.getClass();

                for (Map.Entry entry : (Set<Map.Entry>) formatSettings.entrySet()) {
                    AdFormatType format = (AdFormatType) entry.getKey();

                    for (Map.Entry placementEntry : (Set<Map.Entry>) ((AdUnitSettings) entry.getValue()).placements.entrySet()) {
                        String placementName = (String) placementEntry.getKey();
                        PlacementSettings placementSettings = (PlacementSettings) placementEntry.getValue();

                        DeliverySettings delivery = placementSettings.delivery;
                        Boolean deliveryEnabled = delivery != null ? Boolean.valueOf(delivery.enabled) : null;
                        // The delivery rule is registered even when delivery settings are missing.
                        // It then carries a null enabled flag, no limit and unit 0.
                        placementResults.collect(placementCapping.createCapping(placementName, format, 3, new CappingConfig(deliveryEnabled, null, 0)), placementName, format, 3);

                        CappingConfig capping = placementSettings.capping;
                        if (capping != null) {
                            Boolean cappingEnabled = capping.enabled;
                            Integer cappingLimit = capping.limit;
                            int cappingUnit = capping.unit;
                            placementResults.collect(placementCapping.createCapping(placementName, format, 2, new CappingConfig(cappingEnabled, cappingLimit, cappingUnit)), placementName, format, 2);
                        }

                        PacingSettings pacing = placementSettings.pacing;
                        if (pacing != null) {
                            Boolean pacingEnabled = (Boolean) pacing.enabled;
                            Integer pacingInterval = (Integer) pacing.interval;
                            // Pacing reuses CappingConfig with the interval in the limit slot and
                            // a fixed unit of 3. For example, pacing enabled with interval 30
                            // gives CappingConfig(true, 30, 3).
                            placementResults.collect(placementCapping.createCapping(placementName, format, 1, new CappingConfig(pacingEnabled, pacingInterval, 3)), placementName, format, 1);
                        }
                    }
                }

                // Repeats the registration per ad unit id across all formats, but only for
                // explicit capping (type 2) and pacing (type 1); ad units get no delivery rule. An
                // id listed under two formats has createCapping called once per format entry.
                AdUnitCappingManager adUnitCapping = ServiceLocator.get().adUnitCapping();
                Map adFormatSettings = (Map) ((ConfigSettings) adConfiguration.config.settings).adFormats;
                adFormatSettings.getClass();
                AdUnitResultCollector adUnitResults = new AdUnitResultCollector();
                adUnitCapping.getClass();

                Iterator formatIterator = adFormatSettings.entrySet().iterator();
                while (formatIterator.hasNext()) {
                    for (Map.Entry entry : (Set<Map.Entry>) ((AdUnitSettings) ((Map.Entry) formatIterator.next()).getValue()).adUnits
                            .entrySet()) {
                        String adUnitId = (String) entry.getKey();
                        PlacementSettings adUnitSettings = (PlacementSettings) entry.getValue();

                        CappingConfig capping = adUnitSettings.capping;
                        if (capping != null) {
                            Boolean cappingEnabled = capping.enabled;
                            Integer cappingLimit = capping.limit;
                            int cappingUnit = capping.unit;
                            adUnitResults.collect(adUnitId, adUnitCapping.createCapping(adUnitId, 2, new CappingConfig(cappingEnabled, cappingLimit, cappingUnit)), 2);
                        }

                        PacingSettings pacing = adUnitSettings.pacing;
                        if (pacing != null) {
                            Boolean pacingEnabled = (Boolean) pacing.enabled;
                            Integer pacingInterval = (Integer) pacing.interval;
                            adUnitResults.collect(adUnitId, adUnitCapping.createCapping(adUnitId, 1, new CappingConfig(pacingEnabled, pacingInterval, 3)), 1);
                        }
                    }
                }

                // Rewards are read only from the REWARDED format. When that format is absent, both
                // maps stay null and the registry is left untouched.
                RewardRegistry rewardRegistry = (RewardRegistry) ServiceLocator.get().rewardRegistry.getValue();
                AdUnitSettings rewardedSettings = (AdUnitSettings) ((Map) ((ConfigSettings) adConfiguration.config.settings).adFormats).get(AdFormatType.REWARDED);

                Map placements;
                Map adUnits;
                if (rewardedSettings != null) {
                    adUnits = rewardedSettings.adUnits;
                    placements = rewardedSettings.placements;
                } else {
                    placements = null;
                    adUnits = null;
                }

                rewardRegistry.getClass();
                // Each placement reward is validated before use. A passing reward is stored as a
                // LevelPlayReward keyed by placement name, replacing any earlier entry. A failing
                // one is only logged with the validator's message and nothing is stored.
                if (placements != null) {
                    Iterator placementIterator = placements.entrySet().iterator();
                    if (placementIterator != null) {
                        while (placementIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) placementIterator.next();
                            String placementName = (String) entry.getKey();
                            RewardSettings reward = ((PlacementSettings) entry.getValue()).placementReward;
                            if (reward != null) {
                                String rewardName = (String) reward.name;
                                Integer rewardAmount = (Integer) reward.amount;
                                Object validation = RewardValidator.validate(rewardName, rewardAmount);
                                if (!(validation instanceof ResultFailure)) {
                                    ValidatedReward validatedReward = (ValidatedReward) validation;
                                    rewardName.getClass();
                                    rewardAmount.getClass();
                                    int amount = rewardAmount;
                                    placementName.getClass();
                                    LevelPlayReward levelPlayReward = new LevelPlayReward(rewardName, amount);
                                    rewardRegistry.placementRewards.put(placementName, levelPlayReward);
                                }

                                Throwable error = ResultUtils.exceptionOrNull(validation);
                                if (error != null) {
                                    AdLogger.logInvalidReward(placementName, error.getMessage());
                                }
                            }
                        }
                    }
                }

                // Ad unit rewards follow the same validate-then-store path, but they read
                // adUnitReward and store into adUnitRewards keyed by ad unit id.
                if (adUnits != null) {
                    Iterator adUnitIterator = adUnits.entrySet().iterator();
                    if (adUnitIterator != null) {
                        while (adUnitIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) adUnitIterator.next();
                            String adUnitId = (String) entry.getKey();
                            RewardSettings reward = ((PlacementSettings) entry.getValue()).adUnitReward;
                            if (reward != null) {
                                String rewardName = (String) reward.name;
                                Integer rewardAmount = (Integer) reward.amount;
                                Object validation = RewardValidator.validate(rewardName, rewardAmount);
                                if (!(validation instanceof ResultFailure)) {
                                    ValidatedReward validatedReward = (ValidatedReward) validation;
                                    rewardName.getClass();
                                    rewardAmount.getClass();
                                    int amount = rewardAmount;
                                    adUnitId.getClass();
                                    LevelPlayReward levelPlayReward2 = new LevelPlayReward(rewardName, amount);
                                    rewardRegistry.adUnitRewards.put(adUnitId, levelPlayReward2);
                                }

                                Throwable error = ResultUtils.exceptionOrNull(validation);
                                if (error != null) {
                                    AdLogger.logInvalidReward(adUnitId, error.getMessage());
                                }
                            }
                        }
                    }
                }

                // Starts one ad unit for each of rewarded, interstitial and banner that has server
                // settings. Each gets a fresh random UUID as its request id, a manager from its
                // factory, the provider list for its format and a logger, and load() is called at
                // once. Formats without settings get no manager here.
                AdFormatType rewardedFormat = AdFormatType.REWARDED;
                if ((FullscreenAdSettings) ((ServerResponse) adConfiguration.config.response).adUnitSettings.rewarded != null) {
                    AdUnitType adUnit = AdUnitType.REWARDED_VIDEO;
                    UUID uuid = UUID.randomUUID();
                    uuid.getClass();
                    RewardedAdManager rewardedManager = RewardedAdFactory.create(new AdRequestInfo(adUnit, uuid, "", null, null, 56), adConfiguration, true);
                    List providers = adConfiguration.getProviders(rewardedFormat);
                    AdUnitLogger adUnitLogger = new AdUnitLogger(adUnit);
                    AdUnitContext adUnitContext = new AdUnitContext(adUnitLogger, rewardedManager);
                    new AdsConfig(adUnitContext, rewardedFormat, providers, rewardedManager).load();
                }

                AdFormatType interstitialFormat = AdFormatType.INTERSTITIAL;
                if ((FullscreenAdSettings) ((ServerResponse) adConfiguration.config.response).adUnitSettings.interstitial != null) {
                    AdUnitType adUnit = AdUnitType.INTERSTITIAL;
                    UUID uuid2 = UUID.randomUUID();
                    uuid2.getClass();
                    InterstitialAdManager interstitialManager = InterstitialAdFactory.create(new AdRequestInfo(adUnit, uuid2, "", null, null, 56), adConfiguration, true);
                    List providers = adConfiguration.getProviders(interstitialFormat);
                    AdUnitLogger adUnitLogger = new AdUnitLogger(adUnit);
                    AdUnitContext adUnitContext = new AdUnitContext(adUnitLogger, interstitialManager);
                    new AdsConfig(adUnitContext, interstitialFormat, providers, interstitialManager).load();
                }

                AdFormatType bannerFormat = AdFormatType.BANNER;
                // Banner requests use BannerRequestInfo in place of AdRequestInfo, with their own
                // fixed final argument, but otherwise follow the same create-then-load sequence.
                if ((BannerSettings) ((ServerResponse) adConfiguration.config.response).adUnitSettings.banner != null) {
                    UUID uuid3 = UUID.randomUUID();
                    uuid3.getClass();
                    BannerAdManager bannerManager = BannerAdFactory.create(new BannerRequestInfo(uuid3, "", null, null, null, 252), adConfiguration, true);
                    List providers = adConfiguration.getProviders(bannerFormat);
                    AdUnitType adUnit = AdUnitType.BANNER;
                    AdUnitLogger adUnitLogger = new AdUnitLogger(adUnit);
                    AdUnitContext adUnitContext = new AdUnitContext(adUnitLogger, bannerManager);
                    new AdsConfig(adUnitContext, bannerFormat, providers, bannerManager).load();
                }

                ((ConfigObserver) ServiceLocator.get().firstConfigObserver.getValue()).onConfigReceived(adConfiguration);
                ((ConfigObserver) ServiceLocator.get().secondConfigObserver.getValue()).onConfigReceived(adConfiguration);

                // Filtering runs only when the remote flag is on. The extras entry list, if
                // present, is converted to a Set and handed to a selector-19 DispatchTask on the
                // shared TaskExecutor rather than run inline. A missing list passes null.
                if ((Boolean) ServiceLocator.get().remoteSettings().filterEnabled.getValue()) {
                    FilterManager filterManager = (FilterManager) ServiceLocator.get().filterManager.getValue();
                    JSONArray entries = ((ExtraSettings) ((GeneralSettings) ((ConfigSettings) adConfiguration.config.settings).general).extras).entryList;
                    Set set;
                    if (entries != null) {
                        ArrayList list = JsonUtils.toList(entries);
                        list.getClass();
                        set = CollectionsKt.toSet(list);
                    } else {
                        set = null;
                    }

                    AdLogger filterLogger = filterManager.logger;
                    DispatchTask filterTask = new DispatchTask(filterManager, set, (byte) 19);
                    TaskExecutor.instance().execute(filterTask);
                }

                // The completion delay comes from the remote setting "delayTimeAfterInitProcess",
                // in milliseconds. When parsing yields null, 2000 ms is used, so "500" waits half
                // a second.
                String delayValue = ServiceLocator.get().remoteSettings().getJson().optString("delayTimeAfterInitProcess");
                delayValue.getClass();
                Long parsedDelay = StringsKt.toLongOrNull(delayValue);
                long delayMillis = parsedDelay != null ? parsedDelay.longValue() : 2000L;

                ContextProviderHolder providerHolder = ContextProviderHolder.getInstance();
                providerHolder.getClass();
                ServiceContainerCompanion companion2 = ServiceContainer.Companion;
                // When "shouldUseWeakContextProvider" is set, the holder's provider is replaced by
                // a WeakContextProvider built from the current activity and context. Later lookups
                // through ContextProviderHolder then reach the new object.
                if (ServiceLocator.get().remoteSettings().getJson().optBoolean("shouldUseWeakContextProvider", false)) {
                    Object weakProviderCompanion = WeakContextProvider.Companion;
                    Activity activity = ((ContextProvider) providerHolder.provider).getActivity();
                    Context context = ((ContextProvider) providerHolder.provider).getContext();
                    providerHolder.provider = new WeakContextProvider(activity, context);
                }

                // The empty synchronized block makes this thread wait until any other holder of
                // InitLock.LOCK has released it, so the steps below start only once that lock is
                // free.
                InitLock.Companion.getClass();
                // Only acquires and releases the init lock.
                synchronized (InitLock.LOCK) {}

                // Completion is delayed only if init is not already marked complete and the delay
                // is positive. A delay of 0, or a negative value such as -5, runs FinishInitTask
                // synchronously here.
                FinishInitTask finishTask = new FinishInitTask(adConfiguration, completionListener, delayMillis, callback);
                if (!ServiceLocator.get().initState().initCompleted && delayMillis > 0L) {
                    DelayedScheduler scheduler = new DelayedScheduler();
                    InvokeRunnable delayedTask = new InvokeRunnable(finishTask, (byte) 20);
                    int durationDefault = DurationConstants.DEFAULT;
                    // The finish task is wrapped in a selector-20 InvokeRunnable and posted on
                    // the scheduler's own handler after delayMillis.
                    scheduler.schedule(delayedTask, DurationUtils.toDuration(delayMillis, DurationUnit.MILLISECONDS), scheduler.handler);
                } else {
                    finishTask.invoke();
                }

                initState.getClass();
                // The new configuration is published to the shared init state only after the
                // finish task has been run or scheduled.
                initState.currentConfig = adConfiguration;

                // The background task starts only when the extras flag allows it. It receives the
                // event tracker, clock, service container and background thread pool, and is
                // started with the application.
                if (((ExtraSettings) ((GeneralSettings) ((ConfigSettings) initResult.config.settings).general).extras).backgroundTaskEnabled) {
                    TaskExecutor taskExecutor = TaskExecutor.INSTANCE;
                    ThreadPoolExecutor executor = TaskExecutor.getBackgroundExecutor();
                    EventTracker eventTracker = ServiceLocator.get().eventTracker();
                    ClockSource clock = ClockSource.INSTANCE;
                    ServiceContainer services = ServiceLocator.get();
                    new SdkBackgroundTask(eventTracker, clock, services, executor).start(application);
                }
                return;
            }
            case 1: {
                // Forwards the image URL, sdk object, image view and URI to ImageViewUtils in that
                // order.
                String imageUrl = (String) this.firstArg;
                com.applovin.impl.sdk.l sdk = (com.applovin.impl.sdk.l) this.secondArg;
                ImageView imageView = (ImageView) this.thirdArg;
                Uri uri = (Uri) this.fourthArg;
                ImageViewUtils.d(imageUrl, sdk, imageView, uri);
                return;
            }
            case 2: {
                // Loads a native ad. A new request gets a random UUID and the shared component
                // read under the SdkComponents lock; the "adOptionsPos" extra is checked; a
                // callback is attached; and the request is loaded against the current activity.
                // Any exception from this sequence is reported and passed to the load listener as
                // a 510 SdkError carrying the exception message.
                NativeAdAdapter adapter = (NativeAdAdapter) this.firstArg;
                JSONObject ext = (JSONObject) this.secondArg;
                com.ironsource.mediationsdk.r loadListener = (com.ironsource.mediationsdk.r) this.thirdArg;
                String source = (String) this.fourthArg;
                try {
                    String uuid = UUID.randomUUID().toString();
                    uuid.getClass();
                    ValueHolder componentHolder = SdkComponents.holder;
                    NativeAdComponent component;
                    // The component is read while holding the SdkComponents class lock. A null
                    // component fails the next getClass() check and ends in the 510 error.
                    synchronized (SdkComponents.class) {
                        component = (NativeAdComponent) SdkComponents.holder.value;
                    }
                    component.getClass();

                    NativeAdRequest baseRequest = new NativeAdRequest(uuid, component);
                    CallbackAdapter callbackAdapter = new CallbackAdapter(null, (byte) 9);
                    NativeAdRequest request = new NativeAdRequest(uuid, baseRequest, callbackAdapter);

                    // The position defaults to BOTTOM_LEFT when absent. Only TOP_LEFT, TOP_RIGHT,
                    // BOTTOM_LEFT and BOTTOM_RIGHT pass; anything raised for another value is
                    // caught and reported locally, so a bad position does not stop the load.
                    String adOptionsPositionStr = ext.optString("adOptionsPos", "BOTTOM_LEFT");

                    try {
                        adOptionsPositionStr.getClass();
                        if (adOptionsPositionStr != null) {
                            if (!adOptionsPositionStr.equals("TOP_LEFT") &&
                                    !adOptionsPositionStr.equals("TOP_RIGHT") &&
                                    !adOptionsPositionStr.equals("BOTTOM_LEFT") &&
                                    !adOptionsPositionStr.equals("BOTTOM_RIGHT")) {
                                Exceptions.illegalArgument("No enum constant com.ironsource.mediationsdk.adunit.adapter.utility.AdOptionsPosition." + adOptionsPositionStr);
                            }
                        } else {
                            ErrorHelper.nullPointer("Name is null");
                        }
                    } catch (Exception e) {
                        CrashReporter.INSTANCE.report(e);
                    }

                    ResultCollector collector = new ResultCollector();
                    // The NativeAdCallback, wrapping a fresh ResultCollector and the load
                    // listener, is attached before load() starts.
                    request.listener = new NativeAdCallback(collector, loadListener, (byte) 5);

                    Activity activity = ((ContextProvider) ContextProviderHolder.getInstance().provider).getActivity();

                    // Load parameters come from the adapter for the given source and extras. If no
                    // activity is current, the null check right after fails and the request is
                    // never loaded.
                    JSONObject jSONObject = adapter.buildLoadParams(source, ext);
                    activity.getClass();

                    request.load(activity, jSONObject);
                    // The adapter keeps the request only after load() returns without throwing; on
                    // an exception its previous nativeAd value stays in place.
                    adapter.nativeAd = request;

                } catch (Exception e) {
                    CrashReporter.INSTANCE.report(e);
                    String message = Intrinsics.stringPlus("IronSourceAdapter loadNativeAd exception ", e.getMessage());
                    loadListener.A(new SdkError(510, message));
                }
                return;
            }
            case 3: {
                // Handles a successful auction. It records the auction data, reports any recovery
                // error, and derives load grace and loading settings from the response
                // configuration. It then builds the waterfall, sends success and waterfall events,
                // appends per-instance results to the history, and finally hands the waterfall to
                // the shared state.
                AuctionHandler handler = (AuctionHandler) this.firstArg;
                AdLoadListener listener = (AdLoadListener) this.secondArg;
                SharedState state = (SharedState) this.thirdArg;
                AuctionResponse response = (AuctionResponse) this.fourthArg;
                SdkLog log = SdkLog.INTERNAL;
                log.verbose(AdUnitLogger.format(handler.adUnitContext, null, 3));

                String auctionId = response.auctionId;
                JSONObject genericParams = response.genericParams;
                WaterfallConfig waterfallConfig = response.waterfallConfig;
                int auctionTrial = response.auctionTrial;
                // The auction data keeps id, generic parameters, waterfall config and trial count,
                // with an empty string in the last slot; the failure path fills that slot from the
                // failure's serverData.
                AuctionData auctionData = new AuctionData(auctionId, genericParams, waterfallConfig, auctionTrial, "");

                // A non-empty recovery reason is sent with its error code as a troubleshoot event
                // before any other processing.
                if (!TextUtils.isEmpty(response.recoveryErrorReason)) {
                    TroubleshootReporter reporter = handler.adUnitContext.events.troubleshootReporter;
                    short errorCode = response.recoveryErrorCode;
                    String reason = response.recoveryErrorReason;
                    reporter.getClass();
                    HashMap map = new HashMap<>();
                    map.put("errorCode", (int) errorCode);
                    map.put("reason", reason);
                    ((EventSender) reporter.sender).send(EventId.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, map);
                }

                // Load grace comes from the response's "loadGrace" object when the key exists,
                // using its "duration" only if positive. A present key with zero, negative or
                // missing duration gives no grace and does not fall back to the remote settings.
                JSONObject configuration = response.configuration;
                LoadingConfig loadingConfig = handler.loadingConfig;
                LoadGrace loadGrace;
                if (configuration != null && configuration.has("loadGrace")) {
                    JSONObject graceJson = configuration.optJSONObject("loadGrace");
                    if (graceJson != null) {
                        long duration = graceJson.optLong("duration");
                        if (duration > 0L) {
                            loadGrace = new LoadGrace(duration);
                        } else {
                            loadGrace = null;
                        }
                    } else {
                        loadGrace = null;
                    }
                } else {
                    // Without a "loadGrace" key, interstitial and rewarded video read their own
                    // remote setting, and every other ad unit type gets 0. For example,
                    // "loadGraceDurationRewarded" = "1500" yields LoadGrace(1500), while a value
                    // that does not parse yields no grace.
                    ServiceContainerCompanion companion = ServiceContainer.Companion;
                    RemoteSettings settings = ServiceLocator.get().remoteSettings();
                    AdUnitType adUnit = (AdUnitType) handler.loadingConfig.getRequestInfo().adUnit;
                    long graceDuration;
                    switch (adUnit) {
                        case INTERSTITIAL: {
                            String optString = settings.getJson().optString("loadGraceDurationInterstitial");
                            optString.getClass();
                            Long value = StringsKt.toLongOrNull(optString);
                            if (value != null) {
                                graceDuration = value;
                                break;
                            }
                            graceDuration = 0L;
                            break;
                        }
                        case REWARDED_VIDEO: {
                            String optString = settings.getJson().optString("loadGraceDurationRewarded");
                            optString.getClass();
                            Long value = StringsKt.toLongOrNull(optString);
                            if (value != null) {
                                graceDuration = value;
                                break;
                            }
                            graceDuration = 0L;
                            break;
                        }
                        default:
                            graceDuration = 0L;
                            break;
                    }

                    if (graceDuration > 0L) {
                        loadGrace = new LoadGrace(graceDuration);
                    } else {
                        loadGrace = null;
                    }
                }
                // Always overwritten, so a grace left over from an earlier auction is cleared when
                // this one supplies none.
                loadingConfig.loadGrace = loadGrace;

                // With no configuration object, only showPriorityEnabled is reset to false.
                // parallelLoad and bidderExclusive keep their current values, and the config in
                // use is logged.
                if (configuration == null) {
                    LoadingConfig config = handler.loadingConfig;
                    config.showPriorityEnabled = false;
                    log.verbose(AdUnitLogger.format(handler.adUnitContext,
                            "loading configuration from auction response is null, using the following: "
                            .concat(config.describe()), 2));
                } else {
                    try {
                        // Only a positive "parallelLoad" replaces the current value, so 0 or -1
                        // leaves it unchanged.
                        if (configuration.has("parallelLoad")) {
                            int parallelLoad = configuration.getInt("parallelLoad");
                            if (parallelLoad > 0) {
                                handler.loadingConfig.parallelLoad = parallelLoad;
                            }
                        }
                        // An explicit "bidderExclusive" takes precedence. Without it, rewarded
                        // video and interstitial get parallelLoad raised to at least 2 when the
                        // remote "loadExtraAdForRecovery" flag is on: 1 becomes 2 and 3 stays 3.
                        if (configuration.has("bidderExclusive")) {
                            boolean bidderExclusive = configuration.getBoolean("bidderExclusive");
                            handler.loadingConfig.bidderExclusive = bidderExclusive;
                        } else {
                            AdRequestInfo requestInfo = handler.loadingConfig.getRequestInfo();
                            requestInfo.getClass();
                            if (ArraysKt.asList(new AdUnitType[]{AdUnitType.REWARDED_VIDEO, AdUnitType.INTERSTITIAL})
                                    .contains((AdUnitType) requestInfo.adUnit)) {
                                ServiceContainerCompanion companion = ServiceContainer.Companion;
                                if (ServiceLocator.get().remoteSettings().getJson().optBoolean("loadExtraAdForRecovery", false)) {
                                    LoadingConfig config = handler.loadingConfig;
                                    config.parallelLoad = Math.max(2, config.parallelLoad);
                                }
                            }
                        }

                        // showPriorityEnabled defaults to false when absent. It is skipped if an
                        // earlier getInt or getBoolean threw, because the catch leaves the block
                        // before this line.
                        boolean showPriorityEnabled = configuration.optBoolean("showPriorityEnabled", false);
                        handler.loadingConfig.showPriorityEnabled = showPriorityEnabled;
                    } catch (JSONException e2) {
                        CrashReporter.INSTANCE.report(e2);
                        AdUnitType adUnit = (AdUnitType) handler.loadingConfig.getRequestInfo().adUnit;
                        String message = e2.getMessage();
                        log.error("failed to update loading configuration for" + adUnit + " Error: " + message);
                    } finally {
                        log.verbose(AdUnitLogger.format(handler.adUnitContext, handler.loadingConfig.describe(), 2));
                    }
                }

                // The waterfall is built after the loading config and grace have been updated.
                Waterfall waterfall = handler.buildWaterfall(response.waterfallItems, response.auctionExtras, auctionData, listener, response.auctionFlags);

                AdUnitEvents events = handler.adUnitContext.events;
                AuctionRecord record = new AuctionRecord(auctionData);
                events.auctionRecords.add(record);

                AuctionReporter auctionReporter = handler.adUnitContext.events.auctionReporter;
                long duration = response.duration;
                String config = handler.loadingConfig.describe();
                int size = waterfall.items.size();
                // The success event's ext1 is the loading config description plus ";wtf=" and the
                // waterfall size; a description C with 4 items gives "C;wtf=4".
                String wtf = new StringBuilder(config).append(";wtf=").append(size).toString();
                auctionReporter.getClass();
                HashMap hashMap1 = new HashMap<>();
                hashMap1.put("duration", duration);
                hashMap1.put("ext1", wtf);
                auctionReporter.sender.send(EventId.AUCTION_SUCCESS, hashMap1);

                AuctionReporter waterfallReporter = handler.adUnitContext.events.auctionReporter;
                String waterfallDescription = waterfall.describe();
                waterfallReporter.getClass();
                HashMap hashMap2 = new HashMap<>();
                hashMap2.put("ext1", waterfallDescription);
                waterfallReporter.sender.send(EventId.AUCTION_RESULT_WATERFALL, hashMap2);

                // Appends one result per tracked instance to the result history. The current
                // waterfall is first indexed by instance name in insertion order, with an initial
                // capacity of at least 16. A later item with the same name replaces an earlier
                // one.
                ResultHistory history = handler.adUnitContext.resultHistory;
                ArrayList results = waterfall.items;
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(results, 10));
                int initialCapacity = capacity < 16 ? 16 : capacity;
                LinkedHashMap linkedHashMap = new LinkedHashMap<>(initialCapacity);

                int resultCount = results.size();
                int index = 0;
                while (index < resultCount) {
                    Object obj = results.get(index);
                    index++;
                    WaterfallItem item = (WaterfallItem) obj;
                    linkedHashMap.put(item.instanceName, item.loadResult);
                }

                // Only instances already present in the history are updated; waterfall items with
                // no history entry are not added.
                for (Map.Entry entry : (Set<Map.Entry>) history.entries.entrySet()) {
                    String instanceName = (String) entry.getKey();
                    ResultBuffer buffer = (ResultBuffer) entry.getValue();
                    LoadResult result = (LoadResult) linkedHashMap.get(instanceName);

                    CopyOnWriteArrayList resultsArr = buffer.results;
                    int maxResultsCount = buffer.maxSize;

                    // A buffer with maxSize 0 never records anything, and -1 means no limit.
                    // Otherwise the oldest entry is dropped when the buffer is full: with maxSize
                    // 3 and three stored results, the first is removed and the new one appended,
                    // keeping the size at 3. A tracked instance missing from this waterfall gets a
                    // new LoadResult with status 6.
                    if (maxResultsCount != 0) {
                        if (maxResultsCount != -1 && resultsArr.size() >= maxResultsCount && !resultsArr.isEmpty()) {
                            resultsArr.remove(0);
                        }
                        if (result == null) {
                            result = new LoadResult();
                            result.status = 6;
                        }
                        resultsArr.add(result);
                    }
                }

                // The waterfall reaches the shared state only after the history and events are
                // recorded.
                state.onWaterfallReady(waterfall);
                return;
            }
            case 4: {
                // Handles a failed auction. It logs and reports the failure, records the auction,
                // then either loads the fallback waterfall or reports no fill, depending on the
                // auction settings.
                AuctionHandler handler = (AuctionHandler) this.firstArg;
                AdLoadListener listener = (AdLoadListener) this.secondArg;
                SharedState state = (SharedState) this.thirdArg;
                AuctionFailure failure = (AuctionFailure) this.fourthArg;

                LoadingConfig loadingConfig = handler.loadingConfig;

                SdkLog log = SdkLog.INTERNAL;
                AdUnitContext adUnitContext = handler.adUnitContext;
                short errorCode = failure.errorCode;
                String message = failure.reason;
                log.verbose(AdUnitLogger.format(adUnitContext, "Auction failed (error " + (int) errorCode + " - " + message + ")", 2));

                // processFailedResponse runs only when the failure carries a response.
                if (failure.response != null) {
                    handler.processFailedResponse();
                }

                boolean fallbackEnabled = loadingConfig.auctionSettings.fallbackEnabled;
                // The auction id is "-1" when fallback is disabled. Otherwise
                // StringFormat.prefixed builds it from the current time in milliseconds and
                // "fallback_".
                String auctionId = !fallbackEnabled ? "-1" : StringFormat.prefixed(System.currentTimeMillis(), "fallback_");

                int auctionTrial = failure.auctionTrial;
                String serverData = failure.serverData;
                // Failure auction data has no generic parameters or waterfall config but keeps the
                // failure's server data; it is added to auctionRecords just as on the success
                // path.
                AuctionData auctionData = new AuctionData(auctionId, null, null, auctionTrial, serverData);

                AdUnitEvents events = adUnitContext.events;
                AuctionRecord record = new AuctionRecord(auctionData);
                events.auctionRecords.add(record);

                AuctionReporter reporter = events.auctionReporter;
                long duration = failure.duration;
                reporter.getClass();
                HashMap hashMap = new HashMap<>();
                hashMap.put("duration", duration);
                hashMap.put("errorCode", (int) errorCode);
                // The reason is added to the event only when non-empty; duration and error code
                // are always sent.
                if (!TextUtils.isEmpty(message)) {
                    hashMap.put("reason", message);
                }
                reporter.sender.send(EventId.AUCTION_FAILED, hashMap);

                // The fallback loader gets a fresh AuctionData with the same id, trial and server
                // data, but an empty generic-parameter object. A null serverData fails the
                // getClass() check before loading starts.
                if (fallbackEnabled) {
                    int fallbackTrial = failure.auctionTrial;
                    String fallbackData = failure.serverData;
                    log.verbose(AdUnitLogger.format(adUnitContext, "Moving to fallback waterfall", 2));
                    FallbackWaterfallLoader fallbackLoader = new FallbackWaterfallLoader(adUnitContext, loadingConfig);
                    fallbackData.getClass();
                    JSONObject emptyObj = new JSONObject();
                    fallbackLoader.load(state, new AuctionData(auctionId, emptyObj, null, fallbackTrial, fallbackData), listener);
                } else {
                    // Without fallback, the session listener gets error 509 "Mediation No fill",
                    // but only if the session has not already finished, so a finished load is not
                    // reported again here.
                    AdLoadSession session = (AdLoadSession) state.data;
                    if (!session.finished) {
                        session.listener.onLoadFailed(509, "Mediation No fill");
                    }
                }
                return;
            }
            case 5: {
                // Forwards the ad, activity, context and fourth object, in field order, to
                // MaxFullscreenAdImpl.u.
                MaxFullscreenAdImpl.u((MaxFullscreenAdImpl) this.firstArg, (Activity) this.secondArg, (Context) this.thirdArg,
                        (com.applovin.impl.i) this.fourthArg);
                return;
            }
            case 6: {
                // Forwards the ad, two strings and activity, in field order, to
                // MaxFullscreenAdImpl.p.
                MaxFullscreenAdImpl.p((MaxFullscreenAdImpl) this.firstArg, (String) this.secondArg, (String) this.thirdArg,
                        (Activity) this.fourthArg);
                return;
            }
            case 7: {
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.firstArg;
                MediaSourceEventListener eventListener = (MediaSourceEventListener) this.secondArg;
                MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) this.thirdArg;
                MediaLoadData mediaLoadData = (MediaLoadData) this.fourthArg;

                // Hands the period id and load data to the listener for the dispatcher's window
                // (the body of EventDispatcher.downstreamFormatChanged's per-listener call).
                eventListener.onDownstreamFormatChanged(eventDispatcher.windowIndex, mediaPeriodId, mediaLoadData);
                return;
            }
            case 8: {
                // Forwards the service, the second object, the Long and the ad listener, in field
                // order, to MediationServiceImpl.g.
                MediationServiceImpl.g((MediationServiceImpl) this.firstArg, (com.applovin.impl.g3) this.secondArg,
                        (Long) this.thirdArg, (MaxAdListener) this.fourthArg);
                return;
            }
            case 9: {
                // Forwards the once flag, dialog, string and result callback, in field order, to
                // MultiNetworkAdManager.dismissLoadingDialogOnce.
                MultiNetworkAdManager.dismissLoadingDialogOnce((Ref.BooleanRef) this.firstArg, (Dialog) this.secondArg,
                        (String) this.thirdArg, (Function0) this.fourthArg);
                return;
            }
            case 10: {
                // Checks the view once and picks one of three paths. A visible view runs
                // VisibleViewTask on the executor. A view whose tree observer is no longer alive
                // runs DeadObserverTask with the timeout. Otherwise a LayoutVisibilityListener
                // holding the callback and timeout is registered for later global layout passes.
                VisibilityChecker checker = (VisibilityChecker) this.firstArg;
                ValueHolder holder = (ValueHolder) this.secondArg;
                VisibilityCallback visibilityCallback = (VisibilityCallback) this.thirdArg;
                Long timeout = (Long) this.fourthArg;

                View view = checker.view;
                AdUnitLogger logger = checker.logger;

                if (ViewVisibility.isVisible(view, new Rect())) {
                    VisibleViewTask visibleTask = new VisibleViewTask(checker, holder, visibilityCallback, (byte) 0);
                    logger.getClass();
                    TaskExecutor.instance().execute(visibleTask);
                } else if (!view.getViewTreeObserver().isAlive()) {
                    DeadObserverTask deadObserverTask = new DeadObserverTask(checker, holder, timeout, (byte) 0);
                    logger.getClass();
                    TaskExecutor.instance().execute(deadObserverTask);
                } else {
                    LayoutVisibilityListener layoutListener = new LayoutVisibilityListener(checker, holder, visibilityCallback, timeout);
                    view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                }
                return;
            }
            case 11: {
                // Runs the init-config fetch with the handler, context, request and listener held
                // in the four argument fields.
                requestInitConfig();
                return;
            }
            case 12: {
                com.applovin.impl.privacy.cmp.a cmpManager = (com.applovin.impl.privacy.cmp.a) this.firstArg;
                FormError formError = (FormError) this.secondArg;
                // Unlike most cases, the arguments are passed out of field order: third, fourth,
                // first, then second.
                com.applovin.impl.privacy.cmp.a.k((com.applovin.impl.m0) this.thirdArg,
                        (com.applovin.impl.privacy.cmp.a.a_2) this.fourthArg, cmpManager, formError);
                return;
            }
            case 13: {
                // Forwards the owner, file and the two nested-type objects, in field order, to the
                // static d.
                com.applovin.impl.sdk.d.d((com.applovin.impl.sdk.d) this.firstArg, (File) this.secondArg,
                        (com.applovin.impl.sdk.d.c) this.thirdArg, (com.applovin.impl.sdk.d.a) this.fourthArg);
                return;
            }
            case 14: {
                // Forwards the owner, native ad, activity and URI, in field order, to g1.e.
                com.applovin.impl.g1.e((com.applovin.impl.g1) this.firstArg, (AppLovinNativeAdImpl) this.secondArg,
                        (Activity) this.thirdArg, (Uri) this.fourthArg);
                return;
            }
            case 15: {
                // Forwards the owner, ad view object, activity and URI, in field order, to g1.f.
                com.applovin.impl.g1.f((com.applovin.impl.g1) this.firstArg, (com.applovin.impl.adview.a) this.secondArg,
                        (Activity) this.thirdArg, (Uri) this.fourthArg);
                return;
            }
            case 16: {
                // Forwards the owner, completion listener, initialization parameters and activity,
                // in field order, to h.x.
                h.x((h) this.firstArg, (MaxAdapter.OnCompletionListener) this.secondArg,
                        (MaxAdapterInitializationParameters) this.thirdArg, (Activity) this.fourthArg);
                return;
            }
            case 17: {
                // Forwards the owner, response parameters, ad format and activity, in field order,
                // to h.s.
                h.s((h) this.firstArg, (MaxAdapterResponseParameters) this.secondArg, (MaxAdFormat) this.thirdArg,
                        (Activity) this.fourthArg);
                return;
            }
            case 18: {
                com.applovin.impl.i2 adapterWrapper = (com.applovin.impl.i2) this.firstArg;
                String adUnitId = (String) this.secondArg;
                com.applovin.impl.h2 adapterInfo = (com.applovin.impl.h2) this.thirdArg;

                JSONObject jSONObject = (JSONObject) this.fourthArg;
                // Forwards the wrapper, ad unit id, the third object and the JSON object, in field
                // order, to i2.e.
                com.applovin.impl.i2.e(adapterWrapper, adUnitId, adapterInfo, jSONObject);
                return;
            }
            case 19: {
                com.applovin.impl.j owner = (com.applovin.impl.j) this.firstArg;
                com.applovin.impl.j.b item = (com.applovin.impl.j.b) this.secondArg;
                String first = (String) this.thirdArg;
                String second = (String) this.fourthArg;
                // Forwards the owner, item and two strings, in field order, to j.d.
                com.applovin.impl.j.d(owner, item, first, second);
                return;
            }
            case 20: {
                com.applovin.impl.r2 adViewController = (com.applovin.impl.r2) this.firstArg;
                ViewGroup container = (ViewGroup) this.secondArg;
                // The container from the second field is passed last, after the activity and the
                // observer.
                com.applovin.impl.r2.l(adViewController, (Activity) this.thirdArg,
                        (AppLovinFullscreenAdViewObserver) this.fourthArg, container);
                return;
            }
            case 21: {
                com.applovin.impl.s1 reporter = (com.applovin.impl.s1) this.firstArg;
                // Forwards the owner, two strings and the throwable, in field order, to s1.g.
                com.applovin.impl.s1.g(reporter, (String) this.secondArg, (String) this.thirdArg, (Throwable) this.fourthArg);
                return;
            }
            // Every taskType not listed above, including values above 21 and negative bytes, lands
            // here. It forwards the listener, ad, view and error code, in field order, to x2.t.
            default: {
                AppLovinAdViewEventListener listener = (AppLovinAdViewEventListener) this.firstArg;
                AppLovinAd ad = (AppLovinAd) this.secondArg;
                AppLovinAdView view = (AppLovinAdView) this.thirdArg;

                AppLovinAdViewDisplayErrorCode errorCode = (AppLovinAdViewDisplayErrorCode) this.fourthArg;

                com.applovin.impl.x2.t(listener, ad, view, errorCode);
                return;
            }
        }
    }
}
