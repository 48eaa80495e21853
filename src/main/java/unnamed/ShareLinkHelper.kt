/*
 * Turns incoming links and post-install referrers into pending share and referral state on
 * PreferencesManager, and builds share URLs, share choosers and download requests.
 * checkDeferredInstall runs once after install. It reads the install referrer first and asks the
 * backend for a match second, writing the same pendingReferralCode, pendingShareType and
 * pendingShareId fields that parseReferralIntent writes for opened links. All URL builders share
 * one shape, and the share helpers pick the ref value through getReferralOrUserId. The instance
 * methods are pass-through converter, bitmap and lifecycle callbacks. The companion also keeps a
 * cipher-suite registry in CipherSuiteInfo.instances and analytics reporting.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.widget.Toast

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.api.matchShare
import com.ixtafen.ravenlink.data.DeferredMatchResult
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PreferencesManager

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import org.json.JSONArray
import org.json.JSONObject

open class ShareLinkHelper : ResourceTranscoder<Any, Any>, ByteArrayLoader.Converter<InputStream>, BitmapAllocator, Lifecycle, AvailabilityCheck {

    /**
     * Tries to restore a pending referral or share target after a fresh install, first from the
     * Play install referrer and then from the backend match.
     */
    suspend fun checkDeferredInstall(context: Context, apiClient: ApiClient, manager: PreferencesManager): Boolean {
        // Logged-in users and installs already marked as checked skip everything. A false result
        // means nothing new was stored.
        if (manager.isLoggedIn || manager.hasCheckedDeferredInstall) return false

        val existingPendingId = manager.pendingShareId
        val existingPendingRef = manager.pendingReferralCode
        // When a share id and a referral code are both already pending, there is no empty slot
        // left to fill, so the check is marked done without any network call.
        if (!existingPendingId.isNullOrBlank() && !existingPendingRef.isNullOrBlank()) {
            manager.hasCheckedDeferredInstall = true
            return false
        }

        // The callback-based referrer connection is bridged into a suspension and capped at 750
        // ms. On timeout withTimeoutOrNull gives null, and the flow falls through to the backend
        // match.
        val installReferrer = withTimeoutOrNull(750L) {
            suspendCancellableCoroutine<String?> { continuation ->
                try {
                    val referrerClient = InstallReferrerClient.newBuilder(context).build()
                    continuation.invokeOnCancellation {
                        try {
                            referrerClient.endConnection()
                        } catch (e: Throwable) {
                        }
                    }
                    referrerClient.startConnection(object : InstallReferrerStateListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) {
                            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                                val response = referrerClient.installReferrer
                                val referrer = response.installReferrer
                                // safeResume ends the connection before resuming, and skips the
                                // resume if the timeout has already cancelled the wait.
                                safeResume(referrerClient, continuation, referrer)
                            } else {
                                safeResume(referrerClient, continuation, null)
                            }
                        }

                        override fun onInstallReferrerServiceDisconnected() {
                            safeResume(referrerClient, continuation, null)
                        }
                    })
                } catch (e: Exception) {
                    // If building or connecting the client throws, null is returned so the backend
                    // path still runs.
                    continuation.resume(null)
                }
            }
        }

        // A referrer containing the utm_source=google-play marker is treated as carrying no share
        // data and is skipped.
        if (!installReferrer.isNullOrBlank() && !installReferrer.contains("utm_source=google-play", ignoreCase = true)) {
            val cleanRef = installReferrer.trim()
            var changed = false

            if (cleanRef.length > 0) {
                // Query-string form, for example "ref=abc&type=file&id=42", stores referral "abc"
                // and share file/42. Without a type the share type defaults to "post". Only empty
                // pending slots are filled, so data that is already pending wins.
                if (cleanRef.contains("=")) {
                    // The referrer is a query string; parse it through a placeholder URL.
                    val dummyUri = Uri.parse("https://deferred.example/?$cleanRef")
                    val ref = dummyUri.getQueryParameter("ref")?.trim()
                    val type = dummyUri.getQueryParameter("type")?.trim()
                    val id = dummyUri.getQueryParameter("id")?.trim()

                    if (!ref.isNullOrBlank() && manager.pendingReferralCode.isNullOrBlank()) {
                        manager.pendingReferralCode = ref
                        changed = true
                    }
                    if (!id.isNullOrBlank() && manager.pendingShareId.isNullOrBlank()) {
                        manager.pendingShareType = if (!type.isNullOrBlank()) type else "post"
                        manager.pendingShareId = id
                        changed = true
                    }
                } else if (!cleanRef.contains(" ")) {
                    if (manager.pendingReferralCode.isNullOrBlank()) {
                        manager.pendingReferralCode = cleanRef
                        changed = true
                    }
                }
            }

            // The checked flag is set only when something was stored. Otherwise control continues
            // to the backend match.
            if (changed) {
                manager.hasCheckedDeferredInstall = true
                return true
            }
        }

        // The backend call is capped at 1800 ms, and a timeout yields null.
        val backendHasChecked = withTimeoutOrNull(1800L) {
            apiClient.matchShare()
        }
        var match: DeferredMatchResult? = null
        if (backendHasChecked != null && !backendHasChecked.isFailure) {
            match = backendHasChecked.getOrNull()
        }

        // Only a successful backend answer marks the install as checked. A timeout or failure
        // leaves the flag clear, so the whole check runs again on the next call.
        if (backendHasChecked != null && !backendHasChecked.isFailure) {
            manager.hasCheckedDeferredInstall = true
        }

        // Like the referrer path, a match fills only empty slots. A match that finds every slot
        // already filled returns false.
        if (match != null && match.matched) {
            var applied = false
            if (manager.pendingReferralCode.isNullOrBlank() && !match.refCode.isNullOrBlank()) {
                manager.pendingReferralCode = match.refCode
                applied = true
            }
            if (manager.pendingShareId.isNullOrBlank() && !match.targetId.isNullOrBlank()) {
                manager.pendingShareType = if (!match.targetType.isNullOrBlank()) match.targetType else "post"
                manager.pendingShareId = match.targetId
                applied = true
            }
            return applied
        }

        return false
    }

    /**
     * getInstance creates instance lazily. Each variant field is its own instance, created when
     * the companion is initialised and separate from the one getInstance returns.
     */
    companion object {
        @JvmField
        var instance: ShareLinkHelper? = null

        @JvmField
        val variantB: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantC: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantD: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantE: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantF: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantG: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantH: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantI: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantJ: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantK: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantL: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantM: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantN: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantO: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantP: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantQ: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantR: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantS: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantT: ShareLinkHelper = ShareLinkHelper()

        @JvmField
        val variantU: ShareLinkHelper = ShareLinkHelper()

        @JvmStatic
        @Synchronized
        fun getInstance(): ShareLinkHelper {
            // @Synchronized on the companion keeps two threads from each creating and storing a
            // different instance.
            var current = instance
            if (current == null) {
                current = ShareLinkHelper()
                instance = current
            }
            return current
        }

        @JvmStatic
        fun getReferralOrUserId(manager: PreferencesManager): String {
            // The order is referral code, then username, then user id, each trimmed. It returns an
            // empty string when all are blank, which makes the URL builders leave out the ref
            // parameter.
            val ref = manager.referralCode.trim()
            if (ref.isNotEmpty()) return ref

            val username = manager.userUsername.trim()
            if (username.isNotEmpty()) return username

            val userId = manager.userId?.trim() ?: ""
            if (userId.isNotEmpty()) return userId

            return ""
        }

        @JvmStatic
        fun buildPostUrl(apiBase: String, postId: String, refCode: String): String {
            val base = apiBase.trimEnd('/')
            return if (refCode.isNotBlank()) {
                "$base/s/p/$postId?ref=${Uri.encode(refCode)}"
            } else {
                "$base/s/p/${postId}"
            }
        }

        @JvmStatic
        fun buildFileUrl(apiBase: String, shareToken: String, refCode: String): String {
            val base = apiBase.trimEnd('/')
            return if (refCode.isNotBlank()) {
                "$base/s/f/${Uri.encode(shareToken)}?ref=${Uri.encode(refCode)}"
            } else {
                "$base/s/f/${Uri.encode(shareToken)}"
            }
        }

        @JvmStatic
        fun buildUserUrl(apiBase: String, userIdOrUsername: String, refCode: String): String {
            val base = apiBase.trimEnd('/')
            return if (refCode.isNotBlank()) {
                "$base/s/u/${Uri.encode(userIdOrUsername)}?ref=${Uri.encode(refCode)}"
            } else {
                "$base/s/u/${Uri.encode(userIdOrUsername)}"
            }
        }

        /** Profile link of the signed-in user, falling back to the referral code as identifier. */
        @JvmStatic
        fun buildProfileUrl(apiBase: String, manager: PreferencesManager): String {
            val refCode = getReferralOrUserId(manager)
            // A non-blank user id is used as the path identifier. Otherwise the ref value fills
            // the path too, so both can be the same string.
            val userId = manager.userId?.takeIf { !it.isBlank() } ?: refCode
            return buildUserUrl(apiBase, userId, refCode)
        }

        @JvmStatic
        fun shareText(context: Context, title: String, shareUrl: String) {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareUrl)
                type = "text/plain"
            }
            context.startActivity(Intent.createChooser(intent, title))
        }

        @JvmStatic
        fun sharePost(context: Context, apiClient: ApiClient, manager: PreferencesManager, post: Post) {
            val refCode = getReferralOrUserId(manager)
            val shareUrl = buildPostUrl(apiClient.preferences.serverUrl, post.id, refCode)
            // Any mediaType other than "video" or "image" gets the generic label.
            val mediaLabel = when (post.mediaType) {
                "video" -> "video"
                "image" -> "foto"
                else -> "postingan"
            }
            // The content preview is trimmed and cut to 80 characters. An empty preview selects
            // the shorter title that has no quoted text.
            val previewText = post.content.trim().take(80)
            val title = if (previewText.isNotEmpty()) "Tonton $mediaLabel '$previewText' oleh ${post.userName} di aplikasi Raven Link!"
            else "Lihat $mediaLabel dari ${post.userName} di aplikasi Raven Link!"
            shareText(context, "Bagikan Tautan", "$title\n$shareUrl")
        }

        @JvmStatic
        fun shareFile(context: Context, apiClient: ApiClient, manager: PreferencesManager, file: DriveFile) {
            val refCode = getReferralOrUserId(manager)
            // A non-blank shareToken is preferred, and a null or blank token falls back to the
            // file id.
            val shareUrl = buildFileUrl(apiClient.preferences.serverUrl, file.shareToken?.takeIf { !it.isBlank() } ?: file.id, refCode)
            shareText(context, "Bagikan File Raven Link", "Buka file '${file.name}' di aplikasi Raven Link (Cloud 20 GB):\n$shareUrl")
        }

        @JvmStatic
        fun parseReferralIntent(intent: Intent?, manager: PreferencesManager): Boolean {
            // With no intent data it returns false at once. The ref query parameter is read from
            // any URI and overwrites a pending referral code, unlike the deferred path, which only
            // fills empty slots.
            val data = intent?.data ?: return false
            var applied = false

            val refParam = data.getQueryParameter("ref")?.trim()
            if (!refParam.isNullOrBlank()) {
                manager.pendingReferralCode = refParam
                applied = true
            }

            // The custom scheme takes id and type from the query and ignores the path. The type
            // defaults to "auto".
            if (data.scheme?.lowercase(Locale.ROOT) == "ravenlink") {
                val id = data.getQueryParameter("id")?.trim()
                val type = data.getQueryParameter("type")?.trim()?.takeIf { it.isNotBlank() } ?: "auto"
                if (!id.isNullOrBlank()) {
                    manager.pendingShareType = type
                    manager.pendingShareId = id
                    applied = true
                }
                return applied
            }

            val segments = data.pathSegments ?: emptyList()
            // Web links are used only when their first path segment is "s", in any case. The
            // applied value from the ref step is still returned.
            if (segments.isEmpty() || !segments[0].equals("s", ignoreCase = true)) return applied

            // Two segments, such as "/s/abc", give type "auto" and id "abc".
            if (segments.size == 2) {
                val id = segments[1].trim()
                if (id.isNotEmpty()) {
                    manager.pendingShareType = "auto"
                    manager.pendingShareId = id
                    applied = true
                }
                return applied
            }

            if (segments.size < 3) return applied
            val routeType = segments[1].lowercase(Locale.ROOT)
            val id = segments[2].trim()
            if (id.isEmpty()) return applied

            // "/s/u/alice" gives type "user" and id "alice". Unknown route names map to "auto",
            // and segments after the third are ignored.
            manager.pendingShareType = when (routeType) {
                "u", "user", "profile" -> "user"
                "p", "post" -> "post"
                "f", "file" -> "file"
                else -> "auto"
            }
            manager.pendingShareId = id
            applied = true

            return applied
        }

        @JvmStatic
        fun enqueueDownload(context: Context, downloadUrl: String, fileName: String, title: String?): Long {
            // It returns the DownloadManager id, or -1 when the service is missing or the request
            // throws. Every outcome shows a toast.
            return try {
                val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                if (dm == null) {
                    Toast.makeText(context, "Download Manager tidak tersedia di perangkat ini", Toast.LENGTH_SHORT).show()
                    return -1L
                }
                // A blank file name is replaced by a timestamped one, so the title and destination
                // always have a name.
                val safeName = fileName.trim().takeIf { it.isNotBlank() } ?: "RavenLink_${System.currentTimeMillis()}"
                val request = DownloadManager.Request(Uri.parse(downloadUrl)).apply {
                    setTitle(safeName)
                    setDescription(title)
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    // The file goes to the public Downloads directory under the same name. The
                    // notification stays after completion, and metered and roaming networks are
                    // allowed.
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, safeName)
                    setAllowedOverMetered(true)
                    setAllowedOverRoaming(true)
                }
                val downloadId = dm.enqueue(request)
                Toast.makeText(context, "Mulai mengunduh: $safeName\nCek bar notifikasi HP Anda", Toast.LENGTH_SHORT).show()
                downloadId
            } catch (e: Exception) {
                Toast.makeText(context, "Gagal memulai unduhan: ${e.message}", Toast.LENGTH_SHORT).show()
                -1L
            }
        }

        @JvmStatic
        fun downloadFile(context: Context, downloadUrl: String, fileName: String) {
            // The download id is discarded, and errors surface only as the toasts from
            // enqueueDownload.
            enqueueDownload(context, downloadUrl, fileName, "Mengunduh berkas dari Raven Link")
        }

        @JvmStatic
        fun sendErrorEvent(eventType: EventType, errorCode: Int?, reason: String?) {
            val json: JSONObject = EventJson.create(1, false)
            // The extra fields are added only when errorCode is present. is_test_suite is read
            // from the merged session and app stores, and app values replace session values under
            // the same key because they are put later.
            if (errorCode != null) {
                json.put("errorCode", errorCode.toInt())
                val values: MutableMap<String, Any?> = ConcurrentHashMap<String, Any?>()
                values.putAll(SessionDataStore.shared.values)
                values.putAll(AppDataStore.getInstance().values)
                val testSuite =
                    (if (values.containsKey("is_test_suite")) JSONArray(values["is_test_suite"] as Collection<*>?) else null) as JSONArray?
                if (testSuite != null) {
                    json.put("is_test_suite", testSuite)
                }
            }
            if (reason != null) {
                json.put("reason", reason)
            }
            // The event is logged under eventType.id with the built JSON.
            Analytics.getInstance().log(Event(eventType.id, json))
        }

        /** Ends the referrer connection and resumes the caller once, if it is still waiting. */
        @JvmStatic
        fun safeResume(client: InstallReferrerClient, continuation: CancellableContinuation<String?>, referrer: String?) {
            // A failure to end the connection is swallowed so that the resume still happens.
            try {
                client.endConnection()
            } catch (e: Throwable) {
            }
            // The resume is skipped when the continuation was already resumed or was cancelled by
            // the caller's timeout.
            if (continuation.isActive) {
                continuation.resume(referrer)
            }
        }

        @JvmStatic
        fun registerCipherSuite(javaName: String): CipherSuiteInfo {
            val suite = CipherSuiteInfo(javaName)
            // It registers under javaName and replaces any earlier entry under that name.
            CipherSuiteInfo.instances.put(javaName, suite)
            return suite
        }
    }

    final override fun isEnabled(): Boolean {
        return true
    }

    final override fun removeListener(listener: LifecycleListener) {
    }

    final override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    /**
     * getDirty below allocates in the same way: every call makes a new bitmap, and put recycles
     * the bitmap it receives at once.
     */
    final override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    /**
     * onStart fires immediately and no reference is kept, so removeListener has nothing to undo.
     */
    final override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    final override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * The bytes are wrapped in a stream, matching the InputStream class that getDataClass reports.
     */
    final override fun convert(bytes: ByteArray): InputStream {
        return ByteArrayInputStream(bytes)
    }

    final override fun trimMemory(level: Int) {
    }

    final override fun clearMemory() {}

    /**
     * The resource is returned unchanged whatever the options are.
     */
    final override fun transcode(resource: Resource<Any>, options: Options): Resource<Any> {
        return resource
    }

    fun reportCappingParseError(adUnitId: String, result: Result<Any?>, loadMode: Int) {
        // A successful result returns here and reports nothing.
        val throwable = result.exceptionOrNull() ?: return
        val errorNo: Int
        // Values 1 and 2 give error 3000, 3 gives 3001, and any other value reports nothing.
        when (loadMode) {
            1, 2 -> errorNo = 3000
            3 -> errorNo = 3001
            else -> return
        }
        val reason = throwable.message
        val json = JSONObject()
        json.put("errorCode", errorNo)
        json.putOpt("reason", reason)
        json.put("mediationAdUnitId", adUnitId)
        // isMultipleAdUnits is always sent as 1.
        json.put("isMultipleAdUnits", 1)
        TroubleshootingReporter.report(EventType.TROUBLESHOOTING_AD_UNIT_CAPPING_PARSE_ERROR, json)
    }

    @Synchronized
    fun lookupCipherSuite(javaName: String): CipherSuiteInfo {
        val map: MutableMap<String, CipherSuiteInfo> = CipherSuiteInfo.instances
        var orDefaultId = map.get(javaName)
        // A miss for "TLS_X" tries "SSL_X", and a miss for "SSL_X" tries "TLS_X". Whatever is
        // found, or a new CipherSuiteInfo when nothing is, is cached under the requested name, so
        // later lookups hit directly.
        if (orDefaultId == null) {
            // The same suite may be registered under the other protocol prefix.
            orDefaultId = map.get(
                if (javaName.startsWith("TLS_")) "SSL_" + javaName.substring(4)
                else if (javaName.startsWith("SSL_")) "TLS_" + javaName.substring(4)
                else javaName
            )
            if (orDefaultId == null) {
                orDefaultId = CipherSuiteInfo(javaName) // Unknown cipher suite.
            }
            map.put(javaName, orDefaultId)
        }
        return orDefaultId
    }
}
