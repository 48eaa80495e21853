/*
 * Tests two flows against a StubServer: the update prompt in MainActivity and Telegram sign-up in
 * RegisterActivity. The update test sets the System property stub.app.versionCode first equal to
 * the installed longVersionCode and then one higher, and builds MainActivity after each change. It
 * reads the latest dialog's title through updatePrompt. The sign-up test opens the link the app
 * launched, the way a user would, and waits for the handle to be filled. It then takes the code
 * from the server store and finishes registration. tearDown clears the property so it cannot carry
 * over into other tests.
 */
package com.ixtafen.ravenlink.ui

import androidx.appcompat.app.AlertDialog
import android.os.Looper
import android.widget.TextView
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.net.URL
import java.time.Duration

/** The update prompt weighs the announced version against the installed one; the Telegram bot's START brings the OTP. */
@RunWith(RobolectricTestRunner::class)
class VersionAndTelegramTest {
    private lateinit var server: StubServer
    /**
     * Because this is a getter, each use asks Robolectric for the application of the test that is
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
    }

    @After
    fun tearDown() {
        System.clearProperty("stub.app.versionCode")
        server.stop()
    }

    /**
     * The condition is checked first in each round, so one that is already true costs no wait.
     * After 100 rounds of 100 ms Looper time and 30 ms sleeps, the condition is asserted one last
     * time.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }
        assertTrue("timed out", done())
    }

    /**
     * Returns null unless the latest dialog is an AlertDialog that is still showing and whose
     * title starts with Pembaruan, so other dialogs do not count as the update prompt.
     */
    private fun updatePrompt(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
            ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()?.takeIf { it.startsWith("Pembaruan") }

    @Test
    fun updatePromptOnlyForAVersionAboveTheInstalledOne() = runBlocking {
        val prefs = PreferencesManager(app)
        prefs.saveUser(ApiClient(app).googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow())
        val installed = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
        System.setProperty("stub.app.versionCode", "$installed")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // With no condition to wait for, the equal-version case gets a fixed 20 rounds in which no
        // prompt may appear.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        assertEquals(null, updatePrompt())
        System.setProperty("stub.app.versionCode", "${installed + 1}")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { updatePrompt() != null }
        // For an installed code of 5, the property is set to 6 and the expected title is Pembaruan
        // Tersedia (v1.6), with v1. in front of the announced code.
        assertEquals("Pembaruan Tersedia (v1.${installed + 1})", updatePrompt())
    }

    @Test
    fun telegramSignUpGetsItsCodeRightAfterStart() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        activity.binding.nameInput.setText("Tari")
        activity.binding.chipTelegram.performClick()
        activity.binding.btnSendOtp.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity()?.data != null }
        URL(shadowOf(activity).nextStartedActivity.data.toString()).readText() // the user presses START in the bot
        waitFor { !activity.binding.telegramInput.text.isNullOrBlank() }
        // Once the handle is filled in, its text is the key under which the server store keeps the
        // last OTP.
        val code = server.store().lastOtp(activity.binding.telegramInput.text.toString())
        assertNotNull(code)
        activity.binding.otpInput.setText(code)
        activity.binding.passwordInput.setText("rahasia1")
        activity.binding.registerButton.performClick()
        waitFor { shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name }
    }
}
