/*
 * When run is called, passes its MeasurementManager and Uri, with a null third argument, to the
 * registrar's source registration.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.net.Uri

class MeasurementRegistration(
    private val registrar: TrackingHelper,
    private val manager: MeasurementManager,
    private val uri: Uri,
) {

    suspend fun run() {
        TrackingHelper.registerSource(manager, uri, null)
    }
}
