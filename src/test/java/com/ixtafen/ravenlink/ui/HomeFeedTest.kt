/*
 * Checks the home feed's cards in MainActivity against a local StubServer. Budi's 23 posts are
 * seeded before Ani is saved as the current user. Tests page the feed, fill a native ad slot,
 * replay video after scrolling, send reactions, boost and share posts, and open a paid sponsored
 * card, then check profile cards. Helpers wait for the first page, then find a card by post,
 * scroll to it and wait for its holder. Many tests switch the saved user to act as Budi on the
 * server, then switch back to Ani before a screen opens.
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ads.restartAdManager
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.api.createPostRequest
import com.ixtafen.ravenlink.data.AdFormatsConfig
import com.ixtafen.ravenlink.data.AdNetworkRemoteConfig
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import unnamed.NativeAdViewHolder
import java.time.Duration

/** The home feed's cards against the stand-in backend: paging, native slots, reactions, boost, share, sponsored cards. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp") // a phone's height: a card's video, and the own-profile list under its header, show
class HomeFeedTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    private lateinit var api: ApiClient
    private lateinit var budi: User
    private lateinit var me: User

    @Before
    fun setUp() = runBlocking {
        server = StubServer.start(0)
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        api = ApiClient(app)
        budi = api.googleLogin(null, "budi@mail.test", "Budi", null, null).getOrThrow()
        api.preferences.saveUser(budi)
        // 23 posts fill one 20-post page plus 3 more; the last one created, "Postingan 23", comes
        // first in the feed and "Postingan 1" comes last.
        for (i in 1..23) api.createPost("", "Postingan $i", isVideo = false, visibility = "public", commentsEnabled = true).getOrThrow()
        me = api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow()
        api.preferences.saveUser(me)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Unlike a timed wait, idle() runs only tasks already due without moving the clock; each of
     * the 200 rounds then sleeps 50 ms for network threads.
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

    /** The card of the first list item that matches, scrolled into view. */
    private fun MainActivity.card(match: (Post) -> Boolean): RecyclerView.ViewHolder {
        val list = binding.recyclerPrimary
        // The index is looked up in the adapter's items, which can hold ad slots as well as posts,
        // so it can differ from the post's place in feedPosts; if nothing matches, the index is -1
        // and the wait ends in an AssertionError.
        val at = feedAdapter!!.items.indexOfFirst(match)
        list.scrollToPosition(at)
        var holder: RecyclerView.ViewHolder? = null
        waitFor { holder = list.findViewHolderForAdapterPosition(at); holder != null }
        return holder!!
    }

    @Test
    fun scrollingPastTheFirstPageAppendsTheNext() {
        val activity = start()
        // The first load stops at a page of 20.
        assertEquals(20, activity.feedPosts.size)
        // Scrolling far past the end makes the feed ask for the next page, which brings in the
        // last 3 posts.
        activity.binding.recyclerPrimary.scrollBy(0, 100_000)
        waitFor { activity.feedPosts.size == 23 }
        assertEquals("Postingan 1", activity.feedPosts.last().content)
    }

    @Test
    fun nativeAdSlotIsLoadedBetweenPosts() {
        // A waterfall of admob alone, with app-open, interstitial and banner turned off, leaves
        // the native slots as the only ad format in use.
        server.store().setAdNetworkConfig(AdNetworkRemoteConfig(waterfallOrder = listOf("admob"),
            formats = AdFormatsConfig(appOpenEnabled = false, interstitialEnabled = false, bannerEnabled = false)))
        // The ad manager is restarted so it reads the config just set on the server.
        restartAdManager(app)
        val activity = start()
        val slot = activity.card { it.isNativeAdSlot }
        assertTrue(slot is NativeAdViewHolder)
        // The slot's ad frame holds one child once the native ad has loaded into it.
        waitFor { (slot as NativeAdViewHolder).adFrame.childCount == 1 }
    }

    @Test
    fun scrollingBackToAVideoPlaysIt() = runBlocking {
        api.preferences.saveUser(budi)
        // Posted as Budi with a video URL on the local server; being newest, this video card is at
        // the top of the feed.
        api.createPostRequest(budi.id, "Video", "public", false, false, false, emptyList(), null,
            "http://127.0.0.1:${server.port()}/v.mp4", null, 0L, null, null).getOrThrow()
        api.preferences.saveUser(me)
        val activity = start()
        val adapter = activity.feedAdapter!!
        val list = activity.binding.recyclerPrimary
        waitFor { adapter.playingHolder != null }
        list.scrollBy(0, 5000)
        // Scrolling 5000 px away has to clear the playing holder before the scroll back.
        waitFor { adapter.playingHolder == null }
        list.scrollBy(0, -5000)
        // After scrolling back, a small smooth scroll plus one second of looper time lets the feed
        // settle, and the video card should be playing again.
        list.smoothScrollBy(0, -10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Video", adapter.playingHolder?.post?.content)
    }

    @Test
    fun loveFromThePickerIsSentAndCounted() = runBlocking {
        val activity = start()
        val card = activity.card { it.content == "Postingan 23" }
        // A long press on like opens the reaction picker as a popup window, which Robolectric
        // exposes on the application shadow.
        card.itemView.findViewById<View>(R.id.btnLike).performLongClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.reactLove).performClick()
        // feedPosts[0] is "Postingan 23", the newest post; the server must record a love reaction
        // from Ani on it.
        waitFor { runBlocking { api.getPostReactions(activity.feedPosts[0].id, me.id).getOrThrow().reactions.any { it.reaction == "love" } } }
        // The card is looked up again, since the list may rebind it when the count refreshes.
        waitFor { activity.card { it.content == "Postingan 23" }.itemView.findViewById<TextView>(R.id.tvLikesCount).text.toString() == "1" }
        assertEquals("love", activity.feedPosts[0].userReaction)
    }

    @Test
    fun ownPostIsBoostedFromTheFeedToCheckout() = runBlocking {
        // Saved as Ani, so this post is her own and its card shows a boost button.
        api.createPost("", "Punya saya", isVideo = false, visibility = "public", commentsEnabled = true).getOrThrow()
        val activity = start()
        activity.card { it.content == "Punya saya" }.itemView.findViewById<View>(R.id.btnBoostPost).performClick()
        // Submitting the boost dialog starts the payment checkout with product type boost_post.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSubmitBoost).performClick()
        val checkout = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentCheckoutActivity::class.java.name, checkout.component!!.className)
        assertEquals("boost_post", checkout.getStringExtra("extra_product_type"))
    }

    @Test
    fun shareButtonSharesThePostLink() {
        val activity = start()
        activity.card { it.content == "Postingan 23" }.itemView.findViewById<View>(R.id.btnShare).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must contain the post's id; the text is also the assertion message.
        assertTrue(text, text.contains(activity.feedPosts[0].id))
    }

    @Test
    fun sponsoredCardOpensItsTargetAndCountsClickAndImpression() = runBlocking {
        api.preferences.saveUser(budi)
        val params = JSONObject(mapOf("title" to "Promo", "brandName" to "Toko Budi", "caption" to "Diskon", "ctaText" to "Kunjungi",
            "targetUrl" to "https://toko.example/promo", "placement" to "feed", "packageId" to "harian", "hasUrl" to true))
        // Budi's self-serve ad order for the feed placement is paid on the server, so the feed can
        // serve it as a sponsored card.
        assertTrue(server.store().markOrderPaid(api.createPaymentOrder(budi.id, "self_serve_ad", params, "qris").getOrThrow().orderId))
        api.preferences.saveUser(me)
        val activity = start()
        // isAd without isNativeAdSlot picks the sponsored card rather than a native ad slot; its
        // call-to-action opens the target URL.
        activity.card { it.isAd && !it.isNativeAdSlot }.itemView.findViewById<View>(R.id.btnAdCtaAction).performClick()
        assertEquals("https://toko.example/promo", shadowOf(activity).nextStartedActivity.data.toString())
        api.preferences.saveUser(budi)
        // Read as Budi, his single campaign must show 1 impression from the card being shown and 1
        // click from the tap.
        waitFor { runBlocking { api.getMyAds(budi.id).getOrThrow()!!.data.single().let { it.clicks == 1 && it.impressions == 1 } } }
    }

    @Test
    fun ownProfileLikeButtonLikesAndRecounts() = runBlocking {
        // Ani's only post, so it is the first card in her profile list.
        val mine = api.createPost("", "Punya saya", isVideo = false, visibility = "public", commentsEnabled = true).getOrThrow()
        val activity = start()
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_profile
        val list = activity.binding.recyclerQuaternary
        fun card() = list.findViewHolderForAdapterPosition(0)?.itemView
        waitFor { card() != null }
        card()!!.findViewById<View>(R.id.btnLike).performClick()
        // One tap on like counts as 1 reaction on the server, and the card's count must change to
        // match.
        waitFor { runBlocking { api.getPostReactions(mine.id, me.id).getOrThrow().total == 1 } }
        waitFor { card()?.findViewById<TextView>(R.id.tvLikesCount)?.text.toString() == "1" }
    }

    @Test
    fun otherUsersProfilePostsHaveNoBoostAndLockedTextHasNoOverlay() = runBlocking {
        api.preferences.saveUser(budi)
        // A followers-only post by Budi, shown to Ani on his profile under the followers tab.
        api.createPostRequest(budi.id, "Rahasia", "followers", false, false, false, emptyList(), null, null, null, 0L, null, null).getOrThrow()
        api.preferences.saveUser(me)
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, Intent(app, UserProfileActivity::class.java)
            .putExtra("EXTRA_USER_ID", budi.id).putExtra("EXTRA_INITIAL_TAB", "followers")).setup().get()
        var card: View? = null
        waitFor { card = profile.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView; card != null }
        // Another user's post has no boost button, and this card shows its locked content
        // container with the overlay hidden.
        assertEquals(View.GONE, card!!.findViewById<View>(R.id.btnBoostPost).visibility)
        assertEquals(View.GONE, card!!.findViewById<View>(R.id.lockedOverlay).visibility)
        assertEquals(View.VISIBLE, card!!.findViewById<View>(R.id.lockedContentContainer).visibility)
    }
}
