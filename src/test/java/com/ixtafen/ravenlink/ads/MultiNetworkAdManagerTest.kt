/*
 * Tests MultiNetworkAdManager against StubServer. Each test starts with a server serving the
 * config in served, a creator with monetization applied, a second user logged in and saved in
 * preferences, a freshly reset manager and a bare activity to show ads in. Outcomes are checked
 * through the server: credited logs in as the creator and lists that creator's dashboard
 * transactions as network, format and placement. restartAdManager is also used by AdsWiringTest.
 */
package com.ixtafen.ravenlink.ads

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.AdFormatsConfig
import com.ixtafen.ravenlink.data.AdNetworkRemoteConfig
import com.ixtafen.ravenlink.data.AdNetworksMap
import com.ixtafen.ravenlink.data.AppLovinConfig
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.StartIoConfig
import com.ixtafen.ravenlink.data.UnityAdsConfig
import com.ixtafen.ravenlink.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.lang.reflect.Modifier
import java.time.Duration

/** The manager is one object per process: a test starts it afresh on its app, as a new process would. */
fun restartAdManager(app: Application) {
    // Only static, non-final fields are reset, chosen by type: boolean to false, long and int to
    // 0, AdNetworkRemoteConfig to a default instance, and any other type to the null the map
    // lookup gives.
    MultiNetworkAdManager::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
        .forEach { it.isAccessible = true; it.set(null, mapOf(Boolean::class.java to false, Long::class.java to 0L,
            Int::class.java to 0, AdNetworkRemoteConfig::class.java to AdNetworkRemoteConfig())[it.type]) }
    MultiNetworkAdManager.init(app)
}

/** The ad manager on the stand-in ad networks, with its config and events on the stub server. */
@RunWith(RobolectricTestRunner::class)
class MultiNetworkAdManagerTest {
    /**
     * Waterfall admob, unity, applovin with app-open ads off and unity and startio disabled, which
     * leaves admob and applovin as the networks that can serve.
     */
    private val served = AdNetworkRemoteConfig(
        waterfallOrder = listOf("admob", "unity", "applovin"),
        formats = AdFormatsConfig(appOpenEnabled = false),
        networks = AdNetworksMap(applovin = AppLovinConfig(true, sdkKey = "k", bannerId = "b", interstitialId = "i", rewardedId = "r"),
            unity = UnityAdsConfig(enabled = false), startio = StartIoConfig(enabled = false)))
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    private lateinit var api: ApiClient
    private lateinit var prefs: PreferencesManager
    private lateinit var activity: AppCompatActivity
    private lateinit var creatorId: String

    @Before
    fun setUp() = runBlocking {
        server = StubServer.start(0)
        server.store().setAdNetworkConfig(served)
        prefs = PreferencesManager(app)
        prefs.setServerUrl("http://127.0.0.1:${server.port()}")
        api = ApiClient(app)
        creatorId = api.googleLogin(null, "kreator@mail.test", "Kreator", null, null).getOrThrow().id
        api.applyCreatorMonetization(creatorId).getOrThrow()
        // The viewer logs in last; credited therefore logs in as the creator again before it reads
        // the creator's dashboard.
        prefs.saveUser(api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow())
        restartAdManager(app)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        settle()
    }

    @After
    fun tearDown() {
        // The no-fill property is cleared after every test, even a failed one, so it cannot reach
        // the next test.
        System.clearProperty("stub.ads.nofill.admob")
        server.stop()
    }

