package unnamed

import androidx.lifecycle.lifecycleScope
import com.ixtafen.ravenlink.ui.UploadActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Progress of the Upload screen's "download to device": MediaDownloadCoroutine reports (bytes, total, percent) from the IO thread; percent is -1 when the size is unknown. UploadProgressJob shows it on the main thread. */
class ProgressCallback(private val activity: UploadActivity) : (Long, Long, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(done: Long, total: Long, percent: Int) {
        activity.lifecycleScope.launch(Dispatchers.Main, block = UploadProgressJob(percent, activity, done, total, null) as suspend CoroutineScope.() -> Unit)
    }
}
