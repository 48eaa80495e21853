/*
 * Stands in for Google Mobile Ads internals that EventForwarder and TimedDismissTask use: the ad event listener and
 * the events dispatched to a listener set; the dialog factory, the listener owner and its posted task, the ad config
 * and the web view loader; the GASS event message, clearcut connection and service client ClearcutClientConnector
 * uses. Called members only; nothing here runs in this app.
 */
package unnamed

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
