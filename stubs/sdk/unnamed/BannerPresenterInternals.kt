/*
 * Stands in for LevelPlay (Unity mediation) banner internals that BannerPresenter uses: the request
 * info, banner ad model, refresh strategies, config classes, SDK component lookup and the tasks it
 * posts to the SDK's handler. Nothing loads or shows: posted tasks do nothing.
 */
package unnamed

import org.json.JSONObject

interface BannerLifecycle {
    fun onBannerExpired()
}

open class BannerHost { @JvmField var listener: Any? = null }

class ViewabilityHelper

class AdRequestInfo(@JvmField val requestId: Any?, @JvmField val placementId: Any?, @JvmField val unitConfig: Any?) {
    @JvmField var adUnit: Any? = null

    constructor(adUnit: Any?, requestId: Any?, placementId: Any?, a: Any?, b: Any?, mask: Int) : this(requestId, placementId, null) { this.adUnit = adUnit }
}

class UnitConfig(@JvmField val format: Any?)

object DefaultAdOptions {
    @JvmField val defaults: Any? = null
}

class BannerAd(
    @JvmField val requestId: String, @JvmField val placementId: String?, @JvmField val format: Any?,
    @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val options: Any?,
)

class AdEvent(@JvmField val error: AdError2?, @JvmField val requestId: String, @JvmField val placementId: String?)

class ImpressionTask(@JvmField val ad: BannerAd?, @JvmField val event: AdEvent, @JvmField val host: BannerHost, @JvmField val kind: Byte) : Runnable {
    override fun run() {}
}

class BannerEventTask(@JvmField val ad: BannerAd?, @JvmField val host: BannerHost, @JvmField val kind: Byte) : Runnable {
    override fun run() {}
}

object SdkHandler {
    @JvmStatic fun post(task: Runnable, delayMs: Long) {}
}

class SdkState

class SdkExecutor

class SdkComponents {
    fun executor() = SdkExecutor()
    fun remoteConfig() = this
    fun values() = JSONObject()

    companion object {
        private val instance = SdkComponents()
        @JvmField val holder = ValueHolder()
        @JvmStatic fun get() = instance
    }
}

object Errors {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalStateException(message)
}

open class BannerStrategy

class RefreshingStrategy(
    context: Any?, helper: ViewabilityHelper, refreshInterval: Long, visibilityInterval: Long,
    owner: BannerLifecycle, callback: Any?, timer: Any?, checkAfterLoadFailure: Boolean,
) : BannerStrategy()

class StaticStrategy(context: Any?, helper: ViewabilityHelper, callback: Any?) : BannerStrategy() {
    @JvmField var owner: BannerLifecycle? = null
}

class BannerRefreshCallback(@JvmField val owner: BannerLifecycle, @JvmField val kind: Byte)
