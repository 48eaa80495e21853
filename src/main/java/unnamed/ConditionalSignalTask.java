/*
 * Provides signal 56 only when remote flags and device checks allow it. Otherwise it returns an
 * already-completed result that holds an AdError3 with code -1. When allowed, the fetch is bounded
 * by the configured timeout on the scheduler, and its result is mapped by ResultMapper.DEFAULT on
 * the executor. ErrorFallback then replaces any Throwable, and the whole chain is wrapped again in
 * the same timeout.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzj;

import java.util.Arrays;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ConditionalSignalTask implements SignalProvider {
    public final zzj adsUtils;
    public final Context context;
    public final AdExecutor executor;
    public final ScheduledExecutorService scheduler;
    public final SignalFetcher signalFetcher;
    public final PrivacySettings settings;
    public final VersionInfoParcel versionInfo;

    public ConditionalSignalTask(zzj adsUtils, Context context, AdExecutor executor, ScheduledExecutorService scheduledExecutorService, SignalFetcher signalFetcher, PrivacySettings privacySettings, VersionInfoParcel versionInfoParcel) {
        this.adsUtils = adsUtils;
        this.context = context;
        this.executor = executor;
        this.scheduler = scheduledExecutorService;
        this.signalFetcher = signalFetcher;
        this.settings = privacySettings;
        this.versionInfo = versionInfoParcel;
    }

    @Override
    public final AsyncResult getSignal() {
        AdConfigKey adConfigKey = AdConfigFlags.signalEnabled;
        // The signal is skipped when any of these holds: the feature flag is off; zzz() is false;
        // personalization is disabled while that check is on; the client jar version or the SDK
        // level is below its minimum; or the allowlist is on and is either empty or missing this
        // package. For example, an allowlist "a,b" with package "c" skips it.
        if (!((Boolean) zzba.zzc().get(adConfigKey)) || !this.adsUtils.zzz()
                || ((Boolean) zzba.zzc().get(AdConfigFlags.checkPersonalizationState)).booleanValue() && this.settings.requestParcel.zzy == RequestConfiguration.PublisherPrivacyPersonalizationState.DISABLED.getValue()
                || this.versionInfo.clientJarVersion < ((Integer) zzba.zzc().get(AdConfigFlags.minClientJarVersion)).intValue()
                || Build.VERSION.SDK_INT < ((Integer) zzba.zzc().get(AdConfigFlags.minSdkVersion)).intValue()
                || (((Boolean) zzba.zzc().get(AdConfigFlags.packageAllowlistEnabled)).booleanValue()
                        && (TextUtils.isEmpty((String) zzba.zzc().get(AdConfigFlags.packageAllowlist))
                        || !Arrays.asList(((String) zzba.zzc().get(AdConfigFlags.packageAllowlist)).split(",")).contains(this.context.getPackageName())))) {
            return FutureOps.immediate(new AdError3("", -1, (byte) 1));
        }
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        ScheduledExecutorService scheduledExecutorService = this.scheduler;
        AsyncResult signalFuture;
        try {
            // fetch may throw before returning a future; the exception is caught and turned into a
            // failed future, so the fallback below still handles it.
            signalFuture = FutureOps.withTimeout(this.signalFetcher.fetch(false), ((Integer) zzba.zzc().get(AdConfigFlags.signalTimeoutMs)).intValue(), timeUnit, scheduledExecutorService);
        } catch (Exception e) {
            signalFuture = FutureOps.failed(e);
        }
        FutureWrapper q = FutureWrapper.from(signalFuture);
        ResultMapper resultMapper = ResultMapper.DEFAULT;
        AdExecutor adExecutor = this.executor;
        AsyncResult x = FutureOps.transform(q, resultMapper, adExecutor);
        // Catching comes after the transform, so a failure from the fetch, its timeout or the
        // mapping all reach the same fallback.
        FallbackFuture cast = FutureOps.catching(x, Throwable.class, new ErrorFallback(this, (byte) 9), adExecutor);
        AdConfigKey adConfigKey2 = AdConfigFlags.signalTimeoutMs;
        // The outer timeout bounds the mapping and fallback steps as well as the fetch, so the
        // caller waits at most about one configured timeout.
        return FutureOps.withTimeout(cast, ((Integer) zzba.zzc().get(adConfigKey2)).intValue(), timeUnit, scheduledExecutorService);
    }

    @Override
    public final int getSignalId() {
        return 56;
    }
}
