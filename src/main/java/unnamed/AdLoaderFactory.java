/*
 * Builds AdLoader2 instances for a requested ad format, and every loader it creates shares one
 * ClientApi, the context, the scheduler and the other collaborators. createAdLoader maps the
 * format named in the config to an ordinal and passes a mode byte to the loader. For each loader
 * it calls createBackoffTimer, which builds a new BackoffTimer from two Long config values read at
 * that moment. Only three ordinals are handled and every other format yields null, so callers must
 * check the result.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.ClientApi;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzfp;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.ScheduledExecutorService;

public final class AdLoaderFactory {
    public final Context context;
    public final ClientApi clientApi;
    public final VersionInfoParcel versionInfo;
    public final ScheduledExecutorService scheduler;
    public final AdRequestFactory adRequestFactory;
    public final Clock clock;
    public final AdSizeProvider adSizeProvider;
    public final SignalsTimeoutPolicy signalsTimeoutPolicy;
    public final BackoffLogger backoffLogger;

    public AdLoaderFactory(Context context, VersionInfoParcel versionInfoParcel, ScheduledExecutorService scheduledExecutorService, SignalsTimeoutPolicy signalsTimeoutPolicy, AdRequestFactory adRequestFactory, Clock clock, AdSizeProvider adSizeProvider, BackoffLogger backoffLogger) {
        this.context = context;
        this.versionInfo = versionInfoParcel;
        this.scheduler = scheduledExecutorService;
        this.signalsTimeoutPolicy = signalsTimeoutPolicy;
        // The ClientApi is created here rather than passed in, so every loader from this factory
        // receives the same instance.
        this.clientApi = new ClientApi();
        this.clock = clock;
        this.adRequestFactory = adRequestFactory;
        this.adSizeProvider = adSizeProvider;
        this.backoffLogger = backoffLogger;
    }

    public final AdLoader2 createAdLoader(zzfp config, zzcb callback) {
        BackoffTimer backoffTimer;
        AdLoader2 adLoader2;
        // getAdFormat receives config.zzb; a null result skips all branches and reaches the final
        // return null.
        AdFormat adFormat = AdFormat.getAdFormat(config.zzb);
        if (adFormat != null) {
            int ordinal = adFormat.ordinal();
            // Ordinal 1 maps to mode byte 1, ordinal 2 to byte 2 and ordinal 5 to byte 0; the
            // three branches differ only in that last constructor argument.
            if (ordinal == 1) {
                Context context = this.context;
                int clientJarVersion = this.versionInfo.clientJarVersion;
                // Each call builds a new BackoffTimer, so no two loaders from this factory hold
                // the same timer instance.
                backoffTimer = createBackoffTimer();
                adLoader2 = new AdLoader2(this.clientApi, context, clientJarVersion, this.adRequestFactory, config, callback, this.scheduler, this.signalsTimeoutPolicy, backoffTimer, this.clock, (byte) 1);
                return adLoader2;
            }
            if (ordinal == 2) {
                Context context = this.context;
                int clientJarVersion = this.versionInfo.clientJarVersion;
                backoffTimer = createBackoffTimer();
                adLoader2 = new AdLoader2(this.clientApi, context, clientJarVersion, this.adRequestFactory, config, callback, this.scheduler, this.signalsTimeoutPolicy, backoffTimer, this.clock, (byte) 2);
                return adLoader2;
            }
            if (ordinal == 5) {
                Context context = this.context;
                int clientJarVersion = this.versionInfo.clientJarVersion;
                backoffTimer = createBackoffTimer();
                adLoader2 = new AdLoader2(this.clientApi, context, clientJarVersion, this.adRequestFactory, config, callback, this.scheduler, this.signalsTimeoutPolicy, backoffTimer, this.clock, (byte) 0);
                return adLoader2;
            }
        }
        // Reached for a null format and for any ordinal other than 1, 2 or 5.
        return null;
    }

    /**
     * Both flags are read on every call, so a changed value affects only timers built afterwards;
     * each value is cast to Long, and a non-Long value would throw ClassCastException.
     */
    public final BackoffTimer createBackoffTimer() {
        AdConfigKey adConfigKey = AdConfigFlags.BACKOFF_START;
        long longValue = ((Long) zzba.zzc().a(adConfigKey)).longValue();
        AdConfigKey adConfigKey2 = AdConfigFlags.BACKOFF_LIMIT;
        return new BackoffTimer(longValue, ((Long) zzba.zzc().a(adConfigKey2)).longValue(), this.clock, this.backoffLogger);
    }
}
