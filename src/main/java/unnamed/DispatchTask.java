/*
 * Defers one of thirty actions, chosen by a byte opcode, on two stored objects that each branch
 * casts to the types it needs. Most branches pass the pair straight to ad SDK helpers. The
 * branches with their own logic deliver a config result or a load failure to an AdAction, call a
 * function through a weak reference, and record a downloaded video file path or report that the
 * file was not found. Others filter queued impression-listener subscriptions against an allowed id
 * set, report ad-readiness or troubleshooting events, and forward a rewarded-ad load. Any
 * Throwable a branch raises is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.mediation.h;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.startapp.sdk.ads.video.VideoAdDetails;
import com.startapp.sdk.ads.video.vast.VASTErrorCodes;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

// Runnable whose action is selected by the opcode.
public final class DispatchTask implements Runnable {
    /**
     * Holds the payload object for most opcodes; for 0 to 2 it is the config data or the failure
     * being delivered.
     */
    public final Object first;
    public final byte opcode;
    public final Object second;

    /**
     * Stores the AdAction in second and obj in first, the reverse of the argument order. Branches
     * 0 to 2 read them back this way.
     */
    public DispatchTask(AdAction adAction, Object obj, byte b) {
        this.opcode = b;
        this.second = adAction;
        this.first = obj;
    }

    /**
     * General form: obj goes to first and obj2 to second, with no type checks until run casts
     * them.
     */
    public DispatchTask(Object obj, Object obj2, byte b) {
        this.opcode = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        try {
            switch (this.opcode) {
                case 0:
                    ConfigData configData = (ConfigData) this.first;
                    AdAction adAction = (AdAction) this.second;
                    ConfigLoader configLoader = ConfigLoader.INSTANCE;
                    // The config is wrapped first in ConfigResult and then in SdkConfigResponse
                    // before the loader dispatches it to the action.
                    ConfigLoader.dispatch(new SdkConfigResponse(new ConfigResult(configData)), adAction);
                    return;
                case 1:
                    ((AdAction) this.second).deliver(new LoadFailure((LoadError) this.first));
                    return;
                case 2:
                    ((AdAction) this.second).deliver((LoadFailure) this.first);
                    return;
                case 3:
                    WeakReference weakReference = (WeakReference) this.first;
                    kotlin.jvm.functions.Function1 function1Lambda = (kotlin.jvm.functions.Function1) this.second;
                    // Only a weak reference is held, so the referent may already be collected when
                    // the task runs; in that case the function is not called.
                    Object obj = weakReference.get();
                    if (obj != null) {
                        function1Lambda.invoke(obj);
                        return;
                    }
                    return;
                case 4:
                    ((com.startapp.sdk.adsbase.periodic.a) this.first).a((com.startapp.sdk.internal.h6) this.second);
                    return;
                case 5:
                    com.applovin.impl.adview.a.E((com.applovin.impl.adview.a) this.first, (MotionEvent) this.second);
                    return;
                case 6:
                    com.applovin.impl.adview.a.P((com.applovin.impl.adview.a) this.first, (WebView) this.second);
                    return;
                case 7:
                    com.applovin.impl.adview.a.L((com.applovin.impl.adview.a) this.first, (AppLovinAd) this.second);
                    return;
                case 8:
                    com.applovin.impl.sdk.nativeAd.b.q((com.applovin.impl.sdk.nativeAd.b) this.first, (AppLovinNativeAdImpl) this.second);
                    return;
                case 9:
                    com.applovin.impl.mediation.b.f((com.applovin.impl.mediation.b) this.first, (com.applovin.impl.g3) this.second);
                    return;
                case 10:
                    com.startapp.sdk.internal.fh source = (com.startapp.sdk.internal.fh) this.first;
                    String str = (String) this.second;
                    CallbackHolder holder = (CallbackHolder) source.b;
                    // The holder's own opcode chooses the loader type: 2 means a6 and anything
                    // else means z5. Both paths follow the same steps on different fields.
                    switch (holder.opcode) {
                        case 2:
                            com.startapp.sdk.internal.a6 videoLoader = (com.startapp.sdk.internal.a6) holder.first;
                            com.startapp.sdk.internal.a6 eventSource = (com.startapp.sdk.internal.a6) holder.second;
                            AtomicBoolean atomicBoolean = (AtomicBoolean) holder.third;
                            VideoAdDetails videoAdDetails = (VideoAdDetails) holder.fourth;
                            com.startapp.sdk.internal.b9 lazyValue = videoLoader.i;
                            // A non-null str is the downloaded file path. The tracker records
                            // event j on success or k on failure before the AtomicBoolean is
                            // checked, so the event is logged even when nothing else happens.
                            if (str != null) {
                                ((com.startapp.sdk.internal.y4) lazyValue.a()).c(eventSource, com.startapp.sdk.internal.fg.j);
                                // When the flag is already set, only the tracking event is
                                // recorded and the loader is left untouched.
                                if (atomicBoolean.get()) {
                                    return;
                                }
                                // The path is stored before d(true) is called, so the loader sees
                                // the file when it continues.
                                videoAdDetails.setFilePath(str);
                                videoLoader.d(true);
                                return;
                            }
                            ((com.startapp.sdk.internal.y4) lazyValue.a()).c(eventSource, com.startapp.sdk.internal.fg.k);
                            if (atomicBoolean.get()) {
                                return;
                            }
                            videoLoader.d(false);
                            // On failure the loader is notified with false, then a6.a is called
                            // with VASTErrorCodes.FileNotFound and the list produced by the
                            // loader's x callable.
                            com.startapp.sdk.internal.a6.a(videoLoader.a_3, videoAdDetails, null, VASTErrorCodes.FileNotFound, (List) videoLoader.x.call());
                            return;
                        default:
                            com.startapp.sdk.internal.z5 videoLoader2 = (com.startapp.sdk.internal.z5) holder.first;
                            com.startapp.sdk.internal.z5 eventSource2 = (com.startapp.sdk.internal.z5) holder.second;
                            AtomicBoolean atomicBoolean2 = (AtomicBoolean) holder.third;
                            VideoAdDetails videoAdDetails2 = (VideoAdDetails) holder.fourth;
                            com.startapp.sdk.internal.b9 lazyValue2 = videoLoader2.g;
                            if (str != null) {
                                com.startapp.sdk.internal.y4 tracker = (com.startapp.sdk.internal.y4) lazyValue2.a();
                                com.startapp.sdk.internal.eg event = com.startapp.sdk.internal.fg.j;
                                // getClass() here only forces a NullPointerException if the event
                                // is null.
                                event.getClass();
                                tracker.c(eventSource2, event);
                                if (atomicBoolean2.get()) {
                                    return;
                                }
                                videoAdDetails2.setFilePath(str);
                                videoLoader2.b(true);
                                return;
                            }
                            com.startapp.sdk.internal.y4 tracker2 = (com.startapp.sdk.internal.y4) lazyValue2.a();
                            com.startapp.sdk.internal.eg event2 = com.startapp.sdk.internal.fg.k;
                            event2.getClass();
                            tracker2.c(eventSource2, event2);
                            if (atomicBoolean2.get()) {
                                return;
                            }
                            videoLoader2.b(false);
                            com.startapp.sdk.internal.a6.a(videoLoader2.c, videoAdDetails2, null, VASTErrorCodes.FileNotFound, (List) videoLoader2.l.call());
                            return;
                    }
                case 11:
                    ((MediaListBuilder) this.first).add((String) this.second);
                    return;
                case 12:
                    com.applovin.impl.mediation.c.b((com.applovin.impl.mediation.c) this.first, (com.applovin.impl.g3) this.second);
                    return;
                case 13:
                    ((com.startapp.sdk.adsbase.d) this.first).a(this.second != null);
                    return;
                case 14:
                    h.r((h) this.first, (Runnable) this.second);
                    return;
                case 15:
                    com.applovin.impl.h0.d((com.applovin.impl.h0) this.first, (SensorEventListener) this.second);
                    return;
                case 16:
                    ((AuctionCallback) this.first).onError(this.second);
                    return;
                case 17:
                    com.applovin.impl.k4.J((com.applovin.impl.k4) this.first, (String) this.second);
                    return;
                case 18:
                    com.applovin.impl.k4.F((com.applovin.impl.k4) this.first, (WebView) this.second);
                    return;
                case 19:
                    ImpressionSubscriptionManager manager = (ImpressionSubscriptionManager) this.first;
                    // The allowed set is stored first, and the pending list is copied and cleared
                    // before the loop. Each queued subscription is therefore judged once against
                    // this set.
                    manager.allowedIds = (Set) this.second;
                    Iterable pending = CollectionUtil.toList(manager.pendingSubscriptions);
                    manager.pendingSubscriptions.clear();
                    for (kotlin.Pair pair : (Iterable<kotlin.Pair>) pending) {
                        String subscriptionId = (String) pair.getFirst();
                        LevelPlayImpressionDataListener impressionListener = (LevelPlayImpressionDataListener) pair.getSecond();
                        // Without filtering or a known id set every subscription is approved.
                        Set allowedIds;
                        boolean contains;
                        // Example: with filtering on and the allowed set {"a"}, subscription id
                        // "b" gives contains == false and is denied.
                        if ((Boolean) manager.settings.filterEnabled.getValue() && (allowedIds = manager.allowedIds) != null) {
                            contains = allowedIds.contains(subscriptionId);
                        } else {
                            contains = true;
                        }
                        AdLogger adLogger = AdLogger.INTERNAL;
                        if (!contains) {
                            adLogger.log("subscription denied for: ".concat(impressionListener.getClass().getSimpleName()));
                            EventTracker reporter = manager.reporter;
                            Class<?> cls = impressionListener.getClass();
                            Set set = manager.allowedIds;
                            // The mismatch reason is attached only when the set is non-empty and
                            // lacks the id. With filtering on and an empty set every id is denied,
                            // and no reason key is added to the payload.
                            boolean mismatch = set != null && !set.isEmpty() && !set.contains(subscriptionId);
                            subscriptionId.getClass();
                            InstanceKind instanceKind = InstanceKind.FIRST_INSTANCE;
                            String reason = mismatch ? "mismatch" : null;
                            String prefix = "subId=" + subscriptionId + ",";
                            String concat = "name=".concat(cls.getName());
                            JSONObject payload = EventJson.create(1, false);
                            payload.put("", prefix.concat(concat));
                            if (reason != null) {
                                payload.put("reason", reason);
                            }
                            ((EventSink) reporter.sink).send(new Event(80005, payload));
                            // A denied listener is reported and skipped; it is never registered.
                            continue;
                        }
                        adLogger.log("subscription approved for: ".concat(impressionListener.getClass().getSimpleName()));
                        // An approved listener is wrapped in an adapter and added to the shared
                        // impression dispatcher.
                        ImpressionListenerAdapter adapter = new ImpressionListenerAdapter(impressionListener);
                        ImpressionDispatcherHolder.INSTANCE.getClass();
                        ImpressionDispatcher.addListener(adapter);
                    }
                    return;
                case 20:
                    com.applovin.impl.sdk.l.i1((com.applovin.impl.sdk.l) this.first, (AppLovinSdkInitializationConfiguration) this.second);
                    return;
                case 21:
                    com.applovin.impl.sdk.l.h1((com.applovin.impl.sdk.l) this.first, (String) this.second);
                    return;
                case 22:
                    com.applovin.impl.l6.q((com.applovin.impl.l6) this.first, (MaxErrorImpl) this.second);
                    return;
                case 23:
                    com.applovin.impl.sdk.m.g0((com.applovin.impl.sdk.m) this.first, (AppLovinBidTokenCollectionListener) this.second);
                    return;
                case 24:
                    com.applovin.impl.m6.q((com.applovin.impl.m6) this.first, (MaxErrorImpl) this.second);
                    return;
                case 25:
                    com.applovin.impl.n8.e((com.applovin.impl.n8) this.first, (WeakReference) this.second);
                    return;
                case 26:
                    com.applovin.impl.sdk.o.g((com.applovin.impl.sdk.o) this.first, (Long) this.second);
                    return;
                case 27:
                    AdReadiness readiness = (AdReadiness) this.first;
                    RewardListenerHolder rewardListenerHolder = (RewardListenerHolder) this.second;
                    // Only a ReadinessWithReason supplies a reason. A null or empty reason leaves
                    // the map without a "reason" key.
                    String str3 = readiness instanceof ReadinessWithReason ? ((ReadinessWithReason) readiness).reason : null;
                    EventTracker eventTracker = rewardListenerHolder.services.telemetry.readinessTracker;
                    boolean ready = readiness.isReady();
                    eventTracker.getClass();
                    HashMap hashMap = new HashMap();
                    if (!TextUtils.isEmpty(str3)) {
                        hashMap.put("reason", str3);
                    }
                    // Readiness maps to exactly one event: AD_READY_TRUE when ready,
                    // AD_READY_FALSE otherwise.
                    AdEventType eventType = ready ? AdEventType.AD_READY_TRUE : AdEventType.AD_READY_FALSE;
                    ((EventSink2) eventTracker.sink).track(eventType, hashMap);
                    return;
                case 28:
                    Activity activity = (Activity) this.first;
                    RewardListenerHolder rewardListenerHolder2 = (RewardListenerHolder) this.second;
                    // The activity is attached before the show event is tracked and the
                    // troubleshooter is displayed.
                    TroubleshootAccessor.getInstance().attach(activity);
                    ((EventSink2) rewardListenerHolder2.services.telemetry.troubleshootTracker.sink).track(AdEventType.TROUBLESHOOT_SHOW, null);
                    rewardListenerHolder2.troubleshooter.show(activity);
                    return;
                default:
                    RewardListenerHolder rewardListenerHolder3 = (RewardListenerHolder) this.first;
                    LevelPlayAdInfo adInfo = (LevelPlayAdInfo) this.second;
                    LevelPlayRewardedAdListener rewardListener = rewardListenerHolder3.listener;
                    // If no rewarded listener is set, the load notification is dropped.
                    if (rewardListener != null) {
                        rewardListener.onAdLoaded(adInfo);
                        return;
                    }
                    return;
            }
        } catch (Throwable throwable) {
            // Rethrows through sneakyThrow, so checked exceptions leave run() unwrapped even
            // though Runnable declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
