/*
 * Runs profile-screen network work as suspend functions and puts the results straight onto views
 * passed in by the caller, so it must run where touching those views is allowed. Activity logs and
 * comments follow one pattern: await the API client's Result, hide the progress bar, then show
 * either the list or the empty text with an error message. Comment reactions pass the server's new
 * like state back through a callback. The download path fetches a temporary file on the IO
 * dispatcher, then copies it into shared storage through MediaStore on Android 10 and later, or
 * into a public folder otherwise, and returns whether a copy was written.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.data.Comment
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.User
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity
import com.ixtafen.ravenlink.ui.UserProfileActivity
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Also a coroutine block: ProfileCoroutine(progressBar, emptyText, recyclerView, activity, user, adapter, continuation,
 * kind 0) runs loadActivityLog with those arguments (UserActionClickListener's activity dialog).
 */
class ProfileCoroutine(private vararg val a: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadActivityLog(
        a[0] as ProgressBar, a[1] as TextView, a[2] as RecyclerView, a[3] as MainActivity, a[4] as User, a[5] as UserActivityAdapter
    )


    suspend fun loadActivityLog(
        progressBar: ProgressBar,
        emptyText: TextView,
        recyclerView: RecyclerView,
        activity: MainActivity,
        user: User,
        adapter: UserActivityAdapter
    ) {
        // Starts from a loading state with both result views hidden; the branches below reveal
        // only one of them.
        progressBar.visibility = View.VISIBLE
        emptyText.visibility = View.GONE
        recyclerView.visibility = View.GONE

        val result = activity.apiClient.getUserActivities(100, user.id)
        progressBar.visibility = View.GONE

        if (result.isSuccess) {
            // A successful but null payload is treated as an empty list, so it shows the empty
            // text.
            val logs = result.getOrNull() ?: emptyList()
            if (logs.isEmpty()) {
                emptyText.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                emptyText.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                adapter.activityLogs = logs
                adapter.notifyDataSetChanged()
            }
        } else {
            // The list stays hidden on failure because it was hidden before the request and is not
            // shown again here.
            emptyText.visibility = View.VISIBLE
            emptyText.text = "Gagal memuat log aktivitas: ${result.exceptionOrNull()?.message}"
        }
    }

    suspend fun reactToComment(
        activity: MainActivity,
        post: Post,
        comment: Comment,
        action: String,
        reaction: String,
        onResult: (Boolean?, Int, String?) -> Unit
    ) {
        val result = activity.apiClient.toggleCommentReaction(post.id, comment.id, action, reaction)
        // onResult is called only on success; a failed request leaves the caller's state untouched
        // and reports nothing.
        result.onSuccess { response ->
            onResult(response.isLiked, response.likesCount, response.userReaction)
        }
    }

    suspend fun reactToComment(
        activity: ProfileVideoPlayerActivity,
        post: Post,
        comment: Comment,
        action: String,
        reaction: String,
        onResult: (Boolean?, Int, String?) -> Unit
    ) {
        val result = activity.apiClient.toggleCommentReaction(post.id, comment.id, action, reaction)
        result.onSuccess { response ->
            onResult(response.isLiked, response.likesCount, response.userReaction)
        }
    }

    suspend fun loadComments(
        activity: UserProfileActivity,
        post: Post,
        progressBar: ProgressBar?,
        emptyText: TextView,
        recyclerView: RecyclerView,
        adapter: CommentFileAdapter
    ) {
        // Unlike loadActivityLog, this never shows the bar or hides the views before the request;
        // it only hides the bar, if one is given, once the result arrives.
        val result = activity.apiClient.getComments(post.id, null)
        progressBar?.visibility = View.GONE

        result.onSuccess { comments ->
            if (comments.isEmpty()) {
                emptyText.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                emptyText.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                adapter.items = comments
                adapter.notifyDataSetChanged()
            }
        }

        result.onFailure { error ->
            emptyText.visibility = View.VISIBLE
            emptyText.text = "Gagal memuat komentar: ${error.message}"
            recyclerView.visibility = View.GONE
        }
    }

    suspend fun downloadToPublicStorage(
        context: Context,
        fileUrl: String,
        originalName: String,
        headers: Map<String, String>,
        callback: ProgressCallback,
        defaultMimeType: String?
    ): Boolean {
        return try {
            // A null temp file makes the whole function return false at once, before any name or
            // folder work.
            @Suppress("UNCHECKED_CAST")
            val tempFile = withContext(Dispatchers.IO, MediaDownloadCoroutine(fileUrl, headers, originalName, context, callback, null) as suspend CoroutineScope.() -> java.io.File?) ?: return false

            // Replaces characters that are illegal in file names, then trims, e.g. "clip:1?.mp4"
            // becomes "clip_1_.mp4".
            val safeName = Pattern.compile("[\\\\/:*?\"<>|\\r\\n]").matcher(originalName).replaceAll("_").trim()
            // Extension checks ignore case, and the MIME hint can mark a file as video or image
            // even with no matching extension.
            val isVideo = safeName.endsWith(".mp4", true) || safeName.endsWith(".mov", true) || safeName.endsWith(".mkv", true) || defaultMimeType?.startsWith("video/") == true
            val isImage = safeName.endsWith(".jpg", true) || safeName.endsWith(".jpeg", true) || safeName.endsWith(".png", true) || safeName.endsWith(".webp", true) || defaultMimeType?.startsWith("image/") == true

            // Video is tested first, so "a.png" with the hint "video/mp4" counts as both but goes
            // to Movies.
            val folder = when { isVideo -> Environment.DIRECTORY_MOVIES; isImage -> Environment.DIRECTORY_PICTURES; else -> Environment.DIRECTORY_DOWNLOADS }
            // A given MIME type always wins over the guess; with no hint, "doc.pdf" gets Downloads
            // and "application/octet-stream".
            val mimeType = defaultMimeType ?: when { isVideo -> "video/mp4"; isImage -> "image/jpeg"; else -> "application/octet-stream" }

            var success = false

            // ✅ Coba pakai MediaStore API untuk Android 10+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                var uri: android.net.Uri? = null
                try {
                    val resolver = context.contentResolver
                    val collection = when { isVideo -> MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY); isImage -> MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY); else -> MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) }

                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, safeName)
                        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                        put(MediaStore.MediaColumns.RELATIVE_PATH, folder + "/RavenLink/")
                        // The entry stays pending, hidden from other apps, until the flag is
                        // cleared after the copy.
                        put(MediaStore.MediaColumns.IS_PENDING, 1)
                    }

                    // A null Uri means MediaStore refused the entry; fall back to the public folder
                    uri = resolver.insert(collection, values)
                    if (uri != null) {
                        resolver.openOutputStream(uri, "w")?.use { output ->
                            tempFile.inputStream().use { it.copyTo(output) }
                            output.flush()
                        }
                        // The values are cleared so that the update writes only the pending flag
                        // and no other column.
                        values.clear(); values.put(MediaStore.MediaColumns.IS_PENDING, 0); resolver.update(uri, values, null, null)

                        // Notifikasi MediaScanner agar muncul di galeri
                        try {
                            // A failure to broadcast the scan is ignored and does not change
                            // success.
                            val scanIntent = android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri); context.sendBroadcast(scanIntent)
                        } catch (e: Exception) {
                        }
                        success = true
                    }
                } catch (e: Exception) {
                    Log.e("MediaDownloader", "MediaStore insert failed, attempting fallback to public folder", e)
                    try { uri?.let { context.contentResolver.delete(it, null, null) } } catch (e2: Exception) { }
                }
            }

            // ✅ FALLBACK: Gunakan File API untuk Android 9 ke bawah atau jika MediaStore gagal
            if (!success) {
                // Used when the SDK is below Q, when insert returns null, or when the MediaStore
                // block throws; a video lands in Movies/RavenLink/<safeName>.
                val publicDir = java.io.File(Environment.getExternalStoragePublicDirectory(folder), "RavenLink")
                if (!publicDir.exists()) publicDir.mkdirs()
                // FileOutputStream truncates an existing file with the same name, so a repeat
                // download overwrites it.
                val destFile = java.io.File(publicDir, safeName)
                
                try {
                    tempFile.inputStream().use { input ->
                        java.io.FileOutputStream(destFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                } catch (e: Exception) { tempFile.delete(); throw e }
                // Notifikasi MediaScanner
                android.media.MediaScannerConnection.scanFile(context, arrayOf(destFile.absolutePath), arrayOf(mimeType), null)
                success = true
            }
            
            // The temp file is deleted only after both copy attempts, so the fallback can still
            // read it.
            tempFile.delete()
            success
        } catch (e: Exception) { Log.e("MediaDownloader", "Error downloadToPublicStorage", e); false }
    }
}
