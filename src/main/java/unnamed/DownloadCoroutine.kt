package unnamed

import com.ixtafen.ravenlink.ui.UploadActivity
import kotlinx.coroutines.CoroutineScope

/** Upload screen's "download to device": ActivityCoroutine2.downloadFile copies the link (with its headers) into the device's public storage. */
class DownloadCoroutine(
    private val fileName: String,
    private val activity: UploadActivity,
    private val url: String,
    private val mimeType: String?,
    private val headers: Map<String, String>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ActivityCoroutine2().downloadFile(fileName, activity, url, mimeType, headers)
}
