/*
 * When run is called, passes its MeasurementManager and Uri, with a null third argument, to the
 * registrar's h.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.net.Uri

class MeasurementRegistration(
    private val registrar: a70,
    private val manager: MeasurementManager,
    private val uri: Uri,
) {

    suspend fun run() {
        registrar.h(manager, uri, null)
    }
}
