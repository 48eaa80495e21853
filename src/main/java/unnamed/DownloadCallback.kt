package unnamed

import android.content.Context
import com.ixtafen.ravenlink.data.DriveFile

/**
 * Runs once a gate is passed, chosen by mode: 1 and 8 download the media at url (second) as fileName
 * (third) from the activity (first); 5 downloads the drive file (third) from url; 6 runs the ad
 * action (third) of an ad page, so its avatar and name act as its call-to-action.
 */
class DownloadCallback(private val first: Any?, private val second: Any?, private val third: Any?, private val mode: Byte) : () -> Unit {
    override fun invoke() {
        when (mode.toInt()) {
            5 -> ShareLinkHelper.enqueueDownload(first as Context, second as String, (third as DriveFile).name, null)
            6 -> (third as () -> Unit)()
            else -> ShareLinkHelper.enqueueDownload(first as Context, second as String, third as String, null)
        }
    }
}
