/*
 * One class serves many unrelated callbacks. The type byte chosen by the constructor decides what
 * primary and secondary hold, and each method casts those two fields to the types it expects. An
 * instance must only receive the calls that match how it was built; any other call fails with
 * ClassCastException or NullPointerException. Some methods also branch on type, such as
 * handleJsBridgeCall. Auction results and impressions are handed to MainThreadExecutor instead of
 * being delivered on the calling thread.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.WorkDatabase_Impl;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import kotlinx.coroutines.CancellableContinuation;

import org.json.JSONObject;

public final class MultiPurposeHandler implements
        CacheFileSupplier,
        InstallReferrerStateListener,
        SetupListener,
        FailureReporter,
        AuctionResult,
        ShowListener,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        MediationAdLoadCallback,
        PayloadListener,
        EventErrorListener,
        HtmlLoadListener {
    /**
     * What this holds depends on type; filter and getCacheFile also fill it lazily on first use.
     */
    public Object primary;
    public Object secondary;
    /**
     * Fixed per instance; read by the switches in the byte constructor and in handleJsBridgeCall.
     */
    public final byte type;

    /**
     * Type 10 pairs an empty list with an AnimationListener, and type 13 pairs an error notifier
     * with the default compat instance. Any other value pairs a ConfigSource with a ConfigSink and
     * applies resetEvent to them.
     */
    public MultiPurposeHandler(byte type) {
        this.type = type;
        switch (type) {
            case 10:
                this.primary = new ArrayList();
                this.secondary = new AnimationListener();
                return;
            case 13:
                this.primary = new AdErrorNotifier((byte) 12);
                ConfigValue sdkGlobals = (ConfigValue) SdkGlobals.configValue;
                this.secondary = CompatUtils.getDefault().getInstance();
                return;
            default:
                this.primary = new ConfigSource();
                this.secondary = new ConfigSink();
                // registerListener casts primary to ConfigSource and secondary to ConfigSink, so
                // it must run after both are assigned.
                this.registerListener(resetEvent);
        }
    }

    /**
     * Posts with zero delay. A runnable that is already a QueuedTask is posted as is; any other
     * runnable is wrapped in a FunctionTask over a reference to its run() method, so post always
     * receives a QueuedTask.
     */
    public static void postToMainThread(Runnable runnable) {
        MainThreadExecutor executor = MainThreadExecutor.INSTANCE;
        QueuedTask task;
        if (runnable instanceof QueuedTask) {
            task = (QueuedTask) runnable;
        } else {
            task = null;
        }
        if (task == null) {
            MethodReference runReference = new MethodReference(0, runnable, Runnable.class, "run", "run()V", 0, (byte) 4);
            task = new FunctionTask(runReference, (byte) 0);
        }
        MainThreadExecutor.post(task, 0L);
    }

    @Override
    public final boolean filter(CharSequence string, int paramInt1, int paramInt2, FilterParams filterParams) {
        if ((filterParams.flags & 4) > 0) {
            return true;
        } else {
            if ((SpannableHolder) this.primary == null) {
                this.primary = new SpannableHolder(string instanceof Spannable ? (Spannable) string : new SpannableString(string));
            }

            FilterState filterState = (FilterState) this.secondary;
            filterState.getClass();
            ((SpannableHolder) this.primary).setSpan(new SpanWrapper(filterParams), paramInt1, paramInt2, 33);
            return true;
        }
    }

    /**
     * Shared config events; every instance built through the default branch of the byte
     * constructor applies resetEvent.
     */
    public static final ConfigAdd addEvent = new ConfigAdd((byte) 8);
    public static final ConfigReset resetEvent = new ConfigReset((byte) 8);

    /**
     * Type 23 keeps only the context, in secondary, and leaves primary null. Any other type keeps
     * the context in primary and the default compat instance in secondary.
     */
    public MultiPurposeHandler(Context context, byte type) {
        this.type = type;
        switch (type) {
            case 23:
                this.secondary = context;
                this.primary = null;
                return;
            default:
                ConfigValue sdkGlobals = (ConfigValue) SdkGlobals.configValue;
                this.secondary = CompatUtils.getDefault().getInstance();
                this.primary = context;
                return;
        }
    }

    public MultiPurposeHandler(DialogContext context, final AlertDialog delegate) {
        this.type = 21;
        this.secondary = context;
        this.primary = delegate;
    }

    /**
     * Acts only when a listener is subscribed and the payload is non-empty; otherwise the
     * impression is dropped silently. It logs the callback and hands delivery of ImpressionData,
     * built from the extras, to MainThreadExecutor. It then tracks a revenue troubleshooting
     * event, so tracking does not wait for the listener.
     */
    public final void onImpression(final AdInfo info) {
        LogFormatter formatter = (LogFormatter) this.primary;
        // The getClass() calls in this class only force an early NullPointerException when the
        // value is null.
        info.getClass();

        if (((LevelPlayImpressionDataListener) this.secondary) != null
                && info.getPayload().length() != 0) {
            JSONObject infoExtras = info.getExtras();
            LevelPlayImpressionData impressionData = new LevelPlayImpressionData(infoExtras);
            final LevelPlayImpressionDataListener delegate = (LevelPlayImpressionDataListener) this.secondary;

            Logger2.CALLBACK.log(LogFormatter.formatMessage(formatter, "onImpressionSuccess " + (delegate != null ? delegate.getClass().getSimpleName() : null), 2));

            MainThreadExecutor.post(() -> delegate.onImpressionSuccess(impressionData), 0L);
            TroubleshootTracker tracker = (TroubleshootTracker) ((LogFormatter)formatter).logConfig.tracker;
            tracker.getClass();
            HashMap<String, String> params = new HashMap();
            Double impressionRevenue = impressionData.getRevenue();
            String auctionId = infoExtras.optString("auctionId", "");
            auctionId.getClass();

            if (auctionId.length() <= 0) {
                auctionId = null;
            }

            // Locale.ENGLISH keeps '.' as the decimal point. For example, revenue 0.12345 with
            // auctionId "A1" gives "revenue=0.123,auctionId=A1". A missing revenue gives -1.000,
            // and an empty auctionId has become null, so %s prints "null".
            params.put("ext1", String.format(Locale.ENGLISH, "revenue=%.3f,auctionId=%s", impressionRevenue == null ? -1.0 : impressionRevenue, auctionId));
            EventSink2 eventSink = (EventSink2) tracker.target;
            EventScope eventType = EventScope.TROUBLESHOOT_ILR_REVENUE_INSTANCE;
            eventSink.track(eventType, params);
        }
    }

    @Override
    public final void onIndexChanged(int i) {
        // The callback is notified from a task run by MainThreadExecutor, not on the thread
        // reporting the index change.
        SdkContext context = ((AuctionState)this.primary).context;
        AuctionCallback callback = (AuctionCallback) this.secondary;
        AuctionNotifyTask task = new AuctionNotifyTask(callback, i);
        context.getClass();
        MainThreadExecutor handler = MainThreadExecutor.getInstance();
        handler.execute(task);
    }

    /**
     * Replaces the listener and records whether one was set before. Clearing it tracks an
     * unsubscribe event with the source, for example ext1 "src=x,prev=true". Setting one tracks a
     * subscribe event with only prev.
     */
    public final void setImpressionListener(LevelPlayImpressionDataListener listener, String src) {
        boolean prev = ((LevelPlayImpressionDataListener) this.secondary) != null;
        this.secondary = listener;
        TroubleshootTracker tracker = (TroubleshootTracker) ((LogFormatter) this.primary).logConfig.tracker;
        if (listener == null) {
            tracker.getClass();
            HashMap<String, String> params = new HashMap();
            params.put("ext1", "src=" + src + ",prev=" + prev);
            EventSink2 eventSink = ((EventSink2) tracker.target);
            eventSink.track(EventScope.TROUBLESHOOT_ILR_UNSUBSCRIBE, params);
        } else {
            tracker.getClass();
            HashMap<String, String> params = new HashMap();
            params.put("ext1", "prev=" + prev);
            EventSink2 eventSink = (EventSink2) tracker.target;
            eventSink.track(EventScope.TROUBLESHOOT_ILR_SUBSCRIBE, params);
        }
    }

    @Override
    public final Object getValue() {
        // Returns the spannable built by filter; it stays null until filter has passed its flag
        // check at least once.
        return (SpannableHolder) this.primary;
    }

    /**
     * Type 2 binds an EditText plus a bridge holder built around it; readAttributes,
     * setEnabledState and onCreateInputConnection rely on this layout.
     */
    public MultiPurposeHandler(EditText editText) {
        this.type = 2;
        this.primary = editText;
        this.secondary = new AdBridgeHolder(editText);
    }

    /**
     * Type 15 answers only getDeviceData with a snapshot of device state; any other type handles
     * updateToken and getToken. Unknown function names get no reply at all. Malformed JSON input
     * throws JSONException to the caller.
     */
    public final void handleJsBridgeCall(String json, TroubleshootTracker tracker) throws JSONException {
            String function;
            JSONObject jsonObject;
            String success;
            switch (this.type) {
               case 15:
                JSONObject jsonObject2 = new JSONObject(json);
                function = jsonObject2.optString("deviceDataFunction");
                jsonObject = jsonObject2.optJSONObject("deviceDataParams");
                success = jsonObject2.optString("success");
                jsonObject2.optString("fail");
                if ("getDeviceData".equals(function)) {
                    ResponseData responseData = new ResponseData((byte) 2);
                    String key = KeyFormatter.format("sdCardAvailable");
                    DeviceInfo deviceInfo = (DeviceInfo)this.secondary;
                    deviceInfo.getClass();
                    responseData.putEntry(key, KeyFormatter.format(String.valueOf(DeviceInfo.isSdCardAvailable())));
                    key = KeyFormatter.format("totalDeviceRAM");
                    Context context = (Context)this.primary;
                    responseData.putEntry(key, KeyFormatter.format(String.valueOf(DeviceInfo.getTotalRam(context))));
                    responseData.putEntry(KeyFormatter.format("isCharging"), KeyFormatter.format(String.valueOf(DeviceInfo.isCharging(context))));
                    key = KeyFormatter.format("chargingType");
                    // Registering a null receiver for the sticky battery broadcast returns its
                    // last intent without subscribing. If there is no intent, or no plugged extra,
                    // chargingType reports -1.
                    Intent batteryIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                    responseData.putEntry(key, KeyFormatter.format(String.valueOf(batteryIntent != null ? batteryIntent.getIntExtra("plugged", -1) : -1)));
                    responseData.putEntry(KeyFormatter.format("airplaneMode"), KeyFormatter.format(String.valueOf(DeviceInfo.isAirplaneMode(context))));
                    responseData.putEntry(KeyFormatter.format("stayOnWhenPluggedIn"), KeyFormatter.format(String.valueOf(DeviceInfo.isStayOnWhenPluggedIn(context))));
                    tracker.reply(true, success, responseData);
                }
                break;
               default:
                JSONObject jsonObject1 = new JSONObject(json);
                function = jsonObject1.optString("functionName");
                jsonObject = jsonObject1.optJSONObject("functionParams");
                success = jsonObject1.optString("success");
                String fail = jsonObject1.optString("fail");
                if ("updateToken".equals(function)) {
                    ResponseData responseData = new ResponseData((byte) 2);

                    try {
                        Object holderValue = ((TypedHolder)this.primary).first;
                        // Stores the function params under "ctgp". Any exception is reported and
                        // answered through the fail callback instead of success.
                        JsonPrefs.store("ctgp", jsonObject);
                        tracker.reply(true, success, responseData);
                    } catch (Exception e) {
                        CrashReporter.instance.report(e);
                        Logger2.INTERNAL.logError(e.toString());
                        String message = e.getMessage();
                        tracker.reply(false, fail, responseData);
                    }
                } else if ("getToken".equals(function)) {
                    try {
                        Object bridgeValue = ((AdCallbackBridge)this.secondary).target;
                        String[] keys = FieldNames.keys;
                        Context context = LazyContinuationHolder.getInstance().getContext();
                        DeviceInfoProvider deviceInfoProvider = DeviceInfoProvider.instance;
                        JSONObject reply = deviceInfoProvider.collect(context);
                        // adunit_data is removed before the keys are narrowed to FieldNames.keys,
                        // and list values under "md" are joined before it is put back.
                        reply.remove("adunit_data");
                        JSONObject object = JsonFilter.filterKeys(reply, keys);
                        JSONObject adData = object.optJSONObject("md");
                        RavenUtils.joinListValues(adData);

                        if (adData != null) {
                            object.put("md", adData);
                        }

                        Iterator<String> iterator = object.keys();

                        while(iterator.hasNext()) {
                            String key = iterator.next();
                            Object value = object.get(key);
                            // String values are URL-encoded as UTF-8 with '+' turned into %20, so
                            // "a b" becomes "a%20b". Values that are not strings are left
                            // unchanged. If encoding fails, the value becomes empty.
                            if (value instanceof String) {
                                String encodedData = "";

                                try {
                                    encodedData = URLEncoder.encode((String)value, "UTF-8").replace("+", "%20");
                                } catch (UnsupportedEncodingException e) {
                                    CrashReporter.instance.report(e);
                                }

                                object.put(key, encodedData);
                            }
                        }

                        tracker.resolve(object, success, true);
                    } catch (Exception e) {
                        // On any failure, the reply is a JSON object with the fail callback name
                        // and the exception message, evaluated directly in the WebView instead of
                        // through resolve. Each put is guarded separately, so one failing put does
                        // not stop the other.
                        CrashReporter.instance.report(e);
                        String message = e.getMessage();
                        JSONObject failObject = new JSONObject();

                        try {
                            failObject.put("fail", fail);
                        } catch (Exception e1) {
                            CrashReporter.instance.report(e1);
                        }

                        try {
                            failObject.put("data", message);
                        } catch (Exception e1) {
                            CrashReporter.instance.report(e1);
                        }

                        WebViewOwner webViewOwner = (WebViewOwner)tracker.target;
                        webViewOwner.webView.evaluateJs(failObject.toString(), null, null, false);
                    }
                }
                break;
            }

    }
    /**
     * Used by type 10: each call attaches the shared AnimationListener to the animator and adds a
     * new AnimatorEvent to the list.
     */
    public final void addAnimatorListener(ValueAnimator valueAnimator) {
        AnimatorEvent animatorEvent = new AnimatorEvent((byte) 17);
        valueAnimator.addListener(((AnimationListener) this.secondary));
        ((ArrayList) this.primary).add(animatorEvent);
    }
    /**
     * Scans children from startPosition toward endPosition, excluding endPosition, in either
     * direction; for example, 5 to 0 visits 5, 4, 3, 2, 1. A child matching flags is returned at
     * once. A child matching fallbackFlags is remembered, and each later match replaces it, so the
     * last one seen is returned. A zero value skips that test, and null is returned when nothing
     * matches.
     */
    public final View findChildView(int startPosition, int endPosition, int flags, int fallbackFlags) {
        ViewBounds viewBounds = (ViewBounds) this.secondary;
        LayoutAdapter layoutAdapter = (LayoutAdapter) this.primary;
        int boundsStart = layoutAdapter.getStart();
        int boundsEnd = layoutAdapter.getEnd();
        int step = endPosition > startPosition ? 1 : -1;
        View firstChildMatchingFallbackFlags = null;

        for (int i = startPosition; i != endPosition; i += step) {
            View child = layoutAdapter.getChildAt(i);
            int viewStart = layoutAdapter.getDecoratedStart(child);
            int viewEnd = layoutAdapter.getDecoratedEnd(child);
            // ViewBounds is one shared scratch object, so all four bounds are rewritten for each
            // child before matches() reads them.
            viewBounds.boundsStart = boundsStart;
            viewBounds.boundsEnd = boundsEnd;
            viewBounds.viewStart = viewStart;
            viewBounds.viewEnd = viewEnd;

            if (flags != 0) {
                viewBounds.flags = flags;
                if (viewBounds.matches()) {
                    return child;
                }
            }

            if (fallbackFlags != 0) {
                viewBounds.flags = fallbackFlags;
                if (viewBounds.matches()) {
                    firstChildMatchingFallbackFlags = child;
                }
            }
        }

        return firstChildMatchingFallbackFlags;
    }

    public MultiPurposeHandler(AdRequestFactory requestFactory) {
        this.type = 14;
        this.secondary = requestFactory;
    }

    /**
     * NumberKeyListener and already wrapped listeners are returned as is, and null stays null.
     * Anything else is wrapped once in KeyListenerWrapper, so repeated calls never nest wrappers.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        } else if (keyListener instanceof KeyListenerWrapper) {
            return keyListener;
        } else if (keyListener == null) {
            return null;
        } else {
            return (KeyListener)(keyListener instanceof NumberKeyListener ? keyListener : new KeyListenerWrapper(keyListener));
        }
    }

    /**
     * Returns the distinct tags for the id, or an empty list when none match. A null id is bound
     * as SQL NULL, which "=" never matches. The cursor is closed and the query released in
     * finally, even when reading throws.
     */
    public final ArrayList getTagsForWorkSpec(String string) {
        WorkDatabase_Impl delegate = (WorkDatabase_Impl)this.primary;
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        if (string == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, string);
        }

        ArrayList arrayList;
        delegate.assertNotSuspendingTransaction();
        Cursor query = delegate.query(roomSQLiteQuery, null);

        try {
            arrayList = new ArrayList(query.getCount());

            while(query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
        } finally {
            query.close();
            roomSQLiteQuery.release();
        }

        return arrayList;
    }

    /**
     * Type 12 keeps the database itself in primary for getTagsForWorkSpec and a wrapper around it
     * in secondary.
     */
    public MultiPurposeHandler(WorkDatabase_Impl database) {
        this.type = 12;
        this.primary = database;
        this.secondary = new DatabaseWrapper(database, (byte) 6);
    }

    @Override
    public final void onResult(AuctionResponse response) {
        // Like onIndexChanged, the response is delivered through a task run by MainThreadExecutor,
        // not on the reporting thread.
        AuctionState state = (AuctionState)this.primary;
        SdkContext context = state.context;
        AuctionCallback callback = (AuctionCallback) this.secondary;
        TaskDispatcher task = new TaskDispatcher(state, callback, response, (byte) 7);
        context.getClass();
        MainThreadExecutor handler = MainThreadExecutor.getInstance();
        handler.execute(task);
    }

    /**
     * Sets only type; primary and secondary start as null.
     */
    public MultiPurposeHandler(byte type, boolean dummy) {
        this.type = type;
    }

    /**
     * Tests one view against the adapter's start and end with fixed flags 24579. It reuses the
     * same ViewBounds as findChildView, so the two must not run at the same time on one instance.
     */
    public final boolean isInViewport(View view) {
        ViewBounds viewBounds = (ViewBounds) this.secondary;
        LayoutAdapter layoutAdapter = (LayoutAdapter) this.primary;
        int boundsStart = layoutAdapter.getStart();
        int boundsEnd = layoutAdapter.getEnd();
        int viewStart = layoutAdapter.getDecoratedStart(view);
        int viewEnd = layoutAdapter.getDecoratedEnd(view);
        viewBounds.boundsStart = boundsStart;
        viewBounds.boundsEnd = boundsEnd;
        viewBounds.viewStart = viewStart;
        viewBounds.viewEnd = viewEnd;
        viewBounds.flags = 24579;
        return viewBounds.matches();
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Errors follow the same route as results: wrapped in a task and run by
        // MainThreadExecutor.
        AuctionState state = (AuctionState)this.primary;
        SdkContext context = state.context;
        AuctionCallback callback = (AuctionCallback) this.secondary;
        DispatchTask task = new DispatchTask(callback, errorInfo, (byte) 16);
        context.getClass();
        MainThreadExecutor handler = MainThreadExecutor.getInstance();
        handler.execute(task);
    }

    /**
     * Reads attribute index 14 and treats a missing value as enabled. The TypedArray is recycled
     * in finally even if reading throws, and setEnabledState runs only after that.
     */
    public final void readAttributes(AttributeSet attributeSet, int defStyleAttr) {
        boolean enabled = true;
        TypedArray typedArray = ((EditText) this.primary).getContext().obtainStyledAttributes(attributeSet, StyleAttrs.attrs, defStyleAttr, 0);

        try {
            if (typedArray.hasValue(14)) {
                enabled = typedArray.getBoolean(14, true);
            }
        } finally {
            typedArray.recycle();
        }

        this.setEnabledState(enabled);
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // Shows the form over the Activity held in primary, with secondary as the dismissal
        // listener.
        consentForm.show((Activity) this.primary, (ConsentForm.OnConsentFormDismissedListener) this.secondary);
    }

    @Override
    public final void onFailure(AdError adError) {
        // A RemoteException from reporting the failure is logged, not rethrown.
        try {
            ((LoadCallbackHolder) this.primary).reportFailure(adError.zza());
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // A disconnect resumes with a null referrer, just like a failed setup.
        ShareLinkHelper.safeResume((InstallReferrerClient) this.primary, (CancellableContinuation) this.secondary, (String) null);
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        CancellableContinuation client = (CancellableContinuation) this.secondary;
        InstallReferrerClient source = (InstallReferrerClient) this.primary;
        String referrer = null;

        // Only response code 0 tries to read install_referrer. Any Throwable while reading leaves
        // it null, and each path resumes exactly once.
        if (responseCode == 0) {
            try {
                ReferrerDetails referrerDetails = source.getInstallReferrer();
                referrer = referrerDetails.getInstallReferrer();
            } catch (Throwable e) {
                // the referrer stays null when it cannot be read
            }

            ShareLinkHelper.safeResume(source, client, referrer);
        } else {
            ShareLinkHelper.safeResume(source, client, (String) null);
        }
    }

    @Override
    public final Object onSuccess(Object result) {
        // A null mapper is reported as an error and null is returned. Otherwise the ad is
        // delivered wrapped in NativeAdMapperWrapper, and a new tracker over the ad holder is
        // returned even if delivery threw a RemoteException.
        LoadCallbackHolder callbackHolder = (LoadCallbackHolder) this.primary;
        UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) result;
        TroubleshootTracker tracker;
        if (mapper == null) {
            zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            tracker = null;
            try {
                callbackHolder.reportError("Adapter returned null.");
                return null;
            } catch (RemoteException e) {
                zzo.zzg("", e);
                return tracker;
            }
        }
        try {
            callbackHolder.onNativeAdLoaded(new NativeAdMapperWrapper(mapper));
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
        MediationAdHolder adHolder = (MediationAdHolder) this.secondary;
        tracker = new TroubleshootTracker(adHolder, (byte) 17);
        return tracker;
    }

    /**
     * A null connection stays null, and a connection that is already a WrappedInputConnection is
     * not wrapped again.
     */
    public final WrappedInputConnection onCreateInputConnection(InputConnection connection, EditorInfo info) {
        AdBridgeHolder bridgeHolder = (AdBridgeHolder) this.secondary;
        InputConnection wrapped;
        if (connection == null) {
            wrapped = null;
        } else {
            EditTextHolder editTextHolder = (EditTextHolder) bridgeHolder.delegate;
            wrapped = !(connection instanceof WrappedInputConnection)
                    ? new WrappedInputConnection(info, connection, (EditText) editTextHolder.editText)
                    : connection;
        }
        return (WrappedInputConnection) wrapped;
    }

    public MultiPurposeHandler(Object primary, Object secondary, byte type) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MultiPurposeHandler(Object primary, Object secondary, Object tertiary, byte type) {
        this.type = type;
        this.primary = secondary;
        this.secondary = tertiary;
    }

    /**
     * Does nothing when the state already matches. On a change, any pending init callback is
     * removed from the registry, and then the flag is stored. Enabling applies the registry's
     * current config immediately.
     */
    public final void setEnabledState(boolean enabled) {
        SetupState state = (SetupState) ((EditTextHolder)((AdBridgeHolder)this.secondary).delegate).setup;
        if (state.enabled != enabled) {
            if (state.initCallback != null) {
                InitRegistry registry = InitRegistry.getInstance();
                RegistryCallback callback = state.initCallback;
                RavenUtils.requireNonNullWithMessage(callback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = registry.lock;
                ((ReadWriteLock) lock).writeLock().lock();
                try {
                    registry.initCallbacks.remove(callback);
                } finally {
                    ((ReadWriteLock) lock).writeLock().unlock();
                }
            }
            state.enabled = enabled;
            if (enabled) {
                SetupState.setupWithConfig(state.handle, InitRegistry.getInstance().getConfig());
            }
        }
    }

    /**
     * Applies the event to the source first and then forwards adds and removes to the sink. Other
     * event kinds, such as resetEvent, reach only the source.
     */
    public final void registerListener(ConfigBase eventParam) {
        Object delegate = this.primary;
        ((ConfigSource)delegate).apply(eventParam);
        delegate = this.secondary;
        if (eventParam instanceof ConfigAdd) {
            ((ConfigSink)delegate).onAdd((ConfigAdd) eventParam);
        } else if (eventParam instanceof ConfigRemove) {
            ((ConfigSink)delegate).onRemove(((ConfigRemove) eventParam).item);
        }
    }

    @Override
    public final String value() {
        String name = ((ControllerSource) this.primary).name;
        // Keeps name up to the index indexOf returns for "/" after the "://" scheme separator (or
        // from position 6 when there is none), then appends
        // "/versions/", the version string held in secondary, and "/mobileController.html".
        int hostStart = name.indexOf("://");
        return name.substring(0, name.indexOf("/", hostStart < 0 ? 6 : hostStart + 3)) + "/versions/" + (String) this.secondary + "/mobileController.html";
    }

    @Override
    public final void onHtmlLoaded(boolean b, int i, String s, String s1) {
        // Sends an htmlLoaded message carrying only the id from the map in secondary; none of the
        // callback's arguments go into the message.
        Map map = (Map) this.secondary;
        Map objectMap = new HashMap();
        objectMap.put("messageType", "htmlLoaded");
        objectMap.put("id", (String) map.get("id"));
        ((HtmlBridge) this.primary).sink.send(objectMap);
    }

    @Override
    public final void onPayload(Object payload) {
        ((ViewabilityListener) this.primary).accept(payload);
    }

    @Override
    public final void onEvent(Object eventData) {
        ((ErrorCallback) eventData).notify((String) this.primary, (String) this.secondary);
    }

    /**
     * The throwable is not passed on; the listener only learns that a failure happened.
     */
    @Override
    public final void onFailureReport(Throwable throwable) {
        ((AdStateListener) this.secondary).notifyFailure();
    }

    @Override
    public final File getCacheFile() {
        // On the first call, builds the "volley" path under the context's cache dir and stores it
        // in primary, so later calls return the same File. This only creates the File object; no
        // directory is made here.
        File cacheDir = (File) this.primary;
        if (cacheDir == null) {
            cacheDir = new File(((Context) this.secondary).getCacheDir(), "volley");
            this.primary = cacheDir;
        }

        return cacheDir;
    }

    public MultiPurposeHandler(LogFormatter logFormatter) {
        this.type = 18;
        this.primary = logFormatter;
    }

    /**
     * Type 11 keeps the adapter with a scratch ViewBounds whose flags start at 0, shared by
     * findChildView and isInViewport.
     */
    public MultiPurposeHandler(LayoutAdapter layoutAdapter) {
        this.type = 11;
        this.primary = layoutAdapter;
        ViewBounds viewBounds = new ViewBounds();
        viewBounds.flags = 0;
        this.secondary = viewBounds;
    }
}
