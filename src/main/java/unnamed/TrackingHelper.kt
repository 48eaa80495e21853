/*
 * Groups many small, unrelated callbacks in one class that implements several interfaces. Each
 * shared instance in the companion differs only by kind, and only toString actually uses it. The
 * main paths are: attribution events go through MeasurementManager registration and come back as
 * success or failure EventRecords; OMID bridge calls are built as guarded JavaScript strings and
 * run on the WebView's looper; insets are turned into relative padding. Static helpers cover
 * version comparison, hex and UTF-8 byte blobs, the ANR watermark preference, and ad-quality SDK
 * detection and error reporting.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.os.asOutcomeReceiver
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality
import kotlinx.coroutines.runBlocking
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject
import java.util.concurrent.Executors
import java.util.regex.Pattern
import kotlin.coroutines.suspendCoroutine
import kotlin.math.sign

/**
 * Shared implementation of several small callbacks and helpers; [kind] tells the instances apart.
 */
class TrackingHelper(@JvmField val kind: Byte) :
    Releasable, SignalListener, MonotonicClock, Resettable, MessageInfoProvider, InsetsListener, LoaderFactory {

    /**
     * No-op: this class holds nothing that needs releasing.
     */
    override fun release() {}

    /**
     * Each call takes a fresh reading from NanoClock and wraps it in a new ClockMark.
     */
    override fun markNow(): ClockMark {
        val now = NanoClock.read()
        return ClockMark(now)
    }

    /**
     * Signals are accepted and ignored.
     */
    override fun onSignal(signal: Signal) {}

    /**
     * Every call returns a new DelegatingLoader around a new DefaultDecoder. The registry is not
     * consulted.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return DelegatingLoader(DefaultDecoder(), 0)
    }

    /**
     * When no measurement manager can be obtained, a failure record is returned straight away.
     * Otherwise registration goes through runBlocking, and the success record is
     * built only after that call returns without throwing.
     */
    fun handleAttribution(context: Context, impression: AttributionEvent): EventRecord {
        val manager = MeasurementApi.obtain(context)
            ?: return buildFailureEvent(impression, "could not obtain measurement manager")
        return try {
            when (impression) {
                is ImpressionEvent -> {
                    // Impressions are registered with a null input event.
                    val uri = Uri.parse(impression.url)
                    runBlocking { registerSource(manager, uri, null) }
                    buildTypeEvent(impression)
                }
                is ClickEvent -> {
                    val uri = Uri.parse(impression.url)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val action = impression.action
                    val position = impression.position
                    // Clicks get a synthetic MotionEvent using the impression's action, position
                    // and meta state. Down time and event time are both set to the current uptime.
                    val motionEvent = MotionEvent.obtain(
                        uptimeMillis, uptimeMillis, action, position.x, position.y, impression.metaState
                    )
                    runBlocking { registerSource(manager, uri, motionEvent) }
                    buildTypeEvent(impression)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: Exception) {
            // Any exception is reported and turned into a failure record that carries its message,
            // so registration errors never reach the caller.
            ErrorReporter.instance.report(e)
            buildFailureEvent(impression, "failed to handle attribution, message: " + e.message)
        }
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsData, padding: PaddingState): WindowInsetsData {
        // Insets are added onto the accumulated padding. Left and right map to start and end by
        // layout direction: with left=24 and right=0, LTR adds 24 to start, while RTL adds 24 to
        // end. The insets are returned unchanged.
        padding.bottom += insets.bottom()
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = insets.left()
        val right = insets.right()
        padding.start += if (isRtl) right else left
        padding.end += if (isRtl) left else right
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }

    /**
     * Builds a call guarded by a check for window.omidBridge. Strings starting with "{" are
     * inserted raw as object literals; other strings are quoted. For example, ("setState", "x", 3,
     * null) gives if(window.omidBridge!==undefined){omidBridge.setState("x",3,null)}.
     */
    fun callOmidBridgeAsync(webView: WebView?, functionName: String, vararg args: Any?) {
        if (webView == null) return
        val sb = StringBuilder(128)
        sb.append("if(window.omidBridge!==undefined){omidBridge.")
        sb.append(functionName).append("(")
        if (args.isNotEmpty()) {
            for (arg in args) {
                if (arg == null) {
                    sb.append("null")
                } else if (arg is String) {
                    val s = arg
                    if (s.startsWith("{")) {
                        sb.append(s)
                    } else {
                        sb.append('"').append(s).append('"')
                    }
                } else {
                    sb.append(arg)
                }
                sb.append(",")
            }
            // Drops the trailing comma. The isNotEmpty guard means zero arguments produce
            // "name()".
            sb.setLength(sb.length - 1)
        }
        sb.append(")}")
        val js = sb.toString()
        val handler = webView.handler
        // The call is posted to the WebView's handler when invoked from another looper. It runs
        // immediately on that looper, and also when the WebView has no handler.
        if (handler != null && Looper.myLooper() != handler.looper) {
            handler.post { evaluateJs(webView, js) }
        } else {
            evaluateJs(webView, js)
        }
    }

    suspend fun runSteps(steps: List<*>, updater: DataUpdater) {
        val cleanUps = ArrayList<suspend () -> Unit>()
        // The collector receives the clean-up list, so clean-ups registered during update are run
        // in order after update returns.
        updater.update(StepCollector(steps, cleanUps, null))
        // Run every clean-up; the first failure is rethrown with later ones suppressed.
        var failure: Throwable? = null
        for (cleanUp in cleanUps) {
            try {
                cleanUp()
            } catch (e: Throwable) {
                val previous = failure
                if (previous == null) {
                    failure = e
                } else {
                    previous.addSuppressed(e)
                }
            }
        }
        failure?.let { throw it }
    }

    /**
     * Builds the same guarded string as callOmidBridgeAsync. When the WebView has no handler, the
     * main looper is used instead, and execution goes through evaluateJsSafely, which swallows
     * errors.
     */
    fun callOmidBridge(webView: WebView?, functionName: String, vararg args: Any?) {
        if (webView == null) return
        val sb = StringBuilder(128)
        sb.append("if(window.omidBridge!==undefined){omidBridge.")
        sb.append(functionName).append("(")
        for (arg in args) {
            if (arg == null) {
                sb.append("null")
            } else if (arg is String) {
                val s = arg
                if (s.startsWith("{")) {
                    sb.append(s)
                } else {
                    sb.append('"').append(s).append('"')
                }
            } else {
                sb.append(arg)
            }
            sb.append(",")
        }
        if (args.isNotEmpty()) sb.setLength(sb.length - 1)
        val js = sb.append(")}").toString()
        var handler = webView.handler
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        if (Looper.myLooper() == handler.looper) {
            evaluateJsSafely(webView, js)
            return
        }
        handler.post { evaluateJsSafely(webView, js) }
    }

    override fun toString(): String {
        // Only the kind-5 instance (timeSource) gets a descriptive name; every other kind uses the
        // default.
        return when (kind.toInt()) {
            5 -> "TimeSource(System.nanoTime())"
            else -> super.toString()
        }
    }

    override fun messageInfoFor(type: Class<*>): RawMessageInfo? {
        // Only MessageInfo subclasses are supported; others throw IllegalArgumentException.
        if (!MessageInfo::class.java.isAssignableFrom(type)) {
            throw IllegalArgumentException("Unsupported message type: " + type.name)
        }
        return try {
            // The info comes from the type's default instance through dynamicMethod. Any failure
            // is rethrown as a RuntimeException.
            MessageInfo.defaultInstanceOf(type.asSubclass(MessageInfo::class.java)).dynamicMethod(3) as RawMessageInfo
        } catch (e: Exception) {
            throw RuntimeException("Unable to get message info for " + type.name, e)
        }
    }

    override fun isSupported(type: Class<*>): Boolean {
        // Uses the same check as messageInfoFor, so callers can test a type before asking for its
        // info.
        return MessageInfo::class.java.isAssignableFrom(type)
    }

    companion object {
        /**
         * There is one shared instance per kind from 1 to 22. timeSource is kind 5.
         */
        @JvmField val KIND_1 = TrackingHelper(1)
        @JvmField val KIND_2 = TrackingHelper(2)
        @JvmField val KIND_3 = TrackingHelper(3)
        @JvmField val KIND_4 = TrackingHelper(4)
        @JvmField val timeSource = TrackingHelper(5)
        @JvmField val KIND_6 = TrackingHelper(6)
        @JvmField val KIND_7 = TrackingHelper(7)
        @JvmField val KIND_8 = TrackingHelper(8)
        @JvmField val KIND_9 = TrackingHelper(9)
        @JvmField val KIND_10 = TrackingHelper(10)
        @JvmField val KIND_11 = TrackingHelper(11)
        @JvmField val KIND_12 = TrackingHelper(12)
        @JvmField val KIND_13 = TrackingHelper(13)
        @JvmField val KIND_14 = TrackingHelper(14)
        @JvmField val KIND_15 = TrackingHelper(15)
        @JvmField val KIND_16 = TrackingHelper(16)
        @JvmField val KIND_17 = TrackingHelper(17)
        @JvmField val KIND_18 = TrackingHelper(18)
        @JvmField val KIND_19 = TrackingHelper(19)
        @JvmField val KIND_20 = TrackingHelper(20)
        @JvmField val KIND_21 = TrackingHelper(21)
        @JvmField val KIND_22 = TrackingHelper(22)

        // The source text is cached on the ByteString, so it does not have to be decoded again
        // from the bytes.
        @JvmStatic fun fromString(text: String): ByteString = text.encodeUtf8()

        @JvmStatic fun compareVersions(version1: String?, version2: String?): Int {
            // Returns -1 if either version is empty, even when both are. Characters other than
            // digits and dots are stripped before splitting on dots.
            if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
                return -1
            }
            val v1Cleaned = Pattern.compile("[^0-9.]").matcher(version1!!).replaceAll("")
            val parts1 = v1Cleaned.split(".").toTypedArray()
            val v2Cleaned = Pattern.compile("[^0-9.]").matcher(version2!!).replaceAll("")
            val parts2 = v2Cleaned.split(".").toTypedArray()
            var len = 0
            // Leading parts are skipped while they are equal as strings.
            while (len < parts1.size && len < parts2.size && parts1[len] == parts2[len]) {
                len++
            }
            // If one list runs out, the longer one wins: "7.2.1" against "7.2" gives 1. Otherwise
            // the first differing part is compared as a number: "v7.10" against "7.9" compares 10
            // with 9 and gives 1.
            return if (len >= parts1.size || len >= parts2.size) {
                (parts1.size - parts2.size).sign
            } else {
                val n1 = parts1[len].ifEmpty { "0" }.toInt()
                val n2 = parts2[len].ifEmpty { "0" }.toInt()
                n1.compareTo(n2).sign
            }
        }

        @JvmStatic fun saveAnrWatermark(timestampMs: Long) {
            // Without an application context nothing is saved. The timestamp is stored as a string
            // in private mode and written asynchronously through apply().
            val context = ContextProvider.getInstance().getApplicationContext() ?: return
            val watermark = timestampMs.toString()
            val editor = context.getSharedPreferences("Mediation_Shared_Preferences", 0).edit()
            editor.putString("anr_reporter_watermark", watermark)
            editor.apply()
        }

        @JvmStatic fun getAdQualitySdkVersion(): String {
            var available = false
            try {
                // The detection result is cached in AdQualityState.available. If detection throws,
                // the cache stays unset, so the next call checks again.
                val cached = AdQualityState.available
                if (cached != null) {
                    available = cached == java.lang.Boolean.TRUE
                } else {
                    // The SDK counts as present only when its class exposes enough methods.
                    val present = IronSourceAdQuality::class.java.declaredMethods.size >= 10
                    AdQualityState.available = present
                    available = present
                }
            } catch (e: Throwable) {
                // Errors such as a missing SDK class are reported, along with a troubleshooting
                // event. available stays false, so "" is returned.
                ErrorReporter.instance.report(e)
                reportError(TroubleshootingEvent.TROUBLESHOOTING_AD_QUALITY_SDK_NOT_EXIST)
            }
            if (available) {
                return IronSourceAdQuality.getSDKVersion()
            }
            return ""
        }

        @JvmStatic fun reportError(errorCode: TroubleshootingEvent) {
            // Sends the given troubleshooting code with the base mediation params, plus ext1
            // describing the ad-quality module.
            val params = MediationEvents.baseParams(1, false)
            params.put("ext1", ExtraFormatter.format(SdkModules.adQuality))
            EventManager.getInstance().dispatcher().send(EventRecord(errorCode.code, params))
        }

        /**
         * Produces a success record shaped {"params":{"type":...}}. Type is "click" for a
         * ClickEvent and "impression" otherwise. It keeps the event's session and request ids so
         * it can be matched to its request.
         */
        @JvmStatic fun buildTypeEvent(impression: AttributionEvent): EventRecord {
            val type = if (impression is ClickEvent) "click" else "impression"
            val params = JSONObject().put("params", JSONObject().put("type", type))
            return EventRecord(
                impression.successName(),
                impression.sessionId(),
                impression.requestId(),
                params
            )
        }

        @JvmStatic fun buildFailureEvent(impression: AttributionEvent, reason: String): EventRecord {
            val type = if (impression is ClickEvent) "click" else "impression"
            // A failure record nests both the reason and the type under "params".
            val params = JSONObject().put("reason", reason).put("type", type)
            return EventRecord(
                impression.failureName(),
                impression.sessionId(),
                impression.requestId(),
                JSONObject().put("params", params)
            )
        }

        @JvmStatic suspend fun registerSource(manager: MeasurementManager, uri: Uri, event: MotionEvent?) {
            // Suspends until ContinuationOutcomeReceiver resumes the continuation. Each call
            // creates its own single-thread executor for the callback.
            suspendCoroutine<Any?> { continuation ->
                manager.registerSource(
                    uri,
                    event,
                    Executors.newSingleThreadExecutor(),
                    continuation.asOutcomeReceiver()
                )
            }
        }

        // An odd length or a non-hex digit throws IllegalArgumentException; the first digit of
        // each pair forms the high nibble, so "12" gives 18.
        @JvmStatic fun fromHex(hexString: String): ByteString = hexString.decodeHex()

        @JvmStatic fun evaluateJsSafely(webView: WebView?, jsCode: String?) {
            // Null WebViews and null or empty code are ignored.
            if (webView != null && !TextUtils.isEmpty(jsCode)) {
                try {
                    try {
                        webView.evaluateJavascript(jsCode, null)
                    } catch (e: IllegalStateException) {
                        // Falls back to a javascript: URL when evaluateJavascript throws
                        // IllegalStateException. The extra 12 in the capacity is the length of the
                        // "javascript: " prefix. Exceptions from either attempt are swallowed.
                        val capacity = jsCode.toString().length + 12
                        webView.loadUrl(StringBuilder(capacity).append("javascript: ").append(jsCode).toString())
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
        }

        @JvmStatic fun evaluateJs(webView: WebView?, jsCode: String?) {
            // Uses the same fallback as evaluateJsSafely, but any other exception, including one
            // from loadUrl, propagates to the caller.
            if (webView != null && !TextUtils.isEmpty(jsCode)) {
                try {
                    webView.evaluateJavascript(jsCode, null)
                } catch (e: IllegalStateException) {
                    webView.loadUrl("javascript: $jsCode")
                }
            }
        }
    }
}
