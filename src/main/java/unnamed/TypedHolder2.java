/*
 * One class whose three untyped slots (first, second, third) take a different role in each
 * constructor, recorded in the type byte, so each method assumes the matching constructor filled
 * the slots and casts them to fit. Roles include ten-limb field-element coordinates for point
 * encoding (type 20), an object pool (factory, resetter, pool), a startup-initializer registry
 * reached through the double-checked getInstance singleton (type 1), per-ad-unit instance maps
 * (default constructor), progressive-load callbacks that drive a RequestBuilder2 (type 8), a
 * network-callback registrar (type 0), a job-request builder (type 7) and several thin ad-bridge
 * adapters. A method called on a holder built for another role fails with ClassCastException or
 * NullPointerException rather than a specific error. Only the static singleton is shared across
 * instances.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ClipDescription;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.startup.Initializer;
import androidx.startup.StartupException;
import androidx.work.OverwritingInputMerger;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.ixtafen.ravenlink.R;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method casts first, second and third to the types its role needs; type itself is read only
 * by the byte constructor, onAdExpired, toString and dispatchTo, so the constructor used decides
 * which methods are valid.
 */
public final class TypedHolder2 implements ContentInfoSource, NetworkCallbackRegistrar, InterstitialPresenter<TimeoutAdCallback>, InstanceProvider, AdStateListener, MediationAdLoadCallback, ErrorListener, AdConfigHolder, EngineFailureListener, ControllerListener {
    /**
     * Monitor for the second null check in getInstance, so only one thread builds the singleton.
     */
    public static final Object lock = new Object();
    /**
     * volatile so a thread that sees a non-null reference in the unlocked first check also sees
     * the fully built holder.
     */
    public static volatile TypedHolder2 instance;
    /**
     * Role tag: 20 for field-element coordinates, 19 for the node-list toString, 15 for header
     * dispatch, 8 for progressive-load callbacks, 7 for job building, 1 for the startup registry,
     * 0 for the network registrar; other values appear only in constructors.
     */
    public byte type;
    public Object first;
    public Object second;
    public Object third;

    /**
     * Allocates slots by role: type 20 gets three zeroed ten-limb arrays that FieldMath writes
     * into, type 21 starts with null slots, and any other value gets three insertion-ordered maps
     * that getInstanceMap hands out for rewarded, interstitial and banner units.
     */
    public TypedHolder2(byte type) {
        this.type = type;
        switch (type) {
            case 20:
                this.first = new long[10];
                this.second = new long[10];
                this.third = new long[10];
                return;
            case 21:
                this.first = null;
                this.second = null;
                this.third = null;
                return;
            default:
                this.first = new LinkedHashMap<>();
                this.second = new LinkedHashMap<>();
                this.third = new LinkedHashMap<>();
        }
    }

    /**
     * Stores the slots as given with no checks; the boolean only separates this signature from the
     * others.
     */
    public TypedHolder2(byte type, Object first, Object second, Object third, boolean overloadMarker) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * FieldMath.multiply writes its first argument, so this sets tholder2.first =
     * coordinates.first × t, tholder2.second = coordinates.second × coordinates.third, and
     * tholder2.third = coordinates.third × t. tholder2's arrays must already exist, as the type 20
     * constructor provides.
     */
    public static void multiplyPoints(
            TypedHolder2 tholder2,
            BridgeAction bridgeAction) {
        TypedHolder2 coordinates = (TypedHolder2) bridgeAction.coordinates;
        long[] t = (long[]) bridgeAction.t;
        FieldMath.multiply(
                (long[]) tholder2.first,
                (long[]) coordinates.first,
                t);
        long[] z = (long[]) coordinates.third;
        FieldMath.multiply(
                (long[]) tholder2.second,
                (long[]) coordinates.second,
                z);
        FieldMath.multiply(
                (long[]) tholder2.third,
                z,
                t);
    }

