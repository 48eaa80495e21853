/*
 * Exercises UploadActivity against a StubServer in four flows: a file picked in drive mode, a
 * direct video link extracted and posted, an extracted link downloaded to the device with progress
 * text, and a link that extraction rejects. Each test points PreferencesManager at the server
 * before building the activity and, where the flow needs a user, logs in through ApiClient. Each
 * then waits in fixed loops of up to 50 rounds, each a 100 ms sleep plus 100 ms of Looper time,
 * for the activity to finish, extractedMedia to be set or a button to be enabled again. Results
 * are checked on the server through ApiClient, or through the latest toast and the status text.
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.api.uploadDriveFile
import com.ixtafen.ravenlink.data.PreferencesManager
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import unnamed.UploadResultCallback

/** Uploads from the upload screen reach the stub server: a picked file into Cloud Drive, an extracted direct video link into the feed. */
@RunWith(RobolectricTestRunner::class)
class UploadActivityTest {
    /**
     * A new server is started for each test instance and stopped in tearDown after each test.
     */
    private val server = StubServer.start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun pickedFileIsUploadedToDrive() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        val api = ApiClient(app)
        val user = runBlocking { api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow() }
        api.preferences.saveUser(user)
        // The file holds 64 bytes, 0 through 63, so its size on the server can be compared exactly
        // with 64.
        val picked = File(app.cacheDir, "foto.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val intent = Intent(app, UploadActivity::class.java).putExtra("EXTRA_MODE", "drive")
        val activity = Robolectric.buildActivity(UploadActivity::class.java, intent).setup().get()
        // Feeds the file Uri straight into UploadResultCallback, the way a picker result would
        // arrive, before the submit click.
        UploadResultCallback(activity, 0).onActivityResult(Uri.fromFile(picked))
        activity.findViewById<android.view.View>(R.id.btnSubmitUpload).performClick()
        // Once the activity is finishing, the remaining rounds do nothing; if it never finishes,
        // the assert below fails after about five seconds of sleeps.
        repeat(50) {
            if (!activity.isFinishing) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        }
        assertTrue(activity.isFinishing)
        // single() throws if the drive holds zero files or more than one, so the upload must have
        // been stored exactly once.
        val files = runBlocking { api.getDriveFiles(user.id, null, null).getOrThrow() }
        assertEquals(64L, files.single().size)
    }

    @Test
    fun extractedDirectVideoLinkIsPostedToFeed() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        val api = ApiClient(app)
        api.preferences.saveUser(runBlocking { api.googleLogin(null, "budi@mail.test", "Budi", null, null).getOrThrow() })
        val activity = Robolectric.buildActivity(UploadActivity::class.java).setup().get()
        // Checking btnSourceUrl puts the screen into link input before the URL is typed and
        // extraction is clicked.
        activity.binding.toggleSourceGroup.check(R.id.btnSourceUrl)
        activity.binding.etMediaUrl.setText("http://127.0.0.1:${server.port()}/media/klip.mp4")
        activity.binding.btnExtractMedia.performClick()
        // Submitting before extractedMedia is set would give the screen nothing to post.
        // Afterwards the feed must hold a post whose media URL ends with the same /media/klip.mp4
        // path.
        repeat(50) { if (activity.extractedMedia == null) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        activity.binding.btnSubmitUpload.performClick()
        repeat(50) { if (!activity.isFinishing) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        val feed = runBlocking { api.getShortsFeed(null).getOrThrow() }
        assertTrue(feed.any { it.mediaUrl.orEmpty().endsWith("/media/klip.mp4") })
    }

    @Test
    fun extractedLinkDownloadsToDeviceShowingProgress() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        val api = ApiClient(app)
        val user = runBlocking { api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow() }
        // A 64 KiB file of zeros is first stored through uploadDriveFile, so the /storage/files
        // link below names a file the server can serve.
        val clip = File(app.cacheDir, "klip.mp4").apply { writeBytes(ByteArray(64 * 1024)) }
        val stored = runBlocking { api.uploadDriveFile(user.id, emptyList(), false, clip, null, null, "klip.mp4", 0L, "video/mp4").getOrThrow() }
        val activity = Robolectric.buildActivity(UploadActivity::class.java).setup().get()
        activity.binding.toggleSourceGroup.check(R.id.btnSourceUrl)
        activity.binding.etMediaUrl.setText("http://127.0.0.1:${server.port()}/storage/files/${stored.storedFilename}")
        activity.binding.btnExtractMedia.performClick()
        repeat(50) { if (activity.extractedMedia == null) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        activity.binding.btnDownloadToDevice.performClick()
        // The loop runs while the download button is disabled. After it, the success toast and a
        // status line starting at 100% show that the download finished.
        repeat(50) { if (!activity.binding.btnDownloadToDevice.isEnabled) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        assertEquals("Berhasil diunduh ke Galeri / Unduhan HP!", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.binding.statusText.text.startsWith("Mengunduh ke HP: 100% ("))
    }

    /**
     * No user is logged in for this flow. For a URL that no extraction rule can read, the failure
     * toast must carry the app's own message, extractedMedia must stay null, and the extract
     * button must be enabled again.
     */
    @Test
    fun linkNoRuleCanReadShowsTheAppsMessage() {
        PreferencesManager(RuntimeEnvironment.getApplication()).setServerUrl("http://127.0.0.1:${server.port()}")
        val activity = Robolectric.buildActivity(UploadActivity::class.java).setup().get()
        activity.binding.toggleSourceGroup.check(R.id.btnSourceUrl)
        activity.binding.etMediaUrl.setText("youtube.com/feed/trending")
        activity.binding.btnExtractMedia.performClick()
        repeat(50) { if (!activity.binding.btnExtractMedia.isEnabled) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        assertEquals("Gagal mengekstrak: YouTube Video & Shorts", ShadowToast.getTextOfLatestToast())
        assertEquals(null, activity.extractedMedia)
    }
}
