/*
 * Checks, against a StubServer, that MainActivity's menu rows, the CS chat offered after a report
 * and a tapped chat notification reach their screens, and that ProfileActivity's server and
 * blocked-user settings work. setUp signs in Ani, stores her, and marks the notification prompt as
 * already shown. budi signs in a second account and then stores Ani again. tapRow opens the menu
 * and taps a row by its text. started waits for the next started activity and removes it, so each
 * assertion reads the intent that the last action produced.
 */
package com.ixtafen.ravenlink.ui

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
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
import unnamed.NotificationHelper
import unnamed.PlaybackController
import unnamed.TrackInfo
import java.time.Duration

/** MainActivity's menu rows, the CS chat after a report and a tapped system notification reach their screens; the account settings screen (ProfileActivity) works. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private lateinit var server: StubServer
    private lateinit var api: ApiClient
    private lateinit var me: User
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = runBlocking {
        server = StubServer.start(0)
        val prefs = PreferencesManager(app)
        prefs.setServerUrl("http://127.0.0.1:${server.port()}")
        api = ApiClient(app)
        me = api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow()
        prefs.saveUser(me)
        prefs.hasPromptedNotificationPermission = true // no permission screen among the started ones
    }

    @After
    fun tearDown() = server.stop()

    /**
     * waitFor runs up to 100 rounds. idleFor moves the paused main looper clock forward 100 ms so
     * delayed tasks run, then the thread sleeps 50 ms for background work.
     */
    private fun waitFor(cond: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (cond()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not reached")
    }

    /** A second account, signed in for [asBudi]; its sign-in stores its session, so the test's user is stored again after. */
    private fun budi(asBudi: suspend (User) -> Unit = {}): User =
        runBlocking { api.googleLogin(null, "budi@mail.test", "Budi", null, null).getOrThrow().also { asBudi(it) } }.also { PreferencesManager(app).saveUser(me) }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun find(view: View, label: String): View? = when {
        view is TextView && view.text.toString() == label -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), label) }
        else -> null
    }

    /** Opens the menu and taps its row [label]; false when the menu has no such row. */
    private fun tapRow(main: MainActivity, label: String): Boolean {
        main.binding.secondaryButton.performClick()
        // performClick returns a Boolean, so the result is null only when no row matches. Whether
        // the click was handled is ignored.
        return find(ShadowDialog.getLatestDialog().window!!.decorView, label)?.performClick() != null
    }

    private fun started(main: MainActivity): Intent {
        // This waits until some activity has been started, then hands over that intent.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun menuRowsOpenSearchStoragePlansAccountSettingsAndRefresh() {
        val main = start()
        for ((label, screen) in listOf("Cari" to SearchActivity::class.java, "Paket Penyimpanan" to StoragePlanActivity::class.java,
                "Pengaturan Akun" to ProfileActivity::class.java)) {
            assertTrue(label, tapRow(main, label))
            assertEquals(screen.name, started(main).component!!.className)
        }
        // The "Muat Ulang" row starts no screen; it shows a toast instead.
        assertTrue(tapRow(main, "Muat Ulang"))
        assertEquals("Memperbarui data...", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun musicRowsShowWhileATrackIsLoadedAndResumeOrSkipIt() {
        val main = start()
        // No track is loaded yet, so the menu has no "Pemutar Musik" row.
        assertFalse(tapRow(main, "Pemutar Musik"))
        val tracks = ArrayList((0..1).map { TrackInfo("t$it", "Lagu $it", "Raven", "http://127.0.0.1:9/$it.mp3", null, null, 0L, null, "audio/mpeg") })
        // Starting MusicPlayerActivity with the two tracks loads them into PlaybackController,
        // which makes the music rows appear.
        Robolectric.buildActivity(MusicPlayerActivity::class.java, Intent(app, MusicPlayerActivity::class.java).putExtra("EXTRA_TRACKS", tracks)).setup()
        assertTrue(tapRow(main, "Pemutar Musik"))
        assertTrue(started(main).getBooleanExtra("EXTRA_RESUME_EXISTING", false))
        // Skipping moves the controller from track 0 to track 1.
        assertTrue(tapRow(main, "Lagu Berikutnya"))
        assertEquals(1, PlaybackController.currentIndex)
        // PlaybackController holds state across the whole process, so it is released here and
        // later tests start without a loaded track.
        PlaybackController.release()
    }

    @Test
    fun menuServerDialogClosesAfterAGoodTest() {
        val main = start()
        assertTrue(tapRow(main, "Pengaturan Server"))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btnTestConnection).performClick()
        // A successful connection test closes the dialog by itself.
        waitFor { !dialog.isShowing }
    }

    @Test
    fun csChatAfterAReportIsTheCsConversation() {
        val post = runBlocking { api.createPost("", "Halo", isVideo = false, visibility = "public", commentsEnabled = true).getOrThrow() }
        val main = start()
        MainActivityActionHandler(main, 3).invoke(post)
        val report = ShadowDialog.getLatestDialog()
        report.findViewById<RadioGroup>(R.id.rgReportReasons).apply { check(getChildAt(0).id) }
        report.findViewById<View>(R.id.btnSubmitReport).performClick()
        // This waits until a new dialog has replaced the report dialog, then confirms it. The chat
        // that opens has usr-admin as the other user.
        waitFor { ShadowDialog.getLatestDialog() !== report }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("usr-admin", started(main).getStringExtra("EXTRA_OTHER_USER_ID"))
    }

    @Test
    fun tappedChatNotificationOpensTheChatAndIsMarkedRead() {
        // Budi sends Ani a message, which gives her unread summary one chat notification.
        val budi = budi { api.sendChatMessage(it.id, me.id, "Hai", "text").getOrThrow() }
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        NotificationHelper.currentScreen = ""
        NotificationHelper.showNotifications(app, runBlocking { api.getUnreadNotificationSummary(10, me.id).getOrThrow() }, PreferencesManager(app))
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The notification's content intent is delivered to the running activity as a new intent.
        screen.newIntent(shadowOf(posted.contentIntent).savedIntent)
        assertEquals(budi.id, started(screen.get()).getStringExtra("EXTRA_OTHER_USER_ID"))
        // Opening the chat marks the notification read on the server, so the unread count drops to
        // 0.
        waitFor { runBlocking { api.getUnreadNotificationSummary(10, me.id).getOrThrow().unreadCount } == 0 }
    }

    @Test
    fun accountSettingsShowNetworkInfoTestAndSaveTheServerAndUnblock() {
        val budi = budi()
        runBlocking { api.blockUser(me.id, budi.id).getOrThrow() }
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // The network info shows the server's host and port once the connection check succeeds.
        waitFor { screen.binding.tvNetworkInfo.text.toString() == "Terhubung! (127.0.0.1:${server.port()})" }
        screen.binding.btnServerConfig.performClick()
        val test = ShadowDialog.getLatestDialog()
        test.findViewById<View>(R.id.btnTestConnection).performClick()
        waitFor { !test.isShowing }
        screen.binding.btnServerConfig.performClick()
        val save = ShadowDialog.getLatestDialog()
        save.findViewById<EditText>(R.id.etServerUrl).setText("127.0.0.1:${server.port()}/")
        save.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("http://127.0.0.1:${server.port()}", screen.binding.tvServerUrl.text.toString())
        assertFalse(save.isShowing)

        screen.binding.btnBlockedUsers.performClick()
        // This waits for the list of blocked users, then picks its first row, Budi, and confirms.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The unblock is confirmed on the server: the blocked list ends up empty.
        waitFor { runBlocking { api.getBlockedUsers(me.id).getOrThrow() }.isEmpty() }
    }
}
