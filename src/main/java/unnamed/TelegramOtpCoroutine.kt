/*
 * Starts a Telegram OTP session for a reset, opens its deep link and polls until the bot reports a
 * chat, an error arrives or the attempts run out, re-enabling the send button on every exit.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.ixtafen.ravenlink.ui.LoginActivity
import kotlinx.coroutines.delay

suspend fun LoginActivity.runTelegramOtp(
    sendButton: MaterialButton,
    statusView: TextView,
    chatIdField: TextInputEditText
) {
    val result = apiClient.startTelegramOtp(purpose = "reset")

    result.onFailure { error ->
        sendButton.isEnabled = true
        statusView.text = error.message ?: "Gagal membuka Bot Telegram"
        statusView.setTextColor(getColor(com.ixtafen.ravenlink.R.color.accent_rose))
        // onFailure is inline, so this return leaves runTelegramOtp, which is why getOrThrow below
        // cannot throw.
        return
    }

    val session = result.getOrThrow()
    statusView.text = "Tekan START di Telegram untuk terima OTP..."
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(session.deepLink))
        startActivity(intent)
    } catch (e: Exception) {
        Toast.makeText(this, "Buka Telegram dan tekan Start di @${session.botUsername}", Toast.LENGTH_LONG).show()
    }

    var attempts = 0
    // At most 60 polls 1.5 seconds apart, about 90 seconds; a failed status call still counts as
    // an attempt.
    while (attempts < 60) {
        delay(1500)
        val status = apiClient.checkTelegramOtpStatus(session.sessionToken).getOrNull()
        if (status != null) {
            val error = status.error
            if (!error.isNullOrBlank()) {
                statusView.text = error
                statusView.setTextColor(getColor(com.ixtafen.ravenlink.R.color.accent_rose))
                sendButton.isEnabled = true
                return
            }
            if (status.ready && !status.chatId.isNullOrBlank()) {
                chatIdField.setText(status.chatId)
                statusView.text = "Kode OTP 6 digit sudah dikirim ke Telegram Anda!"
                statusView.setTextColor(getColor(com.ixtafen.ravenlink.R.color.accent_emerald))
                sendButton.isEnabled = true
                return
            }
        }
        attempts++
    }
    sendButton.isEnabled = true
    // After timing out, the waiting hint appears only if the chat id field is still empty.
    if (chatIdField.text.isNullOrBlank()) {
        statusView.text = "Menunggu Start di Telegram... Tekan Kirim OTP lagi jika perlu."
    }
}
