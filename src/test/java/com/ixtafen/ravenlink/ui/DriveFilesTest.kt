/*
 * Checks the Cloud Drive flows against a local StubServer, signed in as Ani with Budi as the other
 * user. Files are created through ApiClient or through the upload screen. The drive tab of
 * MainActivity, the upload screen and the shorts player are then driven and checked by their
 * visible state or by reading the server back. waitFor polls a condition while advancing the main
 * looper, because every load finishes off the main thread. shownFiles reads the adapter only while
 * the drive list is visible, so a hidden list's old items cannot satisfy a condition.
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.api.createPostRequest
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import unnamed.UploadResultCallback

/** Cloud Drive: the row buttons, uploaded names, shared links, the drive chips and the player's link refresh. */
@RunWith(RobolectricTestRunner::class)
class DriveFilesTest {
    /**
     * The server starts when the class is built; JUnit builds a new instance for each test, so
     * each test gets its own server, and tearDown stops it.
     */
    private val server = StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var api: ApiClient
    private lateinit var friend: User
    private lateinit var me: User

    @Before
    fun setUp() = runBlocking {
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        api = ApiClient(app)
        friend = api.googleLogin(null, "budi@mail.test", "Budi", null, null).getOrThrow()
        me = api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow()
        // saveDriveLink and the screens below take no user id, so saving Ani here makes the files
        // hers.
        api.preferences.saveUser(me)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Up to 200 rounds: 50 ms of looper time, a check, then 50 ms of real sleep, which is about 10
     * seconds before it gives up with an AssertionError.
     */
    private fun waitFor(cond: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not reached")
    }

    @Suppress("UNCHECKED_CAST")
    private fun MainActivity.shownFiles() =
        if (binding.recyclerQuinary.visibility == View.VISIBLE) (fileAdapter?.items ?: emptyList<DriveFile>()) as List<DriveFile> else emptyList()

    private fun driveTab(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        // Selecting this bottom-navigation item switches MainActivity to the drive list.
        binding.bottomNavigation.selectedItemId = R.id.nav_shared
    }

    @Test
    fun rowButtonsRunTheirOwnActions() = runBlocking {
        val file = api.saveDriveLink("https://media.test/b.mp4", true, null, "", null, "b.mp4", 10L, "video/mp4").getOrThrow()
        val activity = driveTab()
        waitFor { activity.shownFiles().any { it.id == file.id } }
        val list = activity.binding.recyclerQuinary
        // Measuring and laying out the list creates the row holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Each button opens its own dialog or intent: edit opens the rename dialog, delete opens a
        // confirmation naming the file, share starts a chooser.
        row.findViewById<View>(R.id.btnEdit).performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.etFileNameInput) != null)
        row.findViewById<View>(R.id.btnDelete).performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.startsWith("Apakah Anda yakin ingin menghapus 'b.mp4'"))
        row.findViewById<View>(R.id.btnShare).performClick()
        val shared = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
        // The chooser wraps the real share intent, whose text carries the file name in quotes.
        assertTrue(shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("'b.mp4'"))
    }

    @Test
    fun pickedFileKeepsItsName() = runBlocking {
        val picked = File(app.cacheDir, "foto.jpg").apply { writeBytes(ByteArray(64)) }
        val activity = Robolectric.buildActivity(UploadActivity::class.java, Intent(app, UploadActivity::class.java).putExtra("EXTRA_MODE", "drive")).setup().get()
        // The picker callback is called directly with a file Uri, as if the user had picked the
        // cached file.
        UploadResultCallback(activity, 0).onActivityResult(Uri.fromFile(picked))
        activity.pickedFileName = "liburan.jpg" // the picker's display name; a file: Uri has no provider to give it
        activity.binding.btnSubmitUpload.performClick()
        waitFor { activity.isFinishing }
        // single() also checks that exactly one drive file was saved, under the display name and
        // not the cached file's name.
        assertEquals("liburan.jpg", api.getDriveFiles(me.id, null, null).getOrThrow().single().name)
    }

    @Test
    fun savedLinkIsSharedWithTheUsersGiven() = runBlocking {
        val activity = Robolectric.buildActivity(UploadActivity::class.java).setup().get()
        // The URL source needs an extraction step first; the test waits for extractedMedia before
        // choosing the destination.
        activity.binding.toggleSourceGroup.check(R.id.btnSourceUrl)
        activity.binding.etMediaUrl.setText("http://127.0.0.1:${server.port()}/media/klip.mp4")
        activity.binding.btnExtractMedia.performClick()
        waitFor { activity.extractedMedia != null }
        activity.binding.rgDestination.check(R.id.rbCloudDrive)
        // Marked private and shared with Budi by his user id typed into the share field.
        activity.binding.switchPrivate.isChecked = true
        activity.binding.etShareUser.setText(friend.id)
        activity.binding.btnSubmitUpload.performClick()
        waitFor { activity.isFinishing }
        // The read-back runs with Budi saved as the current user, asking for files shared with
        // him.
        api.preferences.saveUser(friend)
        assertEquals(listOf("klip.mp4"), api.getSharedWithMeFiles(friend.id).getOrThrow().map { it.name })
    }

    @Test
    fun publicChipListsFilesPublishedThere() = runBlocking {
        val media = File(app.cacheDir, "pantai.jpg").apply { writeBytes(ByteArray(64)) }
        // A public post with a media file puts pantai.jpg on the drive, next to the saved b.mp4
        // link, so the unfiltered list holds 2 files.
        api.createPostRequest(me.id, "Pantai", "public", false, false, false, emptyList(), media, null, null, 64L, null, null).getOrThrow()
        api.saveDriveLink("https://media.test/b.mp4", true, null, "", null, "b.mp4", 10L, "video/mp4").getOrThrow()
        val activity = driveTab()
        waitFor { activity.shownFiles().size == 2 }
        activity.binding.chipGroup.check(R.id.chipDrivePublic)
        // The public chip keeps only the file published in the public post; the followers chip
        // shows nothing, because nothing was posted to followers.
        waitFor { activity.currentFilter == "public" && activity.shownFiles().map { it.name } == listOf("pantai.jpg") }
        activity.binding.chipGroup.check(R.id.chipDriveFollowers)
        waitFor { activity.currentFilter == "followers" && activity.shownFiles().isEmpty() }
    }

    @Test
    fun expiredPlayerLinkIsRefreshedFromServer() = runBlocking {
        val base = "http://127.0.0.1:${server.port()}"
        // The post holds the current media URL, baru.mp4.
        val post = api.createPost("$base/media/baru.mp4", "Klip", isVideo = true, visibility = "public", commentsEnabled = true).getOrThrow()
        // The player opens with the old URL, lama.mp4, and the post id; the test waits until it
        // switches its stream to the URL it fetched for that post.
        val intent = Intent(app, ShortsPlayerActivity::class.java).putExtra("EXTRA_VIDEO_URL", "$base/media/lama.mp4").putExtra("EXTRA_POST_ID", post.id)
        val activity = Robolectric.buildActivity(ShortsPlayerActivity::class.java, intent).setup().get()
        waitFor { activity.currentStreamUrl == "$base/media/baru.mp4" }
    }
}
