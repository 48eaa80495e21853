/*
 * Checks how screens lay out and read on Robolectric's window with native graphics. It covers
 * labels placed before numbers and the empty-list texts on the money and ads screens, a distinct
 * fill for the chosen chip or payment method, and controls that can be scrolled fully into view.
 * Activities are opened from the base class's context and stub server and polled with waitUntil.
 * onWindow compares a view's visible global rectangle with its full size, byText walks a view tree
 * for an exact text, and scrollToAndTap scrolls a view wholly into sight before tapping it.
 */
package com.ixtafen.ravenlink.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.CommonUtils
import unnamed.PlaybackController
import unnamed.TrackInfo
import unnamed.VideoScope

/** What the screens show on the default 320x470 window: labelled numbers, the chosen option, controls on the window. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenLayoutTest : MoneyTestBase() {
    /**
     * Runs main-looper tasks due within 300 ms of fake time, so layout passes and posted callbacks
     * finish before views are measured.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** The whole view lies on the window it is drawn in. */
    private fun onWindow(v: View) = Rect().let { v.isShown && v.getGlobalVisibleRect(it) && it.height() == v.height && it.width() == v.width && v.height > 0 }

    /** The text of the view just before this one in its parent: the number's label. */
    private fun labelOf(v: View) = (v.parent as ViewGroup).let { (it.getChildAt(it.indexOfChild(v) - 1) as TextView).text.toString() }

    /**
     * Reads the button's background tint for its current drawable state, so a checked chip and an
     * unchecked one give different colors when the tint list has states; 0 comes back when no
     * state matches.
     */
    private fun fill(v: View) = (v as MaterialButton).backgroundTintList!!.getColorForState(v.drawableState, 0)

    @Test
    fun monetizationAndAdsCentreLabelTheirNumbersAndEmptyLists() {
        val money = Robolectric.buildActivity(MonetizationActivity::class.java).setup().get()
        // A non-null dashboard marks the stub's data as loaded, so the labels and the empty view
        // reflect it.
        waitUntil { money.dashboard != null }
        // labelOf takes the TextView just before the number in the same parent, so this fails if
        // the label moves anywhere else.
        assertEquals("Saldo tersedia", labelOf(money.binding.availableBalanceText))
        assertEquals(View.VISIBLE, money.binding.emptyTransactionsView.visibility)
        assertEquals("Belum ada mutasi saldo.", money.binding.emptyTransactionsView.text.toString())
        val ads = Robolectric.buildActivity(AdsCenterActivity::class.java).setup().get()
        waitUntil { ads.binding.activeAdsText.text.isNotEmpty() }
        assertEquals("Iklan aktif", labelOf(ads.binding.activeAdsText))
        assertEquals(View.VISIBLE, ads.binding.emptyView.visibility)
        assertEquals("Belum ada iklan.", ads.binding.emptyView.text.toString())
    }

    @Test
    fun chosenChannelAndPaymentMethodStandApart() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // After the tap, SMS must differ from e-mail while the two unchosen chips, e-mail and
        // Telegram, share one fill.
        register.binding.chipSms.performClick()
        assertNotEquals(fill(register.binding.chipEmail), fill(register.binding.chipSms))
        assertEquals(fill(register.binding.chipEmail), fill(register.binding.chipTelegram))

        Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding.tvForgotPassword.performClick()
        // The forgot-password link opens the reset dialog, whose own chips use the same ids.
        val reset = ShadowDialog.getLatestDialog()
        val email = reset.findViewById<View>(R.id.chipEmail)
        val telegram = reset.findViewById<View>(R.id.chipTelegram)
        // Before any tap one of the two is already chosen; after Telegram is tapped, e-mail
        // matches the unchosen SMS, so the choice has moved.
        assertNotEquals(fill(email), fill(telegram))
        telegram.performClick()
        assertNotEquals(fill(email), fill(telegram))
        assertEquals(fill(email), fill(reset.findViewById(R.id.chipSms)))

        // Opened as a storage upgrade with the plan code passed as JSON in the extras.
        val checkout = Robolectric.buildActivity(PaymentCheckoutActivity::class.java, Intent(ctx, PaymentCheckoutActivity::class.java)
            .putExtra("extra_product_type", "storage_upgrade").putExtra("extra_params_json", """{"planCode":"PLUS_100GB"}""")).setup().get()
        waitUntil { checkout.paymentMethodViews.size > 2 }
        // Takes the first three method views in the map's iteration order; tapping the second must
        // set it apart, while the first and third keep one shared fill.
        val (first, second, third) = checkout.paymentMethodViews.values.toList()
        second.performClick()
        assertNotEquals(fill(first), fill(second))
        assertEquals(fill(first), fill(third))
    }

    @Test
    fun resetDialogScrollsToItsSaveButton() {
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding.tvForgotPassword.performClick()
        idle()
        val save = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSave)
        // Asks the dialog's scrolling parents to bring the whole button into view without
        // animation; onWindow then needs its full width and height visible.
        save.requestRectangleOnScreen(Rect(0, 0, save.width, save.height), true)
        idle()
        assertTrue(onWindow(save))
    }

    @Test
    fun serverDialogButtonsReadOnOneLine() {
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().binding.tvServerInfo.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // A lineCount of 1 means the label did not wrap at this window's width.
        listOf(R.id.btnPresetEmulator, R.id.btnTestConnection).forEach { assertEquals(1, dialog.findViewById<TextView>(it).lineCount) }
    }

    @Test
    fun musicPlayerControlsStayOnTheWindow() {
        // Three tracks at local URLs; only where the controls lie is asserted, not playback.
        val tracks = ArrayList((0..2).map { TrackInfo("t$it", "Lagu $it", "Raven", "http://127.0.0.1:9/$it.mp3", null, null, 0L, null, "audio/mpeg") })
        val player = Robolectric.buildActivity(MusicPlayerActivity::class.java, Intent(ctx, MusicPlayerActivity::class.java)
            .putExtra("EXTRA_TRACKS", tracks).putExtra("EXTRA_START_INDEX", 0)).setup().get()
        idle()
        with(player.binding) {
            listOf(btnShuffle, btnPrevTrack, btnPlayPause, btnNextTrack, btnRepeat, btnPlaybackSpeed).forEach { assertTrue(onWindow(it)) }
        }
        // PlaybackController is released through its type, not an instance, so its player does not
        // carry over into later tests.
        PlaybackController.release()
    }

    @Test
    fun profileVideoPageShowsItsActionsOnTheWindowInWords() {
        val post = runBlocking { ApiClient(ctx).createPost("http://127.0.0.1:${server.port()}/media/v.mp4", "Video", isVideo = true, visibility = "public", commentsEnabled = true).getOrThrow() }
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonUtils.startVideoPlayback(home, VideoScope.PROFILE, "Profil", listOf(post), post.id)
        val player = Robolectric.buildActivity(ProfileVideoPlayerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
        val page = (player.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        listOf(R.id.btnShortLike, R.id.btnShortComment, R.id.btnShortShare, R.id.btnShortSaveDrive, R.id.btnShortMore).forEach { assertTrue(onWindow(page.findViewById(it))) }
        // The retry and fullscreen buttons are groups whose first child holds the word, checked
        // against its exact text.
        assertEquals("Coba Lagi", (page.findViewById<ViewGroup>(R.id.btnRetryVideo).getChildAt(0) as TextView).text.toString())
        assertEquals("Layar Penuh", (page.findViewById<ViewGroup>(R.id.btnLandscapeFullscreen).getChildAt(0) as TextView).text.toString())
        player.finish()
    }

    /** Scrolls [v] onto the window as a user's drag would, and taps it once it lies there whole. */
    private fun scrollToAndTap(v: View) {
        // The immediate flag scrolls without animation; after the idle, onWindow must see the
        // whole view before it is tapped.
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        idle()
        assertTrue(onWindow(v))
        v.performClick()
    }

    /**
     * Sets the notification-prompt flag first; run returns Unit, so let ignores that value and
     * builds MainActivity.
     */
    private fun main() = PreferencesManager(ctx).run { hasPromptedNotificationPermission = true }
        .let { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @Test
    fun menuSheetScrollsToItsLastRows() {
        val main = main()
        for (label in listOf("Pusat Iklan", "Keluar")) {
            // The sheet is opened anew for each label and expanded, so its last rows are laid out
            // before byText searches them.
            main.binding.secondaryButton.performClick()
            val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
            sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            idle()
            scrollToAndTap(byText(sheet.window!!.decorView, label)!!)
        }
        // The first tap started AdsCenterActivity; the second opened a dialog showing "Keluar
        // Akun".
        assertEquals(AdsCenterActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(byText(ShadowDialog.getLatestDialog().window!!.decorView, "Keluar Akun")!!.isShown)
    }

    @Test
    fun profileTabScrollsAsOneToItsTabsAndPosts() = runBlocking {
        val api = ApiClient(ctx)
        // One public post and one followers-only post, so each tab's list should hold exactly one
        // card.
        api.createPost("", "Publik", isVideo = false, visibility = "public", commentsEnabled = true).getOrThrow()
        api.createPost("", "Galeri", isVideo = false, visibility = "followers", commentsEnabled = true).getOrThrow()
        val main = main()
        main.binding.bottomNavigation.selectedItemId = R.id.nav_profile
        waitUntil { main.binding.recyclerQuaternary.childCount == 1 }
        val tabs = main.binding.tabLayout
        // Tab 1 and then tab 0 are reached by scrolling them fully into view, as the profile
        // scrolls as one page.
        scrollToAndTap(tabs.getTabAt(1)!!.view)
        waitUntil { main.binding.recyclerSecondary.childCount == 1 }
        scrollToAndTap(tabs.getTabAt(0)!!.view)
        // Liking the first card in tab 0 must raise its count to 1, read back from that bound row.
        scrollToAndTap(main.binding.recyclerQuaternary.getChildAt(0).findViewById(R.id.btnLike))
        waitUntil { main.binding.recyclerQuaternary.getChildAt(0).findViewById<TextView>(R.id.tvLikesCount).text.toString() == "1" }
    }

    /**
     * Depth-first search, in child order, for the first TextView whose text equals the given text
     * exactly; hidden views are searched too.
     */
    private fun byText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { byText(v.getChildAt(it), text) }
        else -> null
    }
}
