/*
 * Stands in for the SDK internals in package unnamed that AdCallbackHub implements and calls: LevelPlay's legacy
 * rewarded-ad listener and the ad manager it forwards to (reward, result wrapper and main-thread tasks), the
 * IronSource lifecycle observer host and an ad SDK's JS bridge and resource lookup (ErrorListener.java is beside), Google Mobile
 * Ads' JS session, flag and listener callbacks. Called members only; nothing here runs in this app.
 */
package unnamed

import android.content.Context
import com.unity3d.mediation.rewarded.LevelPlayReward
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class AdDisplayError {
    fun a() = 0
    fun b(): String? = null
}

interface AdEventListener2 {
    fun onAdClicked(adInfo: AdInfo)
    fun onAdClosed(adInfo: AdInfo)
    fun onAdDisplayFailed(error: AdDisplayError, adInfo: AdInfo)
    fun onAdDisplayed(adInfo: AdInfo)
    fun onAdLoadFailed(error: AdDisplayError)
    fun onAdLoaded(adInfo: AdInfo)
    fun onAdRewarded(reward: LevelPlayReward, adInfo: AdInfo)
}

class AdManager {
    @JvmField var m: Any? = null

    companion object {
        @JvmField val n = AdManager()
    }
}

class AdReward(placementId: Int, placement: String?, flag: Boolean, name: String?, amount: Int, extra: Any?)
class AdInfoAdapter(@JvmField val adInfo: AdInfo?)
class AdResultWrapper(@JvmField val info: Any?)

class RewardTask(manager: AdManager?, reward: AdReward?, result: AdResultWrapper?, kind: Byte) : Runnable {
    override fun run() {}
}

class ShownTask(manager: AdManager?, result: AdResultWrapper?, kind: Byte) : Runnable {
    override fun run() {}
}

interface v23

interface LifecycleObserverHost { fun registerLifecycleObserver(observer: v23) }

class AppLifecycle {
    @JvmField val f = CopyOnWriteArrayList<Any?>()

    companion object {
        @JvmField val m = AppLifecycle()
    }
}

interface SubtitleDecoderBase { fun identity(position: Long): Long }
interface ResultCallback2 { fun onDestroyed() }

interface JsBridge {
    fun fromJson(json: JSONObject): Any?
    fun openUrl(context: Context, request: UrlRequest): AdIntent
    fun resolveIdentifier(context: Context, path: String, pathForRead: Boolean): Int
    fun getResourceId(context: Context, key: String): Int
}

object ResourceLookup {
    @JvmStatic fun a(context: Context?, key: String?) = 0
    @JvmStatic fun d(context: Context?, path: String?, pathForRead: Boolean) = 0
}

class JsonAdapter(@JvmField val json: JSONObject?)

class FlagConfig {
    fun d(): Any = false

    companion object {
        @JvmField val a = FlagConfig()
    }
}

class ListenerParams
class xo4(name: ListenerParams?, value: AdRequestSignals?)

interface GmsMessageListener { fun onMessage(source: Any?, params: Map<*, *>?) }
interface JsSession

class JsSessionState : JsSession {
    class Handlers { fun d(name: String?, listener: GmsMessageListener?) {} }

    @JvmField val a = Handlers()
    @JvmField val b = HashSet<Any?>()
}

interface RewardCallback { fun b(intent: AdIntent?) }
interface CloseCallback { fun zze() }
interface PlaybackCallback { fun zzk() }
interface StateCallback { fun q() }
interface ErrorHandler {
    fun zzh()
    fun reportError(error: Throwable?)
}
interface ContentCallback { fun F() }
interface VideoCallback { fun zza() }
