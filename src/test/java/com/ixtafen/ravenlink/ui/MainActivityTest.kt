/*
 * Tests MainActivity end to end against a StubServer. setUp signs in Budi, creates one public
 * image post as him, then signs in Ani and stores her, so every activity starts with Ani viewing
 * someone else's post. Tests drive the UI through buttons, through dialogs taken from
 * ShadowDialog.getLatestDialog, and through MainActivityActionHandler invoked with a numeric
 * action code and a post or file. They then wait with waitFor and check the outcome both in the
 * activity's state and by reading it back through ApiClient. Menu rows are found by their visible
 * text with row, which searches a dialog's view tree.
 */
package com.ixtafen.ravenlink.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ads.restartAdManager
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.AdFormatsConfig
import com.ixtafen.ravenlink.data.AdNetworkRemoteConfig
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import unnamed.MainActivityActionHandler
import unnamed.TrackInfo
import unnamed.saveVipTier

/** MainActivity's tabs and post actions against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: StubServer
    private lateinit var api: ApiClient
    private lateinit var author: User
    private lateinit var me: User
    private lateinit var post: Post

    @Before
    fun setUp() = runBlocking {
        server = StubServer.start(0)
        val prefs = PreferencesManager(RuntimeEnvironment.getApplication())
        prefs.setServerUrl("http://127.0.0.1:${server.port()}")
        api = ApiClient(RuntimeEnvironment.getApplication())
        author = api.googleLogin(null, "budi@mail.test", "Budi", null, null).getOrThrow()
        // Budi is stored first so that the post below is created as the author.
        prefs.saveUser(author)
        post = api.createPost("https://media.test/a.jpg", "Halo", isVideo = false, visibility = "public",
            commentsEnabled = true, caption = "Halo semua").getOrThrow()
        me = api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow()
        // This second saveUser replaces the author, so every activity started afterwards runs as
        // me.
        prefs.saveUser(me)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * waitFor runs up to 200 rounds: drain the tasks the main looper has due, check cond, then
     * sleep 50 ms, for roughly 10 s in all. It throws if cond never holds, so a test fails instead
     * of asserting on stale state.
     */
    private fun waitFor(cond: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not reached")
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * row does a depth-first search for the first TextView whose text equals label exactly. It
     * returns null when nothing matches, and callers turn that into a failure with !!.
     */
    private fun row(view: View, label: String): View? = when {
        view is TextView && view.text.toString() == label -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), label) }
        else -> null
    }

    @Test
    fun menuOpensChatInboxAndNotificationsAndTurnsAutoPlayOff() {
        val activity = start()
        // The menu is reopened in each round. nextStartedActivity removes the intent it returns,
        // so each round checks only the screen its own tap started.
        for ((label, screen) in listOf("Pesan" to ChatInboxActivity::class.java, "Notifikasi" to NotificationsActivity::class.java)) {
            activity.binding.secondaryButton.performClick()
            row(ShadowDialog.getLatestDialog().window!!.decorView, label)!!.performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        activity.binding.secondaryButton.performClick()
        // The row's label shows the current setting, and tapping it turns auto-play off in the
        // activity's preferences.
        row(ShadowDialog.getLatestDialog().window!!.decorView, "Auto-play video: Aktif")!!.performClick()
        assertFalse(activity.prefs.isAutoPlayVideo)
    }

    @Test
    fun feedShowsServerPostAndPostActionsReachServer() = runBlocking {
        val activity = start()
        waitFor { activity.feedPosts.any { it.id == post.id } }
        // shown is the activity's own Post object, so the waits below see the changes the activity
        // makes to it in place.
        val shown = activity.feedPosts.first { it.id == post.id }
        activity.likePost(shown)
        waitFor { shown.userReaction == "like" }
        // Action code 5 opens a dialog whose rvReactionsUsers list must end up holding just the
        // one like made above.
        MainActivityActionHandler(activity, 5).invoke(shown)
        val reactions = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvReactionsUsers)
        waitFor { reactions.adapter?.itemCount == 1 }
        activity.followAuthor(shown)
        waitFor { shown.isFollowing }
        // The follow is confirmed on the server as well, not only through the flag on the post.
        assertTrue(api.getUserFollowers(author.id, me.id).getOrThrow().any { it.id == me.id })
        activity.refreshProfile()
        // Once refreshProfile reloads the profile, it counts the one followed author. valueFour
        // then opens a list holding that author.
        waitFor { activity.currentUser?.followingCount == 1 }
        activity.binding.valueFour.performClick()
        val following = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvFollowUsersList)
        waitFor { following.adapter?.itemCount == 1 }
        // Action code 2 opens the dialog with the cloud-drive and device-download options.
        MainActivityActionHandler(activity, 2).invoke(shown)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cardOptionCloudDrive).performClick()
        waitFor { shown.isSavedToDrive }
        // The ad manager is restarted before the device download, so the ad state the drive save
        // left behind doesn't carry over.
        restartAdManager(RuntimeEnvironment.getApplication())
        MainActivityActionHandler(activity, 2).invoke(shown)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cardOptionDownloadDevice).performClick()
        val downloads = shadowOf(activity.getSystemService(android.app.DownloadManager::class.java))
        // Either the download is queued straight away or an AlertDialog comes first. The next line
        // confirms that dialog only when one is shown.
        waitFor { downloads.requestCount == 1 || ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        waitFor { downloads.requestCount == 1 }
        // The earlier drive save is confirmed on the server, by finding a saved drive file whose
        // savedFromPostId is this post.
        assertTrue(api.getDriveFiles(me.id, "saved", "").getOrThrow().any { it.savedFromPostId == post.id })
        activity.blockUser(shown)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Once the block is confirmed, every post by the author must be gone from the feed.
        waitFor { activity.feedPosts.none { it.userId == author.id } }
    }

    @Test
    fun commentReplyAndReportGoThroughTheSheets() = runBlocking {
        val activity = start()
        // Action code 0 opens the comment sheet for the post from setUp.
        MainActivityActionHandler(activity, 0).invoke(post)
        val sheet = ShadowDialog.getLatestDialog()
        val input = sheet.findViewById<EditText>(R.id.etCommentInput)
        val send = sheet.findViewById<View>(R.id.btnSendComment)
        val list = sheet.findViewById<RecyclerView>(R.id.rvComments)
        // This first send has an empty input. The later wait for exactly one comment shows that it
        // added nothing.
        send.performClick()
        input.setText("Mantap")
        send.performClick()
        waitFor { list.adapter?.itemCount == 1 && send.isEnabled }
        // post is the same object the sheet was given, so its count is updated in place without a
        // reload.
        assertEquals(1, post.commentsCount)
        // Robolectric does not lay out the list by itself. Measuring it and laying it out creates
        // the view holder for position 0.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.btnCommentLike).performClick()
        waitFor { runBlocking { api.getComments(post.id, me.id) }.getOrThrow().single().likesCount == 1 }
        row.findViewById<View>(R.id.tvCommentReply).performClick()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.layoutReplyBar).visibility)
        input.setText("Setuju")
        send.performClick()
        waitFor { send.isEnabled && post.commentsCount == 2 }
        // single() checks that there is still one top-level comment and that the reply is nested
        // under it.
        assertEquals("Setuju", api.getComments(post.id, me.id).getOrThrow().single().replies!!.single().comment)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.layoutReplyBar).visibility)
        // The flag is changed only on the local object. The sheet then refuses the send with a
        // toast and keeps the typed text, with no waiting involved.
        post.commentsDisabled = true
        input.setText("Lagi")
        send.performClick()
        assertEquals("Komentar telah dinonaktifkan oleh pemilik postingan", ShadowToast.getTextOfLatestToast())
        assertEquals("Lagi", input.text.toString())

        // A post created now belongs to me, the stored user, so its sheet offers the switch that
        // disables comments.
        val own = api.createPost("", "Punyaku", isVideo = false, visibility = "public", commentsEnabled = true).getOrThrow()
        MainActivityActionHandler(activity, 0).invoke(own)
        ShadowDialog.getLatestDialog().findViewById<android.widget.CompoundButton>(R.id.switchToggleCommentsDisabled).performClick()
        waitFor { own.commentsDisabled }

        // Action code 3 opens the report dialog. Submitting before a reason is chosen is refused
        // with a toast.
        MainActivityActionHandler(activity, 3).invoke(post)
        val report = ShadowDialog.getLatestDialog()
        report.findViewById<View>(R.id.btnSubmitReport).performClick()
        assertEquals("Pilih alasan laporan terlebih dahulu", ShadowToast.getTextOfLatestToast())
        val reasons = report.findViewById<android.widget.RadioGroup>(R.id.rgReportReasons)
        reasons.check(reasons.getChildAt(0).id)
        report.findViewById<View>(R.id.btnSubmitReport).performClick()
        waitFor { !report.isShowing }
        // After the report is sent, the next dialog has a row labelled "Buka Chat CS".
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.let { row(it, "Buka Chat CS") } != null)
    }

    @Test
    fun savingPostWithoutMediaShowsMessage() = runBlocking {
        val text = api.createPost("", "Teks saja", isVideo = false, visibility = "public", commentsEnabled = true).getOrThrow()
        // handleSaveChanged is called directly, with a post whose media URL is empty.
        start().handleSaveChanged(text.id, text)
        assertEquals("Postingan ini tidak memiliki file media untuk disimpan", ShadowToast.getTextOfLatestToast())
    }

    /** The drive tab's list as shown: the file adapter's items while the list is visible. */
    @Suppress("UNCHECKED_CAST")
    private val MainActivity.shownFiles get() =
        if (binding.recyclerQuinary.visibility == View.VISIBLE) (fileAdapter?.items ?: emptyList<DriveFile>()) as List<DriveFile> else emptyList()

    @Test
    fun driveFileIsListedRenamedAndDeleted() = runBlocking {
        // The file is saved before the activity starts, so the drive tab's first load can list it.
        val file = api.saveDriveLink("https://media.test/b.mp4", true, null, "", null, "b.mp4", 10L, "video/mp4").getOrThrow()
        val activity = start()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_shared
        waitFor { activity.shownFiles.any { it.id == file.id } }
        // The image chip hides this video file, and clearCheck brings it back into the list.
        activity.binding.chipGroup.check(R.id.chipDriveImage)
        waitFor { activity.currentFilter == "image" && activity.shownFiles.none { it.id == file.id } }
        activity.binding.chipGroup.clearCheck()
        waitFor { activity.shownFiles.any { it.id == file.id } }
        MainActivityActionHandler(activity, 12).invoke(file) // the row's rename button
        val rename = ShadowDialog.getLatestDialog()
        // A blank name is refused with a toast. The dialog stays usable for the second try with a
        // real name.
        rename.findViewById<EditText>(R.id.etFileNameInput).setText(" ")
        rename.findViewById<View>(R.id.btnSaveRename).performClick()
        assertEquals("Nama atau judul file tidak boleh kosong", ShadowToast.getTextOfLatestToast())
        rename.findViewById<EditText>(R.id.etFileNameInput).setText("c.mp4")
        rename.findViewById<View>(R.id.btnSaveRename).performClick()
        waitFor { activity.shownFiles.any { it.name == "c.mp4" } }
        // The file is looked up again from the shown list after the rename.
        MainActivityActionHandler(activity, 11).invoke(activity.shownFiles.first { it.id == file.id }) // its delete button
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // With the only file deleted, the list is hidden, and shownFiles reports that as empty.
        waitFor { activity.binding.recyclerQuinary.visibility == View.GONE }
        assertEquals("File berhasil dihapus", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun driveAudioOpensInMusicPlayerAfterRewardedGate() = runBlocking {
        // Only AdMob is in the waterfall, app-open ads are off, and the ad manager is restarted
        // with this config. Opening the audio file then passes through a confirmation AlertDialog
        // before MusicPlayerActivity starts.
        server.store().setAdNetworkConfig(AdNetworkRemoteConfig(waterfallOrder = listOf("admob"), formats = AdFormatsConfig(appOpenEnabled = false)))
        restartAdManager(RuntimeEnvironment.getApplication())
        val song = api.saveDriveLink("https://media.test/lagu.mp3", true, null, "", null, "lagu.mp3", 10L, "audio/mpeg").getOrThrow()
        val activity = start()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_shared
        waitFor { activity.shownFiles.any { it.id == song.id } }
        activity.openDriveFile(song)
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MusicPlayerActivity::class.java.name, started.component!!.className)
        // EXTRA_START_INDEX selects the tapped song within EXTRA_TRACKS. The -1 default would make
        // the lookup throw if the extra were missing.
        val tracks = started.getSerializableExtra("EXTRA_TRACKS") as ArrayList<*>
        assertEquals(song.id, (tracks[started.getIntExtra("EXTRA_START_INDEX", -1)] as TrackInfo).id)
        // The unlock is recorded under the key made of drive_file_ and the file id, checked here
        // with 30.
        assertTrue(PreferencesManager(activity).isMediaUnlocked("drive_file_${song.id}", 30))
    }

    @Test
    fun vipTierPriceIsSaved() = runBlocking {
        // saveVipTier is given five prices, and the server profile then reports the first one,
        // 5.0, as priceMonthly.
        start().saveVipTier(me.id, true, 5.0, 12.0, 20.0, 35.0, 80.0)
        assertEquals(5.0, api.getUserProfile(me.id, me.id).getOrThrow().paidTier!!.priceMonthly, 0.0)
    }

    @Test
    fun profileEditSurvivesRestartAndLogoutReturnsToLogin() {
        val activity = start()
        waitFor { activity.currentUser != null } // the start's profile load lands before the edit
        activity.binding.primaryButton.performClick()
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<TextView>(R.id.nameInput).text = "Ani Baru"
        form.findViewById<TextView>(R.id.bioInput).text = "Bio baru"
        form.findViewById<View>(R.id.btnSave).performClick()
        waitFor { activity.currentUser?.name == "Ani Baru" }
        // A second activity loads the profile again, which shows that the edit was kept by the
        // server.
        val again = start()
        waitFor { again.binding.nameText.text.toString() == "Ani Baru" && again.binding.subtitleText.text.toString() == "Bio baru" }
        // logout starts LoginActivity and leaves the preferences logged out.
        again.logout()
        assertEquals("com.ixtafen.ravenlink.ui.LoginActivity", shadowOf(again).nextStartedActivity.component?.className)
        assertTrue(!PreferencesManager(again).isLoggedIn)
    }

    @Test
    fun activityLogListsTheSignIn() {
        val activity = start()
        waitFor { activity.currentUser != null }
        // moreButton opens the activity list. The sign-in from setUp must give it at least one
        // row.
        activity.binding.moreButton.performClick()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvActivitiesList)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun sharedPostLinkCarriesTheReferralOpensAfterLoginAndUnknownIdShowsMessage() {
        val prefs = PreferencesManager(RuntimeEnvironment.getApplication())
        // While logged out, the shared link sends the user to LoginActivity. RegisterActivity then
        // fills in REF7, taken from the link's ref parameter.
        prefs.logout()
        fun link(id: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/s/p/$id?ref=REF7"))
        val out = Robolectric.buildActivity(MainActivity::class.java, link(post.id)).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(out).nextStartedActivity.component!!.className)
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        assertEquals("REF7", register.binding.referralCodeInput.text.toString())
        // After login, a plain start still opens the post from the earlier link, as shown by
        // EXTRA_POST_ID.
        prefs.saveUser(me)
        val main = start()
        waitFor { shadowOf(main).peekNextStartedActivity()?.getStringExtra("EXTRA_POST_ID") == post.id }
        shadowOf(main).clearNextStartedActivities()
        // The share text sits inside the chooser intent's EXTRA_INTENT. It ends with the post path
        // followed by the sharer's own referral code.
        main.sharePost(post)
        assertTrue(shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            .getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/s/p/${post.id}?ref=${me.referralCode}"))
        // A link with an unknown id ends in a toast instead of a started screen.
        Robolectric.buildActivity(MainActivity::class.java, link("nope")).setup()
        waitFor { ShadowToast.getTextOfLatestToast() == "Tautan tidak ditemukan atau tidak bisa dibuka" }
    }
}
