/*
 * Checks what the main screen and a feed card's sheets show, against a StubServer that setUp seeds
 * with a photo post, a comment and a reply to that comment. The posts are made by one account, and
 * a second account is saved last, so MainActivity opens as that viewer. start builds MainActivity
 * and waits until its feed holds posts. shown and texts walk only visible views to collect
 * non-empty texts, and assertSheetReads uses them to reject Title Case placeholders and clickable
 * controls with neither word nor image.
 */
package com.ixtafen.ravenlink.ui

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.Duration

/** What the main screen and a feed card's sheets show on the default window: tab icons, the upload button, words instead of placeholders. */
@RunWith(RobolectricTestRunner::class)
class ScreenTextsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    private lateinit var api: ApiClient

    @Before
    fun setUp() = runBlocking {
        server = StubServer.start(0)
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        api = ApiClient(app)
        val budi = api.googleLogin(null, "budi@mail.test", "Budi", null, null).getOrThrow()
        api.preferences.saveUser(budi)
        val post = api.createPost("http://127.0.0.1:${server.port()}/media/pantai.jpg", "Foto pantai", isVideo = false, visibility = "public", commentsEnabled = true).getOrThrow()
        val comment = api.addComment(post.id, "Indah sekali", null, null, null).getOrThrow()
        // The reply names the first comment as its parent, so the comment sheet gets a replies
        // row.
        api.addComment(post.id, "Terima kasih", comment.id, "Budi", null).getOrThrow()
        api.preferences.saveUser(api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each round runs all due main-looper tasks without moving fake time forward, then sleeps 50
     * ms of real time; 200 rounds give about 10 s before it fails.
     */
    private fun waitFor(cond: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(50)
        }
        throw AssertionError("condition not reached")
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { a ->
        waitFor { a.feedPosts.isNotEmpty() }
    }

    /**
     * Builds a screen rectangle from getLocationOnScreen plus the view's size, for overlap checks.
     */
    private fun View.rect() = IntArray(2).also { getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /**
     * Any view that is not VISIBLE (INVISIBLE or GONE) drops its whole subtree; otherwise the view
     * is listed before its children, depth-first.
     */
    private fun shown(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList()
        else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(v: View) = shown(v).mapNotNull { (it as? TextView)?.text?.toString()?.takeIf(String::isNotEmpty) }

    /** The showing sheet's layout (the parent of [anyId]): no Title Case placeholder text, no control without a word or image. */
    private fun assertSheetReads(anyId: Int) {
        val root = ShadowDialog.getLatestDialog().findViewById<View>(anyId).parent as View
        // The regex matches two or more capitalised words joined by single spaces, so "Save File"
        // fails the check and "Simpan ke drive" passes it.
        assertEquals(emptyList<String>(), texts(root).filter { it.matches(Regex("[A-Z][a-z]+( [A-Z][a-z]+)+")) })
        // A clickable view is blank when it has no visible text and no visible ImageView with a
        // drawable; an EditText is exempt, since an empty field is expected.
        val blank = shown(root).filter { c -> c.isClickable && c !is EditText && texts(c).isEmpty() && shown(c).none { (it as? ImageView)?.drawable != null } }
        // Comparing with an empty list puts the offending views in the failure message.
        assertEquals(emptyList<String>(), blank.map { it.toString() })
    }

    @Test
    fun bottomNavigationItemsHaveIconsAndLabels() {
        val menu = start().binding.bottomNavigation.menu
        // Exactly four items; the title serves as the failure message if an item's icon is null.
        assertEquals(4, menu.size())
        for (i in 0 until menu.size()) {
            assertNotNull(menu.getItem(i).title.toString(), menu.getItem(i).icon)
            assertTrue(menu.getItem(i).title!!.isNotBlank())
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the default window, laid out with real text sizes
    fun uploadButtonShowsItsIconAndLeavesTheProfileTabsFree() {
        val activity = start()
        val fab = activity.binding.fabButton
        assertNotNull(fab.drawable)
        activity.findViewById<View>(R.id.nav_profile).performClick()
        waitFor { activity.binding.valueFour.text.isNotEmpty() }
        // One more second of looper time lets the profile tab's layout settle after its values
        // arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val vip = activity.binding.tabLayout.getTabAt(2)!!.view
        for (covered in listOf(vip, activity.binding.valueFour))
            // Fails only when the upload button is shown and its rectangle overlaps the third tab
            // or valueFour.
            assertFalse(fab.isShown && Rect.intersects(fab.rect(), covered.rect()))
    }

    @Test
    fun feedCardsCommentAndSaveSheetsShowWordsNotPlaceholders() {
        val activity = start()
        val list = activity.binding.recyclerPrimary
        // Polls until position 0 is bound and returns its item view; it is called afresh for the
        // second sheet.
        fun card(): View { var h: RecyclerView.ViewHolder? = null; waitFor { h = list.findViewHolderForAdapterPosition(0); h != null }; return h!!.itemView }
        card().findViewById<View>(R.id.btnComment).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvViewReplies)?.isShown == true }
        // Opening the replies adds the reply rows, so they are checked as well.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvViewReplies).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The close button's parent is the sheet layout that is checked.
        assertSheetReads(R.id.btnCloseCommentSheet)
        ShadowDialog.getLatestDialog().dismiss()
        card().findViewById<View>(R.id.btnSaveDrive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSheetReads(R.id.btnCancelSheet)
    }

    @Test
    fun renameAndActivityLogDialogsShowOnTheirOwnBackgroundAndRowsReadIndonesian() {
        // A PDF link saved for the viewer gives the shared tab one file row.
        runBlocking { api.saveDriveLink("https://media.test/laporan.pdf", true, null, "", null, "laporan.pdf", 10L, "application/pdf").getOrThrow() }
        val activity = start()
        fun firstRow(list: RecyclerView): View { var h: RecyclerView.ViewHolder? = null; waitFor { h = list.findViewHolderForAdapterPosition(0); h != null }; return h!!.itemView }
        assertTrue(texts(firstRow(activity.binding.recyclerPrimary)).containsAll(listOf("Komentar", "Bagikan")))
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_shared
        val file = firstRow(activity.binding.recyclerQuinary)
        assertTrue(texts(file).containsAll(listOf("Unduh", "Bagikan", "Hapus")))
        file.findViewById<View>(R.id.btnEdit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = ShadowDialog.getLatestDialog().findViewById<View>(R.id.etFileNameInput).parent as View
        assertNotNull(form.background)
        // 280 dp converted to pixels through the display density.
        assertTrue(form.width >= 280 * app.resources.displayMetrics.density) // as wide as the server dialog
        ShadowDialog.getLatestDialog().dismiss()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile
        waitFor { activity.binding.nameText.text.isNotEmpty() }
        activity.binding.moreButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val log = ShadowDialog.getLatestDialog()
        assertNotNull((log.findViewById<View>(R.id.tvActivitySubtitle).parent as View).background)
        assertEquals("Belum ada aktivitas", log.findViewById<TextView>(R.id.tvEmptyActivities).text.toString())
        val close = log.findViewById<View>(R.id.btnCloseActivityDialog)
        // The close button must be shown with a real width, and tapping it must dismiss the log.
        assertTrue(close.isShown && close.width > 0)
        close.performClick()
        assertFalse(log.isShowing)
    }
}
