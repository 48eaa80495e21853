/*
 * Gives the rest of the app one suspend entry point per server operation. Each public method moves
 * onto Dispatchers.IO with withContext and hands its arguments to a matching request method,
 * returning that method's Result<Any?>, or a raw Any? for the view calls. Network state is
 * process-wide: one companion OkHttpClient, plus volatile session cookie, auth token and refresh
 * token fields shared by every instance. Building any ApiClient copies a stored, non-blank auth
 * token from PreferencesManager into that shared state. toAbsoluteUrl turns server-relative paths
 * into full URLs using the server URL kept in preferences.
 */
package com.ixtafen.ravenlink.api

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.AdCampaign
import com.ixtafen.ravenlink.data.AdNetworkRemoteConfig
import com.ixtafen.ravenlink.data.AdPackage
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.AppNotificationItem
import com.ixtafen.ravenlink.data.BoostPostResponse
import com.ixtafen.ravenlink.data.ChatConversation
import com.ixtafen.ravenlink.data.ChatMessage
import com.ixtafen.ravenlink.data.ChatUser
import com.ixtafen.ravenlink.data.Comment
import com.ixtafen.ravenlink.data.CommentReactionResponse
import com.ixtafen.ravenlink.data.CommunityJoinResult
import com.ixtafen.ravenlink.data.CreatorMonetizationDashboard
import com.ixtafen.ravenlink.data.DeferredMatchResult
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.FollowResult
import com.ixtafen.ravenlink.data.NetworkInfo
import com.ixtafen.ravenlink.data.NotificationsListResult
import com.ixtafen.ravenlink.data.PaymentMethodsResponse
import com.ixtafen.ravenlink.data.PaymentOrderInfo
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PostReactionsResponse
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.SearchResult
import com.ixtafen.ravenlink.data.SharedTargetResolution
import com.ixtafen.ravenlink.data.StoragePlan
import com.ixtafen.ravenlink.data.UnreadNotificationSummary
import com.ixtafen.ravenlink.data.User
import com.ixtafen.ravenlink.data.UserActivityLog
import com.ixtafen.ravenlink.data.UserAdsResponse
import java.io.File
import java.net.Inet4Address
import java.net.InetAddress
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.Dns
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * One client for the whole app. Each instance keeps its own PreferencesManager, but everything in
 * the companion object is shared, so two ApiClient objects see the same token, cookie and
 * connection pool.
 */
