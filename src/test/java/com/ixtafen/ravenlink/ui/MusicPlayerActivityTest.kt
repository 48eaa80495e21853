/*
 * Drives the player's PlaybackController from a three-track queue built in memory. The tests check
 * how playNext moves the index and title, what repeatMode does at the end of the queue, and that
 * the index survives an activity recreate. The controller is reached statically, so its state
 * outlives each activity, and each test calls release() at the end.
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PlaybackController
import unnamed.RepeatMode
import unnamed.TrackInfo

/** The player steps through its queue; at the end it stops with repeat off and wraps with repeat all. */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerActivityTest {
    @Test
    fun queueStepsAndRepeats() {
        val app = RuntimeEnvironment.getApplication()
        val tracks = ArrayList((0..2).map { TrackInfo("t$it", "Lagu $it", "Raven", "http://127.0.0.1:9/$it.mp3", null, null, 0L, null, "audio/mpeg") })
        val intent = Intent(app, MusicPlayerActivity::class.java).putExtra("EXTRA_TRACKS", tracks).putExtra("EXTRA_START_INDEX", 1)
        val activity = Robolectric.buildActivity(MusicPlayerActivity::class.java, intent).setup().get()
        // The counter is one-based: start index 1 reads as the second of three.
        assertEquals("Lagu 2 dari 3", activity.binding.tvQueueCounter.text.toString())
        PlaybackController.playNext(activity, true)
        assertEquals("Lagu 2", activity.binding.tvTrackTitle.text.toString())
        PlaybackController.repeatMode = RepeatMode.OFF
        // Index 2 is the last of three, so with repeat off this call leaves the index there.
        PlaybackController.playNext(activity, false)
        assertEquals(2, PlaybackController.currentIndex)
        PlaybackController.repeatMode = RepeatMode.ALL
        // With repeat all, the same call wraps from the last index to 0.
        PlaybackController.playNext(activity, false)
        assertEquals(0, PlaybackController.currentIndex)
        PlaybackController.release()
    }

    @Test
    fun recreatingThePlayerKeepsTheTrackThatPlays() {
        val app = RuntimeEnvironment.getApplication()
        val tracks = ArrayList((0..2).map { TrackInfo("t$it", "Lagu $it", "Raven", "http://127.0.0.1:9/$it.mp3", null, null, 0L, null, "audio/mpeg") })
        val intent = Intent(app, MusicPlayerActivity::class.java).putExtra("EXTRA_TRACKS", tracks).putExtra("EXTRA_START_INDEX", 0)
        val screen = Robolectric.buildActivity(MusicPlayerActivity::class.java, intent).setup()
        PlaybackController.playNext(screen.get(), true)
        // The recreated activity gets the same intent with EXTRA_START_INDEX 0, so index 1 and the
        // title read from the new instance below must come from the controller.
        screen.recreate()
        assertEquals(1, PlaybackController.currentIndex)
        assertEquals("Lagu 1", screen.get().binding.tvTrackTitle.text.toString())
        PlaybackController.release()
    }
}
