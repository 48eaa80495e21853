/*
 * Stands in for ironSource LevelPlay internals in package unnamed that its banner config, ad-instance info and
 * banner sizes call: the JSON array helper, the banner ad size and the internal size spec; and the
 * context tracker and log-category names its logger reads, the placement info its placement config builds, and
 * the waterfall rule base with its rank group, the SDK event reporter, and the interstitial callback holders
 * and dispatchers; the JS message bridge's signer, encoder and message. Called members only;
 * nothing here runs in this app.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

object JsonArrays {
    @JvmStatic fun toList(array: JSONArray): List<Any?> = List(array.length()) { array.opt(it) }
}

class BannerAdSize { fun getSize(): String? = null }

class SizeSpec(@JvmField val width: Int, @JvmField val height: Int)

interface ContextTracker { fun current(): Any? }

object KeyBuilderKt {
    @JvmStatic fun categoryName(category: Int): String = category.toString()
}

class AdPlacementInfo(@JvmField val json: JSONObject?)

class RuleContext
class RankGroup { @JvmField val items = ArrayList<AdWrapper>() }

abstract class BaseRule(@JvmField val context: RuleContext?, @JvmField val group: RankGroup?, @JvmField val kind: Byte) {
    abstract fun accepts(adWrapper: AdWrapper, rankGroup: RankGroup): Boolean
}

class SdkEventReporter {
    @JvmField val reportedEvents = HashSet<String>()
    @JvmField val sdkVersion: String? = null
    @JvmField val baseParams = LinkedHashMap<String, Any?>()
    fun mergeParams(base: Map<*, *>?, extra: Map<*, *>?): Map<*, *>? = null
    fun send(params: Map<*, *>?, callback: Any?) {}
}

class AdClientErrorNotifier {
    @JvmField var bridge: Any? = null
    @JvmField var b: Any? = null
}
class AdListenerHolder { @JvmField var callbackBridge: Any? = null }
interface ListenerInvoker { fun dispatch(method: String?, format: AdFormatType?, args: List<*>?) }
interface AdEventDispatcher { fun dispatch(method: String?, format: AdFormatType?, args: List<*>?) }

class FailureEvent(@JvmField val secret: String?) {
    constructor(secret: String?, kind: Byte) : this(secret)
    companion object { @JvmStatic fun computeHash(text: String?): String = "" }
}

object JsStringEncoder { @JvmStatic fun encode(text: String?): String? = text }

class JsMessage(@JvmField val name: String?, @JvmField val params: String?, @JvmField val success: Any?, @JvmField val failure: Any?) {
    fun toScript(): String = ""
}
