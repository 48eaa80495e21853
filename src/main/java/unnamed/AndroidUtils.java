/*
 * Static helpers with no shared workflow: Material text-field icon tinting and clickability, view
 * lookup, URI and number checks, running a suspend block to completion on the calling thread,
 * result and failure wrapping, and media-format helpers for time codes and Opus codec data. The
 * methods are independent of each other, except that buildOpusCodecPrivate produces the list that
 * setCodecSpecificData stores as csd-0, csd-1 and csd-2. The public static flags and counter are
 * read and written by no method shown here.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import androidx.core.graphics.drawable.DrawableCompat;
import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class AndroidUtils {
    public static boolean initialized;

    public static boolean enabled = true;

    public static boolean flagCleared;

    public static int counter;

    /** The mediation SDK's init settings that CallbackDispatcher (kind 22) copies from a cached init response. */
    public static int initTimeout;

    public static int initRetries;

    public static long cacheRefreshHours;

    public static boolean deviceIdEnabled;

    public static final TaggedValue NONE_STATE = new TaggedValue("NONE", (byte) 2);

    public static final TaggedValue PENDING_STATE = new TaggedValue("PENDING", (byte) 2);

    public static final EmptyHolder emptyHolder = new EmptyHolder((byte) 4);

    public static final ByteSpec sharedTimer = new ByteSpec((byte) 20);

    /**
     * Throws any Throwable without declaring it: the cast to T is erased, so checked exceptions
     * escape methods that do not list them, and the RuntimeException return type lets callers
     * write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    
    /**
     * A MutableStateFlow starting at value (null included).
     */
    public static final MutableStateFlow wrapNullable(Object value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    /**
     * For a stateful color list, the layout's drawable state is placed first and the icon's state
     * appended, and the color for that merged state is applied as a single-color list, so the icon
     * also follows states held only by the layout. Non-stateful or null lists are passed through
     * unchanged.
     */
    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton iconView, ColorStateList iconColor, PorterDuff.Mode iconTintMode) {
        Drawable icon = iconView.getDrawable();
        if (icon != null) {
            // mutate gives the icon its own state, so the tint does not spread to other drawables
            // sharing the same resource.
            icon = icon.mutate();
            if (iconColor != null && iconColor.isStateful()) {
                int[] inputLayoutState = textInputLayout.getDrawableState();
                int[] iconState = iconView.getDrawableState();
                int inputLayoutStateLength = inputLayoutState.length;
                int[] mergedState = Arrays.copyOf(inputLayoutState, inputLayoutState.length + iconState.length);
                System.arraycopy(iconState, 0, mergedState, inputLayoutStateLength, iconState.length);
                int defaultColor = iconColor.getDefaultColor();
                int color2 = iconColor.getColorForState(mergedState, defaultColor);

                DrawableCompat.setTintList(icon, ColorStateList.valueOf(color2));
            } else {
                DrawableCompat.setTintList(icon, iconColor);
            }
            if (iconTintMode != null) {
                DrawableCompat.setTintMode(icon, iconTintMode);
            }
        }
        // The drawable is only swapped when mutate returned a new instance; with no icon both
        // sides are null and nothing is set.
        if (iconView.getDrawable() != icon) {
            iconView.setImageDrawable(icon);
        }
    }

    /**
     * Values 0 to 3, 5 and 6 map to their own scale types; 4 and any unknown value give CENTER.
     */
    public static ImageView.ScaleType toScaleType(int attrValue) {
        return switch (attrValue) {
            case 0 -> ImageView.ScaleType.FIT_XY;
            case 1 -> ImageView.ScaleType.FIT_START;
            case 2 -> ImageView.ScaleType.FIT_CENTER;
            case 3 -> ImageView.ScaleType.FIT_END;
            case 5 -> ImageView.ScaleType.CENTER_CROP;
            case 6 -> ImageView.ScaleType.CENTER_INSIDE;
            default -> ImageView.ScaleType.CENTER;
        };
    }

    /**
     * Null throws NullPointerException here, so a failed Result never holds a null exception.
     */
    public static final Object wrapFailure(Throwable throwable) {
        Objects.requireNonNull(throwable);
        return ResultKt.createFailure(throwable);
    }

    /**
     * Searches only below view: each child's findViewById is tried in child order and the first
     * hit wins, so view itself is never returned even if its id matches; a view that is not a
     * ViewGroup yields null.
     */
    public static View findDescendantView(int id, View view) {
        if( ! (view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup vg = (ViewGroup) view;
        for(int i = 0, n = vg.getChildCount(); i < n; ++i) {
            View child = vg.getChildAt(i);
            View desc = child.findViewById(id);
            if(desc != null)
                return desc;
        }
        return null;
    }

    /**
     * Returns true when a finite value has no fractional part. NaN and infinities fail the first
     * check, and zero passes at once. Otherwise, if more significant bits lie below the binary
     * point than the exponent moves above it, a fraction remains. Example 1.5: exponent 0 and one
     * bit after the leading 1, 1 > 0, false; 3.0: exponent 1, 1 > 1 is false, so true. Any value
     * with exponent 52 or more is always true.
     */
    public static boolean isExactlyRepresentable(double value) {
        if(!(Math.getExponent(value) <= Double.MAX_EXPONENT))
            return false;
        if (value == 0.0)
            return true;
        if(!(Math.getExponent(value) <= Double.MAX_EXPONENT)) {
            ErrorLogger.report("not a normal value");
            return false;
        }

        int exponent = Math.getExponent(value);
        // Keeps the low 52 bits, the stored fraction without sign or exponent.
        long fraction = Double.doubleToRawLongBits(value) & 0xFFFFFFFFFFFFFL;

        // subnormal values have no implicit leading bit
        long normalizedFraction = (exponent == Double.MIN_EXPONENT - 1 ? (fraction << 1) : (fraction | (1L << 52)));

        int numberOfTrailingZeros = Long.numberOfTrailingZeros(normalizedFraction);

        // significant bits below the binary point
        if((52 - numberOfTrailingZeros) > exponent)
            return false;

        return true;
    }

    /**
     * True only for content URIs whose authority is exactly "media"; null gives false.
     */
    public static boolean isMediaStoreUri(Uri uri)  {
        return (uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
                && "media".equals(uri.getAuthority());
    }

    /**
     * Unlike applyIconTint, does nothing unless there is an icon and a stateful color list, never
     * touches the tint mode, and always sets the mutated drawable back.
     */
    public static void applyStatefulIconTint(TextInputLayout textInputLayout, CheckableImageButton iconView, ColorStateList iconColor) {
        Drawable icon = iconView.getDrawable();
        if (iconView.getDrawable() != null && iconColor != null && iconColor.isStateful()) {
            int[] inputLayoutState = textInputLayout.getDrawableState();
            int[] iconState = iconView.getDrawableState();
            int inputLayoutStateLength = inputLayoutState.length;
            int[] mergedState = Arrays.copyOf(inputLayoutState, inputLayoutState.length + iconState.length);
            System.arraycopy(iconState, 0, mergedState, inputLayoutStateLength, iconState.length);
            int defaultColor = iconColor.getDefaultColor();
            int color = iconColor.getColorForState(mergedState, defaultColor);

            icon = icon.mutate();
            DrawableCompat.setTintList(icon, ColorStateList.valueOf(color));
            iconView.setImageDrawable(icon);
        }
    }

    // Runs the block on the calling thread and parks the thread until the job has completed.
    public static final Object runBlocking(CoroutineContext context0, final SuspendFunction2 function2) {
        try {
            return BuildersKt.runBlocking(context0, (Function2) function2);
        }catch(Throwable s) {
            throw rethrow(s);
        }
    }

    public static Object runBlockingDefaultDispatcher(
            SuspendFunction2 function2) {
        CoroutineContext context = EmptyCoroutineContext.INSTANCE;
        return runBlocking(context, function2);
    }

    /**
     * Focusable when either listener exists, but clickable and pressable only with click listeners
     * and long-clickable only with a long-click listener. Accessibility importance is 1 (yes) when
     * any action exists and 2 (no) otherwise, so an icon with no action is skipped by
     * accessibility services.
     */
    public static void updateClickableState(CheckableImageButton button, View.OnLongClickListener onLongClickListener) {
        boolean hasOnClickListeners = button.hasOnClickListeners();

        boolean hasOnLongClickListeners = (onLongClickListener != null);

        boolean hasClickAction = (hasOnClickListeners) || (hasOnLongClickListeners);

        button.setFocusable(hasClickAction);
        button.setClickable(hasOnClickListeners);
        button.setPressable(hasOnClickListeners);
        button.setLongClickable(hasOnLongClickListeners);
        button.setImportantForAccessibility(hasClickAction ? 1 : 2);
    }

    /**
     * Any value other than a failed Result passes silently; a failed one has its stored exception
     * thrown unchecked.
     */
    public static final void throwIfFailure(Object value) {
        ResultKt.throwOnFailure(value);
    }

    /**
     * Converts colon-separated time text to microseconds. Fields before the first dot are read as
     * base 60 from the left, in any number; the part after the dot must be exactly three digits of
     * milliseconds, or the error is reported and 0 returned. Example "01:02:03.456": 3723 s, then
     * 3723456 ms, then 3723456000 µs. Non-numeric fields throw NumberFormatException.
     */
    public static long parseTimecodeMicros(String time) {
        String[] parts = time.split("\\.", 2);
        String var5 = parts[0];
        String[] fields = var5.split(":", -1);
        long seconds = 0L;

        for (int i = 0; i < fields.length; ++i) {
            seconds = seconds * 60L + Long.parseLong(fields[i]);
        }

        long millis = seconds * 1000L;

        if (parts.length == 2) {
            String fraction = parts[1].trim();

            if (fraction.length() != 3) {
                ErrorLogger.report("Expected 3 decimal places, got: ".concat(fraction));
                return 0L;
            }
            millis += Long.parseLong(fraction);
        }

        return millis * 1000L;
    }

    /**
     * Builds three codec-specific buffers for Opus: the header itself, the pre-skip in
     * nanoseconds, and a fixed 80 ms seek preroll, the last two as 8-byte longs in native byte
     * order.
     */
    public static ArrayList buildOpusCodecPrivate(byte[] header) {
        // Pre-skip is the little-endian 16-bit value at bytes 10 and 11, counted at 48 kHz; 312
        // gives 312 * 1000000000 / 48000 = 6500000 ns. A header shorter than 12 bytes throws
        // ArrayIndexOutOfBoundsException.
        long preskipBytes = (header[11] & 255) << 8 | (long) (header[10] & 255);
        long preskipNs = 1000000000L * preskipBytes / (long) 48000;
        long seekPreroll = (long) 80000000;

        ArrayList list = new ArrayList<>(3);
        list.add(header);
        list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preskipNs).array());
        list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(seekPreroll).array());
        return list;
    }

    /**
     * Returns a mutable list from the slot that UnsafeAccess reads for value0 and value1. An
     * immutable one is copied with capacity 10 when empty or twice its size otherwise, so 6
     * becomes 12, and the copy is written back so later calls find it mutable.
     */
    public static final ProtoFieldList getOrGrowArray(long value0, Object value1) {
        ProtoFieldList arr = (ProtoFieldList) UnsafeAccess.getObject(value0, value1);
        ProtoFieldList prev = arr;

        if(!((AbstractProtoList) prev).mutable) {
            int size = prev.size();
            prev = prev.withCapacity(size == 0 ? 10 : size << 1);

            UnsafeAccess.putObject(value0, value1, prev);
        }
        return prev;
    }

    /**
     * Stores each entry as "csd-0", "csd-1" and so on in list order, so the order built by
     * buildOpusCodecPrivate is kept; every entry must be a byte array or the cast throws.
     */
    public static void setCodecSpecificData(MediaFormat format, List data) {
        for(int i = 0, dataSize = data.size(); i < dataSize; ++i) {
            String key = "csd-" + i;
            String key0 = key;
            byte[] data0 = (byte[]) data.get(i);
            byte[] bytes = data0;
            format.setByteBuffer(key0, ByteBuffer.wrap(bytes));
        }
    }

    /**
     * "50%" gives 0.5 and "-20%" gives -0.2; text without a trailing % throws
     * NumberFormatException, as does an unparsable number.
     */
    public static float parsePercent(String str) {
        if(str.endsWith("%")) {
            float parseFloat = Float.parseFloat(str.substring(0, str.length() - 1));

            return parseFloat / 100.0F;
        }else {
            throw new NumberFormatException("Percentages must end with %");
        }
    }

    /**
     * -1 marks an absent value, so the key is left unset rather than stored.
     */
    public static void setOptionalInteger(MediaFormat format, String key, int value) {
        if(value != -1) {
            format.setInteger(key, value);
        }
    }

    /**
     * Returns the duration in microseconds of an Opus packet, read from its first byte and, for
     * code 3, its second. The low two bits of the first byte give the frame count: 1 for code 0, 2
     * for codes 1 and 2, else the low six bits of the second byte.
     */
    public static long parseOpusPacketDuration(byte index, byte value) {
        int tocInt = index & 255;
        int frames;
        int offset = tocInt & 3;

        if (offset == 0) {
            frames = 1;
        } else if((offset == 1) || (offset == 2)) {
            frames = 2;
        }else {
            //offset = 3
            frames = value & 63;
        }

        // The top five bits select the configuration, whose low two bits pick the frame size.
        // Configs 16 and up give 2500 to 20000 µs, 12 to 15 give 10000 or 20000, and lower ones
        // give 10000, 20000, 40000 or 60000. Example first byte 0xFC: code 0, config 31, 2500 << 3
        // = 20000 µs for one frame.
        int config = tocInt >> 3;
        int size = (config & 3);

        long time = (config >= 16) ? 2500 << size : (config >= 12) ? 10000 << (config & 1) :
                (size == 3) ? 60000 : 10000 << size;

        return frames * time;
    }
}
