/*
 * Packs many unrelated ad-SDK adapter roles into one class. These include an ad-view registry
 * keyed by id, a flat name/value list, a bounded stack of timing records, rewarded-ad callback
 * forwarding, WebView boundary proxying, and result and error handling for several loaders. Each
 * instance holds one untyped delegate and a type byte, both set by its constructor. Every method
 * casts the delegate to the one type it needs, so calling a method on an instance built for
 * another role throws ClassCastException. handleError, handleResult and accept switch on the type
 * byte to pick their behaviour.
 */
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.ironsource.sdk.controller.OpenUrlActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import kotlin.text.StringsKt;
import okhttp3.Headers;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class AdBridgeHolder implements FactoryProvider, SessionFactory, MenuBuilder.Callback, AdCallbacks, LifecycleHook, Listener, MediationRewardedAdCallback, ResultObserver, ValueProvider, RequestFactory, Acceptor {
    /**
     * Created lazily by getInstance with type 0, so its delegate is the synchronized HashMap that
     * the ad-view methods cast to Map.
     */
    public static AdBridgeHolder instance;
    public static final ConstantKey constant = new ConstantKey((byte) 1);
    /**
     * Selects the branch in the constructor, handleError, handleResult and accept; it is final, so
     * an instance never changes role.
     */
    public final byte type;
    /**
     * Mutable: loadInternal overwrites it with the LoadResult it builds, replacing whatever the
     * constructor stored.
     */
    public Object delegate;

    /**
     * Picks the delegate from type. 1 gives a HashMap, 4 a FieldNames, 6 an ArrayList of capacity
     * 20 used as the flat name/value list, and 14 an ArrayDeque of timing records. 23 leaves the
     * delegate null. Any other value, including 0 from getInstance, gives a synchronized HashMap.
     */
    public AdBridgeHolder(byte type) {
        this.type = type;
        switch (type) {
            case 1:
                this.delegate = new HashMap<>();
                return;
            case 4:
                this.delegate = new FieldNames((byte) 29);
                return;
            case 6:
                this.delegate = new ArrayList<>(20);
                return;
            case 14:
                this.delegate = new ArrayDeque<>();
                return;
            case 23:
                return;
            default:
                this.delegate = Collections.synchronizedMap(new HashMap<>());
                return;
        }
    }

    /**
     * Synchronized, so concurrent first calls still create exactly one instance.
     */
    public static synchronized AdBridgeHolder getInstance() {
        AdBridgeHolder current = instance;
        if (current == null) {
            current = new AdBridgeHolder((byte) 0);
            instance = current;
        }
        return current;
    }

    /**
     * The "adSize" value is itself a JSON string and is parsed a second time. Width and height go
     * through toString and parseInt, so numbers and numeric strings both work. For example, adSize
     * "{\"width\":320,\"height\":50,\"label\":\"BANNER\"}" yields 320 by 50. A missing key, bad
     * JSON or a non-numeric size is reported and yields a default AdViewSize instead of throwing.
     */
    public static AdViewSize parseAdSize(JSONObject object) {
        try {
            JSONObject adSize = new JSONObject(object.getString("adSize"));
            String height = adSize.get("height").toString();
            String width = adSize.get("width").toString();
            String label = adSize.get("label").toString();
            return new AdViewSize(Integer.parseInt(width), Integer.parseInt(height), label);
        } catch (Exception e) {
            CrashReporter.instance.report(e);
            return new AdViewSize();
        }
    }

    private final void handleSilentFailure(Throwable th) {
    }

    private final void handleSilentError(Throwable th) {
    }

    /**
     * This and the other boundary methods need the delegate to be a
     * WebViewProviderFactoryBoundaryInterface. castTo adapts each returned object to the expected
     * boundary interface.
     */
    @Override
    public final String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    /**
     * Returns null for an empty id, for an unknown id, and for an id mapped to null.
     */
    public final AdViewHandler getAdView(String str) {
        Map map = (Map) this.delegate;
        if (!str.isEmpty() && map.containsKey(str)) {
            return (AdViewHandler) map.get(str);
        }
        return null;
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    /**
     * Always returns false, so the selection is never reported as handled here.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder viewContainer, MenuItem menuItem) {
        return false;
    }

    /**
     * Starts from an all-zero rect object and adds only the noOutputDevice flag. Only UI mode type
     * 4 yields TELEVISION; a null UiModeManager or any other mode falls to category 2. The flag
     * becomes true only when DeviceCategorySwitch maps that category's ordinal to case 1. If put
     * fails, the error is logged and the object is still returned without the flag.
     */
    public final JSONObject buildDeviceState(View view) {
        boolean noOutputDevice = false;
        JSONObject object = JsonRects.create(0, 0, 0, 0);
        UiModeManager uiModeManager = DeviceInfo.uiModeManager;
        int currentModeType;
        int category;
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            category = DeviceCategory.TELEVISION;
        } else {
            category = 2;
        }
        switch (DeviceCategorySwitch.map[EnumOrdinals.ordinal(category)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            object.put("noOutputDevice", noOutputDevice);
            return object;
        } catch (JSONException e) {
            Log.e("OMIDLIB", "Error with setting output device status", e);
            return object;
        }
    }

    /**
     * Ignores the callback; needs the FieldNames delegate from type 4.
     */
    @Override
    public final AdSession createSession(AuctionCallback callback) {
        return new SessionImpl((FieldNames) this.delegate, (byte) 1);
    }

    @Override
    public final AdFuture buildRequest(WebViewHolder viewHolder, RequestSpec spec) {
        return loadInternal(viewHolder, spec, null);
    }

    @Override
    public final ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getProfileStore());
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getWebkitToCompatConverter());
    }

    /**
     * Registers a controller under adViewId. An empty id or an id already in the map is only
     * logged and creates nothing. A malformed or missing size still proceeds, using the default
     * AdViewSize. getString throws JSONException when adViewId is absent.
     */
    public final void createAdView(ControllerListener listener, JSONObject object, Context context, String successCallback, String failureCallback) throws Exception {
        String adViewId = object.getString("adViewId");
        if (!adViewId.isEmpty()) {
            AdViewSize size = new AdViewSize();
            try {
                size = parseAdSize(object);
            } catch (Exception e) {
                CrashReporter.instance.report(e);
                lu0.INTERNAL.f(e.toString());
            }
            if (!((Map) this.delegate).containsKey(adViewId)) {
                AdViewController controller = new AdViewController(listener, context, adViewId, size);
                // The device state is collected before any task is posted, so the posted tasks see
                // it set.
                controller.deviceState = DeviceStatus.collect(context);
                MainLooperPoster poster = MainLooperPoster.INSTANCE;
                AdViewTask task = new AdViewTask(controller, failureCallback, object, successCallback);
                Handler handler = MainLooperPoster.handler;
                // A delay of 0 on the main-looper handler still runs the task later on the main
                // thread. Its callbacks therefore fire after this method returns, never inside it.
                handler.postDelayed(task, 0L);
                // With shouldCreateContainer, a second task gets this holder and the controller,
                // and the map is not updated here. Until the id is registered, getAdView returns
                // null and dispatchAction and dispatchEvent log that the id is missing.
                if (object.optBoolean("shouldCreateContainer")) {
                    handler.postDelayed(new AdViewTask(this, controller, context, adViewId), 0L);
                } else {
                    ((Map) this.delegate).put(adViewId, controller);
                }
                return;
            }
            ContinuationErrors.log("collection already contain adViewId");
            return;
        }
        ContinuationErrors.log("adViewId is empty");
    }

    /**
     * Needs the AdRequestBase delegate from type 2. It copies the request id and the source name,
     * and always marks the event as attributed.
     */
    public void fillEvent(SourceEvent event) {
        AdRequestBase request = (AdRequestBase) this.delegate;
        event.requestId = (String) request.requestId;
        event.sourceName = ((SourceKind) request.source).name;
        event.attributed = Boolean.TRUE;
    }

    /**
     * The getClass calls throw NullPointerException on a null name or value. The key and value are
     * validated before anything is appended.
     */
    public final void putKeyValue(String name, String value) {
        name.getClass();
        value.getClass();
        Headers.of(name, value);
        addEntry(name, value);
    }

    @Override
    public final AdIntent openUrl(Context context, UrlRequest urlRequest) {
        // Needs the OpenUrlConfigurations delegate (type 12). It always reports SUCCESS once
        // startActivity returns; a failing startActivity propagates its exception instead.
        OpenUrlConfigurations configurations = (OpenUrlConfigurations) this.delegate;
        String str = urlRequest.url;
        boolean z = configurations.immersive;
        Intent intent = new Intent(context, OpenUrlActivity.class);
        intent.putExtra("external_url", str);
        intent.putExtra("secondary_web_view", true);
        intent.putExtra("is_store", false);
        intent.putExtra("immersive", z);
        // Launch flags are added only when the context is not an Activity; an Activity context
        // starts the screen with the intent's default flags.
        if (!(context instanceof Activity)) {
            intent.setFlags(805306368);
        }
        context.startActivity(intent);
        return SuccessResult.SUCCESS;
    }

    public final Resource createDrawable(Resource drawable, Options options) {
        Resources resources = (Resources) this.delegate;
        if (drawable == null) {
            return null;
        }
        return LazyBitmapDrawableResource.obtain(resources, drawable);
    }

    /**
     * The list alternates name and value, so names sit at even indices. For example,
     * addEntry("Accept", "  x ") appends "Accept" then "x". Only the value is trimmed, and
     * duplicate names are kept.
     */
    public final void addEntry(String name, String value) {
        name.getClass();
        value.getClass();
        ArrayList arrayList = (ArrayList) this.delegate;
        arrayList.add(name);
        arrayList.add(StringsKt.trim((CharSequence) value).toString());
    }

    /**
     * Looks up the handler for adViewId and forwards actionName and both callbacks. An empty or
     * unregistered id is only logged. actionName is read only after the id is found, and a missing
     * key throws JSONException.
     */
    public final void dispatchAction(JSONObject object, String successCallback, String failureCallback) throws Exception {
        Map map = (Map) this.delegate;
        String adViewId = object.getString("adViewId");
        if (adViewId.isEmpty()) {
            ContinuationErrors.log("adViewId is empty");
        } else if (map.containsKey(adViewId)) {
            AdViewHandler handler = (AdViewHandler) map.get(adViewId);
            String actionName = object.getString("actionName");
            if (handler != null) {
                handler.handleAction(actionName, successCallback, failureCallback);
            }
        } else {
            ContinuationErrors.log("collection does not contain adViewId");
        }
    }

    /**
     * Copies the current list into a new array, so later edits to the list do not change the
     * returned Headers.
     */
    public final Headers toEntries() {
        return Headers.of((String[]) ((ArrayList) this.delegate).toArray(new String[0]));
    }

    @Override
    public final void onAdClosed() {
        // Like every rewarded callback here, this checks the main thread first and forwards to the
        // RewardedAdListener delegate. A RemoteException is logged and swallowed, so a dead remote
        // listener never crashes the adapter.
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        zzo.zzd("Adapter called onAdClosed.");
        try {
            ((RewardedAdListener) this.delegate).onAdClosed();
        } catch (RemoteException e) {
            zzo.zzl("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        zzo.zzd("Adapter called onAdFailedToShow.");
        int code = adError.getCode();
        String message = adError.getMessage();
        String domain = adError.getDomain();
        // The capacity is only a size hint. String.valueOf lets a null message or domain appear as
        // "null" instead of throwing.
        StringBuilder sb = new StringBuilder(String.valueOf(message).length() + 60 + String.valueOf(domain).length() + String.valueOf(code).length() + 16);
        sb.append("Mediation ad failed to show: Error Code = ");
        sb.append(code);
        sb.append(". Error Message = ");
        sb.append(message);
        sb.append(" Error Domain = ");
        sb.append(domain);
        zzo.zzi(sb.toString());
        try {
            ((RewardedAdListener) this.delegate).onAdFailedToShow(adError.zza());
        } catch (RemoteException e) {
            zzo.zzl("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdOpened() {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        zzo.zzd("Adapter called onAdOpened.");
        try {
            ((RewardedAdListener) this.delegate).onAdOpened();
        } catch (RemoteException e) {
            zzo.zzl("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        zzo.zzd("Adapter called onUserEarnedReward.");
        try {
            ((RewardedAdListener) this.delegate).onUserEarnedReward(new RewardItemWrapper(rewardItem));
        } catch (RemoteException e) {
            zzo.zzl("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onVideoComplete() {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        zzo.zzd("Adapter called onVideoComplete.");
        try {
            ((RewardedAdListener) this.delegate).onVideoComplete();
        } catch (RemoteException e) {
            zzo.zzl("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onVideoStart() {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        zzo.zzd("Adapter called onVideoStart.");
        try {
            ((RewardedAdListener) this.delegate).onVideoStart();
        } catch (RemoteException e) {
            zzo.zzl("#007 Could not call remote method.", e);
        }
    }

    /**
     * Unlike dispatchAction, the id sits inside the "params" value, which is a JSON string parsed
     * again. The whole original object is passed to the handler.
     */
    public final void dispatchEvent(JSONObject object, String successCallback, String failureCallback) throws Exception {
        Map map = (Map) this.delegate;
        String adViewId = new JSONObject(object.getString("params")).getString("adViewId");
        if (adViewId.isEmpty()) {
            ContinuationErrors.log("adViewId is empty");
        } else if (map.containsKey(adViewId)) {
            AdViewHandler handler = (AdViewHandler) map.get(adViewId);
            if (handler != null) {
                handler.handleEvent(object, successCallback, failureCallback);
            }
        } else {
            ContinuationErrors.log("collection does not contain adViewId");
        }
    }

    /**
     * Scans only even indices and compares names ignoring case. Two removals at i drop the name
     * and then its value, which shifts into i. Stepping i back by 2 re-examines the pair that
     * moved into that slot. For example, ["A","1","a","2","B","3"] with "a" becomes ["B","3"].
     */
    public final void removeEntry(String name) {
        ArrayList arrayList = (ArrayList) this.delegate;
        name.getClass();
        for (int i = 0; i < arrayList.size(); i += 2) {
            if (name.equalsIgnoreCase((String) arrayList.get(i))) {
                arrayList.remove(i);
                arrayList.remove(i);
                i -= 2;
            }
        }
    }

    /**
     * Needs the ArrayDeque delegate from type 14. push adds at the head, so peekRecord sees the
     * newest record. Once the deque holds as many records as the computed limit,
     * QueueFullException is thrown and nothing is added.
     */
    public final void pushRecord(long start, long end, long elapsed) {
        try {
            // The capacity limit is derived from these constants at run time
            int[] seeds = {1857962504, 67802545, 822753858, 1178641841, 1658857550, -1514359837, 393474692, 1520223205,
                    452867621};
            int first = seeds[0];
            int second = seeds[1];
            int third = seeds[2];
            int fourth = seeds[3];
            int fifth = seeds[4];
            int sixth = seeds[5];
            int seventh = seeds[6];
            int eighth = seeds[7];
            // The limit is limitBase XOR limitMask, recomputed on every call.
            int limitBase = BitHash.mix(~first & second | third, first & fourth | fifth, sixth, seventh);
            int limitMask = eighth % 452867621;
            TimingRecord record = new TimingRecord(start, end, elapsed);
            ArrayDeque arrayDeque = (ArrayDeque) this.delegate;
            if (arrayDeque.size() >= (limitBase ^ limitMask)) {
                throw new QueueFullException();
            }
            arrayDeque.push(record);
        } catch (Throwable th) {
            // Any Throwable, checked or not, is rethrown unchanged instead of being wrapped.
            throw rethrow(th);
        }
    }

    @Override
    public final void reportAdClicked() {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        zzo.zzd("Adapter called reportAdClicked.");
        try {
            ((RewardedAdListener) this.delegate).onAdClicked();
        } catch (RemoteException e) {
            zzo.zzl("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void reportAdImpression() {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        zzo.zzd("Adapter called reportAdImpression.");
        try {
            ((RewardedAdListener) this.delegate).onAdImpression();
        } catch (RemoteException e) {
            zzo.zzl("#007 Could not call remote method.", e);
        }
    }

    /**
     * Resolves the request source from the holder's key and attaches a new SourceHolder. Both
     * variants attach it the same way. The built LoadResult is stored as the delegate, which is
     * what getValue returns afterwards. Failures of the metadata URL future are routed to
     * CatchHandler and the collector, then Mapper turns the outcome into the result. All steps run
     * on InlineExecutor.
     */
    public final AdFuture loadInternal(WebViewHolder viewHolder, RequestSpec spec, LoadResult previous) {
        RequestSource source = spec.resolve((RequestSourceKey) viewHolder.key);
        SourceHolder sourceHolder = new SourceHolder();
        switch (source.variant) {
            case 0:
                source.holder = sourceHolder;
                break;
            default:
                source.holder = sourceHolder;
                break;
        }
        LoadResult loadResult = (LoadResult) source.build();
        this.delegate = loadResult;
        AdMetadata metadata = loadResult.metadata();
        ResultCollector collector = new ResultCollector();
        FutureWrapper wrapped = FutureWrapper.wrap(metadata.urls());
        CatchHandler handler = new CatchHandler(collector, metadata, (byte) 12);
        InlineExecutor executor = InlineExecutor.INSTANCE;
        return FutureOps.transform(FutureOps.catching(wrapped, handler, executor), new Mapper(collector, (byte) 7), executor);
    }

    /**
     * Reads the newest record without removing it; an empty deque throws the exception from
     * MissingRecord.SUPPLIER instead of returning null.
     */
    public final TimingRecord peekRecord() {
        return (TimingRecord) Optional.ofNullable((TimingRecord) ((ArrayDeque) this.delegate).peek()).orElseThrow(MissingRecord.SUPPLIER);
    }

    /**
     * Needs a Toolbar delegate. While its overflow popup is showing nothing happens. The hooks the
     * library walks otherwise sit in Toolbar's private menu host, which no public member reaches.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder viewContainer) {
        Toolbar toolbar = (Toolbar) this.delegate;
        if (toolbar.isOverflowMenuShowing()) {
            return;
        }
    }

    /**
     * Type 18 ignores errors, and type 20 only logs them when its flag is on. Type 21 copies a
     * numeric code out of the message into the shared counter. Type 24 clears the loading flag and
     * finishes the load as failed. Every other type ignores the error.
     */
    @Override
    public final void handleError(Throwable t) {
        switch (this.type) {
            case 18:
                break;
            case 20:
                if (((Boolean) zzba.zzc().a(AdConfigFlags.OMID_NATIVE_DISPLAY_LOGGING)).booleanValue()) {
                    zzt.zzh().logException("omid native display exp", t);
                }
                break;
            case 21: {
                if (((Boolean) zzba.zzc().a(AdConfigFlags.RETRY_COUNTER_SYNC)).booleanValue()) {
                    String message = t.getMessage();
                    Matcher matcher = ErrorPattern.CODE_PATTERN.matcher(message);
                    // matches requires the whole message to fit CODE_PATTERN, not just a part of
                    // it; otherwise the counter is left unchanged.
                    if (matcher.matches()) {
                        String code = matcher.group(1);
                        ErrorPattern errorPattern = (ErrorPattern) this.delegate;
                        int parsed = Integer.parseInt(code);
                        Counter counter = errorPattern.counter;
                        // Writes under the counter's value lock, the same lock handleResult uses,
                        // so the two paths never interleave.
                        synchronized (counter.valueLock) {
                            counter.value = parsed;
                        }
                    }
                }
                return;
            }
            case 24: {
                AdLoader2 loader = (AdLoader2) this.delegate;
                loader.loading.set(false);
                if (t instanceof AdLoadException && !((AdLoadException) t).retryable) {
                    loader.onLoadFinished(true);
                    return;
                }
                loader.onLoadFinished(true);
                return;
            }
            default:
                return;
        }
    }

    /**
     * state starts at 1, meaning failure for onLoadFinished. fallbackFormat is used when a
     * response carries no AdPayload.
     */
    @Override
    public final void handleResult(Object obj) {
        int state = 1;
        int fallbackFormat = 2;
        switch (this.type) {
            // Builds report URLs with obj as the string argument and the config's params. They are
            // sent in mode 2 when the context is enabled, otherwise in mode 1.
            case 18: {
                ReportTask task = (ReportTask) this.delegate;
                UrlBuilder urlBuilder = task.urlBuilder;
                AdResponse response = task.response;
                AdUnitConfig config = task.config;
                ArrayList list = urlBuilder.build(response, config, false, "", (String) obj, config.params, null, null);
                int mode = zzt.zzh().isEnabled(task.context) ? 2 : state;
                task.sender.send(mode, list);
                return;
            }
            case 20: {
                try {
                    // obj must be a list whose first element is a BridgeContext. An empty list or
                    // a wrong type is caught and only logged when the flag is on, and a null first
                    // element is skipped.
                    BridgeContext context = (BridgeContext) ((List) obj).get(0);
                    if (context != null) {
                        ((AdLoadTask) this.delegate).executor.execute(new LifecycleAction(context, (byte) 3));
                    }
                } catch (IndexOutOfBoundsException | ClassCastException e) {
                    if (((Boolean) zzba.zzc().a(AdConfigFlags.OMID_NATIVE_DISPLAY_LOGGING)).booleanValue()) {
                        zzt.zzh().logException("omid native display exp", e);
                    }
                }
                return;
            }
            // Copies count and duration from the server settings into the counter, each under its
            // own lock, only while the flag is on.
            case 21: {
                AdResponse response = (AdResponse) obj;
                if (((Boolean) zzba.zzc().a(AdConfigFlags.RETRY_COUNTER_SYNC)).booleanValue()) {
                    ErrorPattern errorPattern = (ErrorPattern) this.delegate;
                    ServerSettings settings = (ServerSettings) response.body.payload;
                    Counter counter = errorPattern.counter;
                    int count = settings.count;
                    synchronized (counter.valueLock) {
                        counter.value = count;
                    }
                    Counter counter2 = errorPattern.counter;
                    long duration = settings.duration;
                    synchronized (counter2.durationLock) {
                        counter2.duration = duration;
                    }
                }
                return;
            }
            // For a non-null result, the record is queued under the queue lock and a notify task
            // is posted when notifyActive is set. A timing task also goes to the scheduler. An
            // expiry task then runs after the record's expiryDelay: variant 4 or 3 when an ad is
            // current, else 0. It goes through delayedRunner or the scheduler, depending on the
            // flag.
            case 24: {
                AdLoader2 loader = (AdLoader2) this.delegate;
                if (obj != null) {
                    loader.loadTracker.markStarted();
                    zzdx info = loader.responseInfo(obj);
                    // A response without an AdPayload counts as 0.0 and uses format 2.
                    double value = !(info instanceof AdPayload) ? 0.0 : ((AdPayload) info).value;
                    zzdx info2 = loader.responseInfo(obj);
                    int format = info2 instanceof AdPayload ? ((AdPayload) info2).format : fallbackFormat;
                    AdEventRecord record = new AdEventRecord(obj, loader.clock, value, format);
                    synchronized (loader.queue) {
                        loader.queue.add(record);
                    }
                    zzdx info3 = loader.responseInfo(obj);
                    ((SystemAdClock) loader.clock).getClass();
                    // The timestamp is taken after the record is queued and is what LoadTimingTask
                    // receives.
                    long currentTimeMillis = System.currentTimeMillis();
                    if (loader.notifyActive.get()) {
                        zzs.zza.post(new AdNotifyTask(loader, false, info3, (byte) 26));
                    }
                    ScheduledExecutorService scheduler = loader.scheduler;
                    scheduler.execute(new LoadTimingTask(loader, currentTimeMillis, info3));
                    if (loader.currentAd != null) {
                        if (((Boolean) zzba.zzc().a(AdConfigFlags.DELAYED_RUNNER)).booleanValue()) {
                            loader.delayedRunner.postDelayed(new AdEventTask(loader, (byte) 4), record.expiryDelay());
                        } else {
                            scheduler.schedule(new AdEventTask(loader, (byte) 3), record.expiryDelay(), TimeUnit.MILLISECONDS);
                        }
                    } else if (((Boolean) zzba.zzc().a(AdConfigFlags.DELAYED_RUNNER)).booleanValue()) {
                        loader.delayedRunner.postDelayed(new AdEventTask(loader, (byte) 0), record.expiryDelay());
                    } else {
                        scheduler.schedule(new AdEventTask(loader, (byte) 0), record.expiryDelay(), TimeUnit.MILLISECONDS);
                    }
                }
                // The loading flag is cleared whether or not a result arrived, and before
                // onLoadFinished runs.
                loader.loading.set(false);
                // Traced: null obj keeps state 1 and gives onLoadFinished(true). Non-null obj with
                // a current ad returns without calling it. Non-null obj without one sets state 0
                // and gives onLoadFinished(false).
                if (obj != null) {
                    if (loader.currentAd != null) {
                        return;
                    }
                    state = 0;
                }
                loader.onLoadFinished(state != 0);
                return;
            }
            // Every type without its own case lands here. prepare runs before setValue, and both
            // happen under the collector lock so no other writer sees a half-updated store.
            default: {
                SignalCollector collector = ((SignalsHolder) this.delegate).collector;
                SignalResult result = (SignalResult) obj;
                synchronized (collector.lock) {
                    ProtoBuilder store = collector.store;
                    String value = result.value();
                    store.prepare();
                    ((SignalMessage) store.message).setValue(value);
                }
                return;
            }
        }
    }

    /**
     * Returns the LoadResult stored by loadInternal; before the first load the delegate is
     * whatever the constructor set.
     */
    @Override
    public final Object getValue() {
        return (LoadResult) this.delegate;
    }

    /**
     * This reward callback has no RewardItem and forwards to onRewarded instead of
     * onUserEarnedReward.
     */
    @Override
    public final void onUserEarnedReward() {
        ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        zzo.zzd("Adapter called onUserEarnedReward.");
        try {
            ((RewardedAdListener) this.delegate).onRewarded();
        } catch (RemoteException e) {
            zzo.zzl("#007 Could not call remote method.", e);
        }
    }

    /**
     * The binding source is not stored; type 28 routes accept to its default branch with this
     * ConfigHolder.
     */
    public AdBridgeHolder(BindingSource source, ConfigHolder holder) {
        this.type = (byte) 28;
        this.delegate = holder;
    }

    /**
     * Takes the type from the caller, who must pair it with a delegate of the type the intended
     * methods cast to.
     */
    public AdBridgeHolder(Object obj, byte type) {
        this.type = type;
        this.delegate = obj;
    }

    /**
     * The delegate is the future from submitting a ContextTask to the executor, so the task starts
     * whenever that executor runs it.
     */
    public AdBridgeHolder(Context context, Executor executor) {
        this.type = (byte) 15;
        this.delegate = FutureOps.submit(executor, new ContextTask(context, (byte) 2));
    }

    /**
     * The handler is not stored; openUrl reads only the configurations.
     */
    public AdBridgeHolder(OpenUrlConfigurations openUrlConfigurations, UrlHandler handler) {
        this.type = (byte) 12;
        this.delegate = openUrlConfigurations;
    }

    /**
     * getClass throws NullPointerException on a null request before the field is set.
     */
    public AdBridgeHolder(AdRequestBase adRequest) {
        this.type = (byte) 2;
        adRequest.getClass();
        this.delegate = adRequest;
    }

    public AdBridgeHolder(EditText editText) {
        this.type = (byte) 5;
        this.delegate = new EditTextHolder(editText);
    }

    /**
     * Appends now minus startTime to the latency list; start 1000 and now 1250 append 250. The log
     * reports the first entry, which is this call's value only when the list was empty. The
     * EngineTask is then posted on the main handler after the configured delay in milliseconds.
     */
    @Override
    public final void onEngineLoaded() {
        ServiceHolder holder = (ServiceHolder) this.delegate;
        ((SystemAdClock) zzt.zzk()).getClass();
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = holder.startTime;
        ArrayList latencies = (ArrayList) holder.latencies;
        latencies.add(Long.valueOf(currentTimeMillis - startTime));
        String valueOf = String.valueOf(latencies.get(0));
        StringBuilder sb = new StringBuilder(valueOf.length() + 52);
        sb.append("LoadNewJavascriptEngine(onEngLoaded) latency is ");
        sb.append(valueOf);
        sb.append(" ms.");
        zze.zza(sb.toString());
        zzs.zza.postDelayed(new EngineTask((JsEngine) holder.engine, (EngineCallback) holder.callback, (EngineConfig) holder.config, latencies, startTime, (byte) 1), ((Integer) zzba.zzc().a(AdConfigFlags.ENGINE_LOAD_DELAY)).intValue());
    }

    /**
     * Type 19 hands the stored response info to the sink, and type 27 notifies the video listener.
     * Every other type passes the ConfigHolder delegate to the config listener.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 19:
                ((ResponseInfoSink) obj).deliver((com.google.android.gms.ads.internal.client.zzt) this.delegate);
                return;
            case 27: {
                VideoListener listener = (VideoListener) obj;
                int eventId = EventIds.DEFAULT_ID;
                boolean muted = ((PlayerState) this.delegate).muted;
                listener.notifyEvent();
                return;
            }
            default: {
                ConfigListener listener = (ConfigListener) obj;
                ConfigHolder holder = (ConfigHolder) this.delegate;
                listener.onConfig(holder);
                int version = holder.version;
                return;
            }
        }
    }

    /**
     * Needs a BridgeContext delegate.
     */
    @Override
    public final zzea getResponseInfo() {
        return ((BridgeContext) this.delegate).responseInfo();
    }

    /**
     * The generic cast lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type exists only so callers can write "throw rethrow(th)"; the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
