/*
 * Finishes the publish step for streamed media. It first derives a sanitized name, a video flag
 * and a non-negative size. It then either saves the link to the drive endpoint or creates a post
 * through activity.apiClient. Both branches read the caption field from activity.binding and, once
 * the API call returns, hide the progress views and re-enable the upload button. Each then shows a
 * toast and, on success, sets RESULT_OK and finishes the activity. The views are written directly,
 * so invoke must run on the main thread; only the thumbnail copy moves to Dispatchers.IO.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import com.ixtafen.ravenlink.ui.UploadActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Publishes streamed media: with [saveToDrive] the media link is saved to Cloud Drive,
 * otherwise a post is created, using a custom or extracted thumbnail.
 *
 * @property caption media name, used for the file name and as fallback post title.
 * @property media extracted stream media; may be `null`.
 * @property saveToDrive if true, the link is saved to Cloud Drive instead of posted.
 * @property activity the hosting [UploadActivity].
 * @property mediaUrl link passed to both API calls.
 * @property allowDownload flag passed to the Cloud Drive request.
 * @property tags optional tag list for the Cloud Drive request.
 * @property description text passed to both API calls.
 * @property isFollowersOnly if true, the post visibility is "followers".
 * @property isPaid if true (and not followers-only), the post visibility is "paid".
 * @property title explicit title; [caption] is used when it is empty.
 **/
class PublishStreamCoroutine(
    private val caption: String,
    private val media: ExtractedMedia?,
    private val saveToDrive: Boolean,
    private val activity: UploadActivity,
    private val mediaUrl: String,
    private val allowDownload: Boolean,
    private val tags: List<String>?,
    private val description: String,
    private val isFollowersOnly: Boolean,
    private val isPaid: Boolean,
    private val title: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The sanitized name only feeds the video check below; the API calls receive caption or
        // title, not this value.
        val stripped = FileNameUtils.sanitizeFileName(
            if (caption.isBlank()) "Media" else caption,
            null,
        )

        // Video extensions or a streamable source mark the content as video.
        val isVideo = stripped.endsWith(".mp4", true) ||
            stripped.endsWith(".mov", true) ||
            stripped.endsWith(".mkv", true) ||
            media?.isStreamable == true

        // A missing media object, a missing size or a negative size such as -1 all become 0L.
        val fileSize = media?.fileSize?.takeIf { it >= 0L } ?: 0L

        if (saveToDrive) {
            val postDesc = activity.binding.etCaption.text?.toString()?.trim()
            // Video content is always sent as video/mp4, so a name ending in .mkv still yields
            // video/mp4. Otherwise the detected type is used, or image/jpeg when detection returns
            // null.
            val mimeType = if (isVideo) "video/mp4" else (activity.detectMimeType() ?: "image/jpeg")

            activity.binding.tvStatus.text = "Menyimpan ke Cloud Drive..."

            val client = activity.apiClient
            val result = client.saveDriveLink(
                mediaUrl,
                allowDownload = allowDownload,
                tags = tags,
                description = description,
                caption = postDesc,
                title = title,
                fileSize = fileSize,
                mimeType = mimeType,
            )

            // The views are reset before the result is inspected, so the button becomes usable
            // again after both success and failure.
            activity.binding.progressBar.visibility = View.GONE
            activity.binding.tvStatus.visibility = View.GONE
            activity.binding.btnUpload.isEnabled = true

            result.onSuccess {
                Toast.makeText(activity, "Tautan media berhasil disimpan di Cloud Drive!", Toast.LENGTH_SHORT).show()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }

            // A Result is either success or failure, so only one of the onSuccess block and this
            // error toast ever runs.
            val errEx = result.exceptionOrNull()
            if (errEx != null) {
                Toast.makeText(activity, "Gagal simpan: " + errEx.message, Toast.LENGTH_LONG).show()
            }
            return
        }

        // Followers-only takes precedence over paid: with both flags true the visibility is
        // "followers".
        val visibility = when {
            isFollowersOnly -> "followers"
            isPaid -> "paid"
            else -> "public"
        }

        // The trimmed text of the caption field is sent as caption, while description comes from
        // the constructor.
        val postDesc = activity.binding.etCaption.text?.toString()?.trim()
        val commentsEnabled = !activity.binding.cbComments.isChecked

        activity.binding.tvStatus.text = "Mempublikasikan konten streaming..."

        // A custom thumbnail is copied to a temporary file; otherwise a thumbnail URL is used.
        val customUri = activity.customThumbnailUri
        val thumbnailFile: File?
        val deleteThumbnail: Boolean
        val resolvedThumb: String?
        if (customUri != null) {
            // Copying the URI does file I/O, so it runs on Dispatchers.IO; the declared File? type
            // allows a null result.
            thumbnailFile = withContext(Dispatchers.IO) {
                activity.copyUriToCacheFile(customUri, "custom_thumb.jpg")
            }
            // Only a file created here is marked for deletion after the request.
            deleteThumbnail = true
            resolvedThumb = null
        } else {
            thumbnailFile = null
            deleteThumbnail = false
            val custom = activity.thumbnailUrl
            // Precedence is activity.thumbnailUrl, then media.thumbnailUrl, with empty strings
            // treated as absent. For example, an empty activity URL plus a non-empty media URL
            // sends the media URL.
            resolvedThumb = if (custom.isNullOrEmpty()) {
                val mediaThumb = media?.thumbnailUrl
                if (mediaThumb.isNullOrEmpty()) null else mediaThumb
            } else {
                custom
            }
        }

        val client = activity.apiClient

        // An empty title falls back to caption, which may itself be blank, because the "Media"
        // fallback was applied only to the sanitized name.
        val postTitle = if (title.isNotEmpty()) title else caption

        val result = client.createPost(
            mediaUrl,
            postTitle,
            thumbnailFile = thumbnailFile,
            thumbnailUrl = resolvedThumb,
            isVideo = isVideo,
            visibility = visibility,
            commentsEnabled = commentsEnabled,
            description = description,
            caption = postDesc,
        )

        // The temporary thumbnail is deleted once createPost returns, whether the post succeeded
        // or failed.
        if (deleteThumbnail && thumbnailFile != null) {
            thumbnailFile.delete()
        }

        activity.binding.progressBar.visibility = View.GONE
        activity.binding.tvStatus.visibility = View.GONE
        activity.binding.btnUpload.isEnabled = true

        result.onSuccess {
            // The message checks follow the same order as the visibility rule, so a paid video
            // gets the paid message rather than the video one.
            val msg: String = when {
                isFollowersOnly -> "Konten streaming berhasil dipublikasikan ke Galeri!"
                isPaid -> "Konten streaming berhasil dipublikasikan ke Galeri VIP!"
                isVideo -> "Video Short streaming berhasil dipublikasikan!"
                else -> "Konten streaming berhasil dipublikasikan ke Beranda!"
            }
            // The same suffix is appended to every success message.
            Toast.makeText(activity, msg + " (Hemat penyimpanan server)", Toast.LENGTH_SHORT).show()
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        val errEx = result.exceptionOrNull()
        if (errEx != null) {
            Toast.makeText(activity, "Gagal posting: " + errEx.message, Toast.LENGTH_LONG).show()
        }
    }
}
