/*
 * Each test logs a user in on a fresh stub server and creates video posts through ApiClient. It
 * then builds ProfileVideoPlayerActivity from the intent that CommonUtils.startVideoPlayback
 * starts on a plain Activity, so the pager is opened the way the app opens it. The second test
 * checks the comment sheet of a post created with comments turned off.
 */
package com.ixtafen.ravenlink.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ixtafen.ravenlink.ads.restartAdManager
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixtafen.ravenlink.R
import stubserver.StubServer
import unnamed.CommonUtils
import unnamed.VideoScope

/** A creator's gallery videos open in the pager at the gated one, a swipe moves on, and the rewarded unlock opens it (ads off on the server: no ad). */
@RunWith(RobolectricTestRunner::class)
class ProfileVideoPlayerActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, which tearDown
     * stops.
     */
    private val server = StubServer.start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun opensCreatorVideosSwipesAndUnlocksGatedOne() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        // Restarted after the server URL is set, so the ad manager reads its config from this
        // server.
        restartAdManager(app)
        val api = ApiClient(app)
        api.preferences.saveUser(runBlocking { api.googleLogin(null, "eko@mail.test", "Eko", null, null).getOrThrow() })
        val posts = listOf("a", "b").map {
            runBlocking { api.createPost("http://127.0.0.1:${server.port()}/media/$it.mp4", it, isVideo = true, visibility = "public", commentsEnabled = true).getOrThrow() }
        }
        // Only this local copy is locked; the post on the server stays unlocked.
        val gated = posts[1].copy(isLocked = true)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonUtils.startVideoPlayback(home, VideoScope.GALLERY, "Galeri", listOf(posts[0], gated), gated.id)
        val player = Robolectric.buildActivity(ProfileVideoPlayerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Lets the main looper run 200 ms of posted work so the pager binds its pages and shows
        // the unlock prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(2, player.feedAdapter!!.itemCount)
        assertEquals(1, player.currentPosition)
        assertTrue(player.isMediaLocked(gated))
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        // false skips the smooth scroll, so the page changes at once.
        player.binding.viewPager.setCurrentItem(0, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(0, player.currentPosition)
        // The prompt is accepted after the pager has moved off the gated video, and the unlock
        // must still reach that post.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The ad manager first fetches its config on an IO coroutine.
        repeat(10) { Thread.sleep(40); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)) }
        assertFalse(player.isMediaLocked(gated))
    }

    @Test
    fun commentSheetOfAPostWithCommentsOffHidesTheInputRow() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        val api = ApiClient(app)
        api.preferences.saveUser(runBlocking { api.googleLogin(null, "eko@mail.test", "Eko", null, null).getOrThrow() })
        val post = runBlocking { api.createPost("http://127.0.0.1:${server.port()}/media/a.mp4", "a", isVideo = true, visibility = "public", commentsEnabled = false).getOrThrow() }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonUtils.startVideoPlayback(home, VideoScope.GALLERY, "Galeri", listOf(post), post.id)
        val player = Robolectric.buildActivity(ProfileVideoPlayerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        player.feedAdapter!!.holders[0]!!.commentButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The comment sheet is a BottomSheetDialog. Its input row is gone and the disabled banner
        // shows because the post was created with commentsEnabled = false.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.layoutCommentInputRow)!!.visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.tvCommentsDisabledBanner)!!.visibility)
    }
}
