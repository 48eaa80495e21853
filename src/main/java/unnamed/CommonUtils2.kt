/*
 * Gathers static helpers: argument and ad-session state checks, recursive JSON equality with a
 * depth cap, suspension until a producer channel closes, coroutine-context element helpers, trace
 * detection that caches a reflected method, doubling of a 16-byte block, lenient %s formatting and
 * node building. They work independently except where requireStarted calls requireNotFinished,
 * jsonEquals and jsonValueEquals recurse into each other, and isTraceEnabled fills traceTag and
 * isTagEnabledMethod as a lazy cache. Subclasses supply view lookup and readiness.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Trace
import android.text.TextUtils
import android.view.View
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zze
import com.ironsource.adqualitysdk.sdk.StringFog
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.logging.Level
import java.util.logging.Logger
import androidx.appcompat.content.res.AppCompatResources
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class CommonUtils2 : ViewHost {
    abstract fun findView(viewId: Int): View

    abstract fun isReady(): Boolean

    companion object {
        const val flagNone = 0

        /**
         * Filled together on the first reflective call of isTraceEnabled and reused afterwards; a
         * non-null isTagEnabledMethod marks the cache as ready.
         */
        var traceTag: Long = 0L
        var isTagEnabledMethod: Method? = null
        val tokenFactory = TokenFactory(14.toByte())
        val defaultInstance = OptionSet(null, null, null, 6.toByte())
        var defaultOptions: OptionSet? = null
        val registry = Registry(9.toByte())

        /**
         * error throws IllegalStateException when the session is not started; a started session
         * must also not be finished.
         */
        fun requireStarted(session: AdSession) {
            if (session.started) requireNotFinished(session)
            else error("AdSession is not started")
        }

        fun checkNotNull(obj: Any?, message: String) {
            if (obj == null) throw IllegalArgumentException(message)
        }

        /**
         * TextUtils.isEmpty is true for both null and zero-length strings, so either one throws
         * IllegalArgumentException.
         */
        fun checkNotEmpty(s: String?, message: String) {
            if (TextUtils.isEmpty(s)) throw IllegalArgumentException(message)
        }

        /**
         * Compares two JSON objects recursively.
         */
        fun jsonEquals(recursionDepth: Int, first: JSONObject, second: JSONObject): Boolean {
            if (first === second) return true
            // Unequal key counts fail fast, and with equal counts every key of first must also be
            // in second, which makes the check symmetric. Nesting deeper than 100 levels reports
            // unequal rather than recursing further.
            if (first.length() != second.length() || recursionDepth > 100) return false
            for (key in first.keys().asSequence()) {
                if (!second.has(key) || !jsonValueEquals(first[key], recursionDepth, second[key]))
                    return false
            }
            return true
        }

        @Throws(JSONException::class)
        @Suppress("NAME_SHADOWING")
        fun jsonValueEquals(first: Any?, recursionDepth: Int, second: Any?): Boolean {
            return when {
                // The object and array branches each add one to the depth, so mixed nesting shares
                // the same 100-level cap.
                first is JSONObject && second is JSONObject -> jsonEquals(recursionDepth + 1, first, second)
                first is JSONArray && second is JSONArray -> {
                    val recursionDepth = recursionDepth + 1
                    if (first === second) true
                    else if (first.length() != second.length() || recursionDepth > 100) false
                    else (0 until first.length()).all { jsonValueEquals(first[it], recursionDepth, second[it]) }
                }
                // Numbers compare by double value, so an Integer 1 and a Double 1.0 are equal.
                first is Number && second is Number ->
                    if (first.toDouble() != second.toDouble()) false else true
                else -> first == second
            }
        }

        /**
         * Suspends until the producer scope is closed, then invokes [block].
         */
        suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
            // The producer scope is itself the Job in its own context, so this identity check
            // passes only when called directly inside the producer block, not from a child
            // coroutine.
            if (kotlin.coroutines.coroutineContext[Job] !== this) {
                error("awaitClose() can only be invoked from the producer context")
            }
            try {
                // Resumes once the channel closes; if the waiting coroutine is cancelled it leaves
                // the suspension too, and finally runs block in both cases.
                suspendCancellableCoroutine<Unit> { cont ->
                    invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                block()
            }
        }

        /**
         * Checks that `session` has not been finished.
         */
        fun requireNotFinished(session: AdSession) {
            if (session.finished) error("AdSession is finished")
        }

        /**
         * Matches this single element against key, returning it cast to the requested element
         * type, or null on a mismatch.
         */
        @JvmStatic @Suppress("UNCHECKED_CAST")
        operator fun <E : CoroutineContext.Element> CoroutineContext.Element.get(key: CoroutineContext.Key<E>): E? =
            if (this.key == key) this as E else null

        /**
         * Returns a drawable with an image with the given [resourceId].
         */
        fun getDrawable(context: Context, resourceId: Int): Drawable? =
            AppCompatResources.getDrawable(context, resourceId)

        /**
         * Check whether trace is enabled or not.
         */
        @JvmStatic fun isTraceEnabled(): Boolean {
            // Trace.isEnabled is tried first while no reflected method is cached; where it is
            // missing, the NoSuchMethodError or NoClassDefFoundError is swallowed and the
            // reflective path below takes over. Once the method is cached, this shortcut is
            // skipped.
            try {
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (e: NoSuchMethodError) {
            } catch (e: NoClassDefFoundError) {
            }
            try {
                var method = isTagEnabledMethod
                if (method == null) {
                    // Reads the app trace tag and the isTagEnabled(long) method once and stores
                    // both for later calls.
                    traceTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    method = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                    isTagEnabledMethod = method
                }
                return method.invoke(null, traceTag) as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled is unwrapped and rethrown, wrapped in a
                // RuntimeException when it is checked; any other reflection failure, such as a
                // missing field or method, reports tracing as off.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                return false
            }
        }

        /**
         * Returns the empty context when this element has [key], otherwise this element.
         */
        @JvmStatic fun CoroutineContext.Element.minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
            if (this.key == key) EmptyCoroutineContext else this

        /**
         * Adding the empty context changes nothing, so this returns the element itself; otherwise
         * the plus operator merges the two.
         */
        @JvmStatic fun CoroutineContext.Element.plusContext(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else (this as CoroutineContext) + context

        /**
         * Logs [str] through the ads client logger when debug logging is enabled.
         */
        fun logDebug(str: String) {
            // The flag value is cast to Boolean, so it must hold one; str goes to zzo.zzd only
            // when it is true.
            if (SafeBrowsingFlags.safeBrowsingDebug.get() as Boolean) {
                zze.zza
                zzo.zzd(str)
            }
        }

        // Doubles a 16-byte block in GF(2^128), folding the carried-out top bit back in with 0x87.
        fun gfDouble(value: ByteArray): ByteArray? {
            if (value.size != 16) {
                throw IllegalArgumentException("value must be a block.")
            }
            val doubled = ByteArray(16)
            for (i in 0 until 16) {
                // Each byte shifts left by one and takes the top bit of the next byte as its low
                // bit, so the 16 bytes act as one big-endian 128-bit value shifted left.
                doubled[i] = (value[i].toInt() shl 1 and 0xfe).toByte()
                if (i < 15) {
                    doubled[i] = (doubled[i].toInt() or (value[i + 1].toInt() shr 7 and 1)).toByte()
                }
            }
            // value[0] is sign-extended, so shr 7 gives -1 when its top bit is set and 0
            // otherwise, and masking leaves 0x87 or 0. Example: a block of 0x80 followed by zero
            // bytes doubles to fifteen zero bytes and then 0x87.
            doubled[15] = (doubled[15].toInt() xor (value[0].toInt() shr 7 and 0x87)).toByte()
            return doubled
        }

        fun lenientFormat(
            template: String,
            vararg args: Any?
        ): String {
            // Reserves about 16 extra characters per argument; this only sizes the builder's first
            // buffer.
            val capacity = args.size shl 4
            val builder = StringBuilder(template.length + capacity)
            var templateStart = 0
            var i = 0
            // Each %s consumes one argument in order, and placeholders left over stay literal,
            // e.g. lenientFormat("a %s b %s", 1) gives "a 1 b %s".
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(lenientToString(args[i]))
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                // Example: lenientFormat("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
                builder.append(" [")
                builder.append(lenientToString(args[i++]))
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(lenientToString(args[i++]))
                }
                builder.append(']')
            }

            return builder.toString()
        }

        fun lenientToString(o: Any?): String {
            if (o == null) {
                return "null"
            }
            // A toString that throws is logged and replaced by a class-name@identity-hash marker,
            // so one bad argument does not fail the whole format.
            return try {
                o.toString()
            } catch (e: Exception) { // Default toString() behavior - see Object.toString()
                val objectToString =
                    o.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(o))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for $objectToString",
                        e
                    )
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }

        /**
         * Builds a node from the list made of [key], [rawKey] and [rawValue].
         */
        fun buildTable(key: String?, rawKey: String, rawValue: String): SpacedNode {
            // Resets offset and count to zero before registering the list under the default kind,
            // then builds the node from that same list.
            val list = TokenLists.create(key, rawKey, rawValue)
            val builder = NodeBuilder()
            builder.offset = 0
            builder.count = 0
            builder.register(NodeBuilder.defaultKind, StringFog.decrypt("", ""), list)
            return builder.build(list)
        }
    }
}
