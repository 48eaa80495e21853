/*
 * Tests ShareLinkHelper's share, deep-link and deferred-install paths against a StubServer. setUp
 * logs Ani in, keeps her referral code and creates one public post. sharedPostLink shares that
 * post from a bare Activity and returns the last line of the chooser text, which is the link. The
 * tests then log out, so any pending share comes only from the opened link, from the server's
 * record of an earlier request for it, or from the install referrer. Each test checks the pending
 * type, id and referral code in PreferencesManager.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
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
import stubserver.StubServer

/** Share links, deferred install and referral codes through ShareLinkHelper against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ShareLinkHelperTest {
    private lateinit var server: StubServer
    private lateinit var api: ApiClient
    private lateinit var prefs: PreferencesManager
    private lateinit var post: Post
    private lateinit var refCode: String

    @Before
    fun setUp() = runBlocking {
        server = StubServer.start(0)
        prefs = PreferencesManager(RuntimeEnvironment.getApplication())
        prefs.setServerUrl("http://127.0.0.1:${server.port()}")
        api = ApiClient(RuntimeEnvironment.getApplication())
        val user = api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow()
        prefs.saveUser(user)
        // The code is read right after saveUser, so it belongs to the logged-in user, and it is
        // later compared with the ?ref= value of the link.
        refCode = prefs.referralCode
        post = api.createPost("https://media.test/a.jpg", "Halo", isVideo = false, visibility = "public",
            commentsEnabled = true, caption = "Halo").getOrThrow()
    }

    @After
    fun tearDown() = server.stop()

    private fun sharedPostLink(): String {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShareLinkHelper.sharePost(activity, api, prefs, post)
        val chooser = shadowOf(activity).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        return text.substringAfterLast('\n')
    }

    @Test
    fun sharedPostLinkUsesServerSettingAndKeepsReferralWhenOpened() {
        val link = sharedPostLink()
        assertEquals("http://127.0.0.1:${server.port()}/s/p/${post.id}?ref=$refCode", link)
        prefs.logout()
        assertTrue(ShareLinkHelper.parseReferralIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)), prefs))
        assertEquals("post", prefs.pendingShareType)
        assertEquals(post.id, prefs.pendingShareId)
        assertEquals(refCode, prefs.pendingReferralCode)
    }

    @Test
    fun firstStartMatchesTheLinkClickedBeforeInstall() = runBlocking {
        // Requesting the link over HTTP before logout leaves the server a request for that link;
        // checkDeferredInstall must match it and fill the pending share that consumePendingShare
        // returns.
        OkHttpClient().newCall(Request.Builder().url(sharedPostLink()).build()).execute().close()
        prefs.logout()
        assertTrue(ShareLinkHelper.getInstance().checkDeferredInstall(RuntimeEnvironment.getApplication(), api, prefs))
        assertTrue(prefs.hasCheckedDeferredInstall)
        val pending = prefs.consumePendingShare()!!
        assertEquals(listOf("post", post.id, refCode), listOf(pending.type, pending.id, pending.refCode))
    }

    @Test
    fun installReferrerFillsPendingShareWithoutBackend() = runBlocking {
        prefs.logout()
        // InstallReferrerClient returns this property's value as the referrer, so
        // ref=abc&type=file&id=42 must become type file, id 42 and referral code abc. The finally
        // block clears the property so later tests see no referrer.
        System.setProperty("stub.install.referrer", "ref=abc&type=file&id=42")
        try {
            assertTrue(ShareLinkHelper.getInstance().checkDeferredInstall(RuntimeEnvironment.getApplication(), api, prefs))
        } finally {
            System.clearProperty("stub.install.referrer")
        }
        assertEquals(listOf("file", "42", "abc"), listOf(prefs.pendingShareType, prefs.pendingShareId, prefs.pendingReferralCode))
    }
}
