/*
 * Drives the shorts tab of MainActivity against a StubServer that holds one public video post by
 * Budi, with Ani as the saved user. setUp logs both users in through ApiClient, and each saveUser
 * replaces the stored session, so the post belongs to Budi while the menu and block actions run as
 * Ani. Each test then works on the first ReelViewHolder that the shorts adapter has laid out: it
 * clicks the holder's views and checks orientation, dialogs, the server's blocked list and
 * on-screen bounds. waitFor pumps the main Looper between checks, because server replies are
 * handled off the main thread and their results are posted back to it.
 */
package com.ixtafen.ravenlink.ui

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import unnamed.ReelViewHolder

/** A shorts page: its landscape mode and back, its ⋮ options menu, and its controls laid over the video. */
@RunWith(RobolectricTestRunner::class)
class ShortsPageTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server
     * here, and tearDown stops it.
     */
    private val server = StubServer.start(0)
    private lateinit var api: ApiClient
    private lateinit var main: MainActivity
    private lateinit var page: ReelViewHolder

    /**
     * Polls up to 100 times, idling the main Looper before each check and sleeping 50 ms after
     * each miss, so a condition gets about five seconds before the AssertionError; the idle runs
     * the callbacks that background work has posted.
     */
    private fun waitFor(cond: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * runBlocking runs the suspend ApiClient calls in order before the activity is built. The
     * order matters: the post must be created while Budi is the saved user, and Ani must be saved
     * last so that MainActivity opens as her.
     */
    @Before
    fun setUp() = runBlocking {
        val prefs = PreferencesManager(RuntimeEnvironment.getApplication())
        prefs.setServerUrl("http://127.0.0.1:${server.port()}")
        api = ApiClient(RuntimeEnvironment.getApplication())
        prefs.saveUser(api.googleLogin(null, "budi@mail.test", "Budi", null, null).getOrThrow())
        // The media URL points back at the stub server's own /media path, so the page has an
        // address on the same server to load.
        api.createPost("http://127.0.0.1:${server.port()}/media/a.mp4", "Pantai", isVideo = true, visibility = "public", commentsEnabled = true).getOrThrow()
        prefs.saveUser(api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow())
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the nav item switches to the shorts tab. The wait then holds until the adapter
        // has a holder at position 0 whose itemView has been laid out, because the clicks and the
        // bounds test need measured views.
        main.binding.bottomNavigation.selectedItemId = R.id.nav_shorts
        waitFor { main.shortsAdapter?.holders?.get(0)?.itemView?.isLaidOut == true }
        page = main.shortsAdapter!!.holders[0]!!
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The landscape button must request landscape, show the landscape container and leave
     * positionJob running. The 300 ms sleep plus an idle gives the poll time to run at least once,
     * so a poll that threw would leave the job inactive. The exit button must reverse all three.
     */
    @Test
    fun landscapeButtonTurnsThePageAndPollsThePlayerOnTheMainThread() {
        page.landscapeFullscreenButton.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.requestedOrientation)
        assertTrue(page.landscapeContainer.isShown)
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.positionJob!!.isActive) // on a worker thread the poll died reading the player
        page.exitFullscreenButton.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
        assertTrue(page.portraitContainer.isShown)
        assertFalse(page.positionJob!!.isActive)
    }

    /**
     * The expected list fixes the menu order, so the indexes used below depend on it: item 0 must
     * open the report dialog, found by its submit button, and item 1 must ask for a confirmation.
     * That confirmation's positive button must block Budi on the server, which is checked by
     * polling Ani's blocked list.
     */
    @Test
    fun optionsButtonOpensReportAndBlockMenu() = runBlocking {
        page.moreButton.performClick()
        val menu = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("🚩 Laporkan Video", "🚫 Blokir @Budi", "🔗 Salin Tautan", "💾 Simpan ke Cloud Drive"),
            (0 until menu.adapter.count).map { menu.adapter.getItem(it).toString() })
        menu.performItemClick(null, 0, 0)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmitReport) != null)
        page.moreButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { runBlocking { api.getBlockedUsers(main.prefs.userId!!) }.getOrThrow().any { it.name == "Budi" } }
    }

    /**
     * Each creator, caption and action view must be visible and lie wholly inside the pager's
     * on-screen rectangle; when one falls outside, the message names its id and both rectangles.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text as a device does
    fun creatorCaptionAndActionsSitOnThePage() {
        val pager = Rect().also { main.binding.pager.getGlobalVisibleRect(it) }
        for (v in listOf(page.creatorName, page.followButton, page.captionText, page.likeButton, page.commentButton, page.shareButton, page.saveButton, page.moreButton)) {
            val at = Rect()
            assertTrue("${v.id} at $at, pager $pager", v.getGlobalVisibleRect(at) && pager.contains(at))
        }
        assertEquals(View.GONE, main.binding.fabButton.visibility) // the upload button would cover the actions' column
    }
}
