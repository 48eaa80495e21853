/*
 * Wraps two suspend calls to the profile screen's API client for one post. One is a like toggle.
 * The other saves the post to Drive and reads the returned Result: on success it records the post
 * id in the activity's saved set, flags the post and refreshes the list; on failure it toasts the
 * error message.
 */
package unnamed

import android.widget.Toast
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.UserProfileActivity

class SaveToDriveCoroutine(
    private val activity: UserProfileActivity,
    private val post: Post,
    private val text: String
) {

    suspend fun toggleLike() {
        activity.apiClient.toggleLikePost(post.id, text, "like")
    }

    suspend fun saveToDrive() {

        val result = activity.apiClient.savePostToDrive(text,post.id)
        result.getOrNull()?.let { file ->
            // Tandai post ini sudah disimpan di Drive
            activity.savedPostIds.add(post.id)
            post.isSavedToDrive = true
            // Redraws every row, because the adapter is not told which position holds this post.
            activity.adapter?.notifyDataSetChanged()

            // Tampilkan pesan sukses
            Toast.makeText(
                activity,
                "✅ '${file.name}' berhasil disimpan ke Cloud Drive Anda!",
                Toast.LENGTH_LONG
            ).show()
        }

        result.exceptionOrNull()?.let { error ->
            Toast.makeText(
                activity,
                "Gagal menyimpan: ${error.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
