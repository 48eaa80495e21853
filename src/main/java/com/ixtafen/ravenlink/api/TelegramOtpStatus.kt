/*
 * Holds a Telegram OTP lookup result, with defaults for absent fields.
 */
package com.ixtafen.ravenlink.api

data class TelegramOtpStatus(
    val found: Boolean = false,
    val ready: Boolean = false,
    val chatId: String = "",
    val error: String? = null
)
