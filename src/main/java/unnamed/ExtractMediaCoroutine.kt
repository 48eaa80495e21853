/*
 * Runs media extraction for an upload screen. It looks up the shared rule manager, runs the
 * extraction off the main thread, stores the result on the activity and shows it. It reports
 * success or failure in a toast, then always restores the screen's idle state.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import com.ixtafen.ravenlink.extractor.rules.RuleManager
import com.ixtafen.ravenlink.ui.UploadActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExtractMediaCoroutine(
    private val activity: UploadActivity,
    private val ruleSource: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val rules = RuleManager.getInstance(activity)
            // Only the extraction itself moves to the IO dispatcher, so the activity updates below
            // run on the caller's context.
            val media: ExtractedMedia = withContext(Dispatchers.IO) {
                rules.resolveUrl(ruleSource, HttpClientProvider.getClient())
            }
            activity.extractedMedia = media
            activity.showExtractedMedia(media)
            Toast.makeText(activity, "Ekstraksi berhasil: ${media.ruleName}", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(activity, "Gagal mengekstrak: ${e.message}", Toast.LENGTH_LONG).show()
        } finally {
            // The finally block runs on success and on any caught exception, so the progress view
            // is always hidden and the button re-enabled.
            activity.binding.progressView.visibility = View.GONE
            activity.binding.extractButton.isEnabled = true
        }
    }
}
