/*
 * Runs the app's screens under Robolectric against a StubServer as a second account looking at a
 * first account's public video post. setUp points the saved server URL at the stub and logs in the
 * creator, who makes the post. It then logs in and saves the viewer, so every screen the tests
 * build acts as the viewer. Each test taps real views, then polls with waitFor, which runs the
 * main looper and asks the stub through the shared ApiClient until the expected downloads, drive
 * file, follow state or badge appear. tearDown stops the stub.
 */
package com.ixtafen.ravenlink.ui

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ads.restartAdManager
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import unnamed.CommonUtils
import unnamed.VideoScope

/** A fan on a creator's video: the save sheet (Cloud Drive or the phone) on the profile and in the video player, the player's Follow; the unread chat badge beside Menu. */
@RunWith(RobolectricTestRunner::class)
class SaveFollowBadgeTest {
    /**
     * Port 0 lets the stub choose a free port, and every URL below is built from server.port().
     */
    private val server = StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var api: ApiClient
    private lateinit var creator: User
    private lateinit var me: User
    private lateinit var post: Post

    @Before
    fun setUp() = runBlocking {
        // The stub's address is stored before any client or screen is created, so each of them can
        // read it.
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        restartAdManager(app)
        api = ApiClient(app)
        creator = api.googleLogin(null, "budi@mail.test", "Budi", null, null).getOrThrow()
        // The post is created while the creator is the saved user; the viewer is saved last so the
        // screens act as the viewer.
        api.preferences.saveUser(creator)
        post = api.createPost("http://127.0.0.1:${server.port()}/m/senja.mp4", "Senja", isVideo = true, visibility = "public", commentsEnabled = true).getOrThrow()
        me = api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow()
        api.preferences.saveUser(me)
        // Marks the notification prompt as already handled for screens that check this flag.
        api.preferences.hasPromptedNotificationPermission = true
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Up to 200 rounds: each advances the main looper by 50 ms of fake time, checks, then sleeps
     * 20 ms of real time so background calls to the stub can finish; failing that, it throws.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Lists the title of each request enqueued in Robolectric's DownloadManager shadow, taking ids
     * 0 until requestCount in order.
     */
    private fun downloads() = shadowOf(app.getSystemService(DownloadManager::class.java)).let { dm ->
        (0 until dm.requestCount).map { shadowOf(dm.getRequest(it.toLong())).title.toString() }
    }

    /**
     * True once the viewer's drive listing on the stub holds a file named Senja.mp4.
     */
    private fun savedToDrive() = runBlocking { api.getDriveFiles(me.id, null, null) }.getOrThrow().any { it.name == "Senja.mp4" }

    /** Taps [save], then the save sheet's [card]. */
    private fun pick(save: View, card: Int) {
        save.performClick()
        // The latest dialog is the sheet the tap has just opened, so the card is looked up inside
        // it.
        ShadowDialog.getLatestDialog().findViewById<View>(card).performClick()
    }

    /**
     * Starts playback from a bare Activity, then builds ProfileVideoPlayerActivity from the intent
     * that activity started, so the player gets the same extras as a real launch.
     */
    private fun playerPage(): View {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonUtils.startVideoPlayback(home, VideoScope.PROFILE, "Profil", listOf(post), post.id)
        val player = Robolectric.buildActivity(ProfileVideoPlayerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // ViewPager2 keeps its pages in a RecyclerView as child 0; the !! fails the test if page 0
        // was not bound during the idle.
        return (player.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun profilePostSaveDownloadsToThePhoneOrSavesToCloudDrive() {
        val page = Robolectric.buildActivity(UserProfileActivity::class.java, Intent().putExtra("EXTRA_USER_ID", creator.id)).setup().get()
        waitFor { page.posts.isNotEmpty() }
        val list = page.binding.recyclerView
        // An exact 1080x1920 measure and layout makes the list bind its first row, so the lookup
        // below is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val save = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnSaveDrive)
        pick(save, R.id.cardOptionDownloadDevice)
        // Comparing the whole list also proves that only one download was enqueued.
        waitFor { downloads() == listOf("Senja.mp4") }
        // The same button opens the sheet anew for the cloud choice.
        pick(save, R.id.cardOptionCloudDrive)
        waitFor { savedToDrive() }
    }

    @Test
    fun playerSaveSheetClosesOnBatalDownloadsOrSavesToCloudDrive() {
        val save = playerPage().findViewById<View>(R.id.btnShortSaveDrive)
        // The cancel button closes the sheet; the check uses that dialog before a later tap opens
        // another.
        pick(save, R.id.btnCancelSheet)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        pick(save, R.id.cardOptionDownloadDevice)
        waitFor { downloads() == listOf("Senja.mp4") }
        pick(save, R.id.cardOptionCloudDrive)
        waitFor { savedToDrive() }
    }

    @Test
    fun playerFollowFollowsTheCreatorAndTheButtonShowsIt() {
        val follow = playerPage().findViewById<TextView>(R.id.btnShortFollow)
        val before = follow.text.toString()
        follow.performClick()
        // Requires both the server's follow flag for the viewer and a changed label; comparing
        // with the text from before the click avoids pinning the exact word.
        waitFor { runBlocking { api.getUserProfile(creator.id, me.id) }.getOrThrow().isFollowing && follow.text.toString() != before }
    }

    @Test
    fun chatBadgeShowsUnreadMessagesAndHidesOnReturnAfterTheChatIsRead() {
        runBlocking {
            // Signs in as the creator again before sending; the viewer is saved again below before
            // MainActivity starts.
            api.googleLogin(null, "budi@mail.test", "Budi", null, null).getOrThrow()
            repeat(2) { api.sendChatMessage(creator.id, me.id, "Halo $it", "text").getOrThrow() }
        }
        api.preferences.saveUser(me)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val badge = main.get().findViewById<TextView>(R.id.tvChatBadge)
        // Two unread messages were sent, so the badge must show the count 2.
        waitFor { badge.visibility == View.VISIBLE && badge.text == "2" }
        // Pausing and stopping stands for leaving the main screen while the chat is open.
        main.pause().stop()
        Robolectric.buildActivity(ChatDetailActivity::class.java, Intent(app, ChatDetailActivity::class.java).putExtra("EXTRA_OTHER_USER_ID", creator.id)).setup()
        // Opening the chat with the creator should mark the messages read; the poll waits until
        // the stub's unread count is 0.
        waitFor { runBlocking { api.getUnreadChatCount(me.id) }.getOrNull() == 0 }
        // Bringing MainActivity back through restart and resume is when the badge must refresh and
        // hide.
        main.restart().resume()
        waitFor { badge.visibility == View.GONE }
    }
}
