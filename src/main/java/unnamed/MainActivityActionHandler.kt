/*
 * Runs one MainActivity action for a single-argument callback, with flag choosing the action.
 * Depending on flag, the argument is cast to Post, DriveFile, Boolean or String, so a wrong
 * pairing throws ClassCastException. Several flags lead to the same post action, which lets
 * different adapters share this handler. File flags open the delete and rename dialogs. Flag 16
 * gates media opening behind ads. Flag 27 switches screen orientation. Any flag above 28 falls
 * back to blockUser.
 */
package unnamed

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import androidx.lifecycle.lifecycleScope

import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.MainActivity

import kotlinx.coroutines.launch

class MainActivityActionHandler(
    private val activity: MainActivity,
    private val flag: Byte
) : ActionCallback {
    override fun invoke(p1: Any): Any? {
        // Runs with the activity as receiver, so members resolve on it; return@run ends the whole
        // call.
        activity.run {
            when (flag) {
                0.toByte() -> showCommentsSheet(p1 as Post)
                1.toByte() -> sharePost(p1 as Post)
                2.toByte() -> showSaveOrDownloadSheet(p1 as Post)
                3.toByte() -> showReportDialog(p1 as Post)
                4.toByte() -> blockUser(p1 as Post)
                5.toByte() -> showReactionsSheet(p1 as Post)
                6.toByte() -> {
                    val canLoadAds = p1 as Boolean
                // The banner and config check run only while the activity is still alive.
                if (!isFinishing && !isDestroyed) {
                    updateBannerAd(true, canLoadAds)
                    checkConfigChange()
                }
                }
                7.toByte() -> {
                    val postId = p1 as String
                    // Both pending-share prefs are written before consumePendingShare is called.
                    prefs.setPendingShareType("post")
                    prefs.setPendingShareId(postId)
                    consumePendingShare()
                }
                8.toByte() -> openDriveFile(p1 as DriveFile)
                9.toByte() -> downloadDriveFile(p1 as DriveFile)
                10.toByte() -> shareFile(apiClient, prefs, p1 as DriveFile)
                11.toByte() -> {
                    val file = p1 as DriveFile
                    // Without a stored user id the delete dialog never appears.
                    val userId = prefs.userId ?: return@run
                    val message = "Apakah Anda yakin ingin menghapus '${file.name}'? Kuota penyimpanan Anda akan dipulihkan."
                    // The delete action gets the file and user id; the other button passes no
                    // listener.
                    AlertDialog.Builder(this).setTitle("Hapus File").setMessage(message)
                        .setPositiveButton("Hapus", DialogClickListener(this, file, userId))
                        .setNegativeButton("Batal", null).show()
                }
                12.toByte() -> {
                    val file = p1 as DriveFile
                    val userId = prefs.userId ?: return@run
                    // Rename dialog without a title and with a transparent window background, so
                    // only the custom layout is visible.
                    Dialog(this).apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setContentView(R.layout.dialog_rename_file)
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                        val etFileName = findViewById<EditText>(R.id.etFileNameInput)
                        val btnCancel = findViewById<View>(R.id.btnCancelRename)
                        val btnSave = findViewById<View>(R.id.btnSaveRename)

                        var rawNameInput = file.name
                        if (rawNameInput.contains(".") && !rawNameInput.startsWith(".")) {
                            rawNameInput = rawNameInput.substringBeforeLast(".")
                        }
                        
                        etFileName.setText(rawNameInput)
                        // Putting the selection at the text length places the cursor after the
                        // prefilled name.
                        etFileName.setSelection(rawNameInput.length)

                        btnCancel.setOnClickListener { dismiss() }

                        // Save reads the new name, closes this dialog and renames the file for
                        // the user id; a blank name keeps the dialog open.
                        btnSave.setOnClickListener {
                            val newName = etFileName.text.toString().trim()
                            if (newName.isEmpty()) {
                                Toast.makeText(activity, "Nama atau judul file tidak boleh kosong", Toast.LENGTH_SHORT).show()
                            } else {
                                dismiss()
                                lifecycleScope.launch { renameFromMain(file, userId, newName) }
                            }
                        }

                        // Shown only after both listeners are attached.
                        show()
                    }
                }
                13.toByte() -> showReactionsSheet(p1 as Post)
                14.toByte() -> showCommentsSheet(p1 as Post)
                15.toByte() -> sharePost(p1 as Post)
                16.toByte() -> {
                    val post = p1 as Post
                    // Opens the post's media once the gate is passed (PostActionTask): a video at the
                    // head of the shorts tab, an image in the image viewer.
                    val task = PostActionTask(post, this)
                    // A followers-only post counts as gallery, and so does any post opened while
                    // the profile tab shows its second tab (index 1).
                    val isGalleryPost = post.targetType == "followers" || (binding.bottomNavigation.selectedItemId == R.id.nav_profile && binding.tabLayout.selectedTabPosition == 1)
                    // Gallery posts with a non-empty media URL need a rewarded unlock whose
                    // placement includes the post id; every other post goes through the
                    // interstitial path.
                    if (isGalleryPost && post.mediaUrl.length > 0) {
                        val mediaType = if (post.mediaType == "video") "Video Galeri" else "Foto Galeri"
                        MultiNetworkAdManager.requestRewardedUnlock(
                            this,
                            "gallery_post_${post.id}",
                            mediaType,
                            if (post.content.isBlank()) mediaType else post.content,
                            "gallery",
                            onUnlocked = { MainActivityInvoker(task, 0).invoke() }
                        )
                    } else {
                        // Both paths end in the same media opening.
                        MultiNetworkAdManager.maybeShowInterstitial(
                            activity = this,
                            placement = "post_media_open",
                            onFinished = { MainActivityInvoker(task, 1).invoke() }
                        )
                    }
                }
                17.toByte() -> showSaveOrDownloadSheet(p1 as Post)
                18.toByte() -> showReportDialog(p1 as Post)
                19.toByte() -> blockUser(p1 as Post)
                20.toByte() -> {
                    val post = p1 as Post
                    // Without a stored user id nothing is sent.
                    prefs.userId ?: return@run
                    followAuthor(post)
                }
                21.toByte() -> blockUser(p1 as Post)
                22.toByte() -> showCommentsSheet(p1 as Post)
                23.toByte() -> showReactionsSheet(p1 as Post)
                24.toByte() -> sharePost(p1 as Post)
                25.toByte() -> showSaveOrDownloadSheet(p1 as Post)
                26.toByte() -> countView(p1 as Post)
                27.toByte() -> {
                    val isLandscapeVideo = p1 as Boolean
                    // Orientation is forced landscape or portrait, and system bars are applied
                    // afterwards to match.
                    requestedOrientation = if (isLandscapeVideo) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    applySystemBars(isLandscapeVideo)
                }
                28.toByte() -> showReportDialog(p1 as Post)
                else -> blockUser(p1 as Post)
            }
        }
        return Unit
    }

}
