/*
 * Seeds a StubServer as one account with a short built from a generated WAV file, six text posts
 * and a video linked by URL. It then saves a second account as the user the screens act as. The
 * tests drive MainActivity and UserProfileActivity: the shorts tab's landscape page across a
 * device turn and Back, the auto-play menu row against the feed adapter's playing holder, the chat
 * switch in both profile editors, and a drive rename. waitFor advances the main looper in 50 ms
 * steps with short real sleeps, so work off the main thread can progress.
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.media3.common.VideoSize
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.api.createPostRequest
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import unnamed.MainMenuClickListener
import unnamed.PlayerEventListener
import unnamed.ReelViewHolder

/** A wide short's landscape through 5 s of play, taps, the device's turn and Back, the menu's auto-play switch, the profile editors' chat switch, a drive rename. */
@RunWith(RobolectricTestRunner::class)
class ShortsAndSettingsTest {
    private val server = StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var api: ApiClient
    private lateinit var me: User

    @Before
    fun setUp() = runBlocking {
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        api = ApiClient(app)
        val budi = api.googleLogin(null, "budi@mail.test", "Budi", null, null).getOrThrow()
        api.preferences.saveUser(budi)
        // The short gets the WAV file and no URL; the post made after the loop gets a URL and no
        // file, and its content "Video" is what the auto-play test expects.
        api.createPostRequest(budi.id, "Pantai", "public", true, false, false, emptyList(), silentClip(), null, null, 0L, null, null).getOrThrow()
        for (i in 1..6) api.createPost("", "Postingan $i", isVideo = false, visibility = "public", commentsEnabled = true).getOrThrow()
        api.createPostRequest(budi.id, "Video", "public", false, false, false, emptyList(), null, "http://127.0.0.1:${server.port()}/v.mp4", null, 0L, null, null).getOrThrow()
        me = api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow()
        api.preferences.saveUser(me)
    }

    @After
    fun tearDown() = server.stop()

