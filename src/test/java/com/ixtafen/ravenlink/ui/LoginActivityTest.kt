/*
 * Tests sign-in, registration, password reset, Google sign-in and the server dialog against a
 * local StubServer. Accounts are made through ApiClient with an OTP read straight from the server
 * store, then the screens are driven by typing and clicking. waitFor polls for each async result.
 * startedMain checks whether the next recorded activity start is MainActivity. Google tests set
 * the stub.google.email system property and clear it in finally, so no other test sees it.
 */
package com.ixtafen.ravenlink.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.ixtafen.ravenlink.R
import android.os.Looper
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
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
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** Sign-in screens against the stand-in backend (server setting pointed at this machine). */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var server: StubServer
    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        // Stored without a scheme; the tests still reach the server with it.
        PreferencesManager(app).setServerUrl("127.0.0.1:${server.port()}")
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        // Checks first, then up to 100 rounds of 100 ms of looper time and 30 ms of real sleep;
        // the final assertTrue fails with "timed out".
        repeat(100) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }
        assertTrue("timed out", done())
    }

    private fun startedMain(activity: Activity) =
        shadowOf(activity).nextStartedActivity?.component?.className == "com.ixtafen.ravenlink.ui.MainActivity"

    private fun account(email: String, password: String) = runBlocking {
        val api = ApiClient(app)
        // Registration needs the OTP just sent; the server store gives it, so no inbox is
        // involved. The registered user is returned, and its referral code is used later.
        api.sendRegisterOtp("email", email, null, null, null).getOrThrow()
        api.register("Sari", email, password, "", server.store().lastOtp(email), "email", "", null, null, "dev").getOrThrow()
    }

    private fun login(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.binding.emailInput.setText(email)
        activity.binding.passwordInput.setText(password)
        activity.binding.loginButton.performClick()
        return activity
    }

    @Test
    fun loginStoresUserAndTokenAndOpensMain() {
        account("sari@mail.test", "rahasia1")
        // Registration leaves a token in ApiClient; clearing it makes the login below the step
        // that has to set one.
        ApiClient.updateAuthToken(null)
        val activity = login("sari@mail.test", "rahasia1")
        waitFor { startedMain(activity) }
        val prefs = PreferencesManager(app)
        assertEquals("sari@mail.test", prefs.userEmail)
        // The stored token must not be blank and must match the one ApiClient now holds.
        assertTrue(!prefs.authToken.isNullOrBlank() && prefs.authToken == ApiClient.authToken)
    }

    @Test
    fun emptyEmailAndWrongPasswordShowTheAppsMessages() {
        // An empty email is refused at once with a field error, before any request.
        assertEquals("Email wajib diisi", login("", "x").binding.emailInput.error)
        account("budi@mail.test", "rahasia1")
        login("budi@mail.test", "salah123")
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Gagal Masuk:") == true }
        // A wrong password shows a toast that starts with the failure prefix and ends with the
        // server hint.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Pastikan server aktif!"))
    }

    @Test
    fun registerWithEmailOtpAndReferralCode() {
        val inviter = account("rina@mail.test", "rahasia1")
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        activity.binding.nameInput.setText("Dewi Lestari")
        activity.binding.emailInput.setText("dewi@mail.test")
        activity.binding.btnSendOtp.performClick()
        // Waits until the OTP exists on the server and the send button is enabled again.
        waitFor { server.store().lastOtp("dewi@mail.test") != null && activity.binding.btnSendOtp.isEnabled }
        activity.binding.otpInput.setText(server.store().lastOtp("dewi@mail.test"))
        activity.binding.passwordInput.setText("rahasia2")
        activity.binding.referralCodeInput.setText(inviter.referralCode)
        activity.binding.registerButton.performClick()
        waitFor { startedMain(activity) }
        assertEquals("Dewi Lestari", PreferencesManager(app).userName)
        // The new account is checked by logging in with its password through ApiClient.
        assertTrue(runBlocking { ApiClient(app).login("dewi@mail.test", "rahasia2") }.isSuccess)
    }

    @Test
    fun resetPasswordByOtpThenLoginWithTheNewOne() {
        account("tono@mail.test", "lama1234")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The email is filled in before the forgot-password dialog opens; the dialog sends the OTP
        // for that account.
        activity.binding.emailInput.setText("tono@mail.test")
        activity.binding.tvForgotPassword.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        fun field(id: Int) = dialog.findViewById<EditText>(id)
        dialog.findViewById<TextView>(R.id.btnSendOtp).performClick()
        // The status text shows that the OTP was sent, which means the server now holds the code
        // read next.
        waitFor { dialog.findViewById<TextView>(R.id.tvOtpStatus).text == "Kode OTP telah dikirim." }
        field(R.id.otpInput).setText(server.store().lastOtp("tono@mail.test"))
        field(R.id.passwordInput).setText("baru5678")
        field(R.id.etConfirm).setText("baru5678")
        dialog.findViewById<TextView>(R.id.btnSave).performClick()
        waitFor { !dialog.isShowing }
        // After the dialog closes, the login screen's password field is empty.
        assertEquals("", activity.binding.passwordInput.text.toString())
        val again = login("tono@mail.test", "baru5678")
        waitFor { startedMain(again) }
    }

    @Test
    fun googleSignInTakesTheAccountFromTheSetting() {
        // Sets the account the Google sign-in flow should hand back; finally clears it even if the
        // test fails.
        System.setProperty("stub.google.email", "gita@mail.test")
        try {
            val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            activity.binding.googleButton.performClick()
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            // The sign-in request is answered with RESULT_OK and an empty Intent, and the screen
            // still completes sign-in for the account set above.
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent())
            waitFor { startedMain(activity) }
            assertEquals("gita@mail.test", PreferencesManager(app).userEmail)
        } finally {
            System.clearProperty("stub.google.email")
        }
    }

    @Test
    fun googleSignUpOpensMain() {
        System.setProperty("stub.google.email", "hana@mail.test")
        try {
            val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
            activity.binding.googleButton.performClick()
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent())
            waitFor { startedMain(activity) }
            assertEquals("hana@mail.test", PreferencesManager(app).userEmail)
        } finally {
            System.clearProperty("stub.google.email")
        }
    }

    @Test
    fun serverDialogTestsAndSavesTheSetting() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.binding.tvServerInfo.performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etServerUrl).setText(" localhost:${server.port()}/ ")
        dialog.findViewById<TextView>(R.id.btnTestConnection).performClick()
        // The dialog closes on its own once the connection test passes.
        waitFor { !dialog.isShowing }
        assertEquals("http://localhost:${server.port()}", PreferencesManager(app).serverUrl)
        assertEquals("Server: http://localhost:${server.port()}", activity.binding.tvServerInfo.text.toString())
    }
}
