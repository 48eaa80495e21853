/*
 * Walks SearchActivity, UserProfileActivity and ProfileActivity against a StubServer started fresh
 * in setUp. setUp logs in Budi and creates his public image post captioned Pantai, then logs in
 * Ani and saves her last, so every screen acts as Ani while Budi is the user found, followed and
 * blocked. The helpers share the steps: waitFor pumps the main Looper until a condition holds, and
 * clickRow lays out a RecyclerView at 1080×1920 and clicks a row or a view inside it. sendComment
 * types into the latest dialog and waits until the server lists the comment, and started reads the
 * next Intent an activity launched. Each test checks both the UI and the server state through
 * ApiClient.
 */
package com.ixtafen.ravenlink.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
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
import java.time.Duration

/** Search, another user's profile and the profile screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class UserProfileActivityTest {
    private lateinit var server: StubServer
    private lateinit var api: ApiClient
    private lateinit var me: User
    private lateinit var budi: User
    /**
     * This id is used to match the search result, the opened post and the comments sent to it.
     */
    private lateinit var postId: String

    @Before
    fun setUp() = runBlocking {
        server = StubServer.start(0)
        val app = RuntimeEnvironment.getApplication()
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        api = ApiClient(app)
        budi = api.googleLogin(null, "budi@mail.test", "Budi Santoso", null, null).getOrThrow()
        api.preferences.saveUser(budi)
        postId = api.createPost("https://media.test/a.jpg", "Pantai", isVideo = false, visibility = "public",
            commentsEnabled = true, caption = "Pantai").getOrThrow().id
        me = api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow()
        api.preferences.saveUser(me)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each of the 250 rounds advances the main Looper by 50 ms and sleeps 20 ms, so a condition
     * gets at least five seconds of wall time and 12.5 s of Looper time before it times out.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * A RecyclerView binds no rows until it is measured and laid out, so without these calls the
     * lookup would return null. With the default View.NO_ID the click goes to the row itself;
     * otherwise it goes to the child with viewId.
     */
    private fun clickRow(list: RecyclerView, position: Int, viewId: Int = View.NO_ID) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.let { if (viewId == View.NO_ID) it else it.findViewById(viewId) }.performClick()
    }

    /**
     * Works on whichever dialog opened last, so the caller must have just opened the comment
     * sheet; the wait requires the server to list a comment with this text from Ani on postId.
     */
    private fun sendComment(text: String) {
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<android.widget.EditText>(com.ixtafen.ravenlink.R.id.etCommentInput).setText(text)
        sheet.findViewById<View>(com.ixtafen.ravenlink.R.id.btnSendComment).performClick()
        waitFor { runBlocking { api.getComments(postId, me.id) }.getOrThrow().any { it.comment == text && it.userId == me.id } }
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * nextStartedActivity removes the Intent from the shadow's queue, so each call returns the
     * next launch, and a launch left unread would shift every later read.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * One long flow. The first user row must open Budi's profile, and a posts search must open the
     * post. Following and unfollowing must move the count between 1 and 0. Tapping the image must
     * open ImageViewerActivity, and a row click must open the comment sheet. Blocking must finish
     * the profile, and the settings screen's blocked list must unblock him.
     */
    @Test
    fun searchOpenProfileFollowOpenPostBlockThenUnblock() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.binding.searchInput.setText("budi")
        waitFor { search.searchResult?.users?.isNotEmpty() == true }
        clickRow(search.binding.rvSearchResults, 0)
        // This Intent is kept so UserProfileActivity is built below with the same extras that the
        // search result sent.
        val open = started(search)
        assertEquals(budi.id, open.getStringExtra("EXTRA_USER_ID"))
        search.binding.searchInput.setText("Pantai")
        // Waiting for itemCount == 1 as well as posts makes sure the list holds only the post
        // before row 0 is clicked.
        waitFor { search.searchResult?.posts?.isNotEmpty() == true && search.binding.rvSearchResults.adapter!!.itemCount == 1 }
        clickRow(search.binding.rvSearchResults, 0)
        assertEquals(postId, started(search).getStringExtra("EXTRA_POST_ID"))

        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, open).setup().get()
        waitFor { profile.posts.isNotEmpty() }
        profile.binding.btnFollow.performClick()
        // The check covers both the label and the server, so a follow that only changed the screen
        // does not pass.
        waitFor { profile.binding.tvFollowersCount.text.startsWith("1 Pengikut") && runBlocking { api.getUserProfile(budi.id, me.id) }.getOrThrow().isFollowing }
        profile.binding.btnFollow.performClick()
        waitFor { profile.binding.tvFollowersCount.text.startsWith("0 Pengikut") && !profile.isFollowing }

        clickRow(profile.binding.recyclerView, 0, com.ixtafen.ravenlink.R.id.ivPostImage)
        val post = started(profile)
        assertEquals(ImageViewerActivity::class.java.name, post.component!!.className)
        assertEquals(postId, post.getStringExtra("EXTRA_POST_ID"))
        // A click on the row itself, rather than on its image, is what opens the comment sheet
        // that sendComment writes into.
        clickRow(profile.binding.recyclerView, 0)
        sendComment("Keren")

        profile.binding.btnBlock.performClick()
        confirm()
        waitFor { profile.isFinishing }
        assertEquals(listOf(budi.id), runBlocking { api.getBlockedUsers(me.id) }.getOrThrow().map { it.id })

        val settings = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        assertEquals("http://127.0.0.1:${server.port()}", settings.binding.tvServerUrl.text.toString())
        settings.binding.btnBlockedUsers.performClick()
        // The wait is for a dialog whose list holds exactly one entry. Clicking that entry and
        // confirming must leave the server's blocked list empty.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count == 1 }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        confirm()
        waitFor { runBlocking { api.getBlockedUsers(me.id) }.getOrThrow().isEmpty() }
    }

    @Test
    fun searchedPostCardTakesACommentFromItsSheet() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.binding.searchChips.check(com.ixtafen.ravenlink.R.id.chipSearchPosts)
        search.binding.searchInput.setText("Pantai")
        waitFor { search.searchType == "posts" && search.binding.rvSearchResults.adapter!!.itemCount == 1 }
        clickRow(search.binding.rvSearchResults, 0)
        sendComment("Bagus")
    }

    /**
     * performSearch with an empty string must still get a searchResult back, after which the list
     * is empty and the empty-state text is visible.
     */
    @Test
    fun emptyQueryStillAsksTheServerAndShowsNoResults() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.performSearch("")
        waitFor { search.searchResult != null }
        assertEquals(0, search.binding.rvSearchResults.adapter!!.itemCount)
        assertEquals(View.VISIBLE, search.binding.tvSearchEmpty.visibility)
    }

    /**
     * Stopping the server after the profile has loaded makes the follow request fail. The screen
     * must then show the error toast and put isFollowing and the count back to their values before
     * the click.
     */
    @Test
    fun failedFollowPutsTheCountBack() {
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java,
            Intent().putExtra("EXTRA_USER_ID", budi.id)).setup().get()
        waitFor { profile.currentUser != null }
        server.stop()
        profile.binding.btnFollow.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Gagal mengubah follow") == true }
        assertFalse(profile.isFollowing)
        assertTrue(profile.binding.tvFollowersCount.text.startsWith("0 Pengikut"))
    }
}
