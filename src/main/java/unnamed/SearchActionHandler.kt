/*
 * Turns one user action on a search result into its UI response: a comment, reaction, save, report
 * or block sheet for a post, a profile screen for a user, or opening, downloading, sharing,
 * deleting or renaming a cloud drive file. The constructor fixes an action code, and each call to
 * invoke uses it to pick a branch and casts the argument to the type that branch expects. Each
 * branch builds its own dialog from a layout, hands the views to small listener and task objects,
 * and then shows it. Network work runs in coroutines or behind a rewarded-ad unlock, never inside
 * invoke itself.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.User
import com.ixtafen.ravenlink.ui.ImageViewerActivity
import com.ixtafen.ravenlink.ui.SearchActivity
import com.ixtafen.ravenlink.ui.ShortsPlayerActivity
import com.ixtafen.ravenlink.ui.UserProfileActivity
import kotlinx.coroutines.launch

/**
 * One instance handles one kind of action, so the activity creates a separate handler per action
 * code and passes the matching Post, User or DriveFile each time the action fires.
 */
class SearchActionHandler(val activity: SearchActivity, val actionType: Byte) : ActionCallback {
    /**
     * Every branch ends by returning Unit, so callers get no result; all effects are dialogs,
     * toasts, started activities or launched work.
     */
    override fun invoke(param: Any): Any? {
        // Codes 0 to 6 expect a Post, 7 a User, and 8 to 11 a DriveFile. Every other value,
        // including negatives, falls to the rename branch. A param of the wrong type throws
        // ClassCastException at the cast.
        when (actionType.toInt()) {
            0 -> { val post = param as Post
                val bottomSheetDialog = BottomSheetDialog(activity)
                val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_comment, null)
                bottomSheetDialog.setContentView(dialogView)

                val btnClose = dialogView.findViewById<View>(R.id.btnCloseCommentSheet)
                btnClose?.setOnClickListener(DialogCancelListener(bottomSheetDialog, 11))

                val rvComments = dialogView.findViewById<RecyclerView>(R.id.rvComments)
                val tvNoComments = dialogView.findViewById<TextView>(R.id.tvNoComments)
                val etCommentInput = dialogView.findViewById<EditText>(R.id.etCommentInput)
                val btnSendComment = dialogView.findViewById<ImageView>(R.id.btnSendComment)
                
                // Komponen Toggle Komentar
                val layoutCommentInputRow = dialogView.findViewById<View>(R.id.layoutCommentInputRow)
                val tvCommentsDisabledBanner = dialogView.findViewById<TextView>(R.id.tvCommentsDisabledBanner)
                val layoutOwnerCommentToggle = dialogView.findViewById<View>(R.id.layoutOwnerCommentToggle)
                val switchToggleCommentsDisabled = dialogView.findViewById<MaterialSwitch>(R.id.switchToggleCommentsDisabled)

                // Inisialisasi UI Toggle berdasarkan status komentar
                SearchActivity.renderCommentsState(layoutCommentInputRow, tvCommentsDisabledBanner, tvNoComments, post.commentsDisabled)

                // Tampilkan saklar kontrol toggle HANYA jika akun yang login adalah pemilik postingan
                if (post.userId == activity.prefs.userId) {
                    // The switch row is shown only when the post's userId equals the logged-in id.
                    // A null prefs userId never matches a post owner this way.
                    layoutOwnerCommentToggle.setVisibility(View.VISIBLE)
                    // The initial checked state is set before the listener is attached, so loading
                    // the current value does not fire a toggle request.
                    switchToggleCommentsDisabled.setChecked(post.commentsDisabled)
                    switchToggleCommentsDisabled.setOnCheckedChangeListener(CommentToggleListener(activity, post, layoutCommentInputRow, tvCommentsDisabledBanner, tvNoComments, 1))
                } else {
                    layoutOwnerCommentToggle.setVisibility(View.GONE)
                }

                rvComments.setLayoutManager(LinearLayoutManager(activity))
                // Jalankan pengaturan Adapter
                val dummyAdapter = CommentFileAdapter(activity.apiClient, "", "", null, null)
                rvComments.setAdapter(dummyAdapter)
                // Jalankan Pengambilan Komentar
                activity.lifecycleScope.launch { ActivityCoroutine2().getComments(activity, post, tvNoComments, rvComments, dummyAdapter) }
                btnSendComment.setOnClickListener(SendCommentListener(post, etCommentInput, activity, tvNoComments, rvComments, dummyAdapter))

                bottomSheetDialog.show()
                return Unit
            }
            1 -> { val post = param as Post
                ShareLinkHelper.sharePost(activity, activity.apiClient, activity.prefs, post); return Unit
            }
            2 -> { val post = param as Post
                // Only the "video" and "image" media types with a non-empty mediaUrl open a
                // viewer. Any other type, or an empty URL, makes the tap do nothing.
                if (post.mediaType == "video" && !post.mediaUrl.isEmpty()) {
                    val intent = Intent(activity, ShortsPlayerActivity::class.java)
                    intent.putExtra("EXTRA_VIDEO_URL", post.mediaUrl)
                    // The title falls back to a generated caption when the content is blank or
                    // whitespace only. Only the video path also forwards sourceUrl.
                    intent.putExtra("EXTRA_TITLE", post.content.ifBlank { "Video oleh ${post.userName}" })
                    intent.putExtra("EXTRA_SOURCE_URL", post.sourceUrl)
                    intent.putExtra("EXTRA_POST_ID", post.id)
                    activity.startActivity(intent)
                } else if (post.mediaType == "image" && !post.mediaUrl.isEmpty()) {
                    val intent = Intent(activity, ImageViewerActivity::class.java)
                    intent.putExtra("EXTRA_IMAGE_URL", post.mediaUrl)
                    intent.putExtra("EXTRA_TITLE", post.content.ifBlank { "Foto oleh ${post.userName}" })
                    intent.putExtra("EXTRA_POST_ID", post.id)
                    activity.startActivity(intent)
                }
                return Unit
            }
            3 -> { val post = param as Post
                val userId = activity.prefs.userId
                // Without a logged-in user or a media URL the sheet is never shown, and the call
                // returns silently.
                if (userId == null || post.mediaUrl.isEmpty()) return Unit
                // The download option needs an absolute URL, so a path that cannot be resolved
                // also ends the action before any view is inflated.
                val absoluteUrl = activity.apiClient.toAbsoluteUrl(post.mediaUrl) ?: return Unit
                val isOwner = post.userId == userId
                val isExternal = post.mediaUrl.startsWith("http://", ignoreCase = true) || post.mediaUrl.startsWith("https://", ignoreCase = true)
                val isAlreadySavedToCloud = (isOwner && !isExternal) || post.isSavedToDrive
                val bottomSheetDialog = BottomSheetDialog(activity)
                val dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_save_or_download, null)
                bottomSheetDialog.setContentView(dialogView)
                val tvSheetMediaName = dialogView.findViewById<TextView>(R.id.tvSheetMediaName)
                val tvSheetStatusBadge = dialogView.findViewById<TextView>(R.id.tvSheetStatusBadge)
                val cardOptionCloudDrive = dialogView.findViewById<View>(R.id.cardOptionCloudDrive)
                val tvOptionCloudTitle = dialogView.findViewById<TextView>(R.id.tvOptionCloudTitle)
                val tvCloudSavedTag = dialogView.findViewById<TextView>(R.id.tvCloudSavedTag)
                val tvOptionCloudSubtitle = dialogView.findViewById<TextView>(R.id.tvOptionCloudSubtitle)
                val cardOptionDownloadDevice = dialogView.findViewById<View>(R.id.cardOptionDownloadDevice)
                val btnCancelSheet = dialogView.findViewById<View>(R.id.btnCancelSheet)
                tvSheetMediaName.setText(post.content.ifBlank { "Berkas Media" })
                if (isAlreadySavedToCloud) {
                    tvSheetStatusBadge.setVisibility(View.VISIBLE)
                    tvSheetStatusBadge.setText("✅ Sudah Tersimpan di Cloud Drive")
                    tvOptionCloudTitle.setText("☁️ Sudah di Cloud Drive Anda")
                    tvCloudSavedTag.setVisibility(View.VISIBLE)
                    tvCloudSavedTag.setText("✓ Tersimpan")
                    tvOptionCloudSubtitle.setText("Konten ini sudah ada di Cloud Drive 20 GB Anda.")
                    // When the content is already saved, the cloud card gets a different listener
                    // than the save path, so tapping it does not save a second copy.
                    cardOptionCloudDrive.setOnClickListener(SheetActivityListener(bottomSheetDialog, activity, 13))
                } else {
                    cardOptionCloudDrive.setOnClickListener(SaveOptionListener(bottomSheetDialog, activity, userId, post))
                }
                // Downloading to the device is offered in both states and always uses the resolved
                // absolute URL, not the raw mediaUrl.
                cardOptionDownloadDevice.setOnClickListener(SaveOptionListener(bottomSheetDialog, post, activity, absoluteUrl))
                btnCancelSheet.setOnClickListener(DialogCancelListener(bottomSheetDialog, 12))
                bottomSheetDialog.show()
                return Unit
            }
            4 -> { val post = param as Post
                // Unlike block and delete, reporting still opens without a login. The reporter id
                // then becomes an empty string, and the submit listener receives that value.
                val safeUserId = activity.prefs.userId ?: ""
                val safeUserName = activity.prefs.userName
                val safePostUserName = post.userName.ifEmpty { "Pengguna" }
                val reportDialogView = activity.getLayoutInflater().inflate(R.layout.dialog_report_content, null)
                val reportDialog = AlertDialogBuilder(activity).setView(reportDialogView).create()
                // Color 0 is fully transparent, so only the layout's own background and shape are
                // visible instead of the default dialog frame.
                reportDialog.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
                reportDialogView.findViewById<TextView>(R.id.tvReportTitle).setText("Laporkan Konten @$safePostUserName")
                val rgReportReasons = reportDialogView.findViewById<RadioGroup>(R.id.rgReportReasons)
                val etReportDetails = reportDialogView.findViewById<EditText>(R.id.etReportDetails)
                val btnCancelReport = reportDialogView.findViewById<View>(R.id.btnCancelReport)
                val btnSubmitReport = reportDialogView.findViewById<View>(R.id.btnSubmitReport)
                btnCancelReport.setOnClickListener(DialogCancelListener(reportDialog, 5))
                // The submit listener receives the button itself along with the reason group and
                // details field, so it can read the input and act on the button while the report
                // is sent.
                btnSubmitReport.setOnClickListener(ReportSubmitListener(rgReportReasons, etReportDetails, btnSubmitReport, activity, safeUserId, safeUserName, post, reportDialog, 3))
                reportDialog.show()
                // The width is 92% of the screen width, truncated. For example, 1080 px × 0.92 =
                // 993.6, which gives 993 px. The -2 height is WRAP_CONTENT. This is set after
                // show(), once the dialog's window exists in its shown state.
                reportDialog.getWindow()?.setLayout((activity.getResources().getDisplayMetrics().widthPixels * 0.92).toInt(), -2)
                return Unit
            }
            5 -> { val post = param as Post
                val userId = activity.prefs.userId
                // Blocking needs a logged-in user; without one the call does nothing, not even a
                // toast.
                if (userId != null) {
                    val targetUserId = post.userId
                    // Comparing the post owner with the current id stops a user from blocking
                    // themselves before any dialog is built.
                    if (targetUserId == userId) { Toast.makeText(activity, "Anda tidak dapat memblokir akun Anda sendiri", Toast.LENGTH_SHORT).show() } 
                    else {
                        val safePostUserName = post.userName.ifEmpty { "pengguna ini" }
                        val builder = AlertDialogBuilder(activity).setTitle("Blokir @$safePostUserName?")
                        builder.params.message = "Anda tidak akan lagi melihat postingan atau video dari @$safePostUserName."
                        // The confirm listener gets both the blocker and the target id, so the
                        // block happens only after the user taps the positive button. "Batal" just
                        // dismisses the dialog.
                        builder.setPositiveButton("Blokir", BlockConfirmListener(activity, userId, targetUserId, safePostUserName, 3))
                        builder.setNegativeButton("Batal", null)
                        builder.show()
                    }
                }
                return Unit
            }
            6 -> { val post = param as Post
                val bottomSheetDialog = BottomSheetDialog(activity)
                val dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_post_reactions, null)
                bottomSheetDialog.setContentView(dialogView)

