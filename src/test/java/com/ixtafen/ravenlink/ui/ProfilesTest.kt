/*
 * Runs the profile screens against a stub server that setUp seeds with a creator who has five VIP
 * prices and one video post per visibility. It then switches the saved user to a second account,
 * so most tests act as a fan on the creator's page and the last two edit that fan's own profile.
 * The helpers keep the asynchronous screens in step: they run the main looper until a check holds,
 * lay lists out before clicking their first row, find the newest dialog, and answer image pickers
 * with a file result.
 */
package com.ixtafen.ravenlink.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ads.restartAdManager
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.AdFormatsConfig
import com.ixtafen.ravenlink.data.AdNetworkRemoteConfig
import com.ixtafen.ravenlink.data.AdNetworksMap
import com.ixtafen.ravenlink.data.AppLovinConfig
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.StartIoConfig
import com.ixtafen.ravenlink.data.UnityAdsConfig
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
import unnamed.CommonUtils
import unnamed.VideoScope

/** Profiles: one's own editor (Profil tab and own profile page); a fan on a creator's profile: VIP plans to checkout, a post's report, the followers gallery's rewarded gates, and the video pager's comments and share. */
@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    private val server = StubServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var api: ApiClient
    private lateinit var creator: User
    private lateinit var me: String

    @Before
    fun setUp() = runBlocking {
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        // Only the rewarded unlock of follower previews is on, with AppLovin as the one enabled
        // network in the waterfall, so the followers gallery gate goes through a rewarded ad.
        server.store().setAdNetworkConfig(AdNetworkRemoteConfig(waterfallOrder = listOf("applovin"),
            formats = AdFormatsConfig(appOpenEnabled = false, interstitialEnabled = false, bannerEnabled = false, nativeEnabled = false,
                rewardedGalleryScrollEnabled = false, rewardedUnlockFollowerPreview = true),
            networks = AdNetworksMap(applovin = AppLovinConfig(true, sdkKey = "k", rewardedId = "r"), unity = UnityAdsConfig(enabled = false), startio = StartIoConfig(enabled = false))))
        // Restarted after the config is stored, so the ad manager reads it.
        restartAdManager(app)
        api = ApiClient(app)
        creator = api.googleLogin(null, "sinta@mail.test", "Sinta", null, null).getOrThrow()
        api.preferences.saveUser(creator)
        // Five prices give the plan dialog its five choices; the third, 9.0, is the one the first
        // test picks.
        api.setupPaidSubscription(creator.id, true, 2.0, 5.0, 9.0, 15.0, 30.0).getOrThrow()
        for (tab in listOf("public", "followers", "paid"))
            api.createPost("http://127.0.0.1:${server.port()}/m/$tab.mp4", tab, isVideo = true, visibility = tab, commentsEnabled = true).getOrThrow()
        // From here the saved user is the fan, and me holds that user's id.
        api.preferences.saveUser(api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow())
        me = api.preferences.userId!!
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(check: () -> Boolean) {
        // Each of at most 250 rounds runs 50 ms of looper time, checks, then sleeps 20 ms for
        // network threads. The limit comes to about 5 s of real time and 12.5 s of looper time.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun profile(tab: String, extras: Intent.() -> Unit = {}): UserProfileActivity {
        // The extras block runs on the intent before launch, letting a caller add
        // EXTRA_PROMPT_UNLOCK.
        val page = Robolectric.buildActivity(UserProfileActivity::class.java,
            Intent().putExtra("EXTRA_USER_ID", creator.id).putExtra("EXTRA_INITIAL_TAB", tab).apply(extras)).setup().get()
        waitFor { page.tab == tab && page.posts.isNotEmpty() }
        return page
    }

    private fun click(list: RecyclerView, viewId: Int) {
        // Rows exist only after layout, so the list is laid out at 1080 by 1920 before row 0 is
        // looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(viewId).performClick()
    }

    /** Presses the positive button of the next dialog whose button reads [label]. */
    private fun press(label: String) {
        // The dialog can open after a network reply, so this polls until the newest AlertDialog's
        // positive button has the label; the click then goes to that same dialog.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.text == label }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun plans(): RadioGroup {
        // Depth-first search of the view tree, returning the first RadioGroup in child order, or
        // null.
        fun find(v: View): RadioGroup? = v as? RadioGroup ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    @Test
    fun sharedLockedVipLinkSubscribeButtonAndLockedPostOpenThePlanChoiceThatGoesToCheckout() {
        // With EXTRA_PROMPT_UNLOCK the plan dialog opens on arrival; shown keeps it so later
        // dialogs can be told apart.
        val page = profile("paid") { putExtra("EXTRA_PROMPT_UNLOCK", true) }
        val shown = ShadowDialog.getLatestDialog()
        (plans().getChildAt(2) as RadioButton).isChecked = true
        ((plans().parent as ViewGroup).getChildAt(1)).performClick()
        // The third radio was checked and the second child of the group's parent was clicked, so
        // checkout gets the third price, 9.0, and planCode 6_MONTHS.
        val checkout = shadowOf(page).nextStartedActivity
        assertEquals(PaymentCheckoutActivity::class.java.name, checkout.component!!.className)
        assertEquals("vip_subscription", checkout.getStringExtra("extra_product_type"))
        assertEquals(9.0, checkout.getDoubleExtra("extra_price_usd_hint", 0.0), 0.0)
        assertTrue(checkout.getStringExtra("extra_params_json")!!.contains("\"planCode\":\"6_MONTHS\""))
        page.findViewById<View>(R.id.btnSubscribe).performClick()
        // The subscribe button opens a new dialog with all five plans, not the first one again.
        assertTrue(ShadowDialog.getLatestDialog() !== shown && plans().childCount == 5)
        val again = ShadowDialog.getLatestDialog()
        click(page.binding.recyclerView, R.id.btnUnlockAction)
        assertTrue(ShadowDialog.getLatestDialog() !== again && plans().childCount == 5)
    }

    @Test
    fun postMoreButtonReportsThePost() {
        val page = profile("public")
        click(page.binding.recyclerView, R.id.btnPostMore)
        val sheet = ShadowDialog.getLatestDialog()
        (sheet.findViewById<RadioGroup>(R.id.rgReportReasons).getChildAt(0) as RadioButton).isChecked = true
        // Passing needs a later dialog whose positive button reads Buka Chat CS; press fails with
        // a timeout if it never shows.
        sheet.findViewById<View>(R.id.btnSubmitReport).performClick()
        press("Buka Chat CS")
    }

    @Test
    fun followersGalleryPreviewsBehindARewardedAdAndAFollowerOpensItsVideoThroughTheGateIntoThePager() {
        val page = profile("followers")
        val locked = page.posts[0]
        click(page.binding.recyclerView, R.id.btnUnlockAction)
        press("Tonton Iklan")
        press("Tonton & Buka")
        // The post object is unlocked in place, so the captured instance is polled.
        waitFor { !locked.isLocked }
        page.binding.btnFollow.performClick()
        // Waits for the server to report the follow before the tab is reloaded.
        waitFor { runBlocking { api.getUserProfile(creator.id, me) }.getOrThrow().isFollowing }
        page.showTab("followers")
        // Reloading replaces the post object, and for a follower its media URL is filled in.
        waitFor { page.posts[0] !== locked && page.posts[0].mediaUrl.isNotEmpty() }
        click(page.binding.recyclerView, R.id.playerViewFeed)
        press("Tonton & Buka")
        // peek leaves the intent queued, so the next line still gets it.
        waitFor { shadowOf(page).peekNextStartedActivity() != null }
        val pager = shadowOf(page).nextStartedActivity
        assertEquals(ProfileVideoPlayerActivity::class.java.name, pager.component!!.className)
        assertEquals("gallery", pager.getStringExtra("EXTRA_VIDEO_SCOPE"))
    }

    @Test
    fun videoPagerTakesACommentAndSharesThePostLink() {
        val post = runBlocking { api.getUserPosts(api.preferences.userId, creator.id, "public") }.getOrThrow()[0]
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonUtils.startVideoPlayback(home, VideoScope.PROFILE, "Profil", listOf(post), post.id)
        val player = Robolectric.buildActivity(ProfileVideoPlayerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // ViewPager2's first child is its internal RecyclerView; row 0 is the page of the only
        // post.
        val page = (player.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        page.findViewById<View>(R.id.btnShortComment).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.etCommentInput).setText("Mantap")
        sheet.findViewById<View>(R.id.btnSendComment).performClick()
        // The comment counts only once the server lists it.
        waitFor { runBlocking { api.getComments(post.id, null) }.getOrThrow().any { it.comment == "Mantap" } }
        page.findViewById<View>(R.id.btnShortShare).performClick()
        // Share starts a chooser whose EXTRA_INTENT wraps the send intent; its text must hold the
        // post's link path.
        val shared = shadowOf(player).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/s/p/${post.id}"))
    }

    /**
     * Reads the fan's profile fresh from the server on each call, so waitFor sees saved changes.
     */
    private fun saved() = runBlocking { api.getUserProfile(me, me) }.getOrThrow()

    private fun pick(activity: Activity, file: File) {
        // Takes the oldest pending request for a result off the queue, so each click that opens a
        // picker needs exactly one pick after it.
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun profileTabEditorSavesPickedAvatarBannerAndPrivacy() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.currentUser != null }
        main.binding.primaryButton.performClick()
        val form = ShadowDialog.getLatestDialog()
        val image = File(main.cacheDir, "pick.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        form.findViewById<View>(R.id.avatarImage).performClick()
        pick(main, image)
        form.findViewById<View>(R.id.bannerImage).performClick()
        pick(main, image)
        form.findViewById<CompoundButton>(R.id.switchPrivate).isChecked = true
        form.findViewById<View>(R.id.btnSave).performClick()
        // Passes once the server holds the private flag, a banner and an avatar path under
        // /storage/files/.
        waitFor { saved().let { it.isPrivate && it.banner != null && it.avatar?.startsWith("/storage/files/") == true } }
    }

    @Test
    fun ownProfilePageEditsWithABotAvatar() {
        // Opened with the fan's own id, so the page is the own-profile view with its edit button.
        val page = Robolectric.buildActivity(UserProfileActivity::class.java, Intent().putExtra("EXTRA_USER_ID", me)).setup().get()
        waitFor { page.currentUser != null }
        page.findViewById<View>(R.id.btnEditProfile).performClick()
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<View>(R.id.btnBotAvatar).performClick()
        form.findViewById<EditText>(R.id.bioInput).setText("Suka kopi")
        form.findViewById<View>(R.id.btnSave).performClick()
        // Also waits for the page itself to show the new bio, not only the server.
        waitFor { saved().let { it.bio == "Suka kopi" && it.avatar?.contains("dicebear") == true } && page.binding.tvProfileBio.text == "Suka kopi" }
    }
}
