package com.ixtafen.ravenlink.ui

import android.os.Looper
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** Stub server on this machine, the app pointed at it, and one logged-in user. */
abstract class MoneyTestBase {
    lateinit var server: StubServer
    lateinit var userId: String
    lateinit var referralCode: String
    val ctx get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() = runBlocking {
        server = StubServer.start(0)
        PreferencesManager(ctx).setServerUrl("http://127.0.0.1:" + server.port())
        val api = ApiClient(ctx)
        val user = api.googleLogin(null, "kreator@mail.test", "Kreator", null, null).getOrThrow()
        api.preferences.saveUser(user)
        userId = user.id
        referralCode = user.referralCode.orEmpty()
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper (and its clock) until the condition holds, for at most about 10 s. */
    fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue("condition not reached", condition())
    }
}
