/*
 * Runs one of many actions for [MainActivity] views, picked by the numeric mode fixed when the
 * listener is built, so a single class can serve every button and the clicked view itself is
 * ignored. Most branches either launch another screen, flip a preference, or build a dialog whose
 * own listeners get their mode codes here. Some branches first show an interstitial and pass an
 * [AdCallbackAction] to carry on afterwards. Every branch reads shared state on the activity
 * (prefs, binding, adapters, launchers), so those must be set up before any click arrives.
 */
package unnamed

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.MonetizationActivity
import com.ixtafen.ravenlink.ui.MusicPlayerActivity
import com.ixtafen.ravenlink.ui.NotificationsActivity
import com.ixtafen.ravenlink.ui.SearchActivity
import com.ixtafen.ravenlink.ui.UploadActivity

/**
 * Click handler for the views of [MainActivity]; [mode] selects the action to run.
 */
class MainMenuClickListener(
    @JvmField val activity: MainActivity,
    @JvmField val mode: Byte
) : View.OnClickListener {

    /**
     * Only mode decides the action. Any value outside 0–23 falls into the else branch, which opens
     * the image picker just like mode 23.
     */
    override fun onClick(v: View?) {
        when (mode.toInt()) {
            0 -> {
                    // Both the current configuration and the requested orientation are checked.
                    // This covers the case where landscape was requested but the configuration has
                    // not reported it yet.
                    val isLandscape = activity.resources.configuration.orientation ==
                        Configuration.ORIENTATION_LANDSCAPE
                    if (isLandscape || activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        // Audio is unmuted on the way back to portrait. If no shorts adapter
                        // exists, this step is skipped.
                        activity.shortsAdapter?.setMuted(false)
                        activity.applySystemBars(false)
                    } else {
                        // In portrait the bottom navigation item is selected again. If shorts is
                        // the current item, feed is selected instead; for example, nav_shorts
                        // becomes nav_feed, while any other id is simply reselected.
                        val selectedId = if (activity.selectedNavId == R.id.nav_shorts)
                            R.id.nav_feed
                        else
                            activity.selectedNavId
                        activity.binding.bottomNavigation.selectedItemId = selectedId
                    }
            }
            1 -> {
                    activity.startActivity(Intent(activity, SearchActivity::class.java))
            }
            2 -> {
                    // The interstitial for the "search_open" placement is offered first. The
                    // follow-up step is passed as AdCallbackAction with code 3 rather than run
                    // directly here.
                    MultiNetworkAdManager.maybeShowInterstitial(
                        activity,
                        "search_open",
                        false,
                        null,
                        AdCallbackAction(activity, 3)
                    )
            }
            3 -> {
                    val intent = Intent(activity, NotificationsActivity::class.java)
                    activity.startActivity(intent)
            }
            4 -> {
                    // The old value is read once. Its negation is both the stored value and the
                    // state the toast reports: current=false stores true and shows the "Aktif"
                    // text.
                    val current = activity.prefs.isAutoPlayVideo
                    activity.prefs.isAutoPlayVideo = !current
                    // This runs after the write, so any preference read inside it sees the flipped
                    // value.
                    activity.applyAutoPlaySetting()
                    val text = if (!current) "Auto-play video: Aktif" else "Auto-play video: Dinonaktifkan"
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
            }
            5 -> {
                    activity.refreshCurrentTab()
                    activity.refreshProfile()
                    // Juga refresh remote config.
                    MultiNetworkAdManager.refreshRemoteConfig()
                    Toast.makeText(activity, "Memperbarui data...", Toast.LENGTH_SHORT).show()
            }
            6 -> {
                    // Same pattern as mode 2, but with the "storage_plan" placement and follow-up
                    // code 4.
                    MultiNetworkAdManager.maybeShowInterstitial(
                        activity,
                        "storage_plan",
                        false,
                        null,
                        AdCallbackAction(activity, 4)
                    )
            }
            7 -> {
                    activity.showProfileSheet("followers")
            }
            8 -> {
                    activity.showProfileSheet("following")
            }
            9 -> {
                    activity.showProfileSheet("followers")
            }
            10 -> {
                    // The options menu is built for the post on the pager page currently shown.
                    // The click does nothing when the adapter is missing or has no post at that
                    // index.
                    val currentItem = activity.binding.pager.currentItem
                    val post: Post? = activity.shortsAdapter?.getPost(currentItem)
                    if (post == null) return
                    // The block entry appears only when the post belongs to someone else. A null
                    // own userId is compared as "", so it counts as differing from any non-empty
                    // post owner.
                    val menuItems = if (post.userId != (activity.prefs.userId ?: "")) {
                        arrayOf(
                            "🚩 Laporkan Video",
                            "🚫 Blokir @${post.userName}",
                            "🔗 Salin Tautan",
                            "💾 Simpan ke Cloud Drive"
                        )
                    } else {
                        arrayOf(
                            "🚩 Laporkan Video",
                            "🔗 Salin Tautan",
                            "💾 Simpan ke Cloud Drive"
                        )
                    }
                    val dialogBuilder = AlertDialogBuilder(activity)
                        .setTitle("Pilihan Video (@${post.userName})")
                    // The listener receives the same array that is shown. That keeps its
                    // index-to-action mapping aligned with the entries, whether the block row is
                    // present or not.
                    val itemListener = DialogClickListener(menuItems, activity, post, 0)
                    val params = dialogBuilder.params
                    // Items and their listener are written straight into the builder params before
                    // show().
                    params.items = menuItems
                    params.itemClickListener = itemListener
                    dialogBuilder.setNegativeButton("Batal", null)
                    dialogBuilder.show()
            }
            11 -> {
                    val intent = Intent(activity, UploadActivity::class.java)
                    intent.putExtra("EXTRA_MODE", "followers")
                    // The launch goes through uploadLauncher so the result returns to the
                    // activity. The EXTRA_MODE value ("followers" here, "paid" in mode 15) tells
                    // the upload screen which variant to open.
                    activity.uploadLauncher.launch(intent)
            }
            12 -> {
                    try {
                        // The link is built from the configured server base URL. Any exception
                        // from parsing or launching, such as no app handling ACTION_VIEW, becomes
                        // a toast instead of a crash.
                        val url = "${activity.apiClient.preferences.serverUrl}/terms"
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        Toast.makeText(activity, "Tidak dapat membuka ketentuan layanan", Toast.LENGTH_SHORT).show()
                    }
            }
            13 -> {
                    try {
                        val url = "${activity.apiClient.preferences.serverUrl}/privacy"
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        Toast.makeText(activity, "Tidak dapat membuka kebijakan privasi", Toast.LENGTH_SHORT).show()
                    }
            }
            14 -> {
                    val dialogBuilder = AlertDialogBuilder(activity)
                        .setTitle("Keluar Akun")
                    // Logging out happens only through the positive button's
                    // MainDialogClickListener. Cancel has no listener and just dismisses the
                    // dialog.
                    dialogBuilder.params.message = "Apakah Anda yakin ingin keluar dari akun Raven Link?"
                    dialogBuilder.setPositiveButton("Keluar", MainDialogClickListener(activity, 0))
                    dialogBuilder.setNegativeButton("Batal", null)
                    dialogBuilder.show()
            }
            15 -> {
                    val intent = Intent(activity, UploadActivity::class.java)
                    intent.putExtra("EXTRA_MODE", "paid")
                    activity.uploadLauncher.launch(intent)
            }
            16 -> {
                    activity.startActivity(Intent(activity, MonetizationActivity::class.java))
            }
            17 -> {
                    val dialog = Dialog(activity)
                    // The title bar is removed and the window background made transparent, so only
                    // the layout's own background is visible.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_server_config)
                    dialog.window?.setBackgroundDrawable(android.graphics.Color.TRANSPARENT.let { android.graphics.drawable.ColorDrawable(it) })
                    val etServerUrl = dialog.findViewById<EditText>(R.id.etServerUrl)
                    val tvConnectionStatus = dialog.findViewById<TextView>(R.id.tvConnectionStatus)
                    val btnPresetLan = dialog.findViewById<View>(R.id.btnPresetLan)
                    val btnPresetEmulator = dialog.findViewById<View>(R.id.btnPresetEmulator)
                    val btnTestConnection = dialog.findViewById<View>(R.id.btnTestConnection)
                    val btnCancel = dialog.findViewById<View>(R.id.btnCancel)
                    val btnSave = dialog.findViewById<View>(R.id.btnSave)
                    // The field is prefilled with the saved server URL so the user edits the
                    // current value.
                    etServerUrl.setText(activity.prefs.serverUrl)
                    // The two presets write into the same field. Test connection reports into the
                    // status TextView. Save gets the dialog so it can close it. All listeners are
                    // attached before show().
                    btnPresetLan.setOnClickListener(PresetUrlClickListener(etServerUrl, 2))
                    btnPresetEmulator.setOnClickListener(PresetUrlClickListener(etServerUrl, 3))
                    btnTestConnection.setOnClickListener(
                        ActionClickListener(etServerUrl, tvConnectionStatus, activity, 4)
                    )
                    btnSave.setOnClickListener(
                        ActionClickListener(etServerUrl, activity, dialog, 5)
                    )
                    btnCancel.setOnClickListener(DialogCancelListener(dialog, 3))
                    activity.currentConnectDialog = dialog
                    dialog.show()
            }
            18 -> {
                    // The music player opens only when a current item and a player both exist. It
                    // is told to resume that session rather than start a new one; otherwise the
                    // click does nothing.
                    val activePlayer = PlaybackController.currentItem() != null && PlaybackController.player != null
                    if (activePlayer) {
                        activity.startActivity(
                            Intent(activity, MusicPlayerActivity::class.java).apply {
                                putExtra("EXTRA_RESUME_EXISTING", true)
                            }
                        )
                    }
            }
            19 -> {
                        // Advances the shared playback queue, passing true as the flag.
                        PlaybackController.playNext(activity, true)
            }
            20 -> {
                    activity.openUploadScreen()
            }
            21 -> {
                // Modes 21 and 22 use pickFileLauncher, restricted to image MIME types.
                activity.pickFileLauncher.launch("image/*")
            }
            22 -> {
                activity.pickFileLauncher.launch("image/*")
            }
            23 -> {
                // Modes 23 and above use pickImageLauncher, so their results reach a separate
                // callback from modes 21–22.
                activity.pickImageLauncher.launch("image/*")
            }
            else -> {
                activity.pickImageLauncher.launch("image/*")
            }
        }
    }
}