                dialogView.findViewById<View>(R.id.btnCloseReactions)?.setOnClickListener(DialogCancelListener(bottomSheetDialog, 10))

                val tvTotalReactionsBadge = dialogView.findViewById<TextView>(R.id.tvTotalReactionsBadge)
                val chipGroupReactions = dialogView.findViewById<ChipGroup>(R.id.chipGroupReactions)
                val chipAllReactions = dialogView.findViewById<Chip>(R.id.chipAllReactions)
                val chipLike = dialogView.findViewById<Chip>(R.id.chipLike)
                val chipLove = dialogView.findViewById<Chip>(R.id.chipLove)
                val chipCare = dialogView.findViewById<Chip>(R.id.chipCare)
                val chipHaha = dialogView.findViewById<Chip>(R.id.chipHaha)
                val chipWow = dialogView.findViewById<Chip>(R.id.chipWow)
                val chipSad = dialogView.findViewById<Chip>(R.id.chipSad)
                val chipAngry = dialogView.findViewById<Chip>(R.id.chipAngry)

                val pbLoadingReactions = dialogView.findViewById<ProgressBar>(R.id.pbLoadingReactions)
                val tvEmptyReactions = dialogView.findViewById<TextView>(R.id.tvEmptyReactions)
                val rvReactionsUsers = dialogView.findViewById<RecyclerView>(R.id.rvReactionsUsers)