    /**
     * Double-checked lazy creation: the unlocked check avoids locking after the first call, and
     * the re-check under the lock stops two racing threads from building two registries. Only the
     * first caller's context is used; contexts passed later are ignored.
     */
    public static TypedHolder2 getInstance(Context context) {
        if (instance == null) {
            Object obj = lock;
            synchronized (obj) {
                if (instance == null) {
                    instance =
                            new TypedHolder2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns an object to the pool. A DataSource is flagged recycled first, then the Resetter at
     * second clears the object, and the return value is whatever the ObjectPool at third reports
     * for the release.
     */
    public final boolean releaseObject(Object object) {
        if (object instanceof DataSource) {
            ((DataSource) object)
                    .fetchData()
                    .recycled = true;
        }
        ((Resetter) this.second)
                .reset(object);
        return ((ObjectPool) this.third)
                .release(object);
    }

    /**
     * Builds a new AdStateHolder on each call from the application held by the module at first and
     * the objects produced by the two DependencyProviders at second and third, running on the
     * shared background executor; the executor is checked for null before use.
     */
    @Override
    public final AdStateHolder createProvider() {
        Application application =
                (Application) ((ApplicationModule) this.first).application;

        EventLogger eventLogger =
                (EventLogger) ((DependencyProvider) this.second).createProvider();

        ConfigStore configStore =
                (ConfigStore) ((DependencyProvider) this.third).createProvider();

        BackgroundExecutor executor =
                AdExecutors.background;

        NullChecks.requireNonNull(executor);
        return new AdStateHolder(
                application,
                eventLogger,
                configStore,
                executor,
                (byte) 8);
    }

    // Inverts z by exponentiation, then encodes y with the sign bit of x in the top bit.
    public final byte[] toEncodedBytes() {
        // u0..u12 are scratch field elements; u11 and u12 alternate as source and target, so each
        // squaring reads one and writes the other.
        long[] u0 = new long[10];
        long[] u1 = new long[10];
        long[] u2 = new long[10];
        long[] u3 = new long[10];
        long[] u4 = new long[10];
        long[] u5 = new long[10];
        long[] u6 = new long[10];
        long[] u7 = new long[10];
        long[] u8 = new long[10];
        long[] u9 = new long[10];
        long[] u10 = new long[10];
        long[] u11 = new long[10];
        long[] u12 = new long[10];
        long[] z = (long[]) this.third;
        // Exponent trace on z: u3 = z^2, u12 = z^4, u11 = z^8, u4 = z^9, u5 = z^11, and then u6 =
        // z^31, which is z^(2^5-1).
        FieldMath.square(u3, z);
        FieldMath.square(u12, u3);
        FieldMath.square(u11, u12);
        FieldMath.multiply(u4, u11, z);
        FieldMath.multiply(u5, u4, u3);
        FieldMath.square(u11, u5);
        FieldMath.multiply(u6, u11, u4);
        FieldMath.square(u11, u6);
        FieldMath.square(u12, u11);
        FieldMath.square(u11, u12);
        FieldMath.square(u12, u11);
        FieldMath.square(u11, u12);
        // Five squarings plus this product give u7 = z^(2^10-1).
        FieldMath.multiply(u7, u11, u6);
        FieldMath.square(u11, u7);
        FieldMath.square(u12, u11);
        // Two squarings before the loop and four pairs inside make ten, so u8 = z^(2^20-1). Each
        // later block works the same way and reaches 2^40-1, 2^50-1 (u9), 2^100-1 (u10), 2^200-1
        // and 2^250-1.
        for (int i = 2; i < 10; i += 2) {
            FieldMath.square(u11, u12);
            FieldMath.square(u12, u11);
        }
        FieldMath.multiply(u8, u12, u7);
        FieldMath.square(u11, u8);
        FieldMath.square(u12, u11);
        for (int i = 2; i < 20; i += 2) {
            FieldMath.square(u11, u12);
            FieldMath.square(u12, u11);
        }
        FieldMath.multiply(u11, u12, u8);
        FieldMath.square(u12, u11);
        FieldMath.square(u11, u12);
        for (int i = 2; i < 10; i += 2) {
            FieldMath.square(u12, u11);
            FieldMath.square(u11, u12);
        }
        FieldMath.multiply(u9, u11, u7);
        FieldMath.square(u11, u9);
        FieldMath.square(u12, u11);
        for (int i = 2; i < 50; i += 2) {
            FieldMath.square(u11, u12);
            FieldMath.square(u12, u11);
        }
        FieldMath.multiply(u10, u12, u9);
        FieldMath.square(u12, u10);
        FieldMath.square(u11, u12);
        for (int i = 2; i < 100; i += 2) {
            FieldMath.square(u12, u11);
            FieldMath.square(u11, u12);
        }
        FieldMath.multiply(u12, u11, u10);
        FieldMath.square(u11, u12);
        FieldMath.square(u12, u11);
        for (int i = 2; i < 50; i += 2) {
            FieldMath.square(u11, u12);
            FieldMath.square(u12, u11);
        }
        // Here u11 = z^(2^250-1). The next five squarings give z^(2^255-32), and multiplying by u5
        // = z^11 yields z^(2^255-21), which is the inverse of z when the field modulus is
        // 2^255-19.
        FieldMath.multiply(u11, u12, u9);
        FieldMath.square(u12, u11);
        FieldMath.square(u11, u12);
        FieldMath.square(u12, u11);
        FieldMath.square(u11, u12);
        FieldMath.square(u12, u11);
        FieldMath.multiply(u0, u12, u5);
        // u1 and u2 are first/z and second/z, the affine x and y taken from the projective slots.
        FieldMath.multiply(u1, (long[]) this.first, u0);
        FieldMath.multiply(u2, (long[]) this.second, u0);
        byte[] bArr = FieldMath.toBytes(u2);
        // Only the low bit of x's first encoded byte is used, XORed into bit 7 of byte 31, so the
        // result carries x's parity only if y's encoding leaves that bit clear.
        bArr[31] ^= (FieldMath.toBytes(u1)[0] & 1) << 7;
        return bArr;
    }

    /**
     * Validates a builder triple before creating the key: RsaKeyParameters at first, the modulus
     * at second and an optional Integer id at third. A missing parameter set or modulus, a
     * bit-length mismatch, or an id whose presence disagrees with the parameters goes to the error
     * helpers, and the method returns null if those return.
     */
    public final RsaPublicKey buildKey() throws GeneralSecurityException {
        if (this.first != null) {
            BigInteger modulus = (BigInteger) this.second;
            if (modulus != null) {
                int bitLength = modulus.bitLength();
                RsaKeyParameters parameters = (RsaKeyParameters) this.first;
                int modulusSize = parameters.modulusSize;
                if (bitLength != modulusSize) {
                    // Presizes the message buffer. 56 is the combined length of the two fixed
                    // fragments (17 + 39 characters), to which the digit counts are added; for
                    // example, 2047 against 2048 gives 4 + 56 + 4 = 64.
                    int capacity = String.valueOf(bitLength).length() + 56 + String.valueOf(modulusSize).length();
                    String message = TextFormat.appendPair(bitLength, modulusSize, "Got modulus size ", ", but parameters requires modulus size ",
                            new StringBuilder(capacity));
                    throw new GeneralSecurityException(message);
                }
                // The id checks run before prefix selection, so legacyPrefix and tinkPrefix are
                // reached only when the id's presence matches the parameters.
                if (parameters.hasIdRequirement() && (Integer) this.third == null) {
                    SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                    return null;
                }
                if (!((RsaKeyParameters) this.first).hasIdRequirement() && (Integer) this.third != null) {
                    SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                    return null;
                }
                KeyVariant variant = ((RsaKeyParameters) this.first).variant;
                OutputPrefix outputPrefix;
                // NO_PREFIX uses the empty prefix; LEGACY and CRUNCHY share legacyPrefix, TINK
                // uses tinkPrefix, and both of these are built from the id. Any other variant is
                // reported as unknown.
                if (variant == KeyVariant.NO_PREFIX) {
                    outputPrefix = OutputPrefixes.EMPTY;
                } else if (variant != KeyVariant.LEGACY && variant != KeyVariant.CRUNCHY) {
                    if (variant != KeyVariant.TINK) {
                        ContinuationErrors.unknownValue("Unknown RsaSsaPkcs1Parameters.Variant: ".concat(String.valueOf(variant)));
                        return null;
                    }
                    outputPrefix = OutputPrefixes.tinkPrefix((Integer) this.third);
                } else {
                    outputPrefix = OutputPrefixes.legacyPrefix((Integer) this.third);
                }
                return new RsaPublicKey((RsaKeyParameters) this.first, (BigInteger) this.second, outputPrefix, (Integer) this.third);
            }
            SecurityErrors.fail("Cannot build without modulus");
            return null;
        }
        SecurityErrors.fail("Cannot build without parameters");
        return null;
    }

    @Override
    public final AdConfig getAdConfig() {
        return (AdConfig) this.second;
    }

    /**
     * Combines the current request parcel, ad unit and settings from the supplier at second with
     * the format type read from the config source of the auction callback at first. The supplier
     * is queried on every call, so the result reflects its state at that moment.
     */
    public final RequestInfo buildRequestInfo() {
        PrivacySettings privacySettings =
                ((RequestSupplier) this.second).current();

        zzm requestParcel = privacySettings.requestParcel;
        String adUnit = privacySettings.adUnit;
        zzx settingsParcel = privacySettings.settingsParcel;

        AuctionCallback auctionCallback =
                (AuctionCallback) this.first;

        RequestConfig requestConfig =
                (RequestConfig) auctionCallback.config;

        int formatType =
                new InfoReader(requestConfig.source).read().formatType;

        return new RequestInfo(
                requestParcel,
                adUnit,
                formatType,
                requestConfig.format,
                settingsParcel);
    }

    /**
     * Asks the preconnect service for a connection tagged with the afmaVersion of the version
     * info. If the report flag is on, it then sends an event with action ptard and value l. A
     * NullPointerException or RemoteException is swallowed and logged only when the error-logging
     * flag is set, so these failures never reach the caller.
     */
    public final void preconnect() {
        try {
            PreconnectService preconnectService =
                    (PreconnectService) ((ServiceHolder) this.first).get();

            preconnectService.preconnect(
                    ((VersionInfoParcel) this.second).afmaVersion);
            if ((Boolean) zzba.zzc().a(AdConfigFlags.preconnectReportEnabled)) {
                BridgeAction event =
                        ((EventReporterFactory) this.third).newEvent();
                event.put("action", "ptard");
                event.put("ptard", "l");
                event.report();
            }
        } catch (NullPointerException | RemoteException error) {
            if ((Boolean) zzba.zzc().a(AdConfigFlags.preconnectErrorLogging)) {
                zzt.zzh().d("Preconnect Local", error);
            }
        }
    }

    public final boolean isDarkTheme() {
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so this is true
        // only when night mode is explicitly on, not when it is undefined.
        return (((Activity) this.first).getResources().getConfiguration().uiMode & 0x30) == 32;
    }

    @Override
    public final void onAdExpired() {
        // Type 0 (the network registrar) drops its network callback, so the next registerNetwork
        // builds a new one. Any other type is treated as a progressive-load holder, and its
        // RequestBuilder2 aborts.
        switch (this.type) {
            case 0:
                this.third = null;
                return;
            default:
                ((RequestBuilder2) this.first).logIgnored("ad expired before progressive load success");
        }
    }

    @Override
    public final Uri getUri() {
        return (Uri) this.first;
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onLoadStarted() {
        // Moves the builder into a loading state for the fallback request held in third.
        RequestBuilder2 requestBuilder = (RequestBuilder2) this.first;
        requestBuilder.state = new LoadingState(requestBuilder, (AdRequest2) this.third);
    }

    @Override
    public final void unregisterNetwork(Context context) {
        // Does nothing until registerNetwork has created the callback, or when no context is
        // given. The callback stays in third afterwards, so it can be registered again.
        if (this.third != null && context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService("connectivity");

            if (connectivityManager != null) {
                try {
                    connectivityManager.unregisterNetworkCallback((NetworkChangeCallback) this.third);
                    return;
                } catch (Exception e) {
                    CrashReporter.instance.report(e);
                    Log.e((String) this.first, "NetworkCallback for was not registered or already unregistered");
                    return;
                }
            }
        }
    }

    @Override
    public final Uri getFallbackUri() {
        return (Uri) this.third;
    }

    @Override
    public final void onShowFailed(AdError2 adError2) {
        ((RequestBuilder2) this.first).logIgnored("show failed before progressive load success");
    }

    @Override
    public final ClipDescription getDescription() {
        return (ClipDescription) this.second;
    }

    @Override
    public final Object getNone() {
        return null;
    }

    /**
     * Builds the parameter map for an instance. Booleans are rendered as "true" or "false",
     * apiVersion is always "2", and width, height and label default to "0", "0" and "" when there
     * is no banner size. Extra params are added last, so they override any key set above. The
     * instance is stored under its id only if the id is non-empty and the ad unit type has a map;
     * a duplicate id replaces the earlier entry, and the new InstanceData is returned either way.
     */
    public final InstanceData registerInstance(AdUnitType adUnitType, InstanceConfig config) {
        String instanceId = config.instanceId;
        String instanceName = config.instanceName;
        HashMap params = new HashMap<>();
        String key = config.instanceId;
        params.put("instanceId", key);
        params.put("instanceName", instanceName);
        params.put("rewarded", Boolean.toString(config.rewarded));
        params.put("inAppBidding", Boolean.toString(config.inAppBidding));
        params.put("isOneFlow", Boolean.toString(config.oneFlow));
        params.put("apiVersion", String.valueOf(2));
        BannerSize bannerSize = config.bannerSize;
        params.put("width", bannerSize != null ? Integer.toString(bannerSize.width) : "0");
        params.put("height", bannerSize != null ? Integer.toString(bannerSize.height) : "0");
        params.put("label", bannerSize != null ? bannerSize.label : "");
        params.put("isBanner", Boolean.toString(config.isBanner()));
        // isMultipleAdObjects appears only as "true"; it is never sent as "false".
        if (config.multipleAdObjects) {
            params.put("isMultipleAdObjects", "true");
        }
        String adUnitId = config.adUnitId;
        if (adUnitId != null) {
            params.put("adUnitId", adUnitId);
        }
        HashMap extraParams = config.extraParams;
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        InstanceData instanceData = new InstanceData();
        instanceData.instanceId = instanceId;
        instanceData.instanceName = instanceName;
        instanceData.params = params;
        // New instances start in state 0 and not ready.
        instanceData.state = 0;
        instanceData.ready = false;
        instanceData.config = config;
        if (!TextUtils.isEmpty(key)) {
            Map instances = getInstanceMap(adUnitType);
            if (instances != null) {
                instances.put(key, instanceData);
            }
        }
        return instanceData;
    }

    @Override
    public final void onShowSuccess(AdInfo adInfo) {
        ((RequestBuilder2) this.first).logIgnored("show success before progressive load success");
    }

    /**
     * Moves the builder to a failed state tied to the primary request held in second.
     */
    @Override
    public final void onLoadFailed(AdError2 adError2) {
        RequestBuilder2 requestBuilder = (RequestBuilder2) this.first;
        requestBuilder.state =
                new FailedState(
                        requestBuilder,
                        (AdRequest2)
                                this.second,
                        false,
                        (byte) 0);
    }

    /**
     * Returns null for an empty id, an ad unit type with no map, or an id that was never
     * registered.
     */
    public final InstanceData findInstance(AdUnitType adUnitType, String instanceId) {
        if (!TextUtils.isEmpty(instanceId)) {
            LinkedHashMap instances = getInstanceMap(adUnitType);
            if (instances != null) {
                return (InstanceData) instances.get(instanceId);
            }
        }
        return null;
    }

    @Override
    public final void registerNetwork(Context context) {
        // Unregisters first, so calling this twice does not register the same callback object
        // twice.
        unregisterNetwork(context);
        // The web controller is told "none" immediately, and only if it is already initialized.
        if (ResourceUtils.getConnectionType(context).equals("none")) {
            AdWebController adWebController = (AdWebController) ((NetworkModule) this.second).controller;
            if (adWebController.attached) {
                adWebController.notifyConnectionType("none");
            }
        }
        if (this.third == null) {
            this.third = new NetworkChangeCallback(this, context);
        }

        // Capability 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET, so only networks that
        // offer internet access trigger the callback.
        NetworkRequest networkRequest =
                new NetworkRequest.Builder().addCapability(12).build();

        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService("connectivity");

            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(networkRequest, (NetworkChangeCallback) this.third);
            }
        } catch (Exception e) {
            CrashReporter.instance.report(e);
            Log.e((String) this.first, "NetworkCallback was not able to register");
        }
    }

    @Override
    public final void showInterstitial(
            boolean immersive,
            Context context,
            TimeoutAdCallback callback
    ) throws AdLoadError {
        // Expects first to hold the interstitial whose adapter is shown and third to hold the
        // configuration that carries the client version.
        try {
            InterstitialAdapter adapter = (InterstitialAdapter) ((InterstitialHolder) this.first).adapter;
            adapter.setImmersive(immersive);
            MediationAd ad = adapter.ad;
            int clientJarVersion = ((VersionInfoParcel) ((AdConfiguration) this.third).versionInfo).clientJarVersion;
            // Clients below the configured minimum version get the context-free show(); newer ones
            // get the context wrapped in a ParcelableSource. Any throwable from either path
            // becomes an AdapterException, which is then rethrown as an AdLoadError carrying the
            // original cause.
            if (clientJarVersion < ((Integer) zzba.zzc().a(AdConfigFlags.minClientJarVersion)).intValue()) {
                try {
                    ad.show();
                    return;
                } catch (Throwable th) {
                    throw new AdapterException(th);
                }
            }
            try {
                ad.showWithContext(new ParcelableSource(context));
            } catch (Throwable th2) {
                throw new AdapterException(th2);
            }
        } catch (AdapterException e) {
            zzo.zzh("Cannot show interstitial.");
            throw new AdLoadError(e.getCause());
        }
    }

    @Override
    public final JSONObject getDeviceInfo(Context context) {
        return ResourceUtils.toJson(context, ResourceUtils.collectStatus(context));
    }

    /**
     * Passes the error, converted by its zza(), to the listener at first. A RemoteException from
     * the listener is logged and not rethrown.
     */
    @Override
    public final void onFailure(AdError adError) {
        try {
            ((AdLoadListener) this.first).onFailed(adError.zza());
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    @Override
    public final Object onSuccess(Object obj) {
        AdLoadListener listener = (AdLoadListener) this.first;
        MediationRewardedAd mediationRewardedAd =
                (MediationRewardedAd) obj;
        // A null ad is turned into a failure on the listener, and null is returned instead of a
        // tracker.
        if (mediationRewardedAd == null) {
            zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                listener.onFailedWithMessage("Adapter returned null.");
            } catch (RemoteException e) {
                zzo.zzg("", e);
            }
            return null;
        }
        // The ad is stored in the rewarded state before onLoaded is sent. A RemoteException is
        // logged, and the tracker is still returned.
        try {
            ((RewardedAdState) this.third).ad = mediationRewardedAd;
            listener.onLoaded();
        } catch (RemoteException e2) {
            zzo.zzg("", e2);
        }
        return new TroubleshootTracker(
                (AdCallbackHolder) this.second,
                (byte) 17);
    }

    /**
     * Sends {errMsg, adViewId} to the JavaScript function named functionName through the web
     * controller referenced by first. If building the JSON fails, the partial object is still
     * sent; nothing is sent when first is null or functionName is empty.
     */
    public final void sendErrorMessage(
            String functionName, String errMsg, String adViewId) {
        JSONObject params = new JSONObject();
        try {
            params.put("errMsg", errMsg);
            params.put("adViewId", adViewId);
        } catch (JSONException e) {
            CrashReporter.instance.report(e);
            Logger2.INTERNAL
                    .log(e.toString());
        }
        if (this.first != null && !TextUtils.isEmpty(functionName)) {
            AdWebController controller = (AdWebController) ((WebControllerRef) this.first).controller;
            controller.evaluate(
                    AdWebController.buildScript(
                            functionName,
                            params.toString()));
        }
    }

    /**
     * Parses a bridge message with functionName, functionParams, success and fail keys and routes
     * it to the AdBridgeHolder at second. optString turns missing string keys into "", so an
     * absent functionName falls to the unsupported-API branch. Any exception during routing,
     * including one caused by a null functionParams, is reported and sent to the fail callback
     * with errMsg and, when one is found, adViewId.
     */
    public final void handleJsMessage(String data, TroubleshootTracker troubleshootTracker) throws JSONException {
        JSONObject message = new JSONObject(data);
        String functionName = message.optString("functionName");
        JSONObject functionParams = message.optJSONObject("functionParams");
        String successCallback = message.optString("success");
        String failCallback = message.optString("fail");
        JsonPayload errorPayload = new JsonPayload(
                (byte) 2);

        try {
            switch (functionName) {
                case "removeAdView": {
                    // The controller is removed from the map before it is destroyed, so the id is
                    // gone even if destroy fails. Empty or unknown ids go to the error helper.
                    Map adViews = (Map) ((AdBridgeHolder) this.second).delegate;
                    String adViewId = functionParams.getString("adViewId");
                    if (!adViewId.isEmpty()) {
                        if (adViews.containsKey(adViewId)) {
                            AdViewController adViewController = (AdViewController) adViews.get(adViewId);
                            adViews.remove(adViewId);
                            if (adViewController != null) {
                                adViewController.destroy(successCallback, failCallback);
                            }
                        } else {
                            ContinuationErrors.fail("collection does not contain adViewId");
                        }
                    } else {
                        ContinuationErrors.fail("adViewId is empty");
                    }
                    return;
                }
                case "sendMessage":
                    ((AdBridgeHolder) this.second).dispatchEvent(
                            functionParams,
                            successCallback,
                            failCallback);
                    return;
                case "loadWithUrl":
                    ((AdBridgeHolder) this.second).createAdView(
                            this,
                            functionParams,
                            (Context) this.third,
                            successCallback,
                            failCallback);
                    return;
                case "handleGetViewVisibility": {
                    // Same lookup as removeAdView, but the controller stays in the map and reports
                    // its visibility.
                    Map adViews = (Map) ((AdBridgeHolder) this.second).delegate;
                    String adViewId = functionParams.getString("adViewId");
                    if (!adViewId.isEmpty()) {
                        if (adViews.containsKey(adViewId)) {
                            AdViewController adViewController = (AdViewController) adViews.get(adViewId);
                            if (adViewController != null) {
                                adViewController.reportVisibility(functionParams, successCallback, failCallback);
                            }
                        } else {
                            ContinuationErrors.fail("collection does not contain adViewId");
                        }
                    } else {
                        ContinuationErrors.fail("adViewId is empty");
                    }
                    return;
                }
                case "webviewAction":
                    ((AdBridgeHolder) this.second).dispatchAction(
                            functionParams,
                            successCallback,
                            failCallback);
                    return;
                default:
                    break;
            }
            // Reached only when no case returned; the exception is caught below like any other
            // routing error.
            throw new IllegalArgumentException(functionName.concat(" | unsupported AdViews API"));
        } catch (Exception e) {
            Throwable throwable = e;
            CrashReporter.instance.report(throwable);
            errorPayload.put("errMsg", throwable.getMessage());
            ((AdBridgeHolder) this.second).getClass();
            String adViewId;
            // adViewId is taken from functionParams directly or from its nested params JSON
            // string. A JSONException from that nested parse escapes the method, which declares
            // it.
            if (functionParams != null) {
                if (functionParams.has("adViewId")) {
                    adViewId = functionParams.getString("adViewId");
                } else if (functionParams.has("params")) {
                    adViewId = new JSONObject(functionParams.getString("params")).getString("adViewId");
                } else {
                    adViewId = "";
                }
            } else {
                adViewId = "";
            }
            // An empty id is left out of the payload instead of being sent as "".
            if (!TextUtils.isEmpty(adViewId)) {
                errorPayload.put("adViewId", adViewId);
            }
            troubleshootTracker.sendResult(false, failCallback, errorPayload);
        }
    }

    @Override
    public final void onProgressiveLoad(AdInfo adInfo) {
        // getClass serves as a null check on adInfo before the builder's state changes.
        adInfo.getClass();
        RequestBuilder2 requestBuilder = (RequestBuilder2) this.first;
        // Records the progressive result together with both requests held in second and third.
        requestBuilder.state =
                new AdStateHolder(
                        requestBuilder,
                        (AdRequest2)
                                this.second,
                        (AdRequest2)
                                this.third,
                        adInfo);
    }

    /**
     * Takes a pooled object from the ObjectPool at third, or a new one from the factory at first
     * when the pool is empty. A DataSource then has recycled cleared, which undoes the flag set by
     * releaseObject.
     */
    public final Object acquire() {
        Object instance = ((ObjectPool) this.third).acquire();
        if (instance == null) {
            instance = ((ObjectFactory) this.first).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                instance.getClass().toString();
            }
        }

        if (instance instanceof DataSource) {
            ((DataSource) instance)
                    .fetchData()
                    .recycled = false;
        }

        return instance;
    }

    /**
     * Matches the enum name case-insensitively: RewardedVideo uses first, Interstitial uses second
     * and Banner uses third. Any other type yields null, which callers treat as nothing stored.
     */
    public final LinkedHashMap getInstanceMap(AdUnitType adUnitType) {
        if (adUnitType.name().equalsIgnoreCase("RewardedVideo")) {
            return (LinkedHashMap) this.first;
        }
        if (adUnitType.name().equalsIgnoreCase("Interstitial")) {
            return (LinkedHashMap) this.second;
        }
        if (adUnitType.name().equalsIgnoreCase("Banner")) {
            return (LinkedHashMap) this.third;
        }
        return null;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 19:
                // Prints the name and then the values after the head node. For example, name "Key"
                // with values 1 and int[]{2, 3} gives "Key{1, [2, 3]}", and an empty list gives
                // "Key{}".
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.first);
                sb.append('{');
                ValueNode node = (ValueNode) this.second;
                String separator = "";

                while (true) {
                    node = (ValueNode) node.next;
                    if (node == null) {
                        return sb.append('}').toString();
                    }
                    Object value = node.value;
                    sb.append(separator);
                    if (value != null && value.getClass().isArray()) {
                        // Wrapping the value in a one-element array lets deepToString format any
                        // array type; the outer brackets are then cut off, so "[[2, 3]]" becomes
                        // "[2, 3]".
                        String text = Arrays.deepToString(new Object[]{value});
                        sb.append(text, 1, text.length() - 1);
                    } else {
                        sb.append(value);
                    }
                    separator = ", ";
                }
            default:
                return super.toString();
        }
    }

    /**
     * Removes the instance, then clears and detaches its params map, so anyone still holding the
     * InstanceData sees null params. Empty ids and unknown types are ignored.
     */
    public final void removeInstance(AdUnitType adUnitType, String instanceId) {
        if (!TextUtils.isEmpty(instanceId)) {
            Map instances = getInstanceMap(adUnitType);
            if (instances != null) {
                InstanceData instanceData = (InstanceData) instances.remove(instanceId);
                if (instanceData != null) {
                    HashMap params = instanceData.params;
                    if (params != null) {
                        params.clear();
                    }
                    instanceData.params = null;
                }
            }
        }
    }

    @Override
    public final void onBetterAdLoaded(AdInfo adInfo) {
        adInfo.getClass();
        ((RequestBuilder2) this.first).logIgnored("load success with better ad before progressive load success");
    }

    /**
     * Returns a request holding the current id, spec and tag set. The builder then gets a new UUID
     * and a copy of the spec, so later edits to the spec do not change the returned request.
     * Expedited specs may not use triggers, battery-not-low, charging or device-idle constraints;
     * such specs go to the error helper, and the method returns null if it returns.
     */
    public final JobRequest buildRequest() {
        UUID id = (UUID) this.first;
        JobSpec spec = (JobSpec) this.second;
        HashSet tags = (HashSet) this.third;
        JobRequest request = new JobRequest();
        request.id = id;
        request.spec = spec;
        request.tags = tags;
        JobConstraints constraints = spec.constraints;
        boolean hasUnsupportedConstraints = constraints.triggers.items.size() > 0
                || constraints.requiresBatteryNotLow
                || constraints.requiresCharging
                || constraints.requiresDeviceIdle;
        if (((JobSpec) this.second).expedited && hasUnsupportedConstraints) {
            ContinuationErrors.reject("Expedited jobs only support network and storage constraints");
            return null;
        }
        this.first = UUID.randomUUID();
        JobSpec source = (JobSpec) this.second;
        JobSpec copy = new JobSpec();
        // Defaults are set first and then overwritten field by field from the source spec.
        copy.state = 1;
        copy.output = copy.input = WorkData.EMPTY;
        copy.constraints = JobConstraints.NONE;
        copy.backoffPolicy = 1;
        copy.backoffDelayDuration = 30000L;
        copy.scheduleRequestedAt = -1L;
        copy.outOfQuotaPolicy = 1;
        copy.id = source.id;
        copy.workerClassName = source.workerClassName;
        copy.state = source.state;
        copy.inputMergerClassName = source.inputMergerClassName;
        copy.input = new WorkData(source.input);
        copy.output = new WorkData(source.output);
        copy.initialDelay = source.initialDelay;
        copy.intervalDuration = source.intervalDuration;
        copy.flexDuration = source.flexDuration;
        JobConstraints sourceConstraints = source.constraints;
        // Constraints are rebuilt the same way, with defaults first and then each field from the
        // source; the triggers object is assigned from the source, not rebuilt.
        JobConstraints constraintsCopy = new JobConstraints(0);
        constraintsCopy.networkType = 1;
        constraintsCopy.triggerContentUpdateDelay = -1L;
        constraintsCopy.triggerMaxContentDelay = -1L;
        constraintsCopy.triggers = new TriggerSet();
        constraintsCopy.requiresCharging = sourceConstraints.requiresCharging;
        constraintsCopy.requiresDeviceIdle = sourceConstraints.requiresDeviceIdle;
        constraintsCopy.networkType = sourceConstraints.networkType;
        constraintsCopy.requiresBatteryNotLow = sourceConstraints.requiresBatteryNotLow;
        constraintsCopy.requiresStorageNotLow = sourceConstraints.requiresStorageNotLow;
        constraintsCopy.triggers = sourceConstraints.triggers;
        copy.constraints = constraintsCopy;
        copy.runAttemptCount = source.runAttemptCount;
        copy.backoffPolicy = source.backoffPolicy;
        copy.backoffDelayDuration = source.backoffDelayDuration;
        copy.lastEnqueueTime = source.lastEnqueueTime;
        copy.minimumRetentionDuration = source.minimumRetentionDuration;
        copy.scheduleRequestedAt = source.scheduleRequestedAt;
        copy.expedited = source.expedited;
        copy.outOfQuotaPolicy = source.outOfQuotaPolicy;
        this.second = copy;
        // The copy's id is set to the new UUID's string, keeping the spec id in step with first
        // for the next build.
        copy.id = ((UUID) this.first).toString();
        return request;
    }

    /**
     * Finds startup initializers in the metadata bundle. A key counts when its value equals the
     * androidx_startup string resource; it is then loaded as a class and kept if it implements
     * Initializer. Every discovered class, including ones found by earlier calls, is then
     * initialized with one shared in-progress set. A null bundle does nothing, and an unknown
     * class name becomes a StartupException.
     */
    public final void discoverInitializers(Bundle bundle) {
        HashSet discovered = (HashSet) this.second;
        String startupValue =
                ((Context) this.third).getString(R.string.androidx_startup);

        if (bundle != null) {
            try {
                HashSet initializing = new HashSet<>();
                for (String str : bundle.keySet()) {
                    if (startupValue.equals(bundle.getString(str, null))) {
                        Class<Initializer> initializerType = Initializer.class;
                        Class cls = Class.forName(str);
                        if (initializerType.isAssignableFrom(cls)) {
                            discovered.add(cls);
                        }
                    }
                }

                for (Class cls : (HashSet<Class>) discovered) {
                    initializeComponent(cls, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Initializes clazz after its dependencies, depth first, caching each result in the map at
     * first so each class is created once; hashSet holds the classes currently being built. For
     * example, if A depends on B and B depends on A: building A adds A, building B adds B, B asks
     * for A, A is already in the set, and the resulting IllegalStateException is wrapped in an
     * StartupException by B's catch.
     */
    public final Object initializeComponent(Class clazz, HashSet hashSet) {
        HashMap hashMap =
                (HashMap) this.first;

        boolean traceEnabled = CommonUtils2.isTraceEnabled();
        Object result;
        try {
            if (traceEnabled) {
                Trace.beginSection(clazz.getSimpleName());
            }

            if (hashSet.contains(clazz)) {
                String message = "Cannot initialize " + clazz.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }

            if (!hashMap.containsKey(clazz)) {
                hashSet.add(clazz);
                try {
                    Initializer initializer = (Initializer) clazz
                            .getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!hashMap.containsKey(dependency)) {
                                initializeComponent(dependency, hashSet);
                            }
                        }
                    }
                    // The result is cached only after create succeeds, and clazz then leaves the
                    // in-progress set, so later requests for it are served from the cache.
                    result = initializer.create((Context) this.third);
                    hashSet.remove(clazz);
                    hashMap.put(clazz, result);
                } catch (Throwable e2) {
                    throw new StartupException(e2);
                }
            } else {
                result = hashMap.get(clazz);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }

    /**
     * Marks the engine state failed (status 1) and destroys the new engine while holding the
     * state's lock, so other holders of that lock see both changes together. The failure event is
     * sent only when reporting is enabled and a listener is attached.
     */
    @Override
    public final void onEngineLoadFailed() {
        zze.zza("loadNewJavascriptEngine (failure): Trying to acquire lock");
        EngineState engineState = (EngineState) this.third;
        synchronized (engineState.lock) {
            zze.zza("loadNewJavascriptEngine (failure): Lock acquired");
            engineState.status = 1;
            zze.zza("Failed loading new engine. Marking new engine destroyable.");
            ((JsEngine) this.first).destroy();
            if ((Boolean) EngineFlags.REPORT_FAILURES.get()) {
                LoadListener loadListener =
                        (LoadListener) engineState.listener;
                if (loadListener != null) {
                    LoadEventBuilder eventBuilder =
                            (LoadEventBuilder) this.second;
                    eventBuilder.setMessage("Failed loading new engine");
                    eventBuilder.setSuccess(false);
                    loadListener.onEvent(eventBuilder.build());
                }
            }
        }
        zze.zza("loadNewJavascriptEngine (failure): Lock released");
    }

    @Override
    public final void onShowWhileLoading(Activity activity) {
        // Leaves the load state unchanged and only reports error 631 to the builder's listener.
        LoadCallback loadCallback = (LoadCallback) ((RequestBuilder2) this.first).target;
        loadCallback.onError(new AdError2(631, "Show called while progressive loading another ad"));
    }

    /**
     * Sets only the type; all three slots stay null.
     */
    public TypedHolder2(byte type, boolean overloadMarker) {
        this.type = type;
    }

    /**
     * Type 2 keeps the name in first, the WebView in second and an empty list in third.
     */
    public TypedHolder2(WebViewBridge bridge, WebView webView, String name) {
        this.type = 2;
        this.third = new ArrayList<>();
        this.second = webView;
        this.first = name;
    }

    public TypedHolder2(AuctionCallback auctionCallback, RequestSupplier requestSupplier, DependencySource dependencySource) {
        this.type = 18;
        this.first = auctionCallback;
        this.second = requestSupplier;
    }

    /**
     * Type 16 puts the service holder, version info and reporter factory in the slots that
     * preconnect reads.
     */
    public TypedHolder2(Context context, DependencySource firstSource, DependencySource secondSource, ServiceHolder serviceHolder, VersionInfoParcel versionInfo, TimeProvider timeProvider, EventReporterFactory reporterFactory) {
        this.type = 16;
        this.first = serviceHolder;
        this.second = versionInfo;
        this.third = reporterFactory;
    }

    /**
     * Parameter order differs from the slot order: third comes first and type comes last.
     */
    public TypedHolder2(Object third, Object first, Object second, byte type) {
        this.type = type;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Type 15 holds the header details that dispatchTo forwards.
     */
    public TypedHolder2(RequestHeaders headers, String first, String third) {
        this.type = 15;
        this.second = headers;
        this.first = first;
        this.third = third;
    }

    /**
     * Type 8: the progressive-load callbacks read the builder at first, the request at second and
     * the fallback request at third; getClass rejects a null builder immediately.
     */
    public TypedHolder2(RequestBuilder2 requestBuilder, AdRequest2 request, AdRequest2 fallbackRequest) {
        this.type = 8;
        requestBuilder.getClass();
        this.first = requestBuilder;
        this.second = request;
        this.third = fallbackRequest;
    }

    /**
     * Type 0: first is the simple class name, used as the log tag, and third stays null until
     * registerNetwork creates the callback.
     */
    public TypedHolder2(NetworkModule networkModule) {
        this.type = 0;
        this.first = TypedHolder2.class.getSimpleName();
        this.second = networkModule;
    }

    /**
     * Type 12: isDarkTheme reads the activity at first, and second holds its WindowManager.
     */
    public TypedHolder2(Activity activity) {
        this.type = 12;
        this.third = null;
        this.first = activity;
        this.second = (WindowManager) activity.getSystemService("window");
    }

    /**
     * Type 22: the audio track's stream events are delivered to the callback in second through an
     * executor backed by the handler in first; AudioTrack.registerStreamEventCallback requires API
     * 29.
     */
    public TypedHolder2(AudioOutput audioOutput) {
        this.type = 22;
        this.third = audioOutput;
        Handler handler = Handlers.createHandler();
        this.first = handler;
        StreamCallback streamCallback = new StreamCallback(this);
        this.second = streamCallback;
        HandlerExecutor executor = new HandlerExecutor(handler, (byte) 3);
        audioOutput.audioTrack.registerStreamEventCallback(executor, streamCallback);
    }

    /**
     * Type 19: second and third start as the same empty head node, and toString begins after it.
     */
    public TypedHolder2(String name) {
        this.type = 19;
        this.third = this.second = new ValueNode(0);
        this.first = name;
    }

    /**
     * Allocates zeroed arrays and then fills them with multiplyPoints.
     */
    public TypedHolder2(BridgeAction bridgeAction) {
        this((byte) 20);
        multiplyPoints(this, bridgeAction);
    }

    /**
     * Type 15 forwards the stored headers to a HeaderListener. Every other type is treated as a
     * load event with index 0 and the period id of the dispatcher in first.
     */
    @Override
    public final void dispatchTo(Object obj) {
        switch (this.type) {
            case 15:
                ((HeaderListener) obj).onHeaders(
                        (RequestHeaders) this.second,
                        (String) this.first,
                        (String) this.third);
                return;
            default:
                PeriodId periodId =
                        ((EventDispatcher) this.first).periodId;
                ((SourceEventListener) obj).onEvent(
                        0,
                        periodId,
                        (LoadInfo) this.second,
                        (LoadData) this.third);
        }
    }

    /**
     * Copies each ten-limb array, so the new holder does not share storage with other.
     */
    public TypedHolder2(TypedHolder2 other) {
        this.type = 20;
        this.first = Arrays.copyOf((long[]) other.first, 10);
        this.second = Arrays.copyOf((long[]) other.second, 10);
        this.third = Arrays.copyOf((long[]) other.third, 10);
    }

    /**
     * Type 6 chooses a helper by SDK level: one for 34 and up, another for 33, and none below 33.
     */
    public TypedHolder2(ViewCallback viewCallback, View view) {
        this.type = 6;
        int sdkInt = Build.VERSION.SDK_INT;
        this.first = sdkInt >= 34 ? new ViewApi34Helper() : sdkInt >= 33 ? new ViewApi33Helper() : null;
        this.second = viewCallback;
        this.third = view;
    }

    /**
     * Type 1 startup registry: third keeps the application context so no shorter-lived context is
     * held; second collects discovered classes, and first caches their results.
     */
    public TypedHolder2(Context context) {
        this.type = 1;
        this.third = context.getApplicationContext();
        this.second = new HashSet<>();
        this.first = new HashMap<>();
    }

    /**
     * Type 7 job builder: sets a fresh UUID, a spec identified by it and the worker class, the
     * worker class name as a tag, and the overwriting input merger as the spec's merger.
     */
    public TypedHolder2(Class workerClass) {
        this.type = 7;
        HashSet tags = new HashSet<>();
        this.third = tags;
        this.first = UUID.randomUUID();
        this.second = new JobSpec(((UUID) this.first).toString(), workerClass.getName());
        tags.add(workerClass.getName());
        ((JobSpec) this.second).inputMergerClassName = OverwritingInputMerger.class.getName();
    }
}