class ApiClient(context: Context) {
    internal val context = context
    /**
     * Supplies both the server URL that every request and toAbsoluteUrl prefix and the auth token
     * that init reads. The URL is read on every call, so a changed setting applies at once.
     */
    @JvmField
    val preferences: PreferencesManager = PreferencesManager(context)
    internal val gson: Gson = Gson()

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
    internal data class NotificationsApiPayload(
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

    /**
     * The wrappers below share one shape. withContext suspends the caller, runs the request method
     * on the IO pool, and resumes the caller with its Result. The caller's dispatcher, often Main,
     * is never blocked by the network call.
     */
    suspend fun login(username: String, password: String): Result<User> = withContext(Dispatchers.IO) {
        loginRequest(username, password)
    }

    suspend fun register(name: String, email: String, password: String, phone: String, otp: String, channel: String, telegramChatId: String, shareId: String?, referralCode: String?, deviceId: String): Result<User> = withContext(Dispatchers.IO) {
        registerRequest(name, email, password, phone, otp, channel, telegramChatId, shareId, referralCode, deviceId)
    }

    suspend fun sendRegisterOtp(channel: String, email: String?, phone: String?, whatsapp: String?, telegram: String?): Result<String> = withContext(Dispatchers.IO) {
        sendRegisterOtpRequest(channel, email, phone, whatsapp, telegram)
    }

    suspend fun requestPasswordResetOtp(identifier: String, channel: String): Result<String> = withContext(Dispatchers.IO) {
        requestPasswordResetOtpRequest(identifier, channel)
    }

    suspend fun startTelegramOtp(purpose: String): Result<TelegramOtpSession> = withContext(Dispatchers.IO) {
        StartTelegramOtpBlock(this@ApiClient, purpose)(this)
    }

    suspend fun resetPasswordWithOtp(identifier: String, channel: String, otp: String, newPassword: String): Result<String> = withContext(Dispatchers.IO) {
        resetPasswordWithOtpRequest(identifier, channel, otp, newPassword)
    }

    suspend fun googleLogin(idToken: String?, email: String, name: String, referralCode: String?, avatar: String?): Result<User> = withContext(Dispatchers.IO) {
        googleLoginRequest(email, name, avatar, idToken, referralCode)
    }

    suspend fun applyReferralCode(userId: String, referralCode: String): Result<String> = withContext(Dispatchers.IO) {
        applyReferralCodeRequest(userId, referralCode)
    }

    suspend fun matchDeferredShare(model: String, osVersion: String, consume: Boolean): Result<DeferredMatchResult> = withContext(Dispatchers.IO) {
        matchDeferredShareRequest(model, osVersion, consume)
    }

    suspend fun reportContent(reporterUsername: String, targetUsername: String, targetType: String, targetId: String, reason: String, details: String): Result<String> = withContext(Dispatchers.IO) {
        reportContentRequest(reporterUsername, targetUsername, targetType, targetId, reason, details)
    }

    suspend fun resolveSharedTarget(type: String, targetId: String, viewerId: String, refCode: String?): Result<SharedTargetResolution> = withContext(Dispatchers.IO) {
        resolveSharedTargetRequest(type, targetId, viewerId, refCode)
    }

    /**
     * Saves a link (not a local file) to the Cloud Drive through the upload call's URL mode, for
     * the signed-in user, shared with the user ids in tags; the file stays private unless downloads are allowed.
     */
    suspend fun saveDriveLink(mediaUrl: String, allowDownload: Boolean, tags: List<String>?, description: String, caption: String?, title: String, fileSize: Long, mimeType: String?): Result<DriveFile> =
        uploadDriveFile(preferences.getUserId().orEmpty(), tags.orEmpty(), !allowDownload, null, mediaUrl, null, title, fileSize, mimeType)

    suspend fun getUnreadChatCount(userId: String): Result<Int> = withContext(Dispatchers.IO) {
        getUnreadChatCountRequest(userId)
    }

    suspend fun getSharedWithMeFiles(userId: String): Result<List<DriveFile>> = withContext(Dispatchers.IO) {
        getSharedWithMeFilesRequest(userId)
    }

    suspend fun recordAdClick(adId: String): Result<Unit> = withContext(Dispatchers.IO) {
        recordAdClickRequest(adId)
    }

    suspend fun getAdNetworkConfig(): Result<AdNetworkRemoteConfig?> = withContext(Dispatchers.IO) {
        getAdNetworkConfigRequest()
    }

    /**
     * This is the one wrapper that returns Unit. Whatever reportAdNetworkEventRequest produces is
     * dropped, so callers cannot tell whether the event was sent.
     */
    suspend fun reportAdNetworkEvent(network: String, format: String, eventType: String, placement: String?, uid: String?, creatorId: String?) {
        withContext(Dispatchers.IO) {
            reportAdNetworkEventRequest(network, format, eventType, placement, uid, creatorId)
        }
    }

    suspend fun getStoragePlans(): Result<List<StoragePlan>> = withContext(Dispatchers.IO) {
        getStoragePlansRequest()
    }

    suspend fun getPaymentMethods(): Result<PaymentMethodsResponse?> = withContext(Dispatchers.IO) {
        getPaymentMethodsRequest()
    }

    suspend fun upgradeStorage(userId: String, planCode: String): Result<User> = withContext(Dispatchers.IO) {
        upgradeStorageRequest(userId, planCode)
    }

    suspend fun verifyPayment(orderId: String, userId: String?): Result<User> = withContext(Dispatchers.IO) {
        verifyPaymentRequest(orderId, userId ?: preferences.getUserId())
    }

    /**
     * The fifth argument of createPaymentOrderRequest is always null from this entry point.
     * Callers cannot supply it.
     */
    suspend fun createPaymentOrder(userId: String, productType: String, params: JSONObject, channel: String): Result<PaymentOrderInfo> = withContext(Dispatchers.IO) {
        createPaymentOrderRequest(userId, productType, params, channel, null)
    }

    suspend fun getPaymentOrderStatus(orderId: String, userId: String): Result<PaymentOrderInfo?> = withContext(Dispatchers.IO) {
        getPaymentOrderStatusRequest(orderId, userId)
    }

    suspend fun getPublicFeed(feedType: String, cursor: String? = null): Result<ApiResponse<List<Post>>> = withContext(Dispatchers.IO) {
        getPublicFeedRequest(feedType, preferences.getUserId(), cursor)
    }

    suspend fun getShortsFeed(currentUserId: String?): Result<List<Post>> = withContext(Dispatchers.IO) {
        getShortsFeedRequest(currentUserId)
    }

    suspend fun refreshDriveFileOnServer(fileId: String, sourceUrl: String?): Result<String> = withContext(Dispatchers.IO) {
        refreshDriveFileOnServerRequest(sourceUrl, fileId)
    }

    suspend fun refreshPostOnServer(postId: String, sourceUrl: String?): Result<String> = withContext(Dispatchers.IO) {
        refreshPostOnServerRequest(sourceUrl, postId)
    }

    suspend fun refreshPostMediaUrl(postId: String, newMediaUrl: String?): Result<Boolean> = withContext(Dispatchers.IO) {
        refreshPostMediaUrlRequest(newMediaUrl, postId)
    }

    suspend fun deleteDriveFile(fileId: String, userId: String): Result<Boolean> = withContext(Dispatchers.IO) {
        deleteDriveFileRequest(userId, fileId)
    }

    suspend fun renameDriveFile(fileId: String, userId: String, newName: String): Result<DriveFile> = withContext(Dispatchers.IO) {
        renameDriveFileRequest(fileId, userId, newName)
    }

    /**
     * Publishes a link as a post of the signed-in user: a video goes out as a short, and the
     * caption (or the title when there is none) is the text.
     */
    suspend fun createPost(mediaUrl: String, title: String, thumbnailFile: File? = null, thumbnailUrl: String? = null, isVideo: Boolean, visibility: String, commentsEnabled: Boolean, description: String? = null, caption: String? = null): Result<Post> = withContext(Dispatchers.IO) {
        createPostRequest(preferences.getUserId().orEmpty(), caption?.takeIf { it.isNotBlank() } ?: title, visibility, isVideo, false, !commentsEnabled, emptyList(), null, mediaUrl, null, 0L, thumbnailFile, thumbnailUrl)
    }

    suspend fun getUserFollowers(userId: String, currentUserId: String?): Result<List<User>> =
        getFollowUsersList(userId, "followers", currentUserId)

    suspend fun getUserFollowing(userId: String, currentUserId: String?): Result<List<User>> =
        getFollowUsersList(userId, "following", currentUserId)

    suspend fun blockUser(userId: String, targetUserId: String): Result<Boolean> = withContext(Dispatchers.IO) {
        blockUserRequest(userId, targetUserId)
    }

    suspend fun unblockUser(userId: String, targetUserId: String): Result<Boolean> = withContext(Dispatchers.IO) {
        UnblockUserBody(this@ApiClient, userId, targetUserId)(this)
    }

    suspend fun getBlockedUsers(userId: String): Result<List<User>> = withContext(Dispatchers.IO) {
        getBlockedUsersRequest(userId)
    }

    /**
     * Profile edit of the signed-in user. A non-null removeBanner asks the server to drop the
     * banner; the photo is either a new file or an avatar URL.
     */
    suspend fun updateProfile(username: String, email: String, bio: String?, avatarUrl: String?, phone: String, avatarFile: File?, isPrivate: Boolean, removeBanner: String?, bannerFile: File?): Result<User?> = withContext(Dispatchers.IO) {
        updateUserProfileWithAvatarRequest(preferences.getUserId().orEmpty(), null, username, email, phone, bio, avatarUrl, isPrivate, removeBanner != null, avatarFile, bannerFile)
    }

    suspend fun updateProfile(userId: String, username: String, name: String, bio: String): Result<User?> = withContext(Dispatchers.IO) {
        updateUserProfileWithAvatarRequest(userId, name, username, null, null, bio, null, null, false, null, null)
    }

    suspend fun getUserProfile(userId: String, currentUserId: String?): Result<User> = withContext(Dispatchers.IO) {
        getUserProfileRequest(userId, currentUserId)
    }

    suspend fun joinCommunity(creatorId: String, currentUserId: String): Result<CommunityJoinResult> = withContext(Dispatchers.IO) {
        joinCommunityRequest(creatorId, currentUserId)
    }

    suspend fun getUserPosts(currentUserId: String?, userId: String, tab: String): Result<List<Post>> = withContext(Dispatchers.IO) {
        getUserPostsRequest(userId, currentUserId, tab)
    }

    suspend fun getPostReactions(postId: String, currentUserId: String?): Result<PostReactionsResponse> = withContext(Dispatchers.IO) {
        getPostReactionsRequest(postId, currentUserId)
    }

    suspend fun setPostCommentsDisabled(postId: String, userId: String, commentsDisabled: Boolean): Result<Boolean> = withContext(Dispatchers.IO) {
        setPostCommentsDisabledRequest(postId, userId, commentsDisabled)
    }

    suspend fun getComments(postId: String, currentUserId: String?): Result<List<Comment>> = withContext(Dispatchers.IO) {
        getCommentsRequest(currentUserId, postId)
    }

    /**
     * A missing userId means the signed-in user is the author.
     */
    suspend fun addComment(postId: String, comment: String, parentId: String?, replyToUserName: String?, userId: String?): Result<Comment> = withContext(Dispatchers.IO) {
        addCommentRequest(userId ?: preferences.getUserId().orEmpty(), comment, parentId, replyToUserName, postId)
    }

    /**
     * Always passes false as the third argument of getNotificationsRequest. limit is handed over
     * as given, with no range check.
     */
    suspend fun getNotifications(userId: String, category: String, limit: Int): Result<NotificationsListResult?> = withContext(Dispatchers.IO) {
        getNotificationsRequest(userId, category, false, limit)
    }

    suspend fun markNotificationRead(userId: String, notificationId: String): Result<Int> = withContext(Dispatchers.IO) {
        markNotificationReadRequest(notificationId, userId)
    }

    suspend fun markAllNotificationsRead(userId: String, category: String): Result<Int> = withContext(Dispatchers.IO) {
        markAllNotificationsReadRequest(userId, category)
    }

    /** sessionToken carries the id of the user whose unread notifications are summed up. */
    suspend fun getUnreadNotificationSummary(limit: Int, sessionToken: String): Result<UnreadNotificationSummary> = withContext(Dispatchers.IO) {
        getUnreadNotificationSummaryRequest(sessionToken, limit)
    }

    suspend fun getUserActivities(limit: Int, userId: String): Result<List<UserActivityLog>> = withContext(Dispatchers.IO) {
        getUserActivitiesRequest(userId, limit)
    }

    suspend fun toggleCommentReaction(postId: String, commentId: String, userId: String, reaction: String): Result<CommentReactionResponse> = withContext(Dispatchers.IO) {
        ToggleCommentReactionBlock(this@ApiClient, userId, reaction, postId, commentId)(this)
    }

    suspend fun toggleLikePost(postId: String, userId: String, reaction: String = "like"): Result<Boolean> = withContext(Dispatchers.IO) {
        ToggleLikePostBody(this@ApiClient, userId, reaction, postId)(this)
    }

    /**
     * The view path is built on the caller's thread before switching to IO. Each view call passes
     * the id, the kind string "file", "ad" or "post", and the path to the same
     * postUniqueViewOnceRequest, which answers whether the view counted.
     */
    suspend fun postFileView(fileId: String, userId: String?): Boolean {
        val path = "/api/drive/files/$fileId/view"
        return withContext(Dispatchers.IO) {
            postUniqueViewOnceRequest(fileId, userId, "file", path)
        }
    }

    suspend fun postAdView(adId: String, userId: String?): Boolean {
        val path = "/api/ads/$adId/impression"
        return withContext(Dispatchers.IO) {
            postUniqueViewOnceRequest(adId, userId, "ad", path)
        }
    }

    suspend fun postPostView(postId: String, userId: String? = null): Boolean {
        val path = "/api/feed/posts/$postId/view"
        return withContext(Dispatchers.IO) {
            postUniqueViewOnceRequest(postId, userId, "post", path)
        }
    }

    suspend fun getChatConversations(userId: String): Result<List<ChatConversation>> = withContext(Dispatchers.IO) {
        getChatConversationsRequest(userId)
    }

    suspend fun getChatMessages(userId: String, otherUserId: String): Result<List<ChatMessage>> = withContext(Dispatchers.IO) {
        getChatMessagesRequest(userId, otherUserId)
    }

    suspend fun toggleFollowUser(targetUserId: String, currentUserId: String): Result<FollowResult> = withContext(Dispatchers.IO) {
        ToggleFollowUserBody(this@ApiClient, currentUserId, targetUserId)(this)
    }

    suspend fun updateUserChatSetting(userId: String, allowUserChat: Boolean): Result<User> = withContext(Dispatchers.IO) {
        UpdateUserChatSettingBody(this@ApiClient, userId, allowUserChat)(this)
    }

    suspend fun applyCreatorMonetization(userId: String): Result<String> = withContext(Dispatchers.IO) {
        applyCreatorMonetizationRequest(userId)
    }

    /**
     * The amount is a Double and goes through as given. This wrapper does no rounding or sign
     * check.
     */
    suspend fun requestCreatorWithdraw(userId: String, amount: Double, method: String, accountNumber: String, accountName: String): Result<String> = withContext(Dispatchers.IO) {
        requestCreatorWithdrawRequest(userId, amount, method, accountNumber, accountName)
    }

    suspend fun getMyAds(userId: String): Result<UserAdsResponse?> = withContext(Dispatchers.IO) {
        getMyAdsRequest(userId)
    }

    suspend fun getAdPackages(): Result<List<AdPackage>?> = withContext(Dispatchers.IO) {
        getAdPackagesRequest()
    }

    /**
     * The prices are the creator's paid-tier prices, in the order monthly, 3 months, 6 months,
     * annual and lifetime.
     */
    suspend fun setupPaidSubscription(userId: String, enabled: Boolean, priceMonthly: Double, price3Months: Double, price6Months: Double, priceAnnual: Double, priceLifetime: Double): Result<User> = withContext(Dispatchers.IO) {
        setupPaidSubscriptionRequest(userId, enabled, priceMonthly, price3Months, price6Months, priceAnnual, priceLifetime)
    }

    suspend fun toggleMyAd(adId: String, userId: String): Result<AdCampaign> = withContext(Dispatchers.IO) {
        ToggleMyAdBody(this@ApiClient, adId, userId)(this)
    }

    suspend fun deleteMyAd(adId: String, userId: String): Result<Boolean> = withContext(Dispatchers.IO) {
        deleteMyAdRequest(adId, userId)
    }

    suspend fun deleteNotification(userId: String, notificationId: String): Result<Int> = withContext(Dispatchers.IO) {
        deleteNotificationRequest(notificationId, userId)
    }

    suspend fun registerFCMToken(token: String, userId: String): Result<Boolean> = withContext(Dispatchers.IO) {
        registerFCMTokenRequest(token, userId)
    }

    /**
     * Takes no arguments, so it relies only on the shared client and whatever server settings the
     * request method reads.
     */
    suspend fun testConnection(): Result<NetworkInfo> = withContext(Dispatchers.IO) {
        TestConnectionBlock(this@ApiClient)(this)
    }

    suspend fun getAppUpdateConfig(): Result<AppUpdateConfig> = withContext(Dispatchers.IO) {
        getAppUpdateConfigRequest()
    }

    suspend fun boostPost(
        postId: String, 
        userId: String,
        targetUrl: String, 
        ctaText: String, 
        placement: String, 
        packageId: String, 
        hasUrl: Boolean
    ): Result<BoostPostResponse> = withContext(Dispatchers.IO) {
        runCatching {
            val url = "${preferences.getServerUrl()}/api/ads/boost"
            val json = JSONObject()
            json.put("postId", postId)
            json.put("userId", userId)
            json.put("targetUrl", targetUrl)
            json.put("ctaText", ctaText)
            json.put("placement", placement)
            json.put("packageId", packageId)
            json.put("hasUrl", hasUrl)

            val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
            
            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()

            httpClient.newCall(request).execute().use { httpResponse ->
                val responseText = httpResponse.body?.string().orEmpty()
                val response = gson.fromJson(responseText, BoostPostResponse::class.java)
                
                if (response == null || !response.success) {
                    throw Exception(response?.message ?: "Gagal mempromosikan postingan")
                }
                response
            }
        }
    }

    suspend fun checkTelegramOtpStatus(token: String): Result<TelegramOtpStatus> =
        withContext(Dispatchers.IO) {
            runCatching {
                val url = "${preferences.getServerUrl()}/api/auth/telegram/otp-status?token=${Uri.encode(token)}"
                val request = Request.Builder().url(url).get().build()
                httpClient.newCall(request).execute().use { resp ->
                    val body = resp.body?.string().orEmpty()
                    val type = com.google.gson.reflect.TypeToken.getParameterized(
                        ApiResponse::class.java,
                        TelegramOtpStatus::class.java
                    ).type
                    val parsed = runCatching<ApiResponse<TelegramOtpStatus>> { gson.fromJson(body, type) }.getOrNull()
                    if (!resp.isSuccessful || parsed == null || !parsed.success || parsed.data == null) {
                        throw Exception("Gagal cek status OTP Telegram")
                    }
                    parsed.data
                }
            }
        }

    suspend fun clearAllNotifications(userId: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            runCatching {
                val url = "${preferences.getServerUrl()}/api/notifications?userId=${Uri.encode(userId)}"
                val request = Request.Builder().url(url).delete().build()
                httpClient.newCall(request).execute().use { resp ->
                    val text = resp.body?.string().orEmpty()
                    val json = JSONObject(text)
                    if (!resp.isSuccessful || !json.optBoolean("success", false)) {
                        throw Exception(json.optString("message", "Gagal membersihkan notifikasi"))
                    }
                    true
                }
            }
        }

    suspend fun completeSandboxPayment(orderId: String, userId: String): Result<PaymentOrderInfo> =
        withContext(Dispatchers.IO) {
            runCatching {
                val json = JSONObject().apply {
                    put("orderId", orderId)
                    put("userId", userId)
                }
                val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
                val request = Request.Builder()
                    .url("${preferences.getServerUrl()}/api/payments/sandbox/complete")
                    .post(requestBody)
                    .build()

                httpClient.newCall(request).execute().use { httpResponse ->
                    val responseText = httpResponse.body?.string().orEmpty()
                    val type = TypeToken.getParameterized(ApiResponse::class.java, PaymentOrderInfo::class.java).type
                    val response = gson.fromJson<ApiResponse<PaymentOrderInfo>>(responseText, type)
                    if (!httpResponse.isSuccessful || !response.success || response.data == null) {
                        throw Exception(response.message ?: "Gagal menyelesaikan pembayaran sandbox")
                    }
                    response.data
                }
            }
        }



    suspend fun getCommunityFeed(currentUserId: String): Result<List<Post>> = withContext(Dispatchers.IO) {
        try {
            val url = "${preferences.getServerUrl()}/api/feed/community?currentUserId=$currentUserId"
            val requestBuilder = Request.Builder()
                .url(url)
                .get()

            val call = httpClient.newCall(requestBuilder.build())
            // use closes the response on every exit from the block, including the early
            // return@withContext below.
            call.execute().use { response ->
                val responseBody = response.body?.string() ?: ""
                // Gson needs the full generic type ApiResponse<List<Post>> built at runtime,
                // because List<Post> alone loses its element type to erasure.
                val type = TypeToken.getParameterized(
                    ApiResponse::class.java,
                    TypeToken.getParameterized(List::class.java, Post::class.java).type
                ).type
                val apiResponse = gson.fromJson<ApiResponse<List<Post>>>(responseBody, type)

                // The body is parsed before this check so that a server error's own JSON message
                // reaches the caller. An empty body makes fromJson return null, and the exception
                // from reading success is turned into a failure by the catch below.
                if (!response.isSuccessful || !apiResponse.success) {
                    return@withContext Result.failure(Exception(apiResponse.message ?: "Gagal memuat postingan komunitas"))
                }
                // A successful envelope with null data yields an empty list, not a failure.
                Result.success(apiResponse.data ?: emptyList())
            }
        } catch (e: Exception) {
            // Network, parsing and null-access exceptions all end here, so callers receive them as
            // a failed Result instead of a throw.
            Result.failure(e)
        }
    }

    suspend fun getCreatorMonetizationDashboard(userId: String): Result<CreatorMonetizationDashboard> = withContext(Dispatchers.IO) {
        try {
            val url = "${preferences.getServerUrl()}/api/monetization/dashboard?userId=$userId"
            val requestBuilder = Request.Builder()
                .url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .get()

            val call = httpClient.newCall(requestBuilder.build())
            call.execute().use { response ->
                val responseBody = response.body?.string() ?: ""
                val type = TypeToken.getParameterized(ApiResponse::class.java, CreatorMonetizationDashboard::class.java).type
                val apiResponse = gson.fromJson<ApiResponse<CreatorMonetizationDashboard>>(responseBody, type)
                // Unlike the list endpoints, null data counts as a failure here, which is what
                // lets the !! below hold.
                if (!response.isSuccessful || !apiResponse.success || apiResponse.data == null) {
                    return@withContext Result.failure(Exception(apiResponse.message ?: "Gagal memuat dashboard monetisasi"))
                }
                val dashboard = apiResponse.data!!
                // For example, a rate of 15500.0 is stored, while 0.0 or 50.0 is skipped and the
                // previously stored rate stays.
                val usdToIdr = dashboard.settings.usdToIdrRate
                // Only keep exchange rates that look plausible
                if (usdToIdr >= 100.0) {
                    preferences.setUsdToIdrRate(usdToIdr)
                }
                Result.success(dashboard)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getDriveFiles(userId: String, category: String?, search: String?): Result<List<DriveFile>> = withContext(Dispatchers.IO) {
        try {
            // Encoding keeps search text with spaces or & inside one query parameter, e.g. "a b&c"
            // becomes a+b%26c.
            val encodedSearch = search?.let { URLEncoder.encode(it, "UTF-8") }
            val url = "${preferences.getServerUrl()}/api/drive/files?userId=$userId" + (category?.let { "&category=$it" } ?: "") + (encodedSearch?.let { "&search=$it" } ?: "")
            val requestBuilder = Request.Builder()
                .url(url)
                .get()

            val call = httpClient.newCall(requestBuilder.build())
            call.execute().use { response ->
                val responseBody = response.body?.string() ?: ""
                val type = TypeToken.getParameterized(
                    ApiResponse::class.java,
                    TypeToken.getParameterized(List::class.java, DriveFile::class.java).type
                ).type
                val apiResponse = gson.fromJson<ApiResponse<List<DriveFile>>>(responseBody, type)
                if (!response.isSuccessful || !apiResponse.success) {
                    return@withContext Result.failure(Exception(apiResponse.message ?: "Gagal memuat file"))
                }
                Result.success(apiResponse.data ?: emptyList())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getFollowUsersList(userId: String, relationType: String, currentUserId: String?): Result<List<User>> = withContext(Dispatchers.IO) {
        try {
            // userId and relationType are path segments, so relationType chooses which relation
            // list the server returns.
            var url = "${preferences.getServerUrl()}/api/user/$userId/$relationType"
            // The query parameter is added only for a non-null, non-blank id, so "" or "  " gives
            // a URL with no query string.
            if (currentUserId != null && !currentUserId.isBlank()) {
                url += "?currentUserId=" + URLEncoder.encode(currentUserId, "UTF-8")
            }
            val requestBuilder = Request.Builder()
                .url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .get()

            val call = httpClient.newCall(requestBuilder.build())
            call.execute().use { response ->
                val responseBody = response.body?.string() ?: ""
                val type = TypeToken.getParameterized(
                    ApiResponse::class.java,
                    TypeToken.getParameterized(List::class.java, User::class.java).type
                ).type
                val apiResponse = gson.fromJson<ApiResponse<List<User>>>(responseBody, type)
                if (!response.isSuccessful || !apiResponse.success) {
                    return@withContext Result.failure(Exception(apiResponse.message ?: "Gagal memuat daftar pengguna"))
                }
                Result.success(apiResponse.data ?: emptyList())
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }



    /**
     * Mencatat tayangan iklan lewat [postAdView]; hasil pemanggilan tersebut diabaikan.
     */
    suspend fun recordAdImpression(adId: String, viewerId: String): Result<Unit> {
        postAdView(adId, viewerId)
        return Result.success(Unit)
    }

    /**
     * Sends a new media URL for a Drive file to the server and reports whether the request
     * succeeded.
     */
    suspend fun refreshDriveFileMediaUrl(
        newMediaUrl: String?,
        fileId: String,
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val bodyJson = gson.toJson(mapOf("mediaUrl" to newMediaUrl))
            val body = bodyJson.toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                .url("${preferences.serverUrl}/api/drive/files/$fileId/refresh-media")
                .put(body)
                .build()

            // Only the status decides the value, so a non-2xx reply still returns
            // Result.success(false); only thrown errors, such as network or URL-building failures,
            // become Result.failure.
            httpClient.newCall(request).execute().use { response ->
                Result.success(response.isSuccessful)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun refreshDriveFileOnServerRequest(
        sourceUrl: String?,
        fileId: String,
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            // A null or blank sourceUrl serializes to "{}", so the server gets an empty object
            // rather than a blank sourceUrl key.
            val bodyJson = gson.toJson(
                if (sourceUrl.isNullOrBlank()) {
                    emptyMap<String, String>()
                } else {
                    mapOf("sourceUrl" to sourceUrl)
                },
            )
            val requestBody = bodyJson.toRequestBody("application/json".toMediaTypeOrNull())

            val request = Request.Builder()
                .url("${preferences.serverUrl}/api/drive/files/$fileId/refresh")
                .post(requestBody)
                .build()

            httpClient.newCall(request).execute().use { response ->
                val responseBody = response.body?.string().orEmpty()
                // Unparseable JSON becomes null here rather than escaping as an exception; Gson
                // also returns null for an empty body, and either case falls through to the
                // failure branch below.
                val parsed = try {
                    gson.fromJson<ApiResponse<DriveFile>>(
                        responseBody,
                        TypeToken.getParameterized(ApiResponse::class.java, DriveFile::class.java).type,
                    )
                } catch (_: Exception) {
                    null
                }

                // A top-level mediaUrl takes precedence over the stored filename. Example: with
                // success true, mediaUrl blank and data.storedFilename "a.mp4", the result is
                // success("a.mp4").
                if (response.isSuccessful && parsed != null && parsed.success && !parsed.mediaUrl.isNullOrBlank()) {
                    Result.success(parsed.mediaUrl!!)
                } else if (response.isSuccessful && parsed != null && parsed.success &&
                    !parsed.data?.storedFilename.isNullOrBlank()
                ) {
                    Result.success(parsed.data!!.storedFilename)
                } else {
                    // Reached on a non-2xx status, success false, or no usable link; the server's
                    // message is used when the envelope parsed, and otherwise the fixed text.
                    Result.failure(Exception(parsed?.message ?: "Gagal memperbarui tautan file drive di server"))
                }
            }
        } catch (e: Exception) {
            // Any exception from building the body, the request or the call ends up here as
            // Result.failure.
            Result.failure(e)
        }
    }

    suspend fun refreshPostMediaUrlRequest(
        newMediaUrl: String?,
        postId: String,
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val bodyJson = gson.toJson(mapOf("mediaUrl" to newMediaUrl))
            val body = bodyJson.toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                .url("${preferences.serverUrl}/api/feed/posts/$postId/refresh-media")
                .put(body)
                .build()

            // Same contract as the drive-file variant: false for a non-2xx status, failure only
            // when an exception is thrown.
            httpClient.newCall(request).execute().use { response ->
                Result.success(response.isSuccessful)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun refreshPostOnServerRequest(
        sourceUrl: String?,
        postId: String,
    ): Result<String> = withContext(Dispatchers.IO) {
        try {
            val bodyJson = gson.toJson(
                if (sourceUrl.isNullOrBlank()) {
                    emptyMap<String, String>()
                } else {
                    mapOf("sourceUrl" to sourceUrl)
                },
            )
            val requestBody = bodyJson.toRequestBody("application/json".toMediaTypeOrNull())

            val request = Request.Builder()
                .url("${preferences.serverUrl}/api/feed/posts/$postId/refresh")
                .post(requestBody)
                .build()

            httpClient.newCall(request).execute().use { response ->
                val responseBody = response.body?.string().orEmpty()
                val parsed = try {
                    gson.fromJson<ApiResponse<Post>>(
                        responseBody,
                        TypeToken.getParameterized(ApiResponse::class.java, Post::class.java).type,
                    )
                } catch (_: Exception) {
                    null
                }

                // Same precedence as for drive files, except the fallback is the returned post's
                // own mediaUrl rather than a stored filename.
                if (response.isSuccessful && parsed != null && parsed.success && !parsed.mediaUrl.isNullOrBlank()) {
                    Result.success(parsed.mediaUrl!!)
                } else if (response.isSuccessful && parsed != null && parsed.success &&
                    !parsed.data?.mediaUrl.isNullOrBlank()
                ) {
                    Result.success(parsed.data!!.mediaUrl!!)
                } else {
                    // The server message wins when the body parsed; a parse failure or empty body
                    // gets the fixed text instead.
                    Result.failure(Exception(parsed?.message ?: "Gagal memperbarui tautan postingan di server"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }



    suspend fun savePostToDrive(userId: String, postId: String): Result<DriveFile> {
        // execute() blocks its thread, so the call is moved onto Dispatchers.IO to keep the
        // caller's dispatcher free.
        return withContext(Dispatchers.IO) {
            try {
                val json = gson.toJson(mapOf("userId" to userId, "postId" to postId))
                val request = Request.Builder()
                    .url("${preferences.serverUrl}/api/drive/save-from-post")
                    .post(json.toRequestBody("application/json".toMediaTypeOrNull()))
                    .build()
                // use closes the response even when reading or parsing the body throws, so the
                // connection is released.
                httpClient.newCall(request).execute().use { response ->
                    val body = response.body?.string() ?: ""
                    // Generic type arguments are erased at runtime, so getParameterized builds the
                    // full ApiResponse of DriveFile type that gson needs to fill data with the
                    // right class.
                    val type = TypeToken.getParameterized(ApiResponse::class.java, DriveFile::class.java).type
                    val result: ApiResponse<DriveFile> = gson.fromJson(body, type)
                    // Success needs all three: an HTTP 2xx status, the success flag and non-null
                    // data. Otherwise the server's message is used, or a fixed fallback text when
                    // that is null.
                    if (response.isSuccessful && result.success && result.data != null) Result.success(result.data)
                    else Result.failure(Exception(result.message ?: "Gagal menyimpan ke Cloud Drive"))
                }
            } catch (e: Exception) {
                // Network, I/O and JSON errors are all returned as Result.failure rather than
                // thrown.
                Result.failure(e)
            }
        }
    }

    suspend fun searchAll(query: String, currentUserId: String?): Result<SearchResult> {
        return withContext(Dispatchers.IO) {
            try {
                // The query is trimmed before encoding, so " hi there " is sent as q=hi+there.
                val encodedQuery = URLEncoder.encode(query.trim(), "UTF-8")
                // The currentUserId parameter is added only for a non-null, non-empty id and is
                // left out entirely otherwise.
                val currentUserParam = if (!currentUserId.isNullOrEmpty()) "&currentUserId=$currentUserId" else ""
                val request = Request.Builder()
                    .url("${preferences.serverUrl}/api/search?q=$encodedQuery$currentUserParam")
                    .get()
                    .build()
                httpClient.newCall(request).execute().use { response ->
                    val body = response.body?.string() ?: ""
                    val type = TypeToken.getParameterized(ApiResponse::class.java, SearchResult::class.java).type
                    val result: ApiResponse<SearchResult> = gson.fromJson(body, type)
                    if (response.isSuccessful && result.success && result.data != null) Result.success(result.data)
                    else Result.failure(Exception(result.message ?: "Gagal melakukan pencarian"))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    suspend fun searchChatUsers(query: String, currentUserId: String): Result<List<ChatUser>> {
        return withContext(Dispatchers.IO) {
            try {
                val encodedQuery = URLEncoder.encode(query, "UTF-8")
                val encodedCurrentUserId = URLEncoder.encode(currentUserId, "UTF-8")
                val request = Request.Builder()
                    .url("${preferences.serverUrl}/api/chat/users?search=$encodedQuery&currentUserId=$encodedCurrentUserId")
                    .get()
                    .build()
                httpClient.newCall(request).execute().use { response ->
                    val body = response.body?.string() ?: ""
                    // The payload is itself generic, so a List of ChatUser type is built first and
                    // nested inside ApiResponse.
                    val type = TypeToken.getParameterized(
                        ApiResponse::class.java,
                        TypeToken.getParameterized(List::class.java, ChatUser::class.java).type
                    ).type
                    val result: ApiResponse<List<ChatUser>> = gson.fromJson(body, type)
                    // Unlike the other methods, a successful response without data gives an empty
                    // list rather than a failure.
                    if (response.isSuccessful && result.success) Result.success(result.data ?: emptyList())
                    else Result.failure(Exception(result.message ?: "Gagal mencari pengguna"))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    suspend fun sendChatMessage(
        senderId: String, receiverId: String, content: String, messageType: String, metadata: Map<String, Any?>? = null
    ): Result<ChatMessage> {
        return withContext(Dispatchers.IO) {
            try {
                val bodyMap = mutableMapOf<String, Any>("senderId" to senderId, "receiverId" to receiverId, "content" to content, "messageType" to messageType)
                // The map takes only non-null values, so metadata is added only when present and
                // the key is left out of the JSON otherwise.
                if (metadata != null) bodyMap["metadata"] = metadata
                val json = gson.toJson(bodyMap)
                val request = Request.Builder()
                    .url("${preferences.serverUrl}/api/chat/messages")
                    .post(json.toRequestBody("application/json".toMediaTypeOrNull()))
                    .build()
                httpClient.newCall(request).execute().use { response ->
                    val resBody = response.body?.string() ?: ""
                    val type = TypeToken.getParameterized(ApiResponse::class.java, ChatMessage::class.java).type
                    val result: ApiResponse<ChatMessage> = gson.fromJson(resBody, type)
                    // The same three-part check as savePostToDrive decides between returning the
                    // created message and failing.
                    if (response.isSuccessful && result.success && result.data != null) Result.success(result.data)
                    else Result.failure(Exception(result.message ?: "Gagal mengirim pesan"))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * Null or empty input gives null, never an empty URL. Absolute http and https values come back
     * untouched; anything else is treated as a path under the stored server URL.
     */
    fun toAbsoluteUrl(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        // Chuyển dicebear SVG sang PNG
        val fixedPath = if (path.contains("dicebear.com") && path.contains("/svg?")) {
            path.replace("/svg?", "/png?")
        } else path
        // The check runs after the SVG rewrite, so a full dicebear SVG URL still comes back as
        // PNG.
        if (fixedPath.startsWith("http://") || fixedPath.startsWith("https://")) return fixedPath
        // A leading slash is added if missing. For example, "uploads/a.jpg" and "/uploads/a.jpg"
        // both become "/uploads/a.jpg". This holds only if the server URL has no trailing slash,
        // or the result will contain "//".
        val source_path = if (fixedPath.startsWith("/")) fixedPath else "/$fixedPath"
        return "${preferences.getServerUrl()}$source_path"
    }

    companion object {
        /**
         * Lets Java reach the companion's functions as ApiClient.instance.
         */
        @JvmField
        val instance: Companion = this

        /**
         * A single client for the whole process, so every ApiClient instance shares its
         * connections, timeouts and DNS rule. DefaultHeadersInterceptor adds the device, auth,
         * signature and version headers to every request.
         * retryOnConnectionFailure lets OkHttp retry a request once a connection fails.
         */
        @JvmField
        val httpClient: OkHttpClient = OkHttpClient.Builder()
            .connectionPool(okhttp3.ConnectionPool(16, 5, TimeUnit.MINUTES)) // Giữ 16 kết nối đang rảnh
            .retryOnConnectionFailure(true)
            .addInterceptor(DefaultHeadersInterceptor())
            .dns(SharedClientDns())
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        val sharedClient: OkHttpClient
            get() = httpClient

        /**
         * sessionCookie holds the device id that getDeviceId resolves, authToken the bearer token,
         * and refreshToken the signing-certificate fingerprint computed in initRuntimeSecurity.
         */
        @Volatile var sessionCookie = ""
        @Volatile var authToken = ""
        @Volatile var refreshToken = ""
        /**
         * A thread-safe set of strings shared by all instances. Concurrent add and contains calls
         * need no extra locking.
         */
        val sharedKeys: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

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

        // Uses system DNS, IPv4 addresses first; for the app's own hosts falls back to a fixed address when lookup fails
        private class SharedClientDns : Dns {
            /**
             * Only a failed system lookup triggers the fallback, and a successful lookup is
             * returned unchanged even for the listed hosts. Host names are compared
             * case-insensitively, and for any other host the original exception is rethrown.
             */
            override fun lookup(hostname: String): MutableList<InetAddress> {
                return try {
                    Dns.SYSTEM.lookup(hostname).sortedBy { if (it is Inet4Address) 0 else 1 }.toMutableList()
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

    /**
     * Runs on every construction. A stored token replaces the shared authToken only when it is
     * non-null and not blank. A blank or missing stored value leaves any token already held in the
     * companion as it was.
     */
    init {
        getDeviceId(context)
        initRuntimeSecurity(context)

        preferences.getAuthToken()?.takeUnless { it.isBlank() }?.let {
            authToken = it
        }
    }
}
