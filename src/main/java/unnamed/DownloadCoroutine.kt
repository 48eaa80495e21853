package unnamed

import android.view.View
import com.ixtafen.ravenlink.ui.UploadActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Upload screen's "download to device". Its full form is ActivityCoroutine2.downloadFile (a MediaStore copy
 * with the link's headers), which waits outside the build; until it comes in, the device's DownloadManager
 * takes the link and the download views are reset as downloadFile resets them.
 */
class DownloadCoroutine(
    private val fileName: String,
    private val activity: UploadActivity,
    private val url: String,
    private val mimeType: String?,
    private val headers: Map<String, String>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ShareLinkHelper.enqueueDownload(activity, url, fileName, mimeType)
        activity.binding.downloadProgress.visibility = View.GONE
        activity.binding.downloadStatus.visibility = View.GONE
        activity.binding.btnDownload.isEnabled = true
    }
}
