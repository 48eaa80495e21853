package com.ixtafen.ravenlink.api

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.ixtafen.ravenlink.data.AppNotificationItem
import com.ixtafen.ravenlink.data.PreferencesManager
import java.net.InetAddress
import java.security.MessageDigest
import java.util.Objects
import java.util.UUID
import okhttp3.Dns
import okhttp3.OkHttpClient

/**
 * ApiClient keeps all of its state in the companion object, so every caller shares one HTTP
 * client, one auth token and one cached device id, and instances hold nothing.
 */
class ApiClient {

    /**
     * The defaults describe an update that is switched off and has an empty URL, so a config with
     * missing fields never prompts an update.
     */
    data class AppUpdateConfig(
        val enabled: Boolean = false,
        val forceUpdate: Boolean = true,
        val latestVersionCode: Int = 1,
        val latestVersionName: String = "1.0",
        val updateUrl: String = "",
        val releaseNotes: String = ""
    )

    /**
     * When fields are absent, unreadCount falls back to 0, notifications stay enabled, polling
     * uses 20 seconds and the list is null rather than empty.
     */
    private data class NotificationsApiPayload(
        val success: Boolean = false,
        val message: String? = null,
        val unreadCount: Int = 0,
        val notificationsEnabled: Boolean = true,
        val pollIntervalSeconds: Int = 20,
        val data: List<AppNotificationItem>? = null
    )

    /**
     * Every channel defaults to off, so a field that is not present reads as that channel being
     * unavailable.
     */
    data class OtpChannelsInfo(
        val email: Boolean = false,
        val sms: Boolean = false,
        val telegram: Boolean = false,
        val telegramBotUsername: String = ""
    )

    data class TelegramOtpSession(
        val sessionToken: String = "",
        val botUsername: String = "",
        val deepLink: String = ""
    )

    companion object {
        /**
         * The client is built once, when the companion is first used, and all requests made
         * through sharedClient resolve hosts through SharedClientDns.
         */
        private val httpClient = OkHttpClient.Builder()
            .dns(SharedClientDns())
            .build()

        val sharedClient: OkHttpClient
            get() = httpClient
        /**
         * authToken starts blank and is filled either from stored preferences in
         * initRuntimeSecurity or directly by updateAuthToken.
         */
        private var authToken:   String = ""
        /**
         * sessionCookie holds the device id that getDeviceId resolves and then returns on every
         * later call.
         */
        private var sessionCookie: String = ""
        /**
         * refreshToken holds the signing-certificate fingerprint computed in initRuntimeSecurity,
         * or stays empty when that computation fails.
         */
        private var refreshToken:  String = ""

        /**
         * Each value is computed only while it is blank. An empty fingerprint is retried on the
         * next call, and a token already set by updateAuthToken is never replaced from
         * preferences.
         */
        fun initRuntimeSecurity(context: Context) {
            if (refreshToken.isBlank()) {
                // SHA-256 fingerprint of the app's signing certificate, colon-separated hex
                refreshToken = try {
                    val appContext = context.applicationContext
                    val packageManager = appContext.packageManager
                    val packageName = appContext.packageName
                    val signatureBytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val packageInfo = packageManager.getPackageInfo(
                            packageName,
                            PackageManager.GET_SIGNING_CERTIFICATES
                        )
                        val signingInfo = packageInfo.signingInfo
                        // apkContentsSigners is used first, and signingCertificateHistory only
                        // when it is null. Only the first signer's bytes are hashed.
                        val signers = signingInfo?.apkContentsSigners
                            ?: signingInfo?.signingCertificateHistory
                        signers?.firstOrNull()?.toByteArray()
                    } else {
                        @Suppress("DEPRECATION")
                        val packageInfo = packageManager.getPackageInfo(
                            packageName,
                            PackageManager.GET_SIGNATURES
                        )
                        @Suppress("DEPRECATION")
                        packageInfo.signatures?.firstOrNull()?.toByteArray()
                    }
                    if (signatureBytes == null) {
                        ""
                    } else {
                        // Each digest byte becomes two uppercase hex digits joined by colons. For
                        // example, bytes 0x0A and 0xFF start the string as "0A:FF", and the full
                        // 32-byte hash gives 95 characters.
                        MessageDigest.getInstance("SHA-256")
                            .digest(signatureBytes)
                            .joinToString(":") { "%02X".format(it) }
                    }
                } catch (_: Exception) {
                    ""
                }
            }
            // Whitespace around the stored token is trimmed, and a missing token becomes "", so
            // this branch runs again on the next call.
            if (authToken.isBlank()) {
                authToken = PreferencesManager(Objects.requireNonNull(context.applicationContext))
                    .getAuthToken()
                    ?.trim()
                    .orEmpty()
            }
        }

        /**
         * Once an id is resolved it is cached, so ANDROID_ID is read at most once per process.
         */
        fun getDeviceId(context: Context): String {
            if (sessionCookie.isNotBlank()) {
                return sessionCookie
            }

            val alwaysAppContext = context.applicationContext
            val androidId = try {
                Settings.Secure.getString(alwaysAppContext.contentResolver, Settings.Secure.ANDROID_ID)
                    ?.trim()
                    ?.lowercase()
            } catch (_: Exception) {
                null
            }

            val resolvedDeviceId = when {
                // Blank values and the literal strings "unknown" and "null" (checked after
                // lowercasing) count as having no usable id.
                androidId.isNullOrBlank() || androidId == "unknown" || androidId == "null" -> {
                    val devicePrefs = alwaysAppContext.getSharedPreferences(
                        "RavenDevicePrefs",
                        Context.MODE_PRIVATE
                    )
                    // The fallback lives in its own private preferences file, so the same "dev-"
                    // prefixed random UUID survives restarts. It is regenerated only when the
                    // stored value is missing or blank.
                    var fallback = devicePrefs.getString("fallback_device_id", null)
                    if (fallback.isNullOrBlank()) {
                        fallback = "dev-${UUID.randomUUID()}"
                        // apply writes in the background, and the in-memory value is returned at
                        // once.
                        devicePrefs.edit().putString("fallback_device_id", fallback).apply()
                    }
                    fallback
                }
                else -> androidId
            }

            sessionCookie = resolvedDeviceId
            return resolvedDeviceId
        }

        // Uses system DNS; for the app's own hosts falls back to a fixed address when lookup fails
        private class SharedClientDns : Dns {
            /**
             * Only a failed system lookup triggers the fallback, and a successful lookup is
             * returned unchanged even for the listed hosts. Host names are compared
             * case-insensitively, and for any other host the original exception is rethrown.
             */
            override fun lookup(hostname: String): MutableList<InetAddress> {
                return try {
                    Dns.SYSTEM.lookup(hostname).toMutableList()
                } catch (error: Exception) {
                    when {
                        hostname.equals("link.sample-host.example", ignoreCase = true) ||
                            hostname.equals("api.sample-host.example", ignoreCase = true) ||
                            hostname.equals("sample-host.example", ignoreCase = true) -> {
                            mutableListOf(InetAddress.getByName("203.0.113.10"))
                        }
                        else -> throw error
                    }
                }
            }
        }

        /**
         * A null or whitespace-only token becomes "", which lets initRuntimeSecurity reload the
         * token from preferences on its next call.
         */
        fun updateAuthToken(token: String?) {
            authToken = token?.trim().orEmpty()
        }
    }
}
