/*
 * Stands in for Google Mobile Ads internals that EventForwarder and TimedDismissTask use: the ad event listener and
 * the events dispatched to a listener set; the dialog factory, the listener owner and its posted task, the ad config
 * and the web view loader; the GASS event message, clearcut connection and service client ClearcutClientConnector
 * uses; AdListenerProxy's listener base, event sink, full event listener (the AdEventListener stand-in gains the
 * calls it shares), load result reporter and settable result, asset, reward and reward details. Called members only;
 * nothing here runs in this app.
 */
package unnamed

import com.google.android.gms.ads.internal.client.zze

interface EventListener {
    fun onAdFailedToLoad(message: String?)
    fun onAppEvent(name: String?, data: String?)
    fun onGmsdkAdFailedToLoad(message: String?)
    fun onGmsdkAdOpened(message: String?)
    fun onAdClosed()
    fun onAdImpression()
}
class AdClickedEvent(kind: Byte)
class UrlEvent(url: String?, kind: Byte)

class DialogFactory
class ListenerOwner { @JvmField var a: ListenerRef? = null }
class ListenerTask(listener: ListenerRef?, kind: Byte) : Runnable { override fun run() {} }
class AdConfig2 { fun zzg(): String? = null }
object WebViewLoader { @JvmStatic fun f(webView: android.webkit.WebView?, html: String?) {} }

class EventMessage : ProtoBase2() {
    fun setContent(content: String?) {}
    fun applyDefaults() {}
    companion object { @JvmStatic fun newBuilder() = BaseWrapper(EventMessage()) }
}
class GassServiceClient { fun checkAvailabilityAndConnect() {} }
class ClearcutConnection(context: android.content.Context?, looper: android.os.Looper?, info: ClientInfoMessage?) {
    @JvmField val lock = Any()
    @JvmField var connectRequested = false
    @JvmField val client: Any? = GassServiceClient()
}

abstract class AdListenerBase
interface AdEventSink {
    fun onAdFailure(error: zze?)
    fun onAppEvent(name: String?, data: String?)
    fun onCustomEvent(info: AdAssetInfo?, name: String?)
    fun onLoadErrorMessage(code: Int, message: String?)
    fun onReward(info: RewardInfo?)
    fun setReporter(reporter: LoadResultReporter?)
    fun onLoadErrorCode(code: Int)
    fun onRewardDetails(details: RewardDetails?)
    fun onLoadError(error: zze?)
    fun zze(); fun zzf(); fun zzh(); fun zzi(); fun zzj(); fun zzk(); fun zzn(); fun zzo(); fun zzq()
    fun zzs(code: Int); fun zzt(); fun zzu(); fun zzv(value: String?); fun zzz()
}
interface FullAdEventListener : AdEventListener {
    fun onAdFailure(error: zze?)
    fun onAppEvent(name: String?, data: String?)
    fun zze(); fun zzf(); fun zzh(); fun zzi(); fun zzj(); fun zzq(); fun zzs(code: Int); fun zzu(); fun zzv(value: String?)
}
class LoadResultReporter {
    @JvmField var reported = false
    @JvmField var params: Any? = null
    @JvmField var result: Any? = null
    fun reportError(error: zze?) {}
    fun reportCode(code: Int) {}
}
class SettableResult { fun zzc(value: Any?) = true }
class AdAssetInfo
class RewardInfo
class RewardDetails
