/*
 * Small listeners of the search screen's post sheets (SearchActionHandler): the owner's comments
 * switch, comment send, the save/download options, report submit, block confirm, and the
 * reaction sheet's follow button and chip filter. Each hands its work to the suspend body that
 * serves SearchActivity (CommentToggleCoroutine kind 2, resolveComments, SearchPostCoroutine,
 * submitReport, blockFromSearch, followUserFromSearch) in the activity's lifecycleScope. The kind
 * bytes of the callers are kept. The comments switch, report submit and reaction follow serve
 * MainActivity's sheets too, through its own suspend bodies (kind 0, submitReport, followUserFromMain);
 * showReportSheet is the report sheet of MainActivity and ProfileVideoPlayerActivity.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PostReactionUser
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity
import com.ixtafen.ravenlink.ui.SearchActivity
import com.ixtafen.ravenlink.ui.UserProfileActivity
import kotlinx.coroutines.launch

/** The post owner's switch: asks the server to turn comments off (checked) or on; disabled until it answers. */
class CommentToggleListener(val activity: AppCompatActivity, val post: Post, val inputRow: View, val banner: TextView, val hint: TextView, val kind: Byte) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(toggle: CompoundButton, checked: Boolean) {
        val userId = (if (activity is MainActivity) activity.prefs else (activity as SearchActivity).prefs).userId ?: return
        toggle.isEnabled = false
        activity.lifecycleScope.launch { CommentToggleCoroutine(activity, post, userId, checked, toggle, inputRow, banner, hint, if (activity is MainActivity) 0 else 2).run() }
    }
}

/** Send button of the comment sheet: sends the trimmed text (blank text or no login: nothing). */
class SendCommentListener(val post: Post, val input: EditText, val activity: SearchActivity, val emptyText: TextView, val list: RecyclerView, val adapter: CommentFileAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        if (post.commentsDisabled) { Toast.makeText(activity, "Komentar telah dinonaktifkan oleh pemilik postingan", Toast.LENGTH_SHORT).show(); return }
        val text = input.text.toString().trim()
        if (activity.prefs.userId == null || text.isEmpty()) return
        input.setText("")
        activity.lifecycleScope.launch { resolveComments(activity, post, text, null, emptyText, list, adapter) }
    }
}

/** Cloud option of the save sheet when the media is already in the user's Cloud Drive: says so and closes. */
class SheetActivityListener(val dialog: Dialog, val activity: SearchActivity, val kind: Byte) : View.OnClickListener {
    override fun onClick(v: View) {
        Toast.makeText(activity, "Media ini sudah tersimpan di Cloud Drive Anda", Toast.LENGTH_SHORT).show()
        dialog.dismiss()
    }
}

/**
 * The save sheet's options, told apart by the constructor: (dialog, activity, userId, post) saves the post
 * to Cloud Drive; (dialog, post, activity, url) downloads the media at url to the device behind a rewarded unlock.
 */
class SaveOptionListener private constructor(val dialog: Dialog, val activity: SearchActivity, val post: Post, val value: String, val save: Boolean) : View.OnClickListener {
    constructor(dialog: Dialog, activity: SearchActivity, userId: String, post: Post) : this(dialog, activity, post, userId, true)
    constructor(dialog: Dialog, post: Post, activity: SearchActivity, url: String) : this(dialog, activity, post, url, false)

    override fun onClick(v: View) {
        dialog.dismiss()
        if (save) { activity.lifecycleScope.launch { SearchPostCoroutine(activity, value, post)(this) }; return }
        // Same file name rule as the other screens' download option: the caption's safe characters, cut to 30.
        val ext = if (post.mediaType == "video" || value.endsWith(".mp4", true)) "mp4" else "jpg"
        val name = post.content.replace(Regex("[^a-zA-Z0-9\\s._-]"), "").trim().take(30).ifBlank { "Media" }.let { if (it.endsWith(".$ext", true)) it else "$it.$ext" }
        MultiNetworkAdManager.requestRewardedUnlock(activity, "download_${name}_${value.hashCode()}", if (ext == "mp4") "Unduh Video" else "Unduh Foto", name, "download", onUnlocked = DownloadCallback(activity, value, name, 1))
    }
}

