/*
 * Top-level helpers used across the app: shared singletons, permission and display checks, small
 * comparison and collection utilities, reads and writes on a private preferences file, and a gzip
 * decoder for byte arrays. The functions do not depend on one another, and none keeps state beyond
 * the shared fields and that preferences file. The gzip decoder either throws IOException or
 * reports to the crash logger and returns null when it cannot produce output.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.view.Display
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import com.google.common.base.Function
import com.google.common.collect.Lists
import com.ironsource.adqualitysdk.sdk.StringFog
import kotlinx.coroutines.flow.FlowCollector
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.zip.GZIPInputStream

@JvmField
val NONE = 0

@JvmField
val sharedLambda = SharedLambdas(4)

@JvmField
val sharedCallback = SharedCallbacks(11)

@JvmField
val sharedHandler = SharedHandlers(3)

/**
 * Returns the lazily created instance, so the first call builds it and later calls reuse it.
 */
fun sharedService(): SharedService {
    return SharedService.lazyInstance.value
}

fun notifyPoolingContainer(view: View) {
    view.callPoolingContainerOnRelease()
}

@SuppressLint("RestrictedApi")
fun checkPermissionCompat(context: Context, permission: String?): Int {
    if (permission != null) {
        // Before API 33, posting notifications is not a runtime permission, so for that permission
        // the answer comes from whether notifications are enabled for the app.
        if(Build.VERSION.SDK_INT < 33) {
            if(TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
                return if(NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    PackageManager.PERMISSION_GRANTED
                } else {
                    PackageManager.PERMISSION_DENIED
                }
            }
        }
        // Every other permission, and every permission on API 33 and up, is checked against this
        // process's pid and uid.
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
    }
    throw IllegalArgumentException("permission must be non-null")
}

/**
 * Nulls sort first: (null, 5) gives -1, (5, null) gives 1, and two nulls or the same reference
 * give 0 through the identity check.
 */
fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
    if(a === b) return 0
    if(a == null) return -1
    if(b == null) return 1
    return a.compareTo(b)
}

/**
 * Emits the value and then always throws InternalException carrying owner, so control never
 * returns after the emit, which the Nothing return type states.
 */
suspend fun <T> FlowCollector<T>.emitValue(value: T, owner: Any?): Nothing {
    emit(value)
    throw InternalException(owner)
}

/**
 * useLines closes the reader after the last line or when action throws.
 */
fun BufferedReader.forEachLine(action: (String) -> Unit): Unit =
        useLines { it.forEach(action) }

@SuppressLint("ResourceType")
fun Context.getColorStateListCompat(@ColorRes id: Int): ColorStateList? =
    ResourcesCompat.getColorStateList(resources, id, theme)

fun newFlowOf(capacity: Int, rb: FlowBlock): FlowPipeline {
    val spec = FlowCapacity(capacity)
    return FlowPipeline(spec, rb, sharedLambda, 4)
}

/**
 * Guava's transform returns a view backed by this list, so transform runs on each element access
 * and later changes to the list show through.
 */
fun <T, R> List<T>.mapList(transform: Function<in T, out R>): List<R> = Lists.transform(this, transform)

/**
 * Code 1 is enabled only when the policy is unsupported, while any other value is also enabled
 * when the policy is supported and allows it.
 */
fun Int.isEnabledByPolicy(): Boolean = when(this) {
    1 -> !PolicyChecker.isSupported()
    else -> !PolicyChecker.isSupported() ||
            PolicyChecker.isAllowed()
}

/**
 * Values from 0 to 12 step up by one and anything else wraps to 0, so 12 gives 13, 13 gives 0 and
 * -3 gives 0.
 */
fun Int.incrementOrZero(): Int {
    return if(this in 0..12) this + 1 else 0
}

@Suppress("DEPRECATION")
fun Context.isHdrSupported(): Boolean {
    // A missing display service, a missing default display or a display not reporting HDR all give
    // false, and otherwise the result is true only if type code 1 is among the supported types.
    val displayManager: DisplayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager? ?: return false
    val display: Display? = displayManager.getDisplay(Display.DEFAULT_DISPLAY)
    if (display == null || !display.isHdr) {
        return false
    }
    val hdrCapabilities: Display.HdrCapabilities? = display.hdrCapabilities
    if (hdrCapabilities != null) {
        for (hdrType in hdrCapabilities.supportedHdrTypes) {
            if (hdrType == 1) {
                return true
            }
        }
    }
    return false
}

/**
 * Both counters are reset to 0 with commit, which writes synchronously, rather than with apply.
 */
fun Context.clearAdMobWriteFlags() {
    val prefs = getSharedPreferences("admob", Context.MODE_PRIVATE) ?: return
    prefs.edit()
        .putInt("init_without_write", 0)
        .putInt("crash_without_write", 0)
        .commit()
}

/**
 * A missing key yields 0, and a key stored with a non-int type throws ClassCastException, which is
 * also turned into 0.
 */
fun Context.getAdMobInt(name: String): Int {
    val prefs = getSharedPreferences("admob", Context.MODE_PRIVATE) ?: return 0
    return try {
        prefs.getInt(name, 0)
    } catch(e: ClassCastException) { 0 }
}

@Throws(IOException::class)
fun ByteArray.gunzipBytes(): ByteArray? {
    // An empty array is returned as it is, without decoding.
    if(isEmpty()) return this
    if(size >= 4) {
        // The gzip trailer ends with the uncompressed size, little-endian.
        val decompressedSize: Long = (this[size-4].toLong() and 0xFF) or (this[size-3].toLong() and 0xFF shl 8) or (this[size-2].toLong() and 0xFF shl 16) or
                (this[size-1].toLong() and 0xFF shl 24)
        // The trailer size caps the output buffer at 64 MiB, and as an example, trailer bytes 00
        // 10 00 00 read as 4096, so a 4096-byte array is allocated.
        if(decompressedSize <= 67108864L) {
            val gzis = GZIPInputStream(ByteArrayInputStream(this))
            return gzis.use { gz ->
                val decompressed: ByteArray = ByteArray(decompressedSize.toInt())
                var offset = 0
                // The loop fills exactly the announced size, and a stream that ends early throws
                // IOException with the offset reached and the expected size.
                while(offset < decompressedSize) {
                    val read = gz.read(decompressed, offset, (decompressedSize - offset).toInt())
                    if(read == -1) {
                        throw IOException(StringFog.decrypt("", "") + offset + StringFog.decrypt("", "") + decompressedSize
                                + StringFog.decrypt("", ""))
                    }
                    offset += read
                }

                // Any byte left after the announced size also throws, so the output always matches
                // the trailer length.
                if(gz.read() != -1) throw IOException(StringFog.decrypt("", "") + offset + StringFog.decrypt("", "") + decompressedSize
                        + StringFog.decrypt("", ""))
                decompressed
            }
        }

        // A size above the cap falls through to a crash report that includes the size, and the
        // result is null.
        CrashLogger.report(StringBuilders.appendAndBuild("", "",
                StringBuilder()
                .append(StringFog.decrypt("", ""))
                .append(decompressedSize)))
    } else {
        // Inputs of one to three bytes are too short to hold the trailer, so they are reported and
        // null is returned.
        CrashLogger.report(StringFog.decrypt("", ""))
    }

    return null
}