    /** A 12 s μ-law WAV, a short that the player plays: no renderer here decodes it, so it plays on the player's own clock, in the test's time. */
    private fun silentClip() = File(app.cacheDir, "pantai.mp4").apply {
        // 8000 bytes a second for 12 s, one byte per sample. Below, the RIFF size 36 + n is the
        // file length less its first 8 bytes, and the fmt chunk is 16 bytes long. It gives format
        // 7, 1 channel, 8000 Hz, a byte rate of 8000, a block align of 1 and 8 bits. The data
        // chunk's n bytes stay as ByteBuffer's zeros.
        val n = 8000 * 12
        writeBytes(ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + n).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(7).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8).put("data".toByteArray()).putInt(n).array())
    }

    private fun tapVideo(page: ReelViewHolder) {
        // A down and an up at one point read as a tap on the player view; the 500 ms idle lets its
        // posted handling run.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) page.playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, 100f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun waitFor(cond: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }

    @Test
    fun landscapeShortKeepsMainActivityThroughTheTurnAndBackReturnsToPortraitThenBeranda() {
        // The controller is kept so configurationChange can be applied to this same activity.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        assertNull(main.supportActionBar) // the screen's own header is its top bar
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
        main.binding.bottomNavigation.selectedItemId = R.id.nav_shorts
        waitFor { main.shortsAdapter?.holders?.get(0)?.player?.isPlaying == true }
        val page = main.shortsAdapter!!.holders[0]!!
        // Passes a 1280x720 size, wider than tall, to the listener by hand, since no decoder
        // reports one here.
        PlayerEventListener(page, page.player, main.shortsAdapter, page.post, 0).onVideoSizeChanged(VideoSize(1280, 720)) // as a device's decoder reports it
        page.landscapeFullscreenButton.performClick()
        // Switching qualifiers and then calling configurationChange stands for the device turning;
        // assertSame proves the activity was not recreated.
        RuntimeEnvironment.setQualifiers("+land")
        screen.configurationChange(app.resources.configuration)
        assertSame(main, screen.get())
        // Allows at most 100 rounds of 100 ms fake time plus 50 ms real sleeps; while the top bar
        // shows, the container and seek bar must stay visible.
        var waited = 0
        while (page.landscapeTop.isShown) { // the bars fade after 5 s of play; the landscape page stays
            assertTrue(waited++ < 100 && page.landscapeContainer.isShown && page.progressSeekBar.isShown)
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertFalse(page.landscapeBottom.isShown)
        assertTrue(page.landscapeContainer.isShown && page.player!!.isPlaying)
        assertEquals(main.window.decorView.height, page.landscapeContainer.height) // the whole window
        // The first tap brings both bars back and the second hides them again, while the landscape
        // page stays.
        tapVideo(page)
        assertTrue(page.landscapeTop.isShown && page.landscapeBottom.isShown)
        tapVideo(page)
        assertFalse(page.landscapeTop.isShown)
        assertTrue(page.landscapeContainer.isShown)
        // The first Back only leaves landscape. The configuration is turned back to portrait
        // before the second Back, which must go to the feed tab rather than finish.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
        assertTrue(page.portraitContainer.isShown)
        RuntimeEnvironment.setQualifiers("+port")
        screen.configurationChange(app.resources.configuration)
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.nav_feed, main.selectedNavId)
        assertFalse(main.isFinishing)
    }

    @Test
    @Config(qualifiers = "w400dp-h900dp") // a phone's height: the card's video shows
    fun autoPlaySwitchedOnPlaysOnScrollAndSwitchedOffStopsTheVideo() {
        // Auto-play starts off, so the first playing holder can only come from the menu row.
        api.preferences.isAutoPlayVideo = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.binding.recyclerPrimary
        waitFor { list.childCount > 0 }
        val adapter = main.feedAdapter!!
        fun scrollAwayAndBack() {
            // The 5000 px scroll moves the video card away, which must clear playingHolder.
            // Scrolling back, a 10 px smooth scroll and one second of looper time give the list a
            // chance to pick a card again.
            list.scrollBy(0, 5000)
            waitFor { adapter.playingHolder == null }
            list.scrollBy(0, -5000)
            list.smoothScrollBy(0, -10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // Each call toggles the setting, so the second call below turns auto-play off.
        MainMenuClickListener(main, 4).onClick(null) // the menu's "Auto-play video" row
        waitFor { adapter.playingHolder != null }
        scrollAwayAndBack()
        assertEquals("Video", adapter.playingHolder?.post?.content)
        MainMenuClickListener(main, 4).onClick(null)
        // Switching off must clear playingHolder at once, with no wait.
        assertNull(adapter.playingHolder)
        scrollAwayAndBack()
        assertNull(adapter.playingHolder)
    }

    private fun saved() = runBlocking { api.getUserProfile(me.id, me.id) }.getOrThrow()

    /** Chat off and saved in the editor [open] shows, reopened, off; on again reaches the server. */
    private fun chatSwitchRoundTrip(open: () -> Unit) {
        // The first pass saves chat off and expects the switch on when the editor opens; the
        // second expects it off and saves it on, checking the server's allowUserChat each time.
        for (chat in listOf(false, true)) {
            open()
            val switch = ShadowDialog.getLatestDialog().findViewById<CompoundButton>(R.id.allowChatSwitch)
            assertEquals(!chat, switch.isChecked) // reopened: what was saved
            switch.isChecked = chat
            // Clearing the toasts first means the wait can only see this save's toast.
            ShadowToast.reset()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSave).performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "Profil berhasil diperbarui!" }
            assertEquals(chat, saved().allowUserChat)
        }
    }

    @Test
    fun profileTabEditorKeepsTheChatSwitch() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.currentUser != null }
        chatSwitchRoundTrip { main.binding.primaryButton.performClick() }
    }

    @Test
    fun ownProfilePageEditorKeepsTheChatSwitch() {
        val page = Robolectric.buildActivity(UserProfileActivity::class.java, Intent().putExtra("EXTRA_USER_ID", me.id)).setup().get()
        waitFor { page.currentUser != null }
        chatSwitchRoundTrip { page.findViewById<View>(R.id.btnEditProfile).performClick() }
    }

    @Test
    fun driveFileRenamedWithoutExtensionKeepsItsOwn() = runBlocking {
        api.saveDriveLink("https://media.test/laporan-2026.pdf", true, null, "", null, "laporan-2026.pdf", 10L, "application/pdf").getOrThrow()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.nav_shared
        // An itemCount of 1 means the drive listing has loaded.
        waitFor { main.fileAdapter?.itemCount == 1 }
        val list = main.binding.recyclerQuinary
        // measure(0, 0) passes UNSPECIFIED in both directions; the 1000x2000 layout then binds row
        // 0.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnEdit).performClick()
        val name = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etFileNameInput)
        // The rename field shows the name without its .pdf extension.
        assertEquals("laporan-2026", name.text.toString())
        name.setText("laporan-final")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSaveRename).performClick()
        // A new name with no extension keeps .pdf, and single() also fails if the rename left two
        // files.
        waitFor { runBlocking { api.getDriveFiles(me.id, null, null) }.getOrThrow().single().name == "laporan-final.pdf" }
    }
}
