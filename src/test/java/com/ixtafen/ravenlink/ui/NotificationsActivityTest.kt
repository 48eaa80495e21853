/*
 * Checks the notification centre and the background poll on a stub server, where setUp makes two
 * users and leaves the first with two unread follow notifications. Polls run the real
 * NotificationPollJobService through runPollJob, after which the NotificationManager shadow and
 * PreferencesManager's unread count are compared. NotificationsActivity is opened through open(),
 * and row() lays out its rows before they are clicked. NotificationHelper keeps static state,
 * which is why setUp resets it.
 */
package com.ixtafen.ravenlink.ui

import android.Manifest
import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import com.ixtafen.ravenlink.util.NotificationPollJobService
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
import unnamed.NotificationHelper
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/** J29/J30: the notification centre and the system notifications of the poll, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationsActivityTest {
    private lateinit var server: StubServer
    private lateinit var api: ApiClient
    private lateinit var prefs: PreferencesManager
    private lateinit var ani: User
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = runBlocking {
        server = StubServer.start(0)
        NotificationHelper.currentScreen = "" // screens resumed by earlier tests stay resumed in Robolectric
        prefs = PreferencesManager(app)
        prefs.setServerUrl("http://127.0.0.1:${server.port()}")
        api = ApiClient(app)
        ani = api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow()
        val budi = api.googleLogin(null, "budi@mail.test", "Budi", null, null).getOrThrow()
        // Three toggles end with the follow on; the tests expect two unread notifications from
        // them.
        repeat(3) { api.toggleFollowUser(ani.id, budi.id).getOrThrow() }
        prefs.saveUser(ani)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each round sleeps on the real clock so network threads can answer, then runs the main
     * looper's work due in the next 100 ms. In all this is about half a second of real time and
     * 1.2 s of looper time.
     */
    private fun settle() = repeat(12) {
        Thread.sleep(40)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun open(): NotificationsActivity =
        Robolectric.buildActivity(NotificationsActivity::class.java).setup().get().also { settle() }

    private fun row(list: RecyclerView, position: Int): View {
        // RecyclerView binds its view holders during layout, so the list is measured and laid out
        // at 480 by 800 first; otherwise the lookup is null and !! fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** One run of the poll job: JobParameters has no public constructor, so the test allocates a blank one. */
    private fun runPollJob() {
        // Unsafe.allocateInstance, reached by reflection, creates the object without running a
        // constructor, so every field is null or zero.
        val params = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            .let { it.javaClass.getMethod("allocateInstance", Class::class.java).invoke(it, JobParameters::class.java) as JobParameters }
        val job = Robolectric.setupService(NotificationPollJobService::class.java)
        assertTrue(job.onStartJob(params))
        // Up to 50 rounds of 50 ms, draining the main looper each time, until the service shadow
        // records jobFinished.
        repeat(50) { if (!shadowOf(job).isJobFinished) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
    }

    @Test
    fun followShowsOnceAsSystemNotificationAndTapMarksRead() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Two polls post only two notifications, so the second poll does not post the same ones
        // again.
        repeat(2) { runPollJob() }
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(2, posted.size)
        assertEquals(2, prefs.unreadNotificationsCount)

        val screen = open()
        val first = row(screen.binding.notificationsList, 0)
        assertEquals("Pengikut baru", first.findViewById<TextView>(R.id.tvNotifTitle).text)
        // Tapping the row marks only that one read and opens UserProfileActivity.
        first.performClick()
        settle()
        assertEquals(1, prefs.unreadNotificationsCount)
        assertEquals(UserProfileActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.binding.btnMarkAllRead.performClick()
        settle()
        assertEquals(0, prefs.unreadNotificationsCount)
        assertEquals(0, runBlocking { api.getUnreadNotificationSummary(10, ani.id).getOrThrow().unreadCount })
    }

    @Test
    fun notificationsSwipedAwayStayAwayAtTheNextPoll() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        runPollJob()
        assertEquals(2, shadowOf(manager).allNotifications.size)
        // Cancelling acts like swiping them away; the next poll must not post them again.
        manager.cancelAll()
        runPollJob()
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun pollSetsAndClearsTheMainScreenBadge() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Feeds the helper a fresh server summary directly, as a poll would, without the job
        // service.
        fun poll() = NotificationHelper.showNotifications(app, runBlocking { api.getUnreadNotificationSummary(10, ani.id).getOrThrow() }, prefs).also { settle() }
        poll()
        assertEquals("Menu (2)", main.binding.secondaryButton.text.toString())
        open().binding.btnMarkAllRead.performClick()
        settle()
        poll()
        assertEquals("Menu", main.binding.secondaryButton.text.toString())
    }

    @Test
    fun deleteAndClearEmptyTheList() {
        val screen = open()
        // The third chip selects the chat filter, which matches none of the follow notifications.
        screen.binding.chips[2].performClick()
        settle()
        assertEquals("chat", screen.currentFilter)
        assertEquals(0, screen.adapter.itemCount)
        screen.binding.chips[0].performClick()
        settle()
        assertEquals(2, screen.adapter.itemCount)
        row(screen.binding.notificationsList, 0).findViewById<View>(R.id.btnNotifItemDelete).performClick()
        settle()
        assertEquals(1, screen.adapter.itemCount)
        // Clear all asks for confirmation; the positive button of that dialog does the clearing.
        screen.binding.btnClearAll.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(0, screen.adapter.itemCount)
        assertEquals(View.VISIBLE, screen.binding.emptyText.visibility)
    }

    @Test
    fun hoursAgoIsWrittenWithItsUnit() {
        // The extra minute keeps the age past two hours while the test runs, and truncation leaves
        // no fraction of a second in the ISO text.
        val twoHoursAgo = Instant.now().minus(2, ChronoUnit.HOURS).minusSeconds(60).truncatedTo(ChronoUnit.SECONDS)
        assertEquals("2 jam lalu", NotificationHelper.formatRelativeTime(twoHoursAgo.toString()))
    }
}
