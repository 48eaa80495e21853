/*
 * Public wrapper that hands the OTP request to its internal implementation.
 */
package com.ixtafen.ravenlink.api

suspend fun ApiClient.requestPasswordResetOtp(identifier: String, channel: String): Result<String> =
    requestPasswordResetOtpBlock(identifier, channel)
