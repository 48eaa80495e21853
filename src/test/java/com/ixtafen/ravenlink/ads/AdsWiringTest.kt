/*
 * Runs MainActivity against a StubServer started with the ads config file named in configFile.
 * setUp saves the server URL, logs a user in through ApiClient, saves that user and restarts the
 * ad manager so it fetches the served config afresh. One test expects the banner container to hold
 * an AdView, then, once the served config turns admob off and the manager refetches, a BannerView;
 * the other looks in the server's recorded ad events for an admob app-open impression at
 * cold_start by the logged-in user.
 */
package com.ixtafen.ravenlink.ads

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.AdNetworkRemoteConfig
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.ui.MainActivity
import com.unity3d.services.banners.BannerView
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
import stubserver.Store
import stubserver.StubServer
import java.io.File
import java.time.Duration

/** The ads MainActivity shows with the stub server serving stubs/server/ads-config.json, as the README's start does. */
@RunWith(RobolectricTestRunner::class)
class AdsWiringTest {
    private val app = RuntimeEnvironment.getApplication()
    private val configFile = "stubs/server/ads-config.json"
    private lateinit var server: StubServer
    private lateinit var userId: String

    @Before
    fun setUp() = runBlocking {
        // The property is set only around StubServer.start and cleared right after, so servers
        // started later in the same JVM do not see it.
        System.setProperty("stub.ads.config", configFile)
        server = StubServer.start(0)
        System.clearProperty("stub.ads.config")
        val prefs = PreferencesManager(app)
        prefs.setServerUrl("http://127.0.0.1:${server.port()}")
        val me = ApiClient(app).googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow()
        prefs.saveUser(me)
        userId = me.id
        restartAdManager(app)
        settle()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each of 15 rounds sleeps 40 ms for background threads, then advances the main looper 150 ms:
     * about 0.6 s of real time and 2.25 s of looper time per call.
     */
    private fun settle() = repeat(15) { Thread.sleep(40); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)) }

    @Test
    fun bannerShowsAboveBottomNavigationAndLoadsAgainWhenItsNetworksChange() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val container = main.findViewById<FrameLayout>(R.id.bannerAdContainer)
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.getChildAt(0) is AdView)
        val served = Gson().fromJson(File(configFile).readText(), AdNetworkRemoteConfig::class.java)
        // copy changes only admob's enabled flag and keeps the rest of the served file, so the
        // banner's move to another network comes from that one change.
        server.store().setAdNetworkConfig(served.copy(networks = served.networks.copy(admob = served.networks.admob.copy(enabled = false))))
        MultiNetworkAdManager.refreshRemoteConfig()
        settle()
        assertTrue(container.getChildAt(0) is BannerView)
    }

    @Test
    fun coldStartAppOpenAdIsReported() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        @Suppress("UNCHECKED_CAST")
        val events = Store::class.java.getDeclaredField("adEvents").apply { isAccessible = true }.get(server.store()) as List<Map<String, Any?>>
        assertTrue(events.any { it["network"] == "admob" && it["format"] == "app_open" && it["eventType"] == "impression"
            && it["placement"] == "cold_start" && it["userId"] == userId })
    }
}
