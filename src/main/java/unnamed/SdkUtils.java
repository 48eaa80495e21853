/*
 * Gathers unrelated single-method strategy implementations and static helpers behind one stateless
 * class. Instances serve as time source, install-result logger, enum mapper, DNS resolver, loader
 * factory and data transcoder. The static methods write to the shared SharedDataHolder.store,
 * report parse errors, register a WebView message listener, pick preference stores and place a tab
 * indicator. The three UTF-8 routines share one scheme: copy or skip a leading ASCII run, then
 * dispatch on the signed lead byte to consume two, three or four bytes. The only mutable shared
 * state is the static initState, which selects how isLevelPlayInitEnabled reads the reported init
 * sources. Checked exceptions from helpers are rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public class SdkUtils implements
        TimeSource,
        InstallResultCallback,
        ObjectRecycler,
        okhttp3.Dns,
        EnumMapper,
        InstanceFactory,
        DataTranscoder,
        StoreProvider,
        LoaderFactory {

    /**
     * Read through ProtoUtil.ordinal and InitModeMappings by isLevelPlayInitEnabled to choose
     * which init sources count; it starts at 1 and, being static, applies to every caller in the
     * process.
     */
    public static int initState = 1;
    public static boolean loggingEnabled;

    public SdkUtils() {
    }

    @Override
    public final long getTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final void logInstallResult(int resCode, Serializable detail) {
        // Each known code gets a readable name; codes 9, 0, negatives and anything above 11 map to
        // an empty string.
        String resultCodeToString;
        switch (resCode) {
            case 1:
                resultCodeToString = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultCodeToString = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultCodeToString = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultCodeToString = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultCodeToString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultCodeToString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultCodeToString = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultCodeToString = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultCodeToString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultCodeToString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                resultCodeToString = "";
                break;
        }
        // Only the failure codes 6, 7 and 8 are logged, at error level with detail as the cause,
        // so for them detail must be a Throwable or null or the cast throws ClassCastException;
        // all other codes produce no output.
        if (resCode == 6 || resCode == 7 || resCode == 8) {
            Log.e("ProfileInstaller", resultCodeToString, (Throwable) detail);
        }
    }

    @Override
    public final Object loadDataStore(Continuation continuation) {
        // Passes the continuation through unchanged and returns whatever the provider returns.
        return UniversalRequestDataStoreProvider.b(continuation);
    }

    @Override
    public final Loader build(LoaderRegistry registry) {
        // Asks the callback for its Uri-to-AssetFileDescriptor entry and wraps that in an
        // AssetUriLoader.
        return new AssetUriLoader(registry.build(Uri.class, AssetFileDescriptor.class), (byte) 0);
    }

    @Override
    public final Object fromInteger(Object number) {
        // The Integer is unboxed, so a null number throws NullPointerException; an unknown number
        // yields UNRECOGNIZED, so this method never returns null.
        NumberedEnum value = NumberedEnum.forNumber((Integer) number);
        return value == null ? NumberedEnum.UNRECOGNIZED : value;
    }

    @Override
    public final Object createInstance() {
        return new DefaultValue();
    }

    @Override
    public final void clearList(Object list) {
        ((List) list).clear();
    }

    @Override
    public final Resource wrapBuffer(Resource resource, Options options) {
        ArraySlice slice;
        byte[] array;
        // Reaches through the animated image state to the decoder's raw bytes; the read-only view
        // has its own position and limit, so the reads below leave the decoder's buffer untouched.
        ByteBuffer buffer = ((GifDrawable) resource.get()).getBuffer().asReadOnlyBuffer();
        AtomicReference bufferRef = BufferUtils.bufferRef;
        // A backing array is borrowed only from a writable, array-backed buffer; a read-only view
        // never exposes its array, so slice stays null for it.
        if (buffer.isReadOnly() || !buffer.hasArray()) {
            slice = null;
        } else {
            slice = new ArraySlice(0);
            slice.data = buffer.array();
            slice.offset = buffer.arrayOffset();
            slice.limit = buffer.limit();
        }
        // The backing array is reused only when it is exactly the buffer's contents, starting at
        // offset 0 and ending at its length; otherwise the bytes from 0 to limit are copied.
        // Example: a 100-byte array with limit 60 gets a fresh 60-byte copy.
        if (slice == null || slice.offset != 0 || slice.limit != ((byte[]) slice.data).length) {
            ByteBuffer copySource = buffer.asReadOnlyBuffer();
            array = new byte[copySource.limit()];
            ((Buffer) copySource).position(0);
            copySource.get(array);
        } else {
            array = buffer.array();
        }
        return new BytesResource(array);
    }

    @Override
    public final List lookup(String hostname) {
        try {
            // A NullPointerException from inside getAllByName becomes an UnknownHostException with
            // the original as cause, so callers only need to handle the usual lookup failure.
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                return ArraysKt.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            // Rethrows the UnknownHostException, or any other throwable, unchanged even though
            // lookup declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public final String decodeUtf8(byte[] bytes, int index, int size) throws MalformedDataException {
        // OR-ing the three values gives a negative result if any one is negative, so one test
        // rejects a negative index, a negative size, or a range past the array end. Example:
        // length 10, index 8, size 5 gives 10 - 8 - 5 = -3 and throws.
        if ((index | size | ((bytes.length - index) - size)) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", Integer.valueOf(bytes.length), Integer.valueOf(index), Integer.valueOf(size)));
        }
        int end = index + size;
        // Each input byte yields at most one char, and a four-byte sequence yields two, so size
        // chars always suffice; count tracks how many are filled.
        char[] chars = new char[size];
        int count = 0;
        // Fast path for a leading ASCII run.
        while (index < end) {
            byte current = bytes[index];
            // Bytes are signed, so any value below 0 has the high bit set and is not ASCII.
            if (current < 0) {
                break;
            }
            index++;
            chars[count] = (char) current;
            count++;
        }
        while (index < end) {
            int next = index + 1;
            byte lead = bytes[index];
            // After one ASCII byte, the inner loop copies the rest of that ASCII run without going
            // back through the dispatch.
            if (lead >= 0) {
                chars[count] = (char) lead;
                count++;
                index = next;
                while (index < end) {
                    byte current = bytes[index];
                    if (current < 0) {
                        break;
                    }
                    index++;
                    chars[count] = (char) current;
                    count++;
                }
            } else if (lead < -32) {
                // lead < -32 covers bytes 0x80 to 0xDF, taken as a two-byte sequence; if the
                // second byte would lie at or past end, the input is truncated and rejected.
                if (next >= end) {
                    throw MalformedDataException.invalidUtf8();
                }
                index += 2;
                Utf8Decoding.decodeTwoBytes(lead, bytes[next], chars, count);
                count++;
            } else if (lead < -16) {
                // Leads 0xE0 to 0xEF start a three-byte sequence, which needs both next and next +
                // 1 before end.
                if (next >= end - 1) {
                    throw MalformedDataException.invalidUtf8();
                }
                int third = index + 2;
                byte second = bytes[next];
                index += 3;
                Utf8Decoding.decodeThreeBytes(lead, second, bytes[third], chars, count);
                count++;
            } else {
                // The remaining leads, 0xF0 and above, are taken as four-byte sequences that need
                // three following bytes.
                if (next >= end - 2) {
                    throw MalformedDataException.invalidUtf8();
                }
                byte second = bytes[next];
                int fourth = index + 3;
                byte third = bytes[index + 2];
                index += 4;
                Utf8Decoding.decodeFourBytes(lead, second, third, bytes[fourth], chars, count);
                // A four-byte sequence encodes a code point above U+FFFF, written as a surrogate
                // pair, hence two chars.
                count += 2;
            }
        }
        // Only the filled prefix becomes the string, since multi-byte sequences leave the tail of
        // chars unused.
        return new String(chars, 0, count);
    }

    /**
     * Same algorithm as decodeUtf8, but reads with the absolute ByteBuffer.get(int), so the
     * buffer's position never moves; index and size are checked against limit, not capacity.
     */
    public static String decodeUtf8Buffer(ByteBuffer buffer, int index, int size) throws MalformedDataException {
        if ((index | size | ((buffer.limit() - index) - size)) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d", Integer.valueOf(buffer.limit()), Integer.valueOf(index), Integer.valueOf(size)));
        }
        int end = index + size;
        char[] chars = new char[size];
        int count = 0;
        // Fast path for a leading ASCII run.
        while (index < end) {
            byte current = buffer.get(index);
            if (current < 0) {
                break;
            }
            index++;
            chars[count] = (char) current;
            count++;
        }
        while (index < end) {
            int next = index + 1;
            byte lead = buffer.get(index);
            if (lead >= 0) {
                chars[count] = (char) lead;
                count++;
                index = next;
                while (index < end) {
                    byte current = buffer.get(index);
                    if (current < 0) {
                        break;
                    }
                    index++;
                    chars[count] = (char) current;
                    count++;
                }
            } else if (lead < -32) {
                if (next >= end) {
                    throw MalformedDataException.invalidUtf8();
                }
                index += 2;
                Utf8Decoding.decodeTwoBytes(lead, buffer.get(next), chars, count);
                count++;
            } else if (lead < -16) {
                if (next >= end - 1) {
                    throw MalformedDataException.invalidUtf8();
                }
                int third = index + 2;
                byte second = buffer.get(next);
                index += 3;
                Utf8Decoding.decodeThreeBytes(lead, second, buffer.get(third), chars, count);
                count++;
            } else {
                if (next >= end - 2) {
                    throw MalformedDataException.invalidUtf8();
                }
                byte second = buffer.get(next);
                int fourth = index + 3;
                byte third = buffer.get(index + 2);
                index += 4;
                Utf8Decoding.decodeFourBytes(lead, second, third, buffer.get(fourth), chars, count);
                count += 2;
            }
        }
        return new String(chars, 0, count);
    }

    /**
     * Checks that bytes[index..limit) is well-formed UTF-8 without building a string. It returns
     * false at the first bad or overlong sequence and true once the range is exhausted, so an
     * empty range is valid.
     */
    public final boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // Skip the leading ASCII run.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        while (index < limit) {
            int next = index + 1;
            // Held as an int so the signed byte value can be compared and shifted directly.
            int lead = bytes[index];
            if (lead >= 0) {
                index = next;
                continue;
            }
            if (lead < -32) {
                if (next >= limit) {
                    return false;
                }
                // Leads 0xC0 and 0xC1, which are below -62, would give overlong two-byte forms, so
                // only 0xC2 and up proceed; a continuation byte must be at most -65, that is, in
                // 0x80 to 0xBF.
                if (lead >= -62) {
                    index += 2;
                    if (bytes[next] <= -65) {
                        continue;
                    }
                }
            } else if (lead < -16) {
                if (next >= limit - 1) {
                    // When fewer than three bytes remain, the partial sequence is judged by
                    // Utf8Validation.incompleteState, and the range is valid only if that returns
                    // 0.
                    return Utf8Validation.incompleteState(bytes, next, limit) == 0;
                }
                int third = index + 2;
                byte second = bytes[next];
                // The second byte must be a continuation byte; after 0xE0 it must be at least 0xA0
                // to exclude overlong forms, and after 0xED below 0xA0 to exclude UTF-16 surrogate
                // code points.
                if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                    index += 3;
                    if (bytes[third] <= -65) {
                        continue;
                    }
                }
            } else {
                if (next >= limit - 2) {
                    return Utf8Validation.incompleteState(bytes, next, limit) == 0;
                }
                int third = index + 2;
                int second = bytes[next];
                // Adding 112 to the second byte and the lead shifted left by 28 folds both into
                // one value whose top bits are zero only when the pair begins a code point from
                // U+10000 to U+10FFFF; the third and fourth bytes are then checked as continuation
                // bytes.
                if (second <= -65 && (((second + 112) + (lead << 28)) >> 30) == 0) {
                    int fourth = index + 3;
                    if (bytes[third] <= -65) {
                        index += 4;
                        if (bytes[fourth] <= -65) {
                            continue;
                        }
                    }
                }
            }
            // Every branch that did not reach continue ends here: a disallowed lead byte, a bad
            // continuation byte, or a truncated two-byte sequence.
            return false;
        }
        return true;
    }

    public static void runOnBackground(Runnable runnable) {
        MainThreadExecutor mainThreadExecutor = MainThreadExecutor.INSTANCE;
        // Hands the runnable to the executor returned by MainThreadExecutor.get().
        MainThreadExecutor.get().execute(runnable);
    }

    public static void postTask(SdkUtils sdkUtils, Runnable runnable) {
        MainThreadExecutor mainThreadExecutor = MainThreadExecutor.INSTANCE;
        ExecutorTask task;
        // A runnable that is already an ExecutorTask is posted as is; any other runnable is
        // wrapped in a reference to its run() and then in a TaskAdapter, so postDelayed always
        // receives an ExecutorTask.
        if (runnable instanceof ExecutorTask) {
            task = (ExecutorTask) runnable;
        } else {
            task = null;
        }
        if (task == null) {
            FunctionReferenceAdapter reference = new FunctionReferenceAdapter(0, runnable, Runnable.class, "run", "run()V", 0, (byte) 4);
            task = new TaskAdapter(reference, (byte) 0);
        }
        MainThreadExecutor.postDelayed(task, 0L);
    }

    public static void registerAttestationListener(WebView view) {
        SdkUtils sdkUtils = new SdkUtils();
        AttestationHandler handler = new AttestationHandler(view, sdkUtils);
        try {
            // Returns quietly when message listeners are unsupported; a NoClassDefFoundError means
            // the support classes are absent at runtime and is handled the same way.
            if (!WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
                return;
            }
        } catch (NoClassDefFoundError e) {
            return;
        }
        try {
            // Any listener already registered under this name is removed first, so calling this
            // again on the same view replaces the registration.
            WebViewCompat.removeWebMessageListener(view, "omidJsAttestationListener");
            AttestationMessageListener listener = new AttestationMessageListener(handler);
            // The allowed-origin set holds only "*", so messages from any origin reach the
            // listener.
            WebViewCompat.addWebMessageListener(view, "omidJsAttestationListener", new HashSet<>(Arrays.asList(new String[]{"*"})), listener);
        } catch (Exception e) {
            // Registration failures are ignored.
        }
    }

    public static void putValue(String key, Object value) {
        // Writes straight into the process-wide store that mergeJson and putAll also use.
        SharedDataHolder.store.put(key, value);
    }

    /**
     * A null source is a no-op. If the key holds no JSONObject, source itself is stored; otherwise
     * each of its keys is copied into the existing object, overwriting entries with the same name,
     * and that same object is stored back. Example: {a:1,b:2} merged with {b:3,c:4} becomes
     * {a:1,b:3,c:4}. Failures are reported and logged, never thrown.
     */
    public static void mergeJson(String key, JSONObject source) {
        KeyValueStore store = SharedDataHolder.store;
        if (source == null) {
            return;
        }
        try {
            // Reads the backing map directly; a missing value or any non-JSONObject value is
            // replaced rather than merged.
            Object existing = ((ConcurrentHashMap) store.values).get(key);
            if (!(existing instanceof JSONObject)) {
                store.put(key, source);
                return;
            }
            JSONObject target = (JSONObject) existing;
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                target.putOpt(name, source.opt(name));
            }
            store.put(key, target);
        } catch (Exception e) {
            CrashReporter.INSTANCE.report(e);
            Logger2.INTERNAL.log(e.toString());
        }
    }

    /**
     * Copies each entry into the shared store; a non-String key makes the cast throw, which is
     * reported and logged and stops the copy, with earlier entries kept.
     */
    public static void putAll(HashMap hashMap) {
        KeyValueStore store = SharedDataHolder.store;
        try {
            Iterator it = hashMap.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                if (hashMap.containsKey(key)) {
                    store.put(key, hashMap.get(key));
                }
            }
        } catch (Exception e) {
            CrashReporter.INSTANCE.report(e);
            Logger2.INTERNAL.log(e.toString());
        }
    }

    public static void parseIntArray(JSONObject json, String key) {
        try {
            // A missing key or a non-array value does nothing; a JSON error while reading elements
            // is rethrown unchanged.
            JSONArray array = json.optJSONArray(key);
            if (array != null) {
                IntRange span = RangesKt.until(0, array.length());
                ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(span, 10));
                Iterator it = span.iterator();
                while (true) {
                    IntProgressionIterator spanIterator = (IntProgressionIterator) it;
                    if (!spanIterator.hasNext()) {
                        return;
                    }
                    values.add(Integer.valueOf(array.getInt(spanIterator.nextInt())));
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a fixed troubleshooting payload with error code 3004 and isMultipleAdUnits 1; putOpt
     * leaves out a null reason, and JSON errors are rethrown unchanged.
     */
    public static void sendParseError(String mediationAdUnitId, String reason) {
        try {
            JSONObject json = new JSONObject();
            json.put("errorCode", 3004);
            json.putOpt("reason", reason);
            json.put("mediationAdUnitId", mediationAdUnitId);
            json.put("isMultipleAdUnits", 1);
            EventReporter.report(EventId.TROUBLESHOOTING_AD_UNIT_REWARD_PARSE_ERROR, json);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A type of 0 is rejected with a NullPointerException from throw null. Otherwise the mapped
     * value picks one of three named preference files, 4 yields null, and any other value goes to
     * BranchErrors.noBranchMatched and then null if that returns.
     */
    public static PreferenceStore getSharedPreferences(Context context, int type) {
        if (type == 0) {
            throw null;
        }
        int mapped = PreferenceStoreMappings.mapping[ProtoUtil.ordinal(type)];
        if (mapped == 1) {
            return new PreferenceStore(context, "supersonic_shared_preferen");
        }
        if (mapped == 2) {
            return new PreferenceStore(context, "unityads-installinfo");
        }
        if (mapped == 3) {
            return new PreferenceStore(context, "unity3d_shrd_pref");
        }
        if (mapped == 4) {
            return null;
        }
        BranchErrors.noBranchMatched();
        return null;
    }

    public static boolean isLevelPlayInitEnabled() {
        try {
            // Collects device info for a fixed list of keys and reads only the "inm" array from
            // the result.
            JSONArray sources = DeviceInfoCollector.collect(new ArrayList<>(ArraysKt.asList(new String[]{
                    "lat",
                    "tca",
                    "tcs",
                    "tcac",
                    "conntr",
                    "lnchr",
                    "idfi",
                    "mem",
                    "availMem",
                    "lowM",
                    "mThreshold",
                    "osArch",
                    "adqv",
                    "networks",
                    "inm",
                    "kotlinVersion"
            }))).optJSONArray("inm");
            if (sources != null) {
                Set enabledSources = new LinkedHashSet();
                int length = sources.length();
                for (int i = 0; i < length; i++) {
                    // Each code is matched to the InitSource whose boolean value, counted as 1 or
                    // 0, equals it, so only codes 0 and 1 can match; unmatched codes are skipped,
                    // and the LinkedHashSet drops repeats.
                    int code = sources.getInt(i);
                    InitSource match = null;
                    InitSource[] values = InitSource.values();
                    for (InitSource candidate : values) {
                        if ((candidate.value ? 1 : 0) == code) {
                            match = candidate;
                            break;
                        }
                    }
                    if (match != null) {
                        enabledSources.add(match);
                    }
                }
                // initState selects the rule: mode 1 requires LEVEL_PLAY_INIT, mode 2 accepts
                // either source, and mode 3 requires EXTERNAL_MEDIATION_INIT; any other mode, or a
                // missing "inm" array, gives false.
                int mode = InitModeMappings.mapping[ProtoUtil.ordinal(initState)];
                if (mode == 1) {
                    return enabledSources.contains(InitSource.LEVEL_PLAY_INIT);
                }
                if (mode == 2) {
                    return enabledSources.contains(InitSource.LEVEL_PLAY_INIT) || enabledSources.contains(InitSource.EXTERNAL_MEDIATION_INIT);
                }
                if (mode == 3) {
                    return enabledSources.contains(InitSource.EXTERNAL_MEDIATION_INIT);
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null view yields an empty RectF at the origin. When tabLayout.E is false and the view is a
     * TabContentView, the rect is centred on the view and spans the content width, widened to at
     * least 24dp; otherwise it is the view's own bounds within its parent. Example: left 100 and
     * right 300 give centerX 200; with a content width of 30px and 24dp = 48px, halfWidth is 24,
     * so the rect spans 176 to 224.
     */
    public static RectF getTabRect(TabLayout tabLayout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (!tabLayout.isTabIndicatorFullWidth() && (view instanceof TabContentView)) {
            TabContentView tabView = (TabContentView) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            int minWidth = (int) ViewUtils.dpToPx(tabView.getContext(), 24);
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int centerX = (tabView.getLeft() + tabView.getRight()) / 2;
            int centerY = (tabView.getTop() + tabView.getBottom()) / 2;
            int halfWidth = contentWidth / 2;
            int top = centerY - (contentHeight / 2);
            int bottom = (contentHeight / 2) + centerY;
            RectF rectF = new RectF();
            rectF.left = centerX - halfWidth;
            rectF.top = top;
            rectF.right = centerX + halfWidth;
            rectF.bottom = bottom;
            return rectF;
        }
        int left = view.getLeft();
        int top = view.getTop();
        int right = view.getRight();
        int bottom = view.getBottom();
        RectF rectF = new RectF();
        rectF.left = left;
        rectF.top = top;
        rectF.right = right;
        rectF.bottom = bottom;
        return rectF;
    }

    /**
     * Only the horizontal edges move: left and right are each interpolated by fraction between the
     * rects of the current and next tab, and the drawable keeps its current top and bottom. A null
     * nextView counts as an empty rect at 0.
     */
    public void setIndicatorBounds(TabLayout tabLayout, View view, View nextView, float fraction, Drawable drawable) {
        RectF tabRect = getTabRect(tabLayout, view);
        RectF tabRect2 = getTabRect(tabLayout, nextView);
        drawable.setBounds(AnimationUtils.lerp((int) tabRect.left, (int) tabRect2.left, fraction), drawable.getBounds().top, AnimationUtils.lerp((int) tabRect.right, (int) tabRect2.right, fraction), drawable.getBounds().bottom);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) to satisfy flow
        // analysis.
        throw (T) thrown;
    }
}
