/*
 * Produces ad signals asynchronously. getSignal either returns an empty result at once or submits
 * the work to the executor, and fetchSignal runs one named source on that executor with an
 * optional timeout and a fallback on failure. collectSignals fans out over a map of sources and
 * adds one future per entry to the caller's list. The executor, the scheduler and the flag values
 * read from zzba.zzc() are shared by every call.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.nonagon.signalgeneration.zzv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public final class SignalGenerator implements SignalProvider {
    /**
     * The empty result is the string [] from an empty JSON array, an empty Bundle and an empty
     * string.
     */
    public static final SignalResult EMPTY_SIGNALS = new SignalResult(new JSONArray().toString(), new Bundle(), "");
    public final PrivacySettings config;
    public final Context context;
    public final SignalFactories factories;
    public final ListenerProvider listenerProvider;
    public final AdRequestSignals executor;
    public final ScheduledExecutorService scheduler;
    public final SdkInfo sdkInfo;
    public final String signalType;
    public final TimeSource timeSource;

    public SignalGenerator(AdRequestSignals executor, ScheduledExecutorService scheduler, String signalType, SignalFactories factories, Context context, PrivacySettings config, ListenerProvider listenerProvider, TimeSource timeSource, SdkInfo sdkInfo) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.signalType = signalType;
        this.factories = factories;
        this.context = context;
        this.config = config;
        this.listenerProvider = listenerProvider;
        this.timeSource = timeSource;
        this.sdkInfo = sdkInfo;
    }

    public final void collectSignals(ArrayList signals, Map sources) {
        for (Map.Entry entry : (Set<Map.Entry>) sources.entrySet()) {
            SignalSourceInfo factory = (SignalSourceInfo) entry.getValue();
            String name = factory.name;
            PrivacySettings config = this.config;
            // Each source gets its own sub-bundle, looked up by its name in the request's bundle,
            // or null when the request has no bundle.
            Bundle bundle = config.requestParcel.zzm;
            signals.add(fetchSignal(name, Collections.singletonList(factory.payload), bundle != null ? bundle.getBundle(name) : null, factory.enabled, factory.required));
        }
    }

    public final FutureWrapper fetchSignal(String name, List list, Bundle bundle, boolean enabled, boolean required) {
        SignalFetchCallable callback = new SignalFetchCallable(this, name, list, bundle, enabled, required);
        AdRequestSignals adRequestSignals = this.executor;
        FutureWrapper future = FutureWrapper.from(FutureOps.submit(callback, adRequestSignals));
        // Unless the skip flag is set, the future is bounded by the configured number of
        // milliseconds, timed on the scheduler. After that, any Throwable, a timeout included, is
        // routed to a SignalFallback for this name.
        if (!((Boolean) zzba.zzc().a(AdConfigFlags.SKIP_SIGNAL_TIMEOUT)).booleanValue()) {
            long longValue = ((Long) zzba.zzc().a(AdConfigFlags.SIGNAL_TIMEOUT_MS)).longValue();
            future = (FutureWrapper) FutureOps.withTimeout(future, longValue, TimeUnit.MILLISECONDS, this.scheduler);
        }
        return FutureOps.catching(future, Throwable.class, new SignalFallback(name, (byte) 3), adRequestSignals);
    }

    @Override // unnamed.SignalProvider
    public final AsyncResult getSignal() {
        PrivacySettings config = this.config;
        if (config.restrictSignals) {
            String source = zzv.zzb(zzv.zzc(config.requestParcel));
            // The allowed list is the flag value split on commas with no trimming, so "a,b" allows
            // a and b, but "a, b" allows " b" and not "b".
            List allowed = Arrays.asList(((String) zzba.zzc().a(AdConfigFlags.ALLOWED_SIGNAL_SOURCES)).split(","));
            if (!allowed.contains(source)) {
                return FutureOps.immediate(EMPTY_SIGNALS);
            }
        }
        return FutureOps.submit(new SignalCallable(this, (byte) 20), this.executor);
    }

    @Override // unnamed.SignalProvider
    public final int getSignalId() {
        return 32;
    }
}
