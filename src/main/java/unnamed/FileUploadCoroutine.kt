/*
 * Publishes the file picked on the upload screen: copies it into the cache, then either stores it
 * in Cloud Drive or posts it to the feed (followers, VIP or public) with its thumbnail. Like the
 * link publisher it resets the progress views, shows a toast, and on success finishes the screen
 * with RESULT_OK.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.ixtafen.ravenlink.api.createPostRequest
import com.ixtafen.ravenlink.api.uploadDriveFile
import com.ixtafen.ravenlink.ui.UploadActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileUploadCoroutine(
    private val activity: UploadActivity,
    private val uri: Uri,
    private val saveToDrive: Boolean,
    private val userId: String,
    private val isPaid: Boolean,
    private val tags: List<String>,
    private val isPrivate: Boolean,
    private val isFollowersOnly: Boolean,
    private val description: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val name = FileNameUtils.sanitizeFileName(activity.pickedFileName ?: "", "media_file")
        val mime = activity.detectMimeType()
        activity.binding.tvStatus.text = "Mengunggah file..."
        val file = withContext(Dispatchers.IO) { activity.copyUriToCacheFile(uri, name) }
        val thumb = withContext(Dispatchers.IO) { activity.customThumbnailUri?.let { activity.copyUriToCacheFile(it, "custom_thumb.jpg") } }
        val result = if (file == null) Result.failure(Exception("File tidak dapat dibaca")) else if (saveToDrive) {
            activity.apiClient.uploadDriveFile(userId, tags, isPrivate, file, null, null, name, file.length(), mime)
        } else {
            val visibility = if (isFollowersOnly) "followers" else if (isPaid) "paid" else "public"
            withContext(Dispatchers.IO) {
                activity.apiClient.createPostRequest(userId, description.ifBlank { name }, visibility, activity.isVideo, false,
                    activity.binding.cbComments.isChecked, emptyList(), file, null, null, file.length(), thumb ?: activity.tempFile, null)
            }
        }
        file?.delete()
        thumb?.delete()
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.tvStatus.visibility = View.GONE
        activity.binding.btnUpload.isEnabled = true
        result.onSuccess {
            Toast.makeText(activity, if (saveToDrive) "File berhasil disimpan di Cloud Drive!" else "Konten berhasil dipublikasikan!", Toast.LENGTH_SHORT).show()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }.onFailure { Toast.makeText(activity, "Gagal mengunggah: " + it.message, Toast.LENGTH_LONG).show() }
    }
}