    private fun settle() = repeat(15) { Thread.sleep(40); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)) }

    /** What the creator was credited for the ads shown on their content, as the server recorded it. */
    private fun credited() = runBlocking {
        api.googleLogin(null, "kreator@mail.test", "Kreator", null, null)
        api.getCreatorMonetizationDashboard(creatorId).getOrThrow().transactions.map { "${it.network} ${it.format} ${it.placement}" }
    }

    @Test
    fun appStartAppliesFetchedConfigAndInitialisesConfiguredNetworks() {
        // Starting the manager fetched the served config and cached it as JSON in preferences;
        // parsed back, it must equal served.
        assertEquals(served, Gson().fromJson(prefs.cachedAdNetworkConfigJson, AdNetworkRemoteConfig::class.java))
        // AppLovin is listed only once its SDK has initialised; Unity is switched off.
        assertEquals(listOf("admob", "applovin"), MultiNetworkAdManager.getOrderedNetworks("interstitial"))
    }

    @Test
    fun interstitialShowsReportsItsImpressionThenRunsFinishAction() {
        var finished = false
        MultiNetworkAdManager.maybeShowInterstitial(activity, "profile_video_open", skipAd = creatorId) { finished = true }
        settle()
        // finished turns true only after the ad flow ends, and the single credit shows admob,
        // first in the waterfall, served the ad.
        assertTrue(finished)
        assertEquals(listOf("admob interstitial profile_video_open"), credited())
    }

    @Test
    fun rewardedAdUnlocksGatedMedia() {
        var opened = false
        MultiNetworkAdManager.requestRewardedUnlock(activity, "gallery_post_7", "Video Galeri", "Klip", "gallery", creatorId) { opened = true }
        settle()
        // Nothing opens until the dialog's positive button is pressed; that press starts the
        // rewarded ad.
        assertFalse(opened)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(opened)
        // The unlock is stored under the media id and checked against the config's
        // rewardedUnlockMinutes.
        assertTrue(prefs.isMediaUnlocked("gallery_post_7", served.formats.rewardedUnlockMinutes))
        assertEquals(listOf("admob rewarded gallery"), credited())
    }

    @Test
    fun networkWithNoFillHandsTheFeedBannerToTheNext() {
        // With admob set to give no fill, the banner moves down the waterfall past unity, which is
        // disabled, to applovin, whose MaxAdView fills the container.
        System.setProperty("stub.ads.nofill.admob", "true")
        val container = FrameLayout(activity)
        MultiNetworkAdManager.attachBanner(activity, container, "home_feed", creatorId)
        settle()
        assertTrue(container.getChildAt(0) is MaxAdView)
        assertEquals(listOf("applovin banner home_feed"), credited())
    }

    @Test
    fun nativeFeedAdFillsItsLayout() {
        val container = FrameLayout(activity)
        val label = TextView(activity)
        MultiNetworkAdManager.loadNativeFeedAd(activity, container, label) {}
        settle()
        assertTrue(container.getChildAt(0) is NativeAdView)
        // The label receives the display name of the network that filled the native ad.
        assertEquals("Google AdMob", label.text.toString())
    }

    @Test
    fun interstitialWaitsForItsClickIntervalThenItsCooldown() {
        // Each round settles about 2.25 s of looper time, so all seven calls fit in under 16 s,
        // inside the 45 s cooldown after the one ad shown.
        repeat(6) { MultiNetworkAdManager.maybeShowInterstitial(activity, "shorts_video_swipe", skipAd = creatorId); settle() }
        // The third click shows one; the next three fall within the 45 s cooldown, as does a direct video open.
        MultiNetworkAdManager.maybeShowInterstitial(activity, "profile_video_open", skipAd = creatorId)
        settle()
        assertEquals(listOf("admob interstitial shorts_video_swipe"), credited())
    }

    @Test
    fun appOpenAdShowsOnColdStartAndOnReturnOutsideItsCooldown() {
        // formats is replaced by a default AdFormatsConfig with app-open ads on, and the manager
        // restarted, so MainActivity's cold start sees the new config.
        server.store().setAdNetworkConfig(served.copy(formats = AdFormatsConfig(appOpenEnabled = true)))
        restartAdManager(app)
        settle()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val shownAt = prefs.lastAppOpenAdShownAt
        // The cold start stored a show time in milliseconds; the later steps compare against it.
        assertTrue(shownAt > 0)
        // Robolectric starts no content provider, so androidx.startup never attaches the process lifecycle:
        // its start, which follows the activity's, is handed to the manager here.
        fun leaveAndReturn() {
            main.pause().stop(); settle(); main.start().resume()
            MultiNetworkAdManager.onStart(ProcessLifecycleOwner.get()); settle()
        }
        leaveAndReturn()
        // A return right after the cold start falls inside the cooldown, so the stored time stays
        // the same.
        assertEquals(shownAt, prefs.lastAppOpenAdShownAt)
        // Moving the stored time back 300,000 ms, five minutes, puts the next return outside the
        // cooldown, so a new ad shows and the time moves forward.
        prefs.lastAppOpenAdShownAt = shownAt - 5 * 60_000L
        leaveAndReturn()
        assertTrue(prefs.lastAppOpenAdShownAt > shownAt)
    }
}
