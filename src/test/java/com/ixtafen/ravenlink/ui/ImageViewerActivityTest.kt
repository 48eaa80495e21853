/*
 * Opens the image viewer with a server-relative image path, a title and a post id, then checks the
 * full image URL, the title, that tapping the image hides the controls, and the link sent by
 * share.
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.view.View
import com.ixtafen.ravenlink.data.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The viewer shows the image of a server path under the configured server, with its title; share sends the post's link. */
@RunWith(RobolectricTestRunner::class)
class ImageViewerActivityTest {
    @Test
    fun showsImageUrlAndTogglesControls() {
        val app = RuntimeEnvironment.getApplication()
        // Only the configured base URL matters here; the test makes no server call of its own.
        PreferencesManager(app).setServerUrl("http://127.0.0.1:9")
        val intent = Intent(app, ImageViewerActivity::class.java)
            .putExtra("EXTRA_IMAGE_URL", "/storage/files/a.jpg").putExtra("EXTRA_TITLE", "Foto").putExtra("EXTRA_POST_ID", "p7")
        val activity = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        // The relative path is joined onto the configured server URL.
        assertEquals("http://127.0.0.1:9/storage/files/a.jpg", activity.imageUrl)
        assertEquals("Foto", activity.binding.tvImageTitle.text.toString())
        activity.binding.ivFullImage.performClick()
        assertEquals(View.GONE, activity.binding.controls.visibility)
        activity.binding.btnShareImage.performClick()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared link is the server URL, then /s/p/, then the post id.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("http://127.0.0.1:9/s/p/p7"))
    }
}
