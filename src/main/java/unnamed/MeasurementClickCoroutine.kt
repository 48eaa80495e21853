/*
 * Suspending wrapper that registers a click's attribution source with Android's measurement API
 * through TrackingHelper.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.MotionEvent

suspend fun measurementClickCoroutine(
    trackingHelper: TrackingHelper,
    measurementManager: MeasurementManager,
    destUrl: Uri,
    ev: MotionEvent
) {
    TrackingHelper.registerSource(measurementManager, destUrl, ev)
}