                // An empty string stands in for a missing login, so the adapter callback and the
                // load task always receive a non-null id.
                val currentLoggedInUserId = activity.prefs.userId ?: ""

                val reactionsAdapter = ReactionsAdapter(activity.apiClient, ReactionsCallback(activity, currentLoggedInUserId, 1))
                rvReactionsUsers.setLayoutManager(LinearLayoutManager(activity))
                rvReactionsUsers.setAdapter(reactionsAdapter)

                // Chip selection changes are routed to the adapter and the empty-state text, so
                // filtering by reaction works on the rows already loaded instead of starting a new
                // request.
                chipGroupReactions.setOnCheckedStateChangeListener(ReactionFilterListener(reactionsAdapter, tvEmptyReactions, 2))

                // The task receives the badge, every chip, the progress bar and the adapter, so it
                // fills counts and rows itself after the sheet is already visible.
                activity.lifecycleScope.launch {
                    loadPostReactions(2, pbLoadingReactions, tvEmptyReactions, activity, post, currentLoggedInUserId, tvTotalReactionsBadge,
                        chipAllReactions, chipLike, chipLove, chipCare, chipHaha, chipWow, chipSad, chipAngry, reactionsAdapter) }
                bottomSheetDialog.show()
                return Unit
            }
            7 -> { val user = param as User
                val intent = Intent(activity, UserProfileActivity::class.java)
                intent.putExtra("EXTRA_USER_ID", user.id)
                activity.startActivity(intent)
                return Unit
            }
            8 -> { val file = param as DriveFile
                val isAudio = PlaybackController.isAudioFile(file); val isImage = PlaybackController.isImageFile(file); val isVideo = PlaybackController.isVideoFile(file)
                // The checks run in order audio, video, image, so a file that matches more than
                // one type gets the first matching label, and a file that matches none is labelled
                // "File".
                val mediaMode = if (isAudio) "Musik Cloud" else if (isVideo) "Video Galeri" else if (isImage) "Foto Galeri" else "File"
                // The file opens only through onUnlocked after the rewarded unlock. The unlock key
                // is built from the file id, for example id 42 gives "drive_file_42", so each file
                // is unlocked on its own.
                MultiNetworkAdManager.requestRewardedUnlock(activity, "drive_file_${file.id}", mediaMode, file.name, "drive", onUnlocked = DispatchingAction(DriveFileOpener(isAudio, activity, file, isVideo, isImage, 1), 27)::invoke); return Unit
            }
            9 -> { val file = param as DriveFile
                // The server-relative download path is resolved to an absolute URL. A null or
                // empty result skips the unlock, and the tap has no visible effect.
                val downloadUrl = activity.apiClient.toAbsoluteUrl("/api/drive/files/${file.id}/download")
                if (!downloadUrl.isNullOrEmpty()) {
                    // The download key uses its own "download_file_" prefix, so unlocking a file
                    // for viewing does not also unlock its download.
                    MultiNetworkAdManager.requestRewardedUnlock(activity, "download_file_${file.id}", "Unduh File", file.name, "download", onUnlocked = DownloadCallback(activity, downloadUrl, file, 5))
                }
                return Unit
            }
            10 -> { val file = param as DriveFile
                ShareLinkHelper.shareFile(activity, activity.apiClient, activity.prefs, file); return Unit
            }
            11 -> { val file = param as DriveFile
                val userId = activity.prefs.userId
                // Deleting needs a logged-in user. The file is removed only from the positive
                // button's listener, after the user confirms.
                if (userId != null) {
                    val builder = AlertDialogBuilder(activity).setTitle("Hapus File")
                    builder.params.message = "Yakin ingin menghapus '${file.name}'?"
                    builder.setPositiveButton("Hapus", DialogClickListener(activity, file, userId, 4))
                    builder.setNegativeButton("Batal", null)
                    builder.show()
                }
                return Unit
            }
            else -> { val file = param as DriveFile
                val userId = activity.prefs.userId
                // Renaming also needs a login; without one no dialog appears.
                if (userId != null) {
                    val dialog = Dialog(activity)
                    dialog.requestWindowFeature(1)
                    dialog.setContentView(R.layout.dialog_rename_file)
                    dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
                    val etFileNameInput = dialog.findViewById<EditText>(R.id.etFileNameInput)
                    val btnCancelRename = dialog.findViewById<View>(R.id.btnCancelRename)
                    val btnSaveRename = dialog.findViewById<View>(R.id.btnSaveRename)
                    // Strip the extension unless the name is a dot-file
                    val setValue = if (file.name.contains(".", false) && !file.name.startsWith(".", false)) file.name.substringBeforeLast(".") else file.name
                    etFileNameInput.setText(setValue)
                    // The cursor is placed at the end of the pre-filled text, so the user can keep
                    // typing without first clearing a selection.
                    etFileNameInput.setSelection(setValue.length)
                    btnCancelRename.setOnClickListener(DialogCancelListener(dialog, 5))
                    // The save handler reads the edited name from the input field and gets the
                    // dialog, file and user id, so it can rename the file and close this dialog
                    // itself.
                    btnSaveRename.setOnClickListener(ClickActionHandler(etFileNameInput, activity, dialog, file, userId, 6))
                    dialog.show()
                }
                return Unit
            }
        }
    }
}
