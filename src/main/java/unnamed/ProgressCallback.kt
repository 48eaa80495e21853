package unnamed

import com.ixtafen.ravenlink.ui.UploadActivity

/** Progress of the Upload screen's "download to device": MediaDownloadCoroutine reports (bytes, total, percent) from the IO thread; percent is -1 when the size is unknown. */
class ProgressCallback(private val activity: UploadActivity) : (Long, Long, Int) -> Unit {
    override fun invoke(done: Long, total: Long, percent: Int) {
        activity.runOnUiThread {
            activity.binding.downloadProgress.isIndeterminate = percent < 0
            if (percent >= 0) activity.binding.downloadProgress.progress = percent
            activity.binding.downloadStatus.text = if (percent >= 0) "Mengunduh ke perangkat... $percent%" else "Mengunduh ke perangkat... ${done / 1024} KB"
        }
    }
}
