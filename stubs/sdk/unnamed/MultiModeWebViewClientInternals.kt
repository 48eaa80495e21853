/*
 * Stands in for SDK internals that the merged MultiModeWebViewClient's roles use: the User Messaging Platform's
 * consent form host/controller and its error, IronSource's ad-view listener, SDK log, store-URL registry and
 * external launcher, and OMSDK's native bridge with its web-view reference. Called members only; the SDKs run
 * their own copies and nothing here runs in this app.
 */
package unnamed

import android.app.Activity
import android.webkit.WebView
import java.lang.ref.WeakReference

class ConsentError(@JvmField val code: Int, @JvmField val message: String?)

class ConsentController {
    @JvmField val errors = Errors()
    fun handleConsentUrl(url: String?) {}

    class Errors { fun post(error: ConsentError) {} }
}

class ConsentFormHost {
    @JvmField val controller = ConsentController()
    @JvmField var loaded = false

    companion object { @JvmField var flags = 0 }
}

interface AdViewListener { fun onLoadFailed(adUnitId: String?, message: String?) }

enum class SdkLog {
    INTERNAL;

    fun verbose(message: String?) {}
    fun warning(message: String?) {}
    fun error(message: String?) {}

    companion object { @JvmStatic fun log(tag: String?, message: String?) {} }
}

class WebViewRef(view: WebView?) : WeakReference<WebView>(view)

open class NativeBridgeBase {
    @JvmField var webViewRef = WebViewRef(null)
    fun getWebView(): WebView? = webViewRef.get()
}

class NativeBridge : NativeBridgeBase()

class StoreUrlRegistry {
    fun getStoreUrls() = ArrayList<String>()

    companion object { @JvmStatic fun getInstance() = StoreUrlRegistry() }
}

object ExternalLauncher { @JvmStatic fun openUrl(activity: Activity, url: String?) {} }
