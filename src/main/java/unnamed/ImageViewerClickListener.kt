/*
 * Handles clicks in the image viewer, where the action byte fixed per listener decides what a
 * click does: 0 closes the screen, 1 shows or hides the controls, 2 asks for a rewarded unlock
 * before a download, and any other value shares a link to the image.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout

import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.ui.ImageViewerActivity

class ImageViewerClickListener(
    private val activity: ImageViewerActivity,
    private val action: Byte
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0.toByte() -> activity.finish()
            1.toByte() -> {
                val controls = activity.binding.controls as LinearLayout
                // Compares with 0 and sets 8, the values of View.VISIBLE and View.GONE, so each
                // click flips between the two.
                controls.visibility = if (controls.visibility == View.VISIBLE) View.GONE else View.VISIBLE;
                return
            }
            2.toByte() -> {
                // Nothing happens without an image key; the unlock id comes from the key's hash
                // code, so equal keys share one id.
                activity.imageKey?.let { key ->
                    MultiNetworkAdManager.requestRewardedUnlock(
                        activity = activity,
                        targetUserId = "download_img_" + key.hashCode(),
                        targetGalleryId = "Unduh Foto",
                        targetUsername = activity.imageTitle,
                        placement = "download",
                        onUnlocked = { DispatchingAction(activity, 22.toByte())() }
                    )
                }
            }
            else -> {
                val postId = activity.postId
                val fileId = activity.fileId
                val inviteCode = ShareLinkHelper.getReferralOrUserId(activity.prefs)
                // The link points at the post when a post id exists, else at the file, else at the
                // user's own page built from stored prefs.
                val shareLink = when {
                    !postId.isNullOrBlank() -> ShareLinkHelper.buildPostUrl(
                        apiBase = activity.apiClient.preferences.serverUrl,
                        postId = postId,
                        refCode = inviteCode
                    )
                    !fileId.isNullOrBlank() -> ShareLinkHelper.buildFileUrl(
                        apiBase = activity.apiClient.preferences.serverUrl,
                        shareToken = fileId,
                        refCode = inviteCode
                    )
                    else -> ShareLinkHelper.buildProfileUrl(
                        apiBase = activity.apiClient.preferences.serverUrl,
                        manager = activity.prefs
                    )
                }
                ShareLinkHelper.shareText(
                    activity,
                    "Bagikan Foto",
                    "Lihat foto '${activity.imageTitle}' melalui aplikasi Raven Link:\n$shareLink"
                )
            }
        }
    }
}
