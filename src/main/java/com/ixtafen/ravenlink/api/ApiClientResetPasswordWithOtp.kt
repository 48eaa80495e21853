/*
 * Public wrapper that passes all reset arguments unchanged to the internal implementation.
 */
package com.ixtafen.ravenlink.api

suspend fun ApiClient.resetPasswordWithOtp(
    identifier: String,
    channel: String,
    otp: String,
    newPassword: String
): Result<String> = resetPasswordWithOtpBlock(identifier, channel, otp, newPassword)
