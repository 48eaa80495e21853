package unnamed

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixtafen.ravenlink.data.User
import com.ixtafen.ravenlink.ui.UserProfileActivity

/**
 * A tap on a user in the follow-list dialog: closes the dialog and opens that user's profile, unless it is
 * the profile the list belongs to.
 */
class OpenProfileHandler(
    private val dialog: BottomSheetDialog,
    private val targetUserId: String,
    private val activity: AppCompatActivity,
    private val kind: Byte,
) : ActionCallback {
    override fun invoke(item: Any): Any? {
        val user = item as User
        dialog.dismiss()
        if (user.id != targetUserId) {
            activity.startActivity(Intent(activity, UserProfileActivity::class.java).putExtra("EXTRA_USER_ID", user.id))
        }
        return Unit
    }
}
