/*
 * Stands in for library internals in package unnamed whose lambdas ReportTask holds: an SDK's overlay client
 * (HsdpClientImpl: its registry of active overlays and their listeners) and a view transition controller with
 * its view state. Called members only; nothing here runs in this app.
 */
package unnamed

import android.os.Bundle
import android.view.View
import java.util.concurrent.ConcurrentHashMap

interface OverlayListener {
    fun onError(bundle: Bundle)
}

class ActiveOverlay(@JvmField val listener: OverlayListener)

class OverlayRegistryHolder {
    @JvmField val overlays = ConcurrentHashMap<String, ActiveOverlay>()
}

class HsdpClient {
    @JvmField val overlayRegistry: Any? = OverlayRegistryHolder()
}

class ViewState2

class TransitionController {
    fun updateView(view: View, state: ViewState2, code: Int) {}

    companion object { const val INIT_CODE = 0 }
}
