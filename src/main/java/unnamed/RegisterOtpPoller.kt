/*
 * Starts a Telegram OTP session for registration, opens the session's deep link, then polls its
 * status until the server returns an error or a ready chat id, or 60 checks run out. All results
 * go straight into the activity's binding (the status text, its color and the chat id field), so
 * run must be called where views may be touched. The send button is re-enabled on every exit path,
 * including an early failure to start the session.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ui.RegisterActivity
import kotlinx.coroutines.delay

class RegisterOtpPoller(internal val activity: RegisterActivity) {
    suspend fun run() {
        val startResult = activity.apiClient.startTelegramOtp("register")

        startResult.exceptionOrNull()?.let { error ->
            activity.binding.btnSendOtp.isEnabled = true
            // When the start call fails, its exception message is shown, or a fixed fallback if it
            // has none, and the method returns without polling.
            activity.binding.tvOtpStatus.text = error.message ?: "Gagal membuka Bot Telegram"
            activity.binding.tvOtpStatus.setTextColor(activity.getColor(R.color.accent_rose))
            return
        }

        // getOrThrow cannot throw here, because the failure case has already returned above.
        val session = startResult.getOrThrow()

        activity.binding.tvOtpStatus.text = "Tekan START di Telegram untuk terima OTP..."
        // If no app can handle the deep link, a toast naming the bot is shown instead so the user
        // can open Telegram by hand.
        try {
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(session.deepLink))
            activity.startActivity(webIntent)
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                "Buka Telegram dan tekan Start di @${session.botUsername}",
                Toast.LENGTH_LONG,
            ).show()
        }

        var attempts = 0
        var success = false
        // The first check is delayed 1.5 s to give the user time to press Start.
        delay(1_500)

        // Poll the session until it reports an error or a ready chat id, at most 60 times.
        while (attempts < 60) {
            // A failed status call becomes null and only uses up an attempt, so a network error
            // does not end polling early.
            val status = activity.apiClient.checkTelegramOtpStatus(session.sessionToken).getOrNull()

            if (status != null) {
                if (!status.error.isNullOrBlank()) {
                    activity.binding.tvOtpStatus.text = status.error
                    activity.binding.tvOtpStatus.setTextColor(activity.getColor(R.color.accent_rose))
                    // A server error also sets success, so the generic waiting message at the end
                    // does not overwrite the error text.
                    success = true
                    break
                }
                if (status.ready && !status.chatId.isNullOrBlank()) {
                    activity.binding.telegramInput.setText(status.chatId)
                    activity.binding.tvOtpStatus.text = "Kode OTP 6 digit sudah dikirim ke Telegram Anda!"
                    activity.binding.tvOtpStatus.setTextColor(activity.getColor(R.color.accent_emerald))
                    success = true
                    break
                }
            }

            // The check after the increment skips the last sleep. The worst case is 60 checks with
            // 60 waits of 1.5 s in total, about 90 s plus request time.
            attempts++
            if (attempts >= 60) break
            delay(1_500)
        }

        activity.binding.btnSendOtp.isEnabled = true
        // The timeout message appears only when nothing was found and the chat id field is still
        // empty, so an already filled chat id keeps the current text.
        if (!success && activity.binding.telegramInput.text.isNullOrBlank()) {
            activity.binding.tvOtpStatus.text =
                "Menunggu Start di Telegram... Tekan Kirim Kode OTP lagi jika perlu."
        }
    }
}
