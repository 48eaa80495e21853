/*
 * Collects static helpers used by ad mediation, media playback and UI code: shared-flow and buffer
 * factories, gzip compression with error reporting, subtitle cue emission, a varint-framed unit
 * parser, regex rule matching over JSON ad config, cached device-feature checks and a boost-post
 * bottom sheet. The gzip helpers send OutOfMemoryError through sendMediationError, so those
 * failures are dispatched as provider events as well as logged. findEffectiveAdUnitId builds on
 * hasRegexMatch, and parseUnits builds on readUnsignedVarint. The feature checks cache their
 * PackageManager answers in static Boolean fields. Subclasses supply onTypefaceRetrieved and may
 * override onIntEvent, which notifyOnMainThread runs on the main looper.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.data.PreferencesManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class FlowOps {
    /**
     * Created lazily by getBackgroundExecutor and null until its first call.
     */
    public static ExecutorService backgroundExecutor;
    /**
     * Caches for the feature checks below; null means the feature has not been queried yet.
     */
    public static Boolean hasWatchFeature;
    public static Boolean hasCnGoogleFeature;
    public static Boolean hasGoogleServicesUpdater;
    public static Boolean cachedFlagH;
    public static Boolean cachedFlagI;
    public static Boolean cachedFlagJ;
    public static final kotlinx.coroutines.internal.Symbol NO_VALUE = new kotlinx.coroutines.internal.Symbol("NO_VALUE");
    public static final DefaultCodec cachedDefaultCodec = new DefaultCodec((byte) 1);
    public static final SharedSerializer cachedSerializer = new SharedSerializer((byte) 18);

    // The library's own factory checks replay, extraBufferCapacity and the overflow strategy.
    public static final kotlinx.coroutines.flow.MutableSharedFlow createSharedFlow(int replay, int extraBufferCapacity, kotlinx.coroutines.channels.BufferOverflow overflowMode) {
        return kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, overflowMode);
    }

    /**
     * Bit 0 of flags drops replay from 100 to 0, and bit 1 drops the extra buffer from 64 to 0.
     * For example, flags 0 gives (100, 64), flags 1 gives (0, 64) and flags 3 gives (0, 0).
     * Emitters suspend when the buffer is full.
     */
    public static kotlinx.coroutines.flow.MutableSharedFlow createDefaultSharedFlow(int flags) {
        return createSharedFlow((flags & 1) != 0 ? 0 : 100, (flags & 2) == 0 ? 64 : 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }

    /**
     * The type string takes precedence over the ad unit: "ironbeast" picks variant 0 and "outcome"
     * picks variant 1, whatever adUnit is. Otherwise ad unit 2 picks variant 0 and ad unit 3 picks
     * variant 1; for example, (3, null) gives variant 1.
     */
    public static EventsFormatter createEventsFormatter(int adUnit, String type) {
        if ("ironbeast".equals(type)) {
            return new EventsFormatter((byte) 0, adUnit);
        }
        if ("outcome".equals(type)) {
            return new EventsFormatter((byte) 1, adUnit);
        }
        if (adUnit == 2) {
            return new EventsFormatter((byte) 0, adUnit);
        }
        if (adUnit == 3) {
            return new EventsFormatter((byte) 1, adUnit);
        }
        // Any other combination is recorded to telemetry and returns null, so callers must handle
        // a missing formatter.
        Telemetry.getInstance().record(7, 2, "EventsFormatterFactory failed to instantiate a formatter (type: " + type + ", adUnit: " + adUnit + ")");
        return null;
    }

    /**
     * Inflates a gzip byte array and decodes it as UTF-8, returning null if reading fails or
     * memory runs out.
     */
    public static String decompressGzip(byte[] bArr) {
        LogChannel logChannel = LogChannel.INTERNAL;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
            GZIPInputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gZIPInputStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            // readLine strips line terminators and the loop appends lines back to back, so a
            // multi-line payload comes out as one joined line; for example, "a\nb" becomes "ab".
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            bufferedReader.close();
            gZIPInputStream.close();
            byteArrayInputStream.close();
            return sb.toString();
        } catch (Exception e) {
            CrashReporter.instance.report(e);
            logChannel.log("exception while decompressing " + e);
        } catch (OutOfMemoryError e2) {
            CrashReporter.instance.report(e2);
            String message = "Error while decompressing:" + e2.getMessage();
            logChannel.log(message);
            sendMediationError(message);
        }
        return null;
    }

    /**
     * Gzips the string's bytes at the given compression level. On OutOfMemoryError it reports,
     * logs and dispatches a mediation error, then returns an empty array; an IOException
     * propagates to the caller.
     */
    public static byte[] compressGzip(int level, String str) throws IOException {
        byte[] bArr = new byte[0];
        try {
            // The character count is only a starting capacity; the stream grows if the compressed
            // output is larger.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length());
            OutputStream levelGzipOutputStream = new LevelGzipOutputStream(byteArrayOutputStream, level);
            // getBytes with no argument encodes with the platform default charset.
            levelGzipOutputStream.write(str.getBytes());
            // Closing the gzip stream writes its trailer, so the bytes must be read only after
            // this call or the archive would be incomplete.
            levelGzipOutputStream.close();
            bArr = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return bArr;
        } catch (OutOfMemoryError e) {
            CrashReporter.instance.report(e);
            String message = "Error while compressing:" + e.getMessage();
            LogChannel.INTERNAL.log(message);
            sendMediationError(message);
            return bArr;
        }
    }

    /**
     * Wraps the message in a JSON object tagged with the Mediation provider and dispatches it as a
     * provider event. If filling the JSON fails, the error is reported and logged, and the event
     * is still dispatched with whatever fields were set.
     */
    public static void sendMediationError(String str) {
        JSONObject createJsonObject = new JSONObject();
        try {
            createJsonObject.put("provider", "Mediation");
            createJsonObject.put("", str);
        } catch (Exception e) {
            CrashReporter.instance.report(e);
            LogChannel.INTERNAL.log(e.toString());
        }
        InstanceOrder instanceOrder = InstanceOrder.FIRST_INSTANCE;
        ProviderEvent providerEvent = new ProviderEvent(81321, createJsonObject);
        SessionState sessionState = SdkSession.current;
        CompatUtils.getInstance().getDispatcher().dispatch(providerEvent);
    }

    /**
     * Thin wrapper over the library's buffer operator that passes capacity and overflow strategy
     * through unchanged.
     */
    public static final kotlinx.coroutines.flow.Flow createBuffered(kotlinx.coroutines.flow.Flow flow, int capacity, kotlinx.coroutines.channels.BufferOverflow overflowMode) {
        return kotlinx.coroutines.flow.FlowKt.buffer(flow, capacity, overflowMode);
    }

    /**
     * Turns a subtitle into timed cue groups by pairing each event time that has cues with the gap
     * to the next event time as its duration.
     */
    public static void emitTrackSamples(androidx.media3.extractor.text.Subtitle trackSamples, androidx.media3.common.util.Consumer<androidx.media3.extractor.text.CuesWithTiming> sampleSink) {
        for (int i = 0; i < trackSamples.getEventTimeCount(); i++) {
            long timestamp = trackSamples.getEventTime(i);
            java.util.List<androidx.media3.common.text.Cue> samples = trackSamples.getCues(timestamp);
            // Event times with no cues are skipped, so the gaps between cue groups produce no
            // output.
            if (!samples.isEmpty()) {
                // A non-empty last event has no following time to bound its duration, so it throws
                // IllegalStateException.
                if (i == trackSamples.getEventTimeCount() - 1) {
                    throw new IllegalStateException();
                }
                // For example, event times 1000 and 3500 give a duration of 2500; a zero or
                // negative gap emits nothing.
                long duration = trackSamples.getEventTime(i + 1) - trackSamples.getEventTime(i);
                if (duration > 0L) {
                    sampleSink.accept(new androidx.media3.extractor.text.CuesWithTiming(samples, timestamp, duration));
                }
            }
        }
    }

    /**
     * Returns true when any pattern in the array matches the start of str; a null array or null
     * string gives false.
     */
    public static boolean hasRegexMatch(JSONArray jSONArray, String str) {
        if (jSONArray != null && str != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                String optString = jSONArray.optString(i);
                try {
                    AdConfigKey flag = AdConfigFlags.CASE_INSENSITIVE_REGEX;
                    // Flag 2 is Pattern.CASE_INSENSITIVE, applied only when the remote config flag
                    // is on.
                    Pattern compile = ((Boolean) zzba.zzc().a(flag)).booleanValue() ? Pattern.compile(optString, 2) : Pattern.compile(optString);
                    // lookingAt anchors at the start of the string but not at its end, so the
                    // pattern "abc" matches "abcdef" but not "xabc".
                    if (compile.matcher(str).lookingAt()) {
                        return true;
                    }
                } catch (PatternSyntaxException e) {
                    zzt.zzh().d("RtbAdapterMap.hasAtleastOneRegexMatch", e);
                }
            }
        }
        return false;
    }

    /**
     * The first answer is stored in hasCnGoogleFeature and returned on later calls without
     * querying the PackageManager again.
     */
    public static boolean isCnGoogleDevice(Context context) {
        if (hasCnGoogleFeature == null) {
            hasCnGoogleFeature = Boolean.valueOf(context.getPackageManager().hasSystemFeature("cn.google"));
        }
        return hasCnGoogleFeature.booleanValue();
    }

    /**
     * Returns true only when both features are present, and caches the result after the first
     * query.
     */
    public static boolean isGoogleServicesUpdaterPresent(Context context) {
        if (hasGoogleServicesUpdater == null) {
            PackageManager packageManager = context.getPackageManager();
            hasGoogleServicesUpdater = Boolean.valueOf(packageManager.hasSystemFeature("com.google.android.feature.services_updater") && packageManager.hasSystemFeature("cn.google.services"));
        }
        return hasGoogleServicesUpdater.booleanValue();
    }

    /**
     * Requires the watch feature, the cn.google feature, and either isLegacyPlatform false or
     * isModernPlatform true. The watch and cn.google lookups are cached; the VersionChecks calls
     * run every time.
     */
    public static boolean isWearDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (hasWatchFeature == null) {
            hasWatchFeature = Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.type.watch"));
        }
        if (hasWatchFeature.booleanValue() && isCnGoogleDevice(context) && (!VersionChecks.isLegacyPlatform() || VersionChecks.isModernPlatform())) {
            return true;
        }
        return false;
    }

    // Reads a little-endian base-128 varint of at most 8 bytes.
    public static int readUnsignedVarint(ByteBuffer byteBuffer) {
        // Each byte adds its low 7 bits at the next 7-bit position, and a clear high bit ends the
        // number. For example, bytes 0xAC 0x02 give 0x2C | (2 << 7) = 300.
        int value = 0;
        for (int index = 0; index < 8; index++) {
            // Throws BufferUnderflowException when the buffer ends in the middle of a number;
            // parseUnits catches this.
            byte current = byteBuffer.get();
            value |= (current & 0x7f) << index * 7;
            if ((current & 0x80) == 0) {
                return value;
            }
        }
        // If all 8 bytes have the high bit set, the bits gathered so far are returned without
        // error.
        return value;
    }

    // Splits the buffer into units, each with a header byte carrying a 4-bit type,
    // an optional extension byte and an optional varint payload size.
    public static ArrayList parseUnits(ByteBuffer buffer) {
        // Reading from a read-only view leaves the caller's buffer position unchanged.
        ByteBuffer readBuffer = buffer.asReadOnlyBuffer();
        ArrayList list = new ArrayList<>();
        while (readBuffer.hasRemaining()) {
            ByteBuffer headerBuffer = readBuffer.duplicate();
            int type;
            int size;
            try {
                // In the header, bits 3 and up give the type, bit 2 flags an extension byte that
                // is skipped, and bit 1 flags a varint size. For example, header 0x32 gives type
                // 6, no extension and a varint size; size bytes 0x85 0x01 then give 133.
                byte header = readBuffer.get();
                type = header >> 3;
                if ((header >> 2 & 1) != 0) {
                    readBuffer.get();
                }
                if ((header >> 1 & 1) != 0) {
                    size = readUnsignedVarint(readBuffer);
                } else {
                    // Without a size flag, the payload runs to the end of the buffer, so such a
                    // unit is always the last one.
                    size = readBuffer.remaining();
                }
            } catch (BufferUnderflowException e) {
                // A header cut short in the middle of a read ends parsing and returns the units
                // already found.
                return list;
            }
            // A declared size that runs past the limit stops parsing and keeps the earlier units.
            if (readBuffer.position() + size > readBuffer.limit()) {
                break;
            }
            ((Buffer) headerBuffer).limit(readBuffer.position());
            // The payload is a duplicate limited to the unit's size, so it shares content with the
            // input.
            ByteBuffer payload = readBuffer.duplicate();
            ((Buffer) payload).limit(readBuffer.position() + size);
            // Masking to 4 bits keeps the type within 0 to 15, even when the sign-extended header
            // byte is negative.
            list.add(new TypedUnit(type & 0xf, payload));
            ((Buffer) readBuffer).position(readBuffer.position() + size);
        }
        return list;
    }

    /**
     * Synchronized so that concurrent first calls create only one executor; later calls return the
     * same single-thread executor.
     */
    public static synchronized Executor getBackgroundExecutor() {
        ExecutorService executor = backgroundExecutor;
        if (executor == null) {
            executor = androidx.media3.common.util.Util.newSingleThreadExecutor("ExoPlayer:BackgroundExecutor");
            backgroundExecutor = executor;
        }
        return executor;
    }

    /**
     * Writes a 1 or 0 presence flag, then the parcelable's own fields only when it is non-null. A
     * reader must read the int first to learn whether a body follows.
     */
    public static void writeNullableParcelable(Parcel parcel, Parcelable parcelable) {
        boolean z;
        if (parcelable == null) {
            z = false;
        } else {
            z = true;
        }
        parcel.writeInt(z ? 1 : 0);
        if (z) {
            parcelable.writeToParcel(parcel, 0);
        }
    }

    /**
     * Posts onIntEvent to the main looper, so it runs later on the main thread even when called
     * from that thread.
     */
    public final void notifyOnMainThread(int i) {
        new Handler(Looper.getMainLooper()).post(() -> onIntEvent(i));
    }

    /**
     * Bounds i to the range i2 to i3, checking the lower bound first. For example, clamp(15, 0,
     * 10) is 10 and clamp(-3, 0, 10) is 0.
     */
    public static int clamp(int i, int i2, int i3) {
        if (i < i2) {
            return i2;
        }
        return i > i3 ? i3 : i;
    }

    /**
     * Maps a checked radio button id to its package key. rbPackageSuper maps to "bulanan", and any
     * unmatched id, including -1 when nothing is checked, gives "bisnis".
     */
    public static final String getPackageKey(int i) {
        if (R.id.rbPackageHarian == i) {
            return "harian";
        }
        if (R.id.rbPackageStarter == i) {
            return "starter";
        }
        if (R.id.rbPackageSultan == i) {
            return "sultan";
        }
        if (R.id.rbPackageOfficial == i) {
            return "official";
        }
        if (R.id.rbPackageSuper == i) {
            return "bulanan";
        }
        return "bisnis";
    }

    /**
     * Codes 1 to 9 name JSON tokens; any other code, including 0 or 10, gives END_DOCUMENT.
     */
    public static String jsonTokenName(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            default:
                return "END_DOCUMENT";
        }
    }

    /**
     * Walks the rule array under key str2 and returns the effective_ad_unit_id of the first rule
     * whose including patterns match str and whose excluding patterns do not. A missing including
     * array never matches and a missing excluding array excludes nothing. No match, or a null
     * config, gives the empty string.
     */
    public static String findEffectiveAdUnitId(JSONObject jSONObject, String str, String str2) {
        JSONArray optJSONArray;
        if (jSONObject != null && (optJSONArray = jSONObject.optJSONArray(str2)) != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    JSONArray optJSONArray2 = optJSONObject.optJSONArray("including");
                    JSONArray optJSONArray3 = optJSONObject.optJSONArray("excluding");
                    if (hasRegexMatch(optJSONArray2, str) && !hasRegexMatch(optJSONArray3, str)) {
                        return optJSONObject.optString("effective_ad_unit_id", "");
                    }
                }
            }
        }
        return "";
    }

    /**
     * Masks the long index with length - 1, which acts as index modulo length when the length is a
     * power of two; for example, length 8 and index 10 store into slot 2.
     */
    public static final void setArrayElement(Object[] objArr, long j, Object obj) {
        objArr[((int) j) & (objArr.length - 1)] = obj;
    }

    /**
     * Builds and shows the boost bottom sheet. It opens expanded and hideable, previews the post
     * text, shows package prices converted with the stored USD-to-IDR rate, and hands submission
     * to MultiActionClickListener.
     */
    public static void showBoostPostDialog(Context context, ApiClient apiClient, Post post, String requiredText, String fallbackText, String submitArgument, String unusedText, ZeroArgFunction apiCallback) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_boost_post, null);
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context);
        bottomSheetDialog.setContentView(inflate);
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully.
        bottomSheetDialog.getBehavior().setState(3);
        bottomSheetDialog.getBehavior().setHideable(true);
        TextView textView = (TextView) inflate.findViewById(R.id.tvBoostPostPreview);
        View findViewById = inflate.findViewById(R.id.btnCloseBoostDialog);
        ChipGroup chipGroup = (ChipGroup) inflate.findViewById(R.id.chipGroupPlacement);
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.rgBoostPackages);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tvBoostTotalAmount);
        MaterialButton materialButton = (MaterialButton) inflate.findViewById(R.id.btnSubmitBoost);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.pbBoostLoading);
        // Blank post content shows fallbackText instead.
        textView.setText(kotlin.text.StringsKt.isBlank(post.getContent()) ? fallbackText : post.getContent());
        // The close button may be absent from the layout, so it is wired only when found.
        if (findViewById != null) {
            findViewById.setOnClickListener(v -> bottomSheetDialog.dismiss());
        }
        double usdToIdrRate = new PreferencesManager(context).getUsdToIdrRate();
        Locale locale = CurrencyFormatter.LOCALE;
        // Prices are filled once for the current selection; later selection changes are handled by
        // PackagePriceListener.
        CurrencyFormatter.bindPackageOptions(usdToIdrRate, (RadioButton) inflate.findViewById(R.id.rbPackageHarian), (RadioButton) inflate.findViewById(R.id.rbPackageStarter), (RadioButton) inflate.findViewById(R.id.rbPackageBisnis), (RadioButton) inflate.findViewById(R.id.rbPackageSultan), (RadioButton) inflate.findViewById(R.id.rbPackageOfficial), (RadioButton) inflate.findViewById(R.id.rbPackageSuper), textView2, getPackageKey(radioGroup.getCheckedRadioButtonId()));
        radioGroup.setOnCheckedChangeListener(new PackagePriceListener(textView2, usdToIdrRate));
        // The submit listener receives the chip group and radio group themselves, so it reads the
        // selections at click time.
        materialButton.setOnClickListener(new MultiActionClickListener(chipGroup, radioGroup, bottomSheetDialog, context, post, submitArgument, apiCallback, (byte) 0));
        bottomSheetDialog.show();
    }

    /**
     * Does nothing by default; subclasses override it to handle values posted by
     * notifyOnMainThread.
     */
    public void onIntEvent(int i) {
    }

    public abstract void onTypefaceRetrieved(Typeface typeface);
}
