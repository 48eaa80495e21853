/*
 * Runs one of many small deferred tasks, chosen by the opcode byte, so that one Runnable class can
 * stand in for many. The constructor captures up to three objects. run() casts them to the types
 * its case expects. It then either forwards them to a static helper or does the work inline:
 * reporting auction continuation rounds, building and sending a JSON request that may be
 * gzip-compressed, creating a WebView and releasing a latch, or serializing step timings. Nothing
 * is kept between calls except what the inline cases write into the objects they were given.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.applovin.impl.mediation.h;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.startapp.sdk.adsbase.remoteconfig.ComponentInfoEventConfig;
import com.startapp.sdk.adsbase.remoteconfig.MraidMetadata;
import com.startapp.sdk.core.network.HttpTransportException;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class TaskDispatcher implements Runnable {
    /**
     * Selects the branch in run(). The meaning and required types of owner, payload and extra
     * depend entirely on it, and any value matching no case, such as 26 or a negative byte, falls
     * to the timing-report branch.
     */
    public final byte opcode;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    @Override // java.lang.Runnable
    public final void run() {
        byte type = this.opcode;
        // Only the default branch uses this, as the time of the previous entry. Starting at zero
        // is harmless because the first entry overwrites it before any difference is taken.
        long previousTime = 0L;
        // Used by case 20 as a flag: 1 means gzip the body, and it is cleared to 0 while client.i
        // lies in the future.
        int compress = 1;
        // Case 20 sets this from a static switch; it stays false if reading that switch throws.
        boolean testAds = false;
        switch (type) {
            case 0:
                // Cases of this shape pass owner, payload and extra unchanged to a static method
                // on the owner's class, which does all the work.
                com.applovin.impl.sdk.d.c((com.applovin.impl.sdk.d) this.owner, (com.applovin.impl.sdk.ad.b) this.payload,
                        (com.applovin.impl.sdk.d.b) this.extra);
                return;
            case 1:
                com.applovin.impl.g1.d((com.applovin.impl.g1) this.owner, (com.applovin.impl.h1) this.payload,
                        (CompletionCallback) this.extra);
                return;
            case 2:
                com.applovin.impl.g1.c((com.applovin.impl.g1) this.owner, (List) this.payload, (CompletionCallback) this.extra);
                return;
            case 3:
                h.A((h) this.owner, (String) this.payload, (Runnable) this.extra);
                return;
            case 4:
                h.z((h) this.owner, (com.applovin.impl.c3) this.payload, (Runnable) this.extra);
                return;
            case 5:
                com.applovin.impl.i2.f((com.applovin.impl.i2) this.owner, (com.applovin.impl.h2) this.payload,
                        (List) this.extra);
                return;
            // Token collection failed: the failure is reported as an analytics event first, then
            // the runner's failure handler gets the same context and the stored result.
            case 6: {
                AuctionContext auctionContext = (AuctionContext) this.owner;
                String reason = (String) this.payload;
                CallbackPair callbackPair = (CallbackPair) this.extra;
                TokenEventTracker tokenTracker = ((SdkContext) auctionContext.sdkContext).trackers.tokens;
                HashMap map = new HashMap<>();
                // The reason key is left out entirely for a null or empty reason rather than sent
                // as an empty value.
                if (!TextUtils.isEmpty(reason)) {
                    map.put("reason", reason);
                }
                ((EventSink2) tokenTracker.reporter).track(AdEventType.COLLECT_TOKENS_FAILED, map);
                ((AuctionRunner) callbackPair.first).handleFailure(auctionContext, (AuctionResult) callbackPair.second);
                return;
            }
            // Decides whether an auction response asks for another round. Without a usable
            // continuation string the response goes straight to the callback. With one, the round
            // is logged and the runner is asked to continue, and the callback is carried by the
            // new handler instead of being called here.
            case 7: {
                AuctionState auctionState = (AuctionState) this.owner;
                AuctionCallback auctionCallback = (AuctionCallback) this.payload;
                AuctionResponse auctionResponse = (AuctionResponse) this.extra;
                SdkComponent sdkContext = (SdkContext) auctionState.context;
                JSONObject metadata = auctionResponse.metadata;
                String recoveryError = auctionResponse.recoveryError;
                ArrayList items = auctionResponse.items;
                String auctionId = auctionResponse.auctionId;
                // A continuation context is only taken when "mra.next" is a real boolean set to true
                String continuation;
                // An absent or JSON-null "mra" object means no continuation and no troubleshoot
                // report.
                if (metadata != null && !metadata.isNull("mra")) {
                    JSONObject mra = metadata.optJSONObject("mra");
                    // A missing "next" reads true with default true and false with default false,
                    // so the two disagree and "invalid next" is reported. The same happens for a
                    // value like 1. An explicit true or false gives equal reads and passes.
                    if (mra != null && mra.optBoolean("next", true) == mra.optBoolean("next", false)) {
                        // An explicit false ends the auction quietly, without a troubleshoot
                        // report.
                        if (mra.optBoolean("next")) {
                            Object ctx = mra.opt("ctx");
                            // Only a string ctx counts; a number or object is treated like a
                            // missing one.
                            if (ctx instanceof String) {
                                continuation = (String) ctx;
                            } else {
                                continuation = null;
                            }
                            // A missing or empty ctx is reported with the auction id and item
                            // count, and the response then completes normally.
                            if (continuation == null || continuation.length() == 0) {
                                sdkContext.trackers.troubleshoot.reportContinuationError("invalid ctx", auctionId, items.size());
                                continuation = null;
                            }
                        } else {
                            continuation = null;
                        }
                    } else {
                        sdkContext.trackers.troubleshoot.reportContinuationError("invalid next", auctionId, items.size());
                        continuation = null;
                    }
                } else {
                    continuation = null;
                }
                if (continuation != null) {
                    AdUnit adUnit = auctionResponse.adUnit;
                    JSONObject genericParams = auctionResponse.genericParams;
                    int trials = auctionResponse.trials;
                    long duration = auctionResponse.duration;
                    // A non-empty recovery error on a response that still continues is reported as
                    // its own event, with the short error code widened to int.
                    if (recoveryError != null && recoveryError.length() != 0) {
                        SdkComponent.Troubleshoot recoveryTracker = sdkContext.trackers.troubleshoot;
                        short errorCode = auctionResponse.errorCode;
                        HashMap map = new HashMap<>();
                        Integer code = (int) errorCode;
                        map.put("errorCode", code);
                        map.put("reason", recoveryError);
                        ((EventSink2) recoveryTracker.reporter)
                                .track(AdEventType.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, map);
                    }
                    AuctionTracker auctionTracker = sdkContext.trackers.auction;
                    HashMap successParams = new HashMap<>();
                    // auctionId goes in here even when null or empty, unlike the round event
                    // below, which drops it in that case.
                    successParams.put("duration", duration);
                    successParams.put("auctionId", auctionId);
                    successParams.put("auctionTrials", trials);
                    // genericParams is attached only when it has at least one key.
                    if (genericParams != null && genericParams.length() > 0) {
                        successParams.put("genericParams", genericParams);
                    }
                    auctionTracker.reporter.track(AdEventType.AUCTION_SUCCESS, successParams);
                    SdkComponent.Troubleshoot troubleshootTracker = sdkContext.trackers.troubleshoot;
                    int round = auctionState.round;
                    int size = items.size();
                    String selectedId;
                    Boolean matched;
                    // matched stays null when there is no ad unit or it has no item id, which
                    // drops the pld part below. Otherwise it tells whether that id appears among
                    // the response items.
                    if (adUnit != null && (selectedId = adUnit.itemId) != null) {
                        boolean found = false;
                        int count = items.size();
                        for (int index = 0; index < count; index++) {
                            if (java.util.Objects.equals(((AuctionItem) items.get(index)).id, selectedId)) {
                                found = true;
                                break;
                            }
                        }
                        matched = found;
                    } else {
                        matched = null;
                    }
                    HashMap roundParams = new HashMap<>();
                    roundParams.put("duration", duration);
                    // Example: round 2 with 5 items and a matching item gives "rnd=2;wtf=5;pld=1".
                    // With no match it ends in ";pld=0", and with no ad unit it is just
                    // "rnd=2;wtf=5".
                    String roundInfo = "rnd=" + round + ";wtf=" + size;
                    roundParams.put("ext1", matched != null
                            ? new StringBuilder(roundInfo).append(";pld=").append(matched.booleanValue() ? 1 : 0).toString()
                            : roundInfo);
                    if (auctionId != null && !auctionId.isEmpty()) {
                        roundParams.put("auctionId", auctionId);
                    }
                    roundParams.put("auctionTrials", trials);
                    if (genericParams != null && genericParams.length() > 0) {
                        roundParams.put("genericParams", genericParams);
                    }
                    ((EventSink2) troubleshootTracker.reporter).track(AdEventType.TROUBLESHOOT_AUCTION_ROUND_ENDED,
                            roundParams);
                    // The round count is bumped before the next request starts, so the following
                    // round-ended event reports the next number.
                    auctionState.round++;
                    ((AuctionRunner) auctionState.runner).continueAuction(
                            new MultiPurposeHandler(auctionState, auctionCallback, (byte) 16), continuation, adUnit);
                } else {
                    // Every path that leaves continuation null ends here, including the invalid
                    // next and invalid ctx cases after their reports.
                    auctionCallback.onComplete(auctionResponse);
                }
                return;
            }
            case 8:
                com.applovin.impl.k4.I((com.applovin.impl.k4) this.owner, (View) this.payload, (List) this.extra);
                return;
            case 9:
                com.applovin.impl.k4.D((com.applovin.impl.k4) this.owner, (String) this.payload, (Runnable) this.extra);
                return;
            case 10: {
                ViewGroup viewGroup = (OverlayContainer) this.owner;
                View view = (View) this.payload;
                View originalParent = (View) this.extra;
                // The view is removed from the overlay first, then the original parent is made
                // enabled and clickable again.
                viewGroup.removeView(view);
                originalParent.setEnabled(true);
                originalParent.setClickable(true);
                return;
            }
            case 11:
                com.applovin.impl.sdk.o.f((com.applovin.impl.sdk.o) this.owner, (Long) this.payload, this.extra);
                return;
            case 12: {
                RewardListenerHolder rewardListenerHolder = (RewardListenerHolder) this.owner;
                LevelPlayReward levelPlayReward = (LevelPlayReward) this.payload;
                LevelPlayAdInfo adInfo = (LevelPlayAdInfo) this.extra;
                LevelPlayRewardedAdListener onRewardListener = rewardListenerHolder.rewardListener;
                // With no listener attached the reward is dropped silently.
                if (onRewardListener != null) {
                    onRewardListener.onAdRewarded(levelPlayReward, adInfo);
                }
                return;
            }
            // Same pattern as case 12 for display failures: nothing happens when no listener is
            // set.
            case 13: {
                RewardListenerHolder rewardListenerHolder = (RewardListenerHolder) this.owner;
                LevelPlayAdError adDisplayError = (LevelPlayAdError) this.payload;
                LevelPlayAdInfo adInfo = (LevelPlayAdInfo) this.extra;
                LevelPlayRewardedAdListener onRewardListener = rewardListenerHolder.rewardListener;
                if (onRewardListener != null) {
                    onRewardListener.onAdDisplayFailed(adDisplayError, adInfo);
                }
                return;
            }
            case 14: {
                com.startapp.sdk.internal.qa bridge = (com.startapp.sdk.internal.qa) this.owner;
                String methodName = (String) this.payload;
                String postData = (String) this.extra;
                // Any throwable from the bridge call is caught here so it never escapes run(). It
                // is passed to x6.a only when the metadata supplier returns a config whose a(1L)
                // check passes; otherwise it is dropped.
                try {
                    bridge.a(methodName, postData);
                } catch (Throwable th) {
                    MraidMetadata mraidMetadata = (MraidMetadata) bridge.c.call();
                    ComponentInfoEventConfig config;
                    if (mraidMetadata != null) {
                        config = mraidMetadata.b();
                    } else {
                        config = null;
                    }
                    if (config != null && config.a(1L)) {
                        com.startapp.sdk.internal.x6.a(th);
                    }
                }
                return;
            }
            case 15:
                // Argument order differs from the other forwarders: extra, the url in the
                // three-argument constructor, goes second and payload, the ad, goes third.
                com.applovin.impl.r7.d((com.applovin.impl.sdk.l) this.owner, (String) this.extra,
                        (com.applovin.impl.sdk.ad.b) this.payload);
                return;
            case 16:
                com.applovin.impl.s8.d((com.applovin.impl.s8) this.owner, (com.applovin.impl.sdk.network.e) this.payload,
                        (AppLovinPostbackListener) this.extra);
                return;
            case 17:
                com.applovin.impl.u8.f((WebView) this.owner, (String) this.payload, (com.applovin.impl.x4) this.extra);
                return;
            case 18: {
                // Builds the WebView and wires its clients and listeners in order. webView is
                // assigned first so setUpWebView and the later calls all act on the new instance.
                AdWebViewController controller = (AdWebViewController) this.owner;
                Context context = (Context) this.payload;
                CountDownLatch countDownLatch = (CountDownLatch) this.extra;
                try {
                    controller.webView = new AdWebView(context, new WebViewOptions((byte) 2));
                    controller.setUpWebView(context, controller.webView);
                    controller.webView.setWebViewClient(new WebViewClientAdapter(controller, (byte) 0));
                    controller.webView.setWebChromeClient(controller.chromeClient);
                    WebViewUtils.applySettings(controller.webView);
                    controller.attachWebView(controller.webView);
                    controller.webView.setDownloadListener(controller);
                } catch (Exception e) {
                    // A failure is logged to the controller's sink when one is present, then to
                    // the internal logger and the crash reporter.
                    LogSink logSink = controller.logSink;
                    if (logSink != null) {
                        logSink.logError("Failed to create WebView on UI thread");
                    }
                    Logger2.INTERNAL.logError("Failed to create WebView on UI thread", e);
                    CrashReporter.instance.report(e);
                } finally {
                    // countDown runs in finally so a thread waiting on this latch is released on
                    // success and failure alike; without it that waiter would block.
                    countDownLatch.countDown();
                }
                return;
            }
            case 19:
                com.applovin.impl.v5.q((com.applovin.impl.v5) this.owner, (com.applovin.impl.j5) this.payload,
                        (com.applovin.impl.i5.a) this.extra);
                return;
            case 20: {
                // Serializes the request to JSON, optionally gzips it, sends it through the
                // client's transport and hands the decoded answer to the listener.
                com.startapp.sdk.internal.wb client = (com.startapp.sdk.internal.wb) this.owner;
                com.startapp.sdk.internal.k0 request = (com.startapp.sdk.internal.k0) this.payload;
                com.startapp.sdk.internal.j0 listener = (com.startapp.sdk.internal.j0) this.extra;
                String response;
                try {
                    com.startapp.sdk.internal.d0 requestData = (com.startapp.sdk.internal.d0) client.b.a(request);
                    JSONObject params = (JSONObject) request.g.call();
                    // The body is built as UTF-8 text before compression is decided.
                    byte[] bytes = com.startapp.sdk.internal.z.a(client.a, requestData, params).getBytes(StandardCharsets.UTF_8);
                    // Compression stays off while the server-side backoff window is active
                    if (System.currentTimeMillis() < client.i) {
                        compress = 0;
                    }
                    String url = (String) client.d.call();
                    try {
                        testAds = com.startapp.sdk.internal.hf.a.v;
                    } catch (Throwable ignored) {
                    }
                    // When the test-ads switch is on, testAdsEnabled=true is appended as a query
                    // parameter, keeping any existing parameters.
                    if (testAds) {
                        url = Uri.parse(url).buildUpon().appendQueryParameter("testAdsEnabled", "true").build()
                                .toString();
                    }
                    if (compress != 0) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // close() finishes the gzip stream and writes its trailer, so the buffer
                        // is read only after it; reading earlier would give incomplete data.
                        OutputStream gzipStream = new GZIPOutputStream(byteArrayOutputStream);
                        gzipStream.write(bytes);
                        gzipStream.flush();
                        gzipStream.close();
                        bytes = byteArrayOutputStream.toByteArray();
                    }
                    com.startapp.sdk.internal.i6 builder = new com.startapp.sdk.internal.i6(url);
                    builder.b = bytes;
                    builder.c = "application/json";
                    int connectTimeout = client.f;
                    int readTimeout = client.g;
                    long totalTimeout = client.h;
                    builder.f = connectTimeout;
                    builder.g = readTimeout;
                    builder.h = totalTimeout;
                    // The "gzip" marker is set only when the bytes were really compressed, so it
                    // always matches the body.
                    if (compress != 0) {
                        builder.d = "gzip";
                    }
                    com.startapp.sdk.internal.ae transport = client.c;
                    // Connect and read timeouts are clamped to 1000..300000 ms. A positive total
                    // is clamped the same way, then raised to at least the larger of the other
                    // two. For example, connect 500, read 400000 and total 2000 become 1000,
                    // 300000 and 300000. A total of 0 or less is left unchanged.
                    builder.f = (int) Math.min(Math.max(1000L, connectTimeout), 300000L);
                    builder.g = (int) Math.min(Math.max(1000L, builder.g), 300000L);
                    long timeout = builder.h;
                    if (timeout > 0L) {
                        long min = Math.min(Math.max(1000L, timeout), 300000L);
                        builder.h = Math.max(Math.max(builder.f, builder.g), min);
                    }
                    response = com.startapp.sdk.internal.z.a_6(transport.a(new com.startapp.sdk.internal.i6(builder)).a);
                } catch (HttpTransportException e) {
                    // A 415 status moves client.i one hour ahead, which the check above uses to
                    // send uncompressed bodies until then. Every error path still ends in
                    // listener.a().
                    if (e.statusCode == 415) {
                        client.i = System.currentTimeMillis() + 3600000L;
                    }
                    listener.a();
                    return;
                } catch (Throwable th) {
                    listener.a();
                    return;
                }
                // Only a non-null response reaches a_4; null is handled like an error.
                if (response != null) {
                    listener.a_4(response);
                } else {
                    listener.a();
                }
                return;
            }
            case 21:
                com.applovin.impl.x2.L((MaxAdReviewListener) this.owner, (String) this.payload, (MaxAd) this.extra);
                return;
            case 22:
                com.applovin.impl.x4.i((com.applovin.impl.x4) this.owner, (Executor) this.payload,
                        (com.applovin.impl.x4.b) this.extra);
                return;
            case 23: {
                Throwable error = (Throwable) this.owner;
                ErrorHolder errorHolder = (ErrorHolder) this.payload;
                BaseAdUnit adUnit = (AdUnit) this.extra;
                // The exception is reported first. Its message, which may be null, is then stored
                // in the holder and reused for the log line, the troubleshoot report and the
                // show-failed notification, whose error is picked by ad type.
                CrashReporter.instance.report(error);
                String message = "showAd - exception = " + error.getMessage();
                errorHolder.value = message;
                Logger2.INTERNAL.log(adUnit.formatLogMessage(message));
                adUnit.sdk.trackers.troubleshoot.reportShowError((String) errorHolder.value);
                adUnit.notifyShowFailed(ShowErrors.fromAdType(adUnit.settings.adType), (String) errorHolder.value);
                return;
            }
            case 24:
                com.applovin.impl.y1.Y((com.applovin.impl.y1) this.owner, (com.applovin.impl.b) this.payload,
                        (com.applovin.impl.x4) this.extra);
                return;
            case 25: {
                WebViewOptions webViewOptions = (WebViewOptions) this.owner;
                ImpressionDataListener impressionDataListener = (ImpressionDataListener) this.payload;
                ImpressionData impressionData = (ImpressionData) this.extra;
                // Logs which listener class is about to get the impression callback, then calls it
                // on the thread running this task.
                Logger2.CALLBACK.verbose(SdkComponent.buildLogMessage((SdkContext) webViewOptions.context,
                        "onImpressionSuccess ".concat(impressionDataListener.getClass().getSimpleName()), 2));
                impressionDataListener.onImpressionSuccess(impressionData);
                return;
            }
            default: {
                // Turns an ordered list of named timestamps and a map of grouped events into one
                // delimited string and passes it, with the first entry's name, to
                // timingReporter.b. An empty list produces nothing.
                com.startapp.sdk.internal.y4 timingReporter = (com.startapp.sdk.internal.y4) this.owner;
                List entries = (List) this.payload;
                Map groups = (Map) this.extra;
                kotlin.Lazy separators = timingReporter.f;
                if (!entries.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    // The four separators are the first four characters of one lazily read string,
                    // so that string must have at least four characters.
                    char valueSeparator = ((String) separators.getValue()).charAt(0);
                    char itemSeparator = ((String) separators.getValue()).charAt(1);
                    char groupSeparator = ((String) separators.getValue()).charAt(2);
                    char sectionSeparator = ((String) separators.getValue()).charAt(3);
                    long startTime = 0L;
                    String firstName = null;
                    // Each step after the first is written with the time elapsed since the previous one
                    for (kotlin.Pair entry : (List<kotlin.Pair>) entries) {
                        String name = ((com.startapp.sdk.internal.eg) entry.getFirst()).a;
                        long time = ((Number) entry.getSecond()).longValue();
                        // The first entry only sets the start time and becomes the report name; it
                        // is not written as a step. Example: (start,100), (load,150), (draw,180)
                        // write load 50, draw 30 and then total 80.
                        if (firstName == null) {
                            firstName = name;
                            startTime = time;
                        } else {
                            builder.append(name);
                            builder.append(valueSeparator);
                            builder.append(time - previousTime);
                            builder.append(itemSeparator);
                        }
                        previousTime = time;
                    }
                    // firstName is always set here because the list is non-empty; the check only
                    // guards the total and the groups.
                    if (firstName != null) {
                        builder.append("total");
                        builder.append(valueSeparator);
                        builder.append(previousTime - startTime);
                        builder.append(sectionSeparator);
                        // Each group writes its key, then each event as text plus its offset from
                        // the first timestamp. The first event follows the group separator and
                        // later ones the item separator, and every group ends with the section
                        // separator.
                        for (Map.Entry group : (Set<Map.Entry>) groups.entrySet()) {
                            com.startapp.sdk.internal.eg key = (com.startapp.sdk.internal.eg) group.getKey();
                            List values = (List) group.getValue();
                            builder.append(key.a);
                            Iterator iterator = values.iterator();
                            char separator = groupSeparator;
                            while (iterator.hasNext()) {
                                kotlin.Pair pair = (kotlin.Pair) iterator.next();
                                CharSequence text = (CharSequence) pair.getFirst();
                                // The pattern and replacement are read and compiled again for
                                // every event, and every match in the event text is replaced
                                // before it is written.
                                String regex = (String) timingReporter.g.getValue();
                                Pattern pattern = Pattern.compile(regex);
                                String replacement = (String) timingReporter.h.getValue();
                                String sanitized = pattern.matcher(text).replaceAll(replacement);
                                // An offset is negative when an event predates the first step.
                                long offset = ((Number) pair.getSecond()).longValue() - startTime;
                                builder.append(separator);
                                builder.append(sanitized);
                                builder.append(valueSeparator);
                                builder.append(offset);
                                separator = itemSeparator;
                            }
                            builder.append(sectionSeparator);
                        }
                        timingReporter.b.invoke(firstName, builder.toString());
                    }
                }
                return;
            }
        }
    }

    /**
     * Generic constructor. The opcode comes last and must match the types of the three objects for
     * the case it selects.
     */
    public TaskDispatcher(Object owner, Object payload, Object extra, byte opcode) {
        this.opcode = opcode;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Fixes opcode 15 and stores the url in extra and the ad in payload, the slots case 15 reads
     * them from.
     */
    public TaskDispatcher(com.applovin.impl.sdk.l sdk, String url, com.applovin.impl.sdk.ad.b ad) {
        this.opcode = 15;
        this.owner = sdk;
        this.extra = url;
        this.payload = ad;
    }
}