/** Submit of the report dialog: needs a chosen reason; the button stays disabled while the report is sent. */
class ReportSubmitListener(val reasons: RadioGroup, val details: EditText, val button: View, val activity: AppCompatActivity, val userId: String, val userName: String, val post: Post, val dialog: AlertDialog, val kind: Byte) : View.OnClickListener {
    override fun onClick(v: View) {
        val reason = reasons.findViewById<RadioButton>(reasons.checkedRadioButtonId)?.text?.toString()
        if (reason == null) { Toast.makeText(activity, "Pilih alasan laporan terlebih dahulu", Toast.LENGTH_SHORT).show(); return }
        button.isEnabled = false
        val text = details.text.toString().trim()
        activity.lifecycleScope.launch {
            when (activity) {
                is MainActivity -> activity.submitReport(userName, post.userName, post, reason, text, button, dialog)
                is ProfileVideoPlayerActivity -> activity.submitReport(userName, post.userName, post, reason, details, button, dialog)
                is UserProfileActivity -> activity.submitReport(userName, post.userName, post, reason, text, button, dialog)
                else -> (activity as SearchActivity).submitReport(userName, post.userName, post, reason, text, button, dialog)
            }
        }
    }
}

/** The report sheet (dialog_report_content) of [post] on [activity]: a reason must be picked before it is sent. */
fun showReportSheet(activity: AppCompatActivity, post: Post, userId: String, userName: String) {
    val view = activity.layoutInflater.inflate(R.layout.dialog_report_content, null)
    val dialog = AlertDialog.Builder(activity).setView(view).create()
    view.findViewById<TextView>(R.id.tvReportTitle).text = "Laporkan Konten @${post.userName.ifEmpty { "Pengguna" }}"
    view.findViewById<View>(R.id.btnCancelReport).setOnClickListener { dialog.dismiss() }
    val submit = view.findViewById<View>(R.id.btnSubmitReport)
    submit.setOnClickListener(ReportSubmitListener(view.findViewById(R.id.rgReportReasons), view.findViewById(R.id.etReportDetails), submit, activity, userId, userName, post, dialog, 0))
    dialog.show()
}

/** "Blokir" of the block dialog: blocks targetUserId for userId. */
class BlockConfirmListener(val activity: SearchActivity, val userId: String, val targetUserId: String, val name: String, val kind: Byte) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.lifecycleScope.launch { activity.blockFromSearch(userId, targetUserId, name) }
    }
}

/** Follow button of the who-reacted list: toggles the follow and hands the new state to the row. */
class ReactionsCallback(val activity: AppCompatActivity, val userId: String, val kind: Byte) : (PostReactionUser, (Boolean) -> Unit) -> Unit {
    override fun invoke(user: PostReactionUser, onChanged: (Boolean) -> Unit) {
        val done = object : ActionCallback {
            override fun invoke(p1: Any) { user.isFollowing = p1 as Boolean; onChanged(p1) }
        }
        activity.lifecycleScope.launch {
            if (activity is MainActivity) activity.followUserFromMain(user, userId, done) else (activity as SearchActivity).followUserFromSearch(user, userId, done)
        }
    }
}

/** Reaction chips of the reaction sheet: shows the loaded rows of the chosen reaction ("Semua": all). */
class ReactionFilterListener(val adapter: ReactionsAdapter, val emptyText: TextView, val kind: Byte) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(group: ChipGroup, ids: List<Int>) {
        adapter.submit(when (ids.firstOrNull()) {
            R.id.chipLike -> "like"; R.id.chipLove -> "love"; R.id.chipCare -> "care"; R.id.chipHaha -> "haha"
            R.id.chipWow -> "wow"; R.id.chipSad -> "sad"; R.id.chipAngry -> "angry"; else -> "all"
        })
        emptyText.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }
}
