/*
 * Packs many unrelated roles into one class, where the byte type decides what the two untyped
 * slots first and second hold. Each constructor fills the slots for one role, and each method
 * casts them back to the types that role expects. Roles include a per-key write-lock registry with
 * a small pool of recycled lock entries, loading-state ad listeners that move a RequestBuilder2 to
 * its next state, a data-fetch callback that routes fetched data to a DecodeTask, JSON bridge
 * handlers for OMID and file requests, a Room migration for the work database, a seek helper that
 * scans peeked stream bytes for timestamps, and mediation load callbacks. A method called on an
 * instance built for another role fails with ClassCastException, so the constructor and the
 * methods used must match.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Preconditions;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.MapsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Multi-purpose holder; {@link #type} selects which role an instance plays.
 */
public final class TypedHolder
        implements ResourceEncoder, DataFetcher.DataCallback, ActivityContextHolder, AdLoadListener, OnCompleteListener,
        PacketTimestampSeeker, AdStateListener, MediationAdLoadCallback {

    /* ---------- fields ---------- */
    public static TypedHolder instance;
    /**
     * Set once by every constructor. toString, show, onFailure and onSuccess branch on it; every
     * other method relies on the caller having built the matching role.
     */
    public final byte type;

    /**
     * Role-dependent slot; its real type is fixed by the constructor and recovered by casts in
     * each method.
     */
    public Object first;
    /**
     * Second role-dependent slot, cast the same way as first.
     */
    public Object second;

    /* ---------- constructors ---------- */
    public TypedHolder(final byte i) {
        this.type = i;
        // Only types 4, 5, 6, 7 and 23 get their own setup here; every other byte, including the 0
        // used by getInstance, falls to the default pair.
        switch (i) {
            case 4:
                // Type 4 backs releaseLock: first maps keys to WriteLock entries, and second's
                // queue takes back released entries for reuse.
                this.first = new HashMap<>();
                this.second = new AdErrorNotifier((byte) 3);
                return;

            case 5:
                // first collects strings, as addField and addValue expect; second is left null.
                this.first = new ArrayList<>();
                this.second = null;
                return;

            case 6:
                // Two independent count tables; clearCounts empties only first.
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                return;

            case 7: {
                final SdkSettings settings = SdkGlobals.settings;
                // second takes whatever the service locator currently returns at construction
                // time, and is not refreshed later.
                this.second = SdkServiceLocator.getInstance().current();
                this.first = new VisibilityTimer();
                return;
            }

            case 23:
                // Type 23 gets a 500-byte direct buffer and leaves second null.
                this.first = ByteBuffer.allocateDirect(500);
                return;

            default:
                this.first = new SdkConfigContainer((byte) 0);
                this.second = new EntryStore((byte) 20);
                return;
        }
    }

    /**
     * Leaves both slots null; the boolean only selects this overload.
     */
    public TypedHolder(final byte i, boolean bool) {
        this.type = i;
    }

    /**
     * Stores only second; first stays null until a method such as show or setContext fills a slot.
     */
    public TypedHolder(final Object second, final byte i) {
        this.type = i;
        this.second = second;
    }

    public TypedHolder(final CallbackEvent callbackEvent) {
        this.type = (byte) 21;
        this.first = callbackEvent;
        this.second = new ConcurrentHashMap<>();
    }

    public TypedHolder(final Context context) {
        this.type = (byte) 19;
        this.first = context;
        this.second = new AdSession((byte) 8);
    }

    public TypedHolder(final Object first, final Object second, final byte i) {
        this.type = i;
        this.first = first;
        this.second = second;
    }

    /**
     * The leading argument only selects this overload and is not stored.
     */
    public TypedHolder(final Object extra, final Object first, final Object second, final byte i) {
        this.type = i;
        this.first = first;
        this.second = second;
    }

    /**
     * Same slots as the three-argument form, with the arguments in a different order; the boolean
     * is not stored.
     */
    public TypedHolder(final Object second, final boolean flag, final Object first, final byte i) {
        this.type = i;
        this.second = second;
        this.first = first;
    }

    /**
     * Serializes networkData and parses it back into a new JSONObject, so later edits to the
     * caller's object do not reach toString. A JSONException from parsing is rethrown unchanged
     * through sneakyRethrow.
     */
    public TypedHolder(final String networkName, final JSONObject networkData) {
        try {
            this.type = (byte) 20;
            this.first = networkName;
            this.second = new JSONObject(networkData.toString());
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    /**
     * The source is wrapped in a DecoderWrapper before it is stored, and second gets a fresh
     * type-5 CallbackHolder.
     */
    public TypedHolder(final DecoderSource decoderSource) {
        this.type = (byte) 8;
        final DecoderWrapper decoder = new DecoderWrapper(decoderSource);
        this.second = new CallbackHolder((byte) 5);
        this.first = decoder;
    }

    /**
     * Type 25 backs readPacket and resetBuffer: first turns raw clock values into timestamps, and
     * second is the scratch buffer that is refilled on every scan.
     */
    public TypedHolder(final TimestampAdjuster timeAdjuster) {
        this.type = (byte) 25;
        this.first = timeAdjuster;
        this.second = new ParsableByteArray();
    }

    /**
     * Type 13 is the loading-state listener: first is the builder whose state and target are
     * updated, and second is the request handed on to the next state.
     */
    public TypedHolder(final RequestBuilder2 requestBuilder, final AdRequest2 adRequest2) {
        this.type = (byte) 13;
        this.first = requestBuilder;
        this.second = adRequest2;
    }

    /**
     * Type 26 keeps the host in second and starts with an empty map in first.
     */
    public TypedHolder(final ServiceHost host) {
        this.type = (byte) 26;
        this.second = host;
        this.first = new HashMap<>();
    }

    /**
     * Type 9 formats fields: addField and addValue append to first, and toString prints the
     * owner's simple class name around them.
     */
    public TypedHolder(final Object owner) {
        this.type = (byte) 9;
        this.second = owner;
        this.first = new ArrayList<>();
    }

    /**
     * Type 18 keeps a default BannerConfig built from the whole object in first. second maps each
     * key under "adUnits" to its own BannerConfig.
     */
    public TypedHolder(final JSONObject jsonObject) {
        try {
            this.type = (byte) 18;
            this.first = new BannerConfig(jsonObject);
            final JSONObject optJSONObject = jsonObject.optJSONObject("adUnits");
            Map map;
            if (optJSONObject != null) {
                final Iterator<String> keys = optJSONObject.keys();
                // Keys are read through the sequence helper, and LinkedHashMap keeps them in the
                // JSON's own iteration order; a value that is not an object makes getJSONObject
                // throw, and that exception is rethrown unchecked.
                final Sequence sequence = SequencesKt.asSequence(keys);
                map = new LinkedHashMap<>();
                for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
                    final Object next = iterator.next();
                    final JSONObject unitJson = optJSONObject.getJSONObject((String) next);
                    map.put(next, new BannerConfig(unitJson));
                }
            } else {
                // With no "adUnits" object, second is the shared kotlin emptyMap
                // instead of a fresh one.
                map = MapsKt.emptyMap();
            }
            this.second = map;
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    // ---------- static helpers ----------

    public static synchronized TypedHolder getInstance() {
        // The method is synchronized, so concurrent first calls cannot create two instances. The
        // lazily built holder uses type 0 and therefore gets the default ConfigContainer and
        // EntryStore slots.
        TypedHolder holder = instance;
        if (holder == null) {
            holder = new TypedHolder((byte) 0);
            instance = holder;
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(final Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Adds errMsg to the call's JSON. Any failure is reported and logged, and an empty object is
     * returned instead of throwing, so the bridge still has something to send.
     */
    public static JSONObject withErrorMessage(FunctionCall call, String s) {
        try {
            return call.toJson().put("errMsg", s);
        } catch (Exception obj) {
            CrashReporter.INSTANCE.report(obj);
            AdLogger.INTERNAL.log(obj.toString());
            return new JSONObject();
        }
    }

    /**
     * Same pattern as withErrorMessage, but stores res under "result".
     */
    public static JSONObject withResult(FunctionCall call, JSONObject res) {
        try {
            return call.toJson().put("result", res);
        } catch (Exception obj) {
            CrashReporter.INSTANCE.report(obj);
            AdLogger.INTERNAL.log(obj.toString());
            return new JSONObject();
        }
    }

    public static AnimatedImageResource decodeAnimated(ImageDecoder.Source source, int i, int i2, Options option)
            throws IOException {
        // HeaderDecodedListener receives the requested size i by i2 and the options while the
        // header is decoded. Any non-animated result goes to ErrorLogger.failUnexpected, and null
        // comes back only if that call returns.
        Drawable drawable2 = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(i, i2, option));
        if (drawable2 instanceof AnimatedImageDrawable) {
            return new AnimatedImageResource((AnimatedImageDrawable) drawable2);
        }
        ErrorLogger.failUnexpected(drawable2, "Received unexpected drawable type for animated image, failing: ");
        return null;
    }

    public static void deleteDatabaseFile(String dirList) {
        // ":memory:" names, in any letter case, and blank paths have no file on disk, so nothing
        // is deleted; dirList must not be null, since equalsIgnoreCase is called on it.
        if (dirList.equalsIgnoreCase(":memory:") || dirList.trim().length() == 0) {
            return;
        }
        Log.w("SupportSQLite", "deleting the database file: " + dirList);
        try {
            // SQLiteDatabase.deleteDatabase also removes the journal and side files; any exception
            // is only logged, so callers never see a failed delete.
            SQLiteDatabase.deleteDatabase(new File(dirList));
        } catch (Exception e) {
            Log.w("SupportSQLite", "delete failed: ", e);
        }
    }

    // Counts how many groups of size perRow are needed for count items.
    public static int countRows(final int count, final int perRow) {
        int i = 0;
        int rows = 0;
        int filled = 0;
        // Each item raises filled, and a row is counted when filled reaches perRow. For example,
        // count 6 and perRow 3 count a row at items 3 and 6, leaving filled 0.
        for (; i < count; ++i) {
            ++filled;
            if (filled == perRow) {
                rows++;
                filled = 0;
            } else if (filled > perRow) {
                rows++;
                filled = 1;
            }
        }
        int result = rows;
        // One extra row is added only when a partial row is left over; in the 6-by-3 example,
        // filled is 0, so the result stays 2.
        if (filled > 0) {
            result = rows + 1;
        }
        return result;
    }

    /**
     * The key must map to an entry with interestedThreads of at least 1, or an exception is
     * thrown. The count is lowered under this holder's monitor; when it reaches 0 the entry leaves
     * the map and may be pooled. With a count of 2, a release leaves 1 and keeps the entry; with 1
     * it drops to 0 and the entry is removed.
     */
    public final void releaseLock(String safeKey) {
        WriteLock entry;
        synchronized (this) {
            final Object value = ((HashMap) this.first).get(safeKey);
            Preconditions.checkNotNull(value, "Argument must not be null");
            entry = (WriteLock) value;
            final int held = entry.interestedThreads;
            if (held < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + entry.interestedThreads);
            }
            if ((entry.interestedThreads = held - 1) == 0) {
                final WriteLock removed = (WriteLock) ((HashMap) this.first).remove(safeKey);
                // Confirms the map still held this exact entry for the key, so a replaced entry is
                // caught instead of being pooled.
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                // The recycle queue has its own monitor, so pooling does not depend on which
                // holder does the release.
                final AdErrorNotifier adErrorNotifier = (AdErrorNotifier) this.second;
                synchronized ((ArrayDeque) adErrorNotifier.queue) {
                    // The pool is capped at 10 entries; further released entries are not kept.
                    if (((ArrayDeque) adErrorNotifier.queue).size() < 10) {
                        ((ArrayDeque) adErrorNotifier.queue).offer(removed);
                    }
                }
            }
        }
        // The underlying lock is released only after leaving the synchronized block, so other
        // threads entering releaseLock are not held up while it unlocks.
        entry.lock.unlock();
    }

    /**
     * While loading, another load request is not started; the builder's target instead receives
     * failure code 627.
     */
    @Override
    public final void load() {
        ((AdEventListener) ((RequestBuilder2) this.first).target)
                .onLoadFailed(new AdError2(627, "Load called before load success"));
    }

    @Override
    public final void show(final Activity activity) {
        // Type 12 only remembers the activity in first, which getActivity returns; every other
        // type treats show as too early and reports code 628.
        switch (this.type) {
            default: {
                ((AdEventListener) ((RequestBuilder2) this.first).target)
                        .onShowFailed(new AdError2(628, "Show called before load success"));
                return;
            }

            case 12: {
                this.first = activity;
                return;
            }
        }
    }

    /**
     * Show events are not expected while loading, so they are only logged through logIgnored.
     */
    @Override
    public final void onShowFailed(final AdError2 adError2) {
        ((RequestBuilder2) this.first).logIgnored("show failed while loading");
    }

    @Override
    public final void onShowSuccess(final LoadedAd loadedAd) {
        ((RequestBuilder2) this.first).logIgnored("show success while loading");
    }

    /**
     * The builder's state is replaced by a fresh AdSession before the target is told. That way, a
     * target that reacts by calling the builder again already meets the new state.
     */
    @Override
    public final void onAdLoadFailed(final AdError2 adError2) {
        final RequestBuilder2 builder = (RequestBuilder2) this.first;
        builder.state = new AdSession(builder, (AdRequest2) this.second, false, (byte) 0);
        ((AdEventListener) builder.target).onLoadFailed(adError2);
    }

    /**
     * Handles a failed fetch for the request stored in first and the loader stored in second.
     */
    @Override
    public final void onLoadFailed(final Exception ex) {
        final SourceLoader loader = (SourceLoader) this.second;
        final ModelLoader.LoadData request = (ModelLoader.LoadData) this.first;
        final ModelLoader.LoadData current = loader.loadingData;
        // Identity comparison: a result from a request that is no longer the loader's loadingData
        // is dropped, so late callbacks from a superseded fetch do nothing.
        if (current != null && current == request) {
            final DecodeTask task = loader.callback;
            final Key originalKey = loader.originalKey;
            final DataFetcher fetcher = request.fetcher;
            task.onDataFetchFailed(originalKey, ex, fetcher, fetcher.getDataSource());
        }
    }

    /**
     * Handles a successful fetch, using the same stale-request check as onLoadFailed.
     */
    @Override
    public final void onDataReady(final Object data) {
        final SourceLoader loader = (SourceLoader) this.second;
        final ModelLoader.LoadData request = (ModelLoader.LoadData) this.first;
        final ModelLoader.LoadData current = loader.loadingData;
        if (current != null && current == request) {
            final DiskCacheStrategy strategy = loader.helper.cacheStrategy;
            // Non-null data whose source the cache strategy accepts is parked in dataToCache. The
            // task is then rescheduled with runReason 2, so caching runs on the task's executor
            // instead of inside this callback.
            if (data != null && strategy.isDataCacheable(request.fetcher.getDataSource())) {
                loader.dataToCache = data;
                final DecodeTask task = loader.callback;
                task.runReason = 2;
                final TaskExecutors executors = task.executors;
                (executors.useAnimationPool ? executors.animationExecutor : executors.sourceExecutor).execute(task);
                return;
            }
            // Null data, or data that may not be cached, goes straight to onDataFetched along with
            // the request's source key and the loader's original key.
            final DecodeTask task = loader.callback;
            final Key sourceKey = request.sourceKey;
            final DataFetcher fetcher = request.fetcher;
            task.onDataFetched(sourceKey, data, fetcher, fetcher.getDataSource(), loader.originalKey);
        }
    }

    public final void onTypefaceResult(final TypefaceResult typefaceResult) {
        final Handler handler = (Handler) this.second;
        final ResultRelay relay = (ResultRelay) this.first;
        final int resultCode = typefaceResult.resultCode;
        // A result code of 0 means success and carries a typeface. Any other code is passed on in
        // a failure task. Both are posted to the handler, so the relay runs on the handler's
        // thread.
        if (resultCode == 0) {
            final Typeface typeface = typefaceResult.typeface;
            handler.post(new TypefaceReadyTask(relay, typeface, (byte) 4));
            return;
        }
        handler.post(new TypefaceFailedTask(relay, resultCode, (byte) 0));
    }

    /**
     * Appends "name=value", with str as the name. For example, addField(5, "size") adds "size=5",
     * and a null o adds "size=null", because String.valueOf turns null into "null".
     */
    public final void addField(final Object o, final String str) {
        final int length = str.length();
        final String value = String.valueOf(o);
        final int length2 = value.length();
        // Sized to the exact length: the name, one character for '=', and the value.
        final StringBuilder sb = new StringBuilder(length + 1 + length2);
        sb.append(str);
        sb.append("=");
        sb.append(value);
        ((ArrayList) this.first).add(sb.toString());
    }

    public final void addValue(final String e) {
        // TextUtils.isEmpty is true for both null and "", so neither is added.
        if (!TextUtils.isEmpty(e)) {
            ((ArrayList) this.first).add(e);
        }
    }

    /**
     * Pulls the Bitmap out of the handle's drawable, pairs it with the store from first, and lets
     * the writer in second do the encoding. A drawable that is not a BitmapDrawable fails the
     * cast.
     */
    @Override
    public final boolean encode(final Object o, final File file, final Options options) {
        final Resource handle = (Resource) o;
        final BitmapEncoder writer = (BitmapEncoder) this.second;
        final Bitmap bitmap = ((BitmapDrawable) handle.get()).getBitmap();
        final BitmapPool store = (BitmapPool) this.first;
        return writer.encode(new BitmapResource(bitmap, store), file, options);
    }

    @Override
    public final void onBetterAdLoaded(final LoadedAd loadedAd) {
        ((RequestBuilder2) this.first).logIgnored("load success with better ad while loading");
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(final Options options) {
        // Returns the same strategy whatever the options are.
        return EncodeStrategy.TRANSFORMED;
    }

    /**
     * A malformed message string throws JSONException before the try, so no callback is answered.
     * success and fail name the callbacks used to reply. A missing omidFunction reads as "", which
     * lands in the unsupported branch.
     */
    public final void handleOmidMessage(final String s, final TroubleshootTracker tracker) throws JSONException {
        final JSONObject jsonObject = new JSONObject(s);
        final String optString = jsonObject.optString("omidFunction");
        final JSONObject optJSONObject = jsonObject.optJSONObject("omidParams");
        final String optString2 = jsonObject.optString("success");
        final String optString3 = jsonObject.optString("fail");
        ParamBag params = new ParamBag((byte) 2);
        // A non-empty adViewId from omidParams is echoed in the reply params.
        if (optJSONObject != null) {
            final String optString4 = optJSONObject.optString("adViewId", "");
            if (!TextUtils.isEmpty(optString4)) {
                params.putString("adViewId", optString4);
            }
        }
        // Every supported function answers through the success callback. Any exception, including
        // the unsupported-function one, is reported and answered through the fail callback, with
        // errMsg set.
        try {
            switch (optString) {
                case "activate": {
                    ((AdSession) this.second).activate((Context) this.first);
                    params = ((AdSession) this.second).getOmidData();
                    tracker.respondOmid(true, optString2, params);
                    return;
                }
                case "getOmidData": {
                    params = ((AdSession) this.second).getOmidData();
                    tracker.respondOmid(true, optString2, params);
                    return;
                }
                // finishSession, impressionOccurred and startSession pass the raw omidParams,
                // which may be null, and reply with the adViewId params.
                case "finishSession": {
                    ((AdSession) this.second).finishSession(optJSONObject);
                    tracker.respondOmid(true, optString2, params);
                    return;
                }
                case "impressionOccurred": {
                    ((AdSession) this.second).impressionOccurred(optJSONObject);
                    tracker.respondOmid(true, optString2, params);
                    return;
                }
                case "startSession": {
                    ((AdSession) this.second).startSession(optJSONObject);
                    tracker.respondOmid(true, optString2, params);
                    return;
                }
                default: {
                    break;
                }
            }
            // Reached only for names the switch does not handle; the message names the function.
            throw new IllegalArgumentException(optString.concat(" | unsupported OMID API"));
        } catch (Exception ex) {
            CrashReporter.INSTANCE.report(ex);
            params.putString("errMsg", ex.getMessage());
            ex.getMessage();
            tracker.respondOmid(false, optString3, params);
        }
    }

    /**
     * For this role, the context is kept in second, not first.
     */
    @Override
    public final Context getContext() {
        return (Context) this.second;
    }

    @Override
    public final void setContext(Context context) {
        this.second = context;
    }

    /**
     * Runs whatever the task's outcome, removing the completion source in first from the
     * AdStateHolder's pending map so it is not kept after completion.
     */
    @Override
    public final void onComplete(final Task task) {
        ((Map) ((AdStateHolder) this.second).pending).remove((TaskCompletionSource) this.first);
    }

    /**
     * The pending result is failed first, then the engine holder is released, so waiters learn of
     * the failure before the holder is cleaned up.
     */
    @Override
    public final void onEngineLoadFailed() {
        zze.zza("callJs > getEngine: Promise rejected");
        final JsEngineException error = new JsEngineException("Unable to obtain a JavascriptEngine.");
        ((PendingResult) this.first).setException(error);
        ((JsEngineHolder) this.second).release();
    }

    @Override
    public final String toString() {
        // Only types 20 and 9 have custom text; everything else uses Object.toString.
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 20: {
                return "NetworkData(networkName=" + (String) this.first + ", networkData=" + (JSONObject) this.second + ")";
            }
            // For example, an owner of class Foo with ["a=1", "b"] in first prints "Foo{a=1, b}";
            // the separator is skipped after the last item.
            case 9: {
                final StringBuilder sb = new StringBuilder(100);
                sb.append(this.second.getClass().getSimpleName());
                sb.append('{');
                final ArrayList list = (ArrayList) this.first;
                for (int size = list.size(), i = 0; i < size; ++i) {
                    sb.append((String) list.get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            }
        }
    }

    public final void clearCounts() {
        ((SparseIntArray) this.first).clear();
    }

    /**
     * Only entries whose type is 1 are converted. second is overwritten for each one, so after the
     * loop it holds the result for the last such entry, or null if ItemParseException was thrown
     * for that entry.
     */
    public final void convertItems(ArrayList list) {

        for (int i = 0; i < list.size(); i++) {

            if (((ByteBufferHolder) list.get(i)).type == 1) {

                ConvertedItem item = null;

                try {
                    if (false) {
                        throw (ItemParseException) null;
                    }
                    item = new ConvertedItem((ByteBufferHolder) list.get(i));
                } catch (ItemParseException ignored) {

                }
                this.second = item;
            }
        }
    }

    public final void createRoomMasterTable(SupportSQLiteDatabase db) {
        // INSERT OR REPLACE on fixed id 42 keeps exactly one identity row, however often creation
        // or migration calls this.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    /**
     * Builds a FunctionCall from the message, and points a relay at the tracker so that replies
     * from here and from FileSaveCallback go to the same place.
     */
    public final void handleFileMessage(JSONObject message, TroubleshootTracker tracker) {
        FunctionCall call = new FunctionCall((byte) 2);
        final String functionName = message.optString("functionName");
        call.functionName = functionName;
        JSONObject functionParams = message.optJSONObject("functionParams");
        call.functionParams = functionParams;
        String success = message.optString("success");
        call.successCallback = success;
        call.failCallback = message.optString("fail");
        ResultRelay relay = new ResultRelay((byte) 5, false);
        relay.target = tracker;

        try {
            String root = (String) this.first;

            // Both filePath and fileName are required; a missing functionParams object throws
            // NullPointerException here, which the catch turns into a fail reply.
            if (!functionParams.has("filePath") || !functionParams.has("fileName")) {
                throw new Exception("Missing params for file");
            }

            String filePath = functionParams.getString("filePath");
            String fileName = functionParams.getString("fileName");
            // The path is resolved against the root in first, and ensureInside checks that the
            // result stays under that root before any file operation runs.
            StoredFile fileObj = new StoredFile(MediaListBuilder.resolvePath(root, filePath), fileName);
            MediaListBuilder.ensureInside(fileObj, (String) this.first);

            // An unrecognized functionName leaves the switch without sending any reply.
            switch (functionName) {
                case "saveFile": {
                    String fileUrl = functionParams.optString("fileUrl");
                    int connectionTimeout = functionParams.optInt("connectionTimeout");
                    int readTimeout = functionParams.optInt("readTimeout");
                    // saveFile replies later through FileSaveCallback, not here.
                    FileSaveCallback callback = new FileSaveCallback(this, relay, call);
                    ((RequestBuilder2) this.second).saveFile(fileObj, fileUrl, connectionTimeout, readTimeout, callback);
                    return;
                }
                case "deleteFolder": {
                    RequestBuilder2 builder = (RequestBuilder2) this.second;
                    if (fileObj.exists()) {
                        // The contents are listed before deletion, so their names can still be
                        // removed from the registry afterwards. A folder that does not exist is
                        // reported as success without changes.
                        ArrayList filelistobj = MediaListBuilder.listFiles(fileObj);
                        if (!MediaListBuilder.deleteContents(fileObj) || !fileObj.delete()) {
                            throw new Exception("Failed to delete folder");
                        }
                        FileRegistry localStorageManager = (FileRegistry) builder.target;
                        int size = filelistobj.size();
                        int i = 0;
                        while (i < size) {
                            Object file = filelistobj.get(i);
                            i++;
                            localStorageManager.remove(((StoredFile) file).getName());
                        }
                    }
                    tracker.respond(withResult(call, fileObj.toJson()), success, true);
                    return;
                }
                case "getTotalSizeOfFiles": {
                    if (!fileObj.exists()) {
                        throw new Exception("Folder does not exist");
                    }
                    long totalsize = MediaListBuilder.totalSize(fileObj);
                    JSONObject resultobj;
                    try {
                        // The total is a number, not a JSONObject, so the result JSON is built
                        // here instead of through withResult, with the same fallback to an empty
                        // object.
                        resultobj = call.toJson().put("result", totalsize);
                    } catch (Exception e) {
                        CrashReporter.INSTANCE.report(e);
                        AdLogger.INTERNAL.log(e.toString());
                        resultobj = new JSONObject();
                    }
                    ((TroubleshootTracker) relay.target).respond(resultobj, (String) call.successCallback, true);
                    break;
                }
                case "updateAttributesOfFile": {
                    JSONObject attrobj = functionParams.optJSONObject("attributesToUpdate");
                    ((RequestBuilder2) this.second).updateAttributes(fileObj, attrobj);
                    tracker.respond(withResult(call, fileObj.toJson()), success, true);
                    return;
                }
                case "deleteFile": {
                    RequestBuilder2 builder = (RequestBuilder2) this.second;
                    // A missing file counts as already deleted and still gets a success reply.
                    if (fileObj.exists()) {
                        if (!fileObj.delete()) {
                            throw new Exception("Failed to delete file");
                        }
                        ((FileRegistry) builder.target).remove(fileObj.getName());
                    }
                    tracker.respond(withResult(call, fileObj.toJson()), success, true);
                    return;
                }
                case "getFiles": {
                    RequestBuilder2 builder = (RequestBuilder2) this.second;
                    if (!fileObj.exists()) {
                        throw new Exception("Folder does not exist");
                    }
                    JSONObject filesobj = MediaListBuilder.listAsJson(fileObj, ((FileRegistry) builder.target).getListType());
                    tracker.respond(withResult(call, filesobj), success, true);
                    return;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            CrashReporter.INSTANCE.report(e);
            JSONObject error = withErrorMessage(call, e.getMessage());
            ((TroubleshootTracker) relay.target).respond(error, (String) call.failCallback, false);
        }
    }

    /**
     * Finds a chain of registered migrations from startVersion to endVersion, runs it, and checks
     * the schema. If no chain exists, it either rebuilds the tables destructively or fails. A null
     * config skips straight to the failure message.
     */
    public final void migrate(SupportSQLiteDatabase database, int startVersion, int endVersion) {
        WorkDbDelegate delegate = (WorkDbDelegate) this.second;
        DatabaseConfiguration config = (DatabaseConfiguration) this.first;
        if (config != null) {
            RoomDatabase.MigrationContainer registry = config.migrationContainer;
            List migrations;
            findPath: {
                if (startVersion != endVersion) {
                    boolean upgrading = endVersion > startVersion;
                    ArrayList migrationsPath = new ArrayList<>();
                    int current = startVersion;
                    // Each step jumps as far as it can. When upgrading, the targets are scanned
                    // from the highest down, so the first match is the largest version not above
                    // endVersion; downgrading scans upward. For example, with 1→{2,3} and 3→{4},
                    // going from 1 to 4 picks 1→3, then 3→4.
                    while (upgrading ? current < endVersion : current > endVersion) {
                        TreeMap targetMap = (TreeMap) registry.getMigrations().get(current);
                        if (targetMap != null) {
                            Iterator iterator = (upgrading ? targetMap.descendingKeySet() : targetMap.keySet()).iterator();
                            boolean found;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = false;
                                    break;
                                }
                                Integer targetVersion = (Integer) iterator.next();
                                int targetVersionInt = targetVersion;
                                if (upgrading
                                        ? targetVersionInt <= endVersion && targetVersionInt > current
                                        : targetVersionInt >= endVersion && targetVersionInt < current) {
                                    migrationsPath.add(targetMap.get(targetVersion));
                                    found = true;
                                    current = targetVersionInt;
                                    break;
                                }
                            }
                            if (found) {
                                continue;
                            }
                        }
                        // A version with no usable target ends the search with null, which sends
                        // control to the destructive or failure branch.
                        migrations = null;
                        break findPath;
                    }
                    migrations = migrationsPath;
                } else {
                    // Equal versions give an empty list, but the trigger cleanup and schema check
                    // below still run.
                    migrations = Collections.EMPTY_LIST;
                }
            }
            if (migrations != null) {
                ArrayList triggers = new ArrayList<>();
                // Triggers with the room_fts_content_sync_ prefix are dropped before the
                // migrations run; all trigger names are read first, so the cursor is closed before
                // any DROP.
                Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        triggers.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                int size = triggers.size();
                int index = 0;
                while (index < size) {
                    Object trigger = triggers.get(index);
                    index++;
                    String triggerName = (String) trigger;
                    if (triggerName.startsWith("room_fts_content_sync_")) {
                        database.execSQL("DROP TRIGGER IF EXISTS ".concat(triggerName));
                    }
                }
                for (Migration migration : (List<Migration>) migrations) {
                    migration.migrate(database);
                }

                // The schema is checked only after every migration step; the identity row is
                // written only if the check passes.
                final RoomOpenHelper.ValidationResult checkResult = WorkDbDelegate.onValidateSchema(database);
                if (checkResult.isValid) {
                    createRoomMasterTable(database);
                    return;
                }
                Failures.illegalState(checkResult.expectedFoundMsg, "Migration didn't properly handle: ");
                return;
            }
        }
        DatabaseConfiguration config2 = (DatabaseConfiguration) this.first;
        // Destructive fallback is allowed for downgrades when configured, or whenever migrations are not required.
        if (config2 != null
                && ((startVersion > endVersion && config2.allowDestructiveMigrationOnDowngrade) || !config2.requireMigration)) {
            database.execSQL("DROP TABLE IF EXISTS `Dependency`");
            database.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
            database.execSQL("DROP TABLE IF EXISTS `WorkTag`");
            database.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
            database.execSQL("DROP TABLE IF EXISTS `WorkName`");
            database.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
            database.execSQL("DROP TABLE IF EXISTS `Preference`");
            WorkDbHandle workDatabase = delegate.database;
            if (workDatabase.mCallbacks != null) {
                int size = workDatabase.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) workDatabase.mCallbacks.get(i)).getClass();
                }
            }
            // After every table is dropped, the full schema is created again from scratch, so
            // existing rows are lost.
            WorkDbDelegate.createAllTables(database);
            return;
        }
        ErrorLogger.fail(TextJoin.of("A migration from ", startVersion, " to ", endVersion,
                " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."));
    }

    // Scans the peeked range for MPEG-PS pack headers and locates the pack closest to the target timestamp.
    @Override
    public final BinarySearchSeeker.TimestampSearchResult readPacket(ExtractorInput extractorInput, long targetTimestamp) throws IOException {
        long start = extractorInput.getPosition();
        // Looks at no more than 20000 bytes past the current position. peekFully reads them
        // without advancing the input, so the position only moves when the caller acts on the
        // result.
        int length = (int) Math.min(20000L, extractorInput.getLength() - start);
        ParsableByteArray buffer = (ParsableByteArray) this.second;
        buffer.reset(length);
        extractorInput.peekFully(buffer.getData(), 0, length, false);
        int lastPackEnd = -1;
        // -9223372036854775807 (Long.MIN_VALUE + 1) serves as the no-timestamp marker for both the
        // running value and what ScrParser.read returns.
        long lastTimestamp = -9223372036854775807L;
        int packStart = -1;
        while (buffer.bytesLeft() >= 4) {
            byte[] data = buffer.getData();
            // Bytes that do not begin the 442 value are stepped over one at a time, so the scan
            // resyncs on any byte offset.
            if (ScrParser.readIntAt(buffer.getPosition(), data) != 442) {
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long scr = ScrParser.read(buffer);
            if (scr != -9223372036854775807L) {
                long timestamp = ((TimestampAdjuster) this.first).adjustTsTimestamp(scr);
                // If the first timestamp found is already past the target, -1 returns that
                // timestamp. Otherwise, overshooting returns position 0 with the start of the
                // previous pack.
                if (timestamp > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(timestamp, start);
                    }
                    return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(start + packStart);
                }
                packStart = buffer.getPosition();
                // A pack that starts within 100000 units before the target is close enough. For
                // example, a target of 500000 and a timestamp of 420000 give 520000 > 500000, so
                // this pack's position is returned.
                if (timestamp + 100000L > targetTimestamp) {
                    return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(start + packStart);
                }
                lastTimestamp = timestamp;
            }
            // Skips the rest of this pack so the next loop starts at the following one. Any
            // shortfall of bytes jumps to the limit, which ends the outer loop.
            int limit = buffer.limit();
            skipHeader: {
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skipBytes(9);
                    // Only the low 3 bits of this byte give the count of filler bytes to skip.
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skipBytes(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            byte[] headerData = buffer.getData();
                            // A block introduced by 443 is skipped using its two-byte length.
                            if (ScrParser.readIntAt(buffer.getPosition(), headerData) == 443) {
                                buffer.skipBytes(4);
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                    break skipHeader;
                                }
                                buffer.skipBytes(headerLength);
                            }
                            while (buffer.bytesLeft() >= 4) {
                                byte[] packetData = buffer.getData();
                                int startCode = ScrParser.readIntAt(buffer.getPosition(), packetData);
                                // Packets are walked while their value starts with the 00 00 01
                                // prefix. The scan stops at the next 442 or 441 value, or at
                                // anything else.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skipBytes(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                // Clamped to the limit, so a length that runs past the peeked data
                                // just ends the walk.
                                buffer.setPosition(Math.min(buffer.limit(), buffer.getPosition() + packetLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }
            lastPackEnd = buffer.getPosition();
        }
        // Every timestamp was below the target: -2 reports the last one and the end of the last
        // pack, so the caller can continue from there.
        if (lastTimestamp != -9223372036854775807L) {
            return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(lastTimestamp, start + lastPackEnd);
        }
        return BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
    }

    /**
     * Swaps the scan buffer's contents for a shared empty array, so the up-to-20000-byte scratch
     * data is no longer held.
     */
    @Override
    public final void resetBuffer() {
        byte[] bArr = Util.EMPTY_BYTE_ARRAY;
        int length = bArr.length;
        ((ParsableByteArray) this.second).reset(bArr, 0);
    }

    @Override
    public final Activity getActivity() {
        return (Activity) this.first;
    }

    @Override
    public final void onAdExpired() {
        ((RequestBuilder2) this.first).logIgnored("ad expired while loading");
    }

    /**
     * The builder moves to an AdStateHolder for this request before the target hears about the
     * loaded ad, mirroring onAdLoadFailed.
     */
    @Override
    public final void onAdLoaded(LoadedAd loadedAd) {
        final RequestBuilder2 builder = (RequestBuilder2) this.first;
        builder.state = new AdStateHolder(builder, (AdRequest2) this.second);
        ((AdEventListener) builder.target).onLoaded(loadedAd);
    }

    @Override
    public final void onFailure(AdError adError) {
        // Type 28 logs the failure and notifies the MediationListener three ways: with the error
        // object, with the code and message, and with the code alone. Other types pass the error
        // to the BannerLoadCallback. In both cases a RemoteException is logged, not rethrown.
        switch (this.type) {
            default: {
                try {
                    ((BannerLoadCallback) this.first).reportError(adError.zza());
                }
                catch (RemoteException ex) {
                    zzo.zzg("", ex);
                }
                return;
            }
            case 28: {
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    final String canonicalName = ((MediationAdapterWrapper) this.second).adapter.getClass().getCanonicalName();
                    final int code = adError.getCode();
                    final String message = adError.getMessage();
                    final String domain = adError.getDomain();
                    // Capacity is the sum of the parts' string lengths plus the fixed text, so the
                    // builder does not grow.
                    final StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 41
                            + String.valueOf(code).length() + 17 + String.valueOf(message).length() + 16
                            + String.valueOf(domain).length());
                    sb.append(canonicalName);
                    sb.append("failed to load mediation ad: ErrorCode = ");
                    sb.append(code);
                    sb.append(". ErrorMessage = ");
                    sb.append(message);
                    sb.append(". ErrorDomain = ");
                    sb.append(domain);
                    zzo.zzd(sb.toString());
                    final MediationListener listener = (MediationListener) this.first;
                    listener.onAdFailedWithError(adError.zza());
                    listener.onAdFailedWithCode(adError.getCode(), adError.getMessage());
                    listener.onAdFailedToLoad(adError.getCode());
                }
                catch (RemoteException ex2) {
                    zzo.zzg("", ex2);
                }
                return;
            }
        }
    }

    @Override
    public final Object onSuccess(Object o) {
        switch (this.type) {
            // The mapper is stored on the adapter wrapper before onAdLoaded fires, so it is
            // available when the listener reacts. The CallbackHolder around the listener is
            // returned even if that call threw.
            case 28: {
                final MediationListener listener = (MediationListener) this.first;
                final NativeAdMapper mapper = (NativeAdMapper) o;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((MediationAdapterWrapper) this.second).nativeMapper = mapper;
                    listener.onAdLoaded();
                }
                catch (RemoteException ex) {
                    zzo.zzg("", ex);
                }
                return new CallbackHolder(listener, (byte) 16);
            }
            default: {
                final BannerLoadCallback callback = (BannerLoadCallback) this.first;
                MediationBannerAd mediationBannerAd = (MediationBannerAd) o;
                TroubleshootTracker tracker;
                // A null banner is reported as a failure and null is returned. Otherwise the view
                // is passed on wrapped in ParcelableSource, and a TroubleshootTracker over the
                // listener in second is returned.
                if (mediationBannerAd == null) {
                    zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    tracker = null;
                    try {
                        callback.reportFailure("Adapter returned null.");
                    }
                    catch (RemoteException ex) {
                        zzo.zzg("", ex);
                    }
                } else {
                    try {
                        View view = mediationBannerAd.getView();
                        callback.reportLoaded(new ParcelableSource(view));
                    }
                    catch (RemoteException ex2) {
                        zzo.zzg("", ex2);
                    }
                    tracker = new TroubleshootTracker((MediationListener) this.second, (byte) 17);
                }
                return tracker;
            }
        }
    }
}
