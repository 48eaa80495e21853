/*
 * Stands in for ad SDK internals in package unnamed whose lambdas DispatchLambda holds (kinds 3, 6 and
 * else): a mediation SDK's banner ad-unit manager (ji1 unit config, ex1 manager, lu0 logger) and an ad SDK's
 * load session (controller settings, load parameters and result), and AppLovin's native ad loader
 * (CallbackAdapter kind 3); CallbackPair also holds the weak view of an OMID obstruction that DispatchRunnable
 * reads. Called members only; nothing here runs in this app.
 */
package unnamed

import android.content.Context
import android.view.View
import java.lang.ref.WeakReference
import org.json.JSONObject

class ji1(@JvmField val a: String?)

class ex1 {
    @JvmField val e: MutableList<ji1> = ArrayList()

    fun d() {}
}

enum class lu0 {
    INTERNAL;

    fun f(message: String) {}
}

class LoadParams

class LoadResult() {
    constructor(key: CacheKey?, fetcher: ObjectFetcher?) : this()
    @JvmField var status = 0
    fun metadata() = AdMetadata()
}

class ControllerSettings(@JvmField val enabled: Boolean, @JvmField val name: Any?, @JvmField val version: String?) {
    companion object { @JvmStatic fun getSettings(): JSONObject? = null }
}

class Controller(@JvmField val settings: ControllerSettings)

class CallbackPair(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) {
    @JvmField var data: Any? = null
    @JvmField val viewRef = WeakReference<View>(null)
    @JvmField var adUnitId: Any? = null
    @JvmField var listener: Any? = null

    fun onCrash() {}
}

class LoadSession {
    @JvmField var extras: Any? = null

    fun onResult(result: LoadResult) {}

    fun launch(context: Context, params: LoadParams) {}
}

class NativeAdLoader
