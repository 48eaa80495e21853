/*
 * Tests MainActivity's shorts tab against a StubServer on a free port. Each test first points the
 * saved server URL at that server, signs a user in through ApiClient and seeds posts, and only
 * then builds the activity. Asynchronous results are awaited by polling: each round sleeps,
 * advances the paused main looper, and checks again, up to a fixed number of rounds before the
 * assertions run. One test pages through two video shorts, one opens a video after the server has
 * stopped, and one retries a web-page short whose load failed.
 */
package com.ixtafen.ravenlink.ui

import android.os.Looper
import android.view.View
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.api.createPostRequest
import com.ixtafen.ravenlink.data.PreferencesManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import unnamed.MainActivityActionHandler
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The shorts tab loads the server's shorts into the vertical pager, a swipe selects the next one, and each page shown counts a view. */
@RunWith(RobolectricTestRunner::class)
class MainActivityShortsTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server. Port
     * 0 lets the system pick a free port, which port() reads back for every URL below.
     */
    private val server = StubServer.start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun shortsTabPagesThroughServerShorts() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        val api = ApiClient(app)
        // The user is saved before the posts are created and before the activity is built.
        api.preferences.saveUser(runBlocking { api.googleLogin(null, "sari@mail.test", "Sari", null, null).getOrThrow() })
        listOf("s1", "s2").forEach {
            runBlocking { api.createPost("http://127.0.0.1:${server.port()}/media/$it.mp4", it, isVideo = true, visibility = "public", commentsEnabled = true).getOrThrow() }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.nav_shorts
        // This polls for up to 50 rounds. Each round sleeps 100 ms so background work can finish,
        // then advances the main looper by 100 ms. Rounds do nothing once both shorts are in. A
        // null adapter counts as zero items.
        repeat(50) { if ((main.shortsAdapter?.itemCount ?: 0) < 2) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        assertEquals(2, main.shortsAdapter!!.itemCount)
        main.shortsSwipeReady = true
        // Passing false for smooth scrolling makes the pager jump straight to page 1. Only the
        // activity's page-change handling is left to wait for, not a scroll animation.
        main.binding.pager.setCurrentItem(1, false)
        // The swipe passes the ad gate first (an interstitial when an earlier test left one ready).
        repeat(50) { if (main.shortsAdapter!!.currentPosition != 1) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        // Both the activity's remembered position and the adapter's current position have to reach
        // 1.
        assertEquals(1, main.lastShortsPosition)
        assertEquals(1, main.shortsAdapter!!.currentPosition)
        // Each page shown counts its view once and leaves its like alone.
        val shown = main.shortsAdapter!!.posts
        repeat(50) { if (shown.any { it.viewsCount == 0 }) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        // Each of the two posts has a count of exactly 1. The first page, shown on load, and the
        // second, reached by the swipe, were each counted once and not again.
        assertEquals(listOf(1, 1), shown.map { it.viewsCount })
        assertEquals(listOf(null, null), shown.map { it.userReaction })
    }

    @Test
    fun openedVideoStillPlaysWhenShortsFailToLoad() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        val api = ApiClient(app)
        api.preferences.saveUser(runBlocking { api.googleLogin(null, "sari@mail.test", "Sari", null, null).getOrThrow() })
        val video = runBlocking { api.createPost("http://127.0.0.1:${server.port()}/media/v.mp4", "v", isVideo = true, visibility = "public", commentsEnabled = true).getOrThrow() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The server is stopped after the activity has started. Later requests fail, while the
        // video post object is already in hand.
        server.stop()
        MainActivityActionHandler(main, 16).invoke(video) // a feed post's media, past the ad gate
        // This polls until the shorts adapter exists at all.
        repeat(50) { if (main.shortsAdapter == null) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        assertEquals(R.id.nav_shorts, main.binding.bottomNavigation.selectedItemId)
        // The shorts list holds only the opened video, even though the server could not be
        // reached.
        assertEquals(listOf(video.id), main.shortsAdapter!!.posts.map { it.id })
    }

    @Test
    fun retryOnAWebVideoShortThatFailedTriesAgain() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        val api = ApiClient(app)
        val me = runBlocking { api.googleLogin(null, "sari@mail.test", "Sari", null, null).getOrThrow() }
        api.preferences.saveUser(me)
        // The page URL is served by the same StubServer and is passed twice to createPostRequest.
        val page = "http://127.0.0.1:${server.port()}/tonton/1"
        runBlocking { api.createPostRequest(me.id, "Web", "public", true, false, false, emptyList(), null, page, page, 0L, null, null).getOrThrow() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.nav_shorts
        // This allows up to 100 rounds, because the error layout appears only after the page load
        // fails. A null anywhere along the chain keeps the polling going.
        repeat(100) { if (main.shortsAdapter?.holders?.get(0)?.errorLayout?.visibility != View.VISIBLE) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        val holder = main.shortsAdapter!!.holders[0]!!
        assertEquals(View.VISIBLE, holder.errorLayout!!.visibility)
        // The retry click hides the error layout at once; it is checked without idling the looper.
        holder.retryButton!!.performClick()
        assertEquals(View.GONE, holder.errorLayout!!.visibility)
    }
}
