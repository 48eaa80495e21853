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
import android.provider.Settings
import com.google.gson.Gson
import com.ixtafen.ravenlink.data.PreferencesManager
import java.io.File
import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * Each instance keeps its own PreferencesManager, but everything in the companion object is
 * shared. Two ApiClient objects therefore see the same token, cookie and connection pool.
 */
class ApiClient(context: Context) {
    private val context = context
    /**
     * Supplies both the server URL that toAbsoluteUrl prefixes and the auth token that init reads.
     * A change to the saved server URL shows up on the next toAbsoluteUrl call, because the URL is
     * read on every call.
     */
    private val preferences: PreferencesManager = PreferencesManager(context)
    private val gson: Gson = Gson()

    /**
     * The wrappers below share one shape. withContext suspends the caller, runs the request method
     * on the IO pool, and resumes the caller with its Result. The caller's dispatcher, often Main,
     * is never blocked by the network call.
     */
    suspend fun login(username: String, password: String): Result<Any?> = withContext(Dispatchers.IO) {
        loginRequest(username, password)
    }

    /**
     * The arguments reach registerRequest in the same order as the parameters, so the caller alone
     * decides which values fill provider, accessToken, deviceId and sessionContinuation.
     */
    suspend fun register(display_name: String, username: String, email: String, password: String, provider: String, accessToken: String, deviceId: String, sessionContinuation: String): Result<Any?> = withContext(Dispatchers.IO) {
        registerRequest(display_name, username, email, password, provider, accessToken, deviceId, sessionContinuation)
    }

    suspend fun sendRegisterOtp(username: String, channel: String, email: String, contactValue: String, turnstile_token: String): Result<Any?> = withContext(Dispatchers.IO) {
        sendRegisterOtpRequest(username, channel, email, contactValue, turnstile_token)
    }

    suspend fun requestPasswordResetOtp(loginIdentifier: String, turnstile_token: String): Result<Any?> = withContext(Dispatchers.IO) {
        requestPasswordResetOtpRequest(loginIdentifier, turnstile_token)
    }

    /**
     * startTelegramOtp and checkTelegramOtpStatus take only a purpose string. Any link between a
     * start and a later status check has to live in state outside these two calls.
     */
    suspend fun startTelegramOtp(purpose: String): Result<Any?> = withContext(Dispatchers.IO) {
        startTelegramOtpRequest(purpose)
    }

    suspend fun checkTelegramOtpStatus(purpose: String): Result<Any?> = withContext(Dispatchers.IO) {
        checkTelegramOtpStatusRequest(purpose)
    }

    suspend fun resetPasswordWithOtp(loginIdentifier: String, otp: String, newPassword: String, resetToken: String): Result<Any?> = withContext(Dispatchers.IO) {
        resetPasswordWithOtpRequest(loginIdentifier, otp, newPassword, resetToken)
    }

    suspend fun googleLogin(idToken: String, username: String, age: String, providerLabel: String, deviceId: String): Result<Any?> = withContext(Dispatchers.IO) {
        googleLoginRequest(idToken, username, age, providerLabel, deviceId)
    }

    suspend fun applyReferralCode(token: String, referralCode: String): Result<Any?> = withContext(Dispatchers.IO) {
        applyReferralCodeRequest(token, referralCode)
    }

    /**
     * forceMatch goes through unchanged as a Boolean. The same deviceId and installReferrer can
     * therefore be sent with either value.
     */
    suspend fun matchDeferredShare(deviceId: String, installReferrer: String, forceMatch: Boolean): Result<Any?> = withContext(Dispatchers.IO) {
        matchDeferredShareRequest(deviceId, installReferrer, forceMatch)
    }

    suspend fun reportContent(target_type: String, target_id: String, reasonCode: String, title: String, description: String, evidenceUrls: String): Result<Any?> = withContext(Dispatchers.IO) {
        reportContentRequest(target_type, target_id, reasonCode, title, description, evidenceUrls)
    }

    suspend fun resolveSharedTarget(shareTokenHandler: String, target_metaData: String, keepTargetId: String, preview_titleRevert: String): Result<Any?> = withContext(Dispatchers.IO) {
        resolveSharedTargetRequest(shareTokenHandler, target_metaData, keepTargetId, preview_titleRevert)
    }

    suspend fun savePostToDrive(driveFolderStack: String, targetId: String): Result<Any?> = withContext(Dispatchers.IO) {
        savePostToDriveRequest(driveFolderStack, targetId)
    }

    /**
     * The file, session id, priority and idempotency key all default to null, and
     * uploadMaxAttempts defaults to 0L. A call that gives only the required arguments passes those
     * defaults on, with no check here.
     */
    suspend fun uploadDriveFile(driveFolderStack: String, file: File? = null, localQueued: Boolean, upload_abort: List<Pair<String, String>>?, savePostToDrive: String? = null, uploadSessionId: String? = null, uploadPriority: String? = null, uploadMaxAttempts: Long = 0L, uploadIdempotencyKey: String? = null): Result<Any?> = withContext(Dispatchers.IO) {
        uploadDriveFileRequest(driveFolderStack, file, localQueued, upload_abort, savePostToDrive, uploadSessionId, uploadPriority, uploadMaxAttempts, uploadIdempotencyKey)
    }

    suspend fun completeSandboxPayment(orderCode: String, target_location: String): Result<Any?> = withContext(Dispatchers.IO) {
        completeSandboxPaymentRequest(orderCode, target_location)
    }

    suspend fun getUnreadChatCount(chat_expiredText: String): Result<Any?> = withContext(Dispatchers.IO) {
        getUnreadChatCountRequest(chat_expiredText)
    }

    suspend fun getSharedWithMeFiles(target_chatId: String): Result<Any?> = withContext(Dispatchers.IO) {
        getSharedWithMeFilesRequest(target_chatId)
    }

    suspend fun recordAdClick(adId: String): Result<Any?> = withContext(Dispatchers.IO) {
        recordAdClickRequest(adId)
    }

    suspend fun getAdNetworkConfig(): Result<Any?> = withContext(Dispatchers.IO) {
        getAdNetworkConfigRequest()
    }

    /**
     * This is the one wrapper that returns Unit. Whatever reportAdNetworkEventRequest produces is
     * dropped, so callers cannot tell whether the event was sent.
     */
    suspend fun reportAdNetworkEvent(producer: String, zone: String, eventType: String, errorCode: String, metaData: String, request_size: String) {
        withContext(Dispatchers.IO) {
            reportAdNetworkEventRequest(producer, zone, eventType, errorCode, metaData, request_size)
        }
    }

    suspend fun getStoragePlans(): Result<Any?> = withContext(Dispatchers.IO) {
        getStoragePlansRequest()
    }

    suspend fun getPaymentMethods(): Result<Any?> = withContext(Dispatchers.IO) {
        getPaymentMethodsRequest()
    }

    suspend fun upgradeStorage(plan_type_hint: String, asMonthly: String): Result<Any?> = withContext(Dispatchers.IO) {
        upgradeStorageRequest(plan_type_hint, asMonthly)
    }

    /**
     * The fifth argument of createPaymentOrderRequest is always null from this entry point.
     * Callers cannot supply it.
     */
    suspend fun createPaymentOrder(target_imageUrl: String, amount: String, metadata: JSONObject, description: String): Result<Any?> = withContext(Dispatchers.IO) {
        createPaymentOrderRequest(target_imageUrl, amount, metadata, description, null)
    }

    suspend fun getPaymentOrderStatus(orderId: String, orderCode: String): Result<Any?> = withContext(Dispatchers.IO) {
        getPaymentOrderStatusRequest(orderId, orderCode)
    }

    suspend fun getPublicFeed(syncPath: String): Result<Any?> = withContext(Dispatchers.IO) {
        getPublicFeedRequest(syncPath)
    }

    suspend fun getShortsFeed(syncPath: String): Result<Any?> = withContext(Dispatchers.IO) {
        getShortsFeedRequest(syncPath)
    }

    suspend fun searchAll(query: String, refreshKeySchedule: String): Result<Any?> = withContext(Dispatchers.IO) {
        searchAllRequest(query, refreshKeySchedule)
    }

    suspend fun refreshDriveFileOnServer(syncPath: String, fileId: String): Result<Any?> = withContext(Dispatchers.IO) {
        refreshDriveFileOnServerRequest(syncPath, fileId)
    }

    suspend fun refreshPostOnServer(syncPath: String, postId: String): Result<Any?> = withContext(Dispatchers.IO) {
        refreshPostOnServerRequest(syncPath, postId)
    }

    suspend fun refreshPostMediaUrl(fileId: String, id: String): Result<Any?> = withContext(Dispatchers.IO) {
        refreshPostMediaUrlRequest(fileId, id)
    }

    suspend fun getDriveFiles(driveFolderStack: String, parentId: String?, asRecent: String): Result<Any?> = withContext(Dispatchers.IO) {
        getDriveFilesRequest(driveFolderStack, parentId, asRecent)
    }

    suspend fun deleteDriveFile(syncPath: String, fileId: String): Result<Any?> = withContext(Dispatchers.IO) {
        deleteDriveFileRequest(syncPath, fileId)
    }

    suspend fun renameDriveFile(syncPath: String, fileId: String, schemaVersion: String): Result<Any?> = withContext(Dispatchers.IO) {
        renameDriveFileRequest(syncPath, fileId, schemaVersion)
    }

    /**
     * The arguments are reordered on the way through. resourceId and remoteImageId come right
     * after content, a fixed false is inserted fifth, and firstImage, schedule_age and
     * content_warning land in different slots. affineGroup is passed last. Anyone adding a
     * parameter must follow createPostRequest's order, not this signature's. affineImages defaults
     * to an empty list but may also be passed as null.
     */
    suspend fun createPost(driveFolderStack: String, content: String, firstImage: File? = null, affineGroup: File?, resourceId: String? = null, remoteImageId: Boolean, resourceType: String?, allowComments: Boolean, affineImages: List<File>? = emptyList(), schedule_age: String? = null, content_warning: String? = null, update_manifestCharset: Long = 0L): Result<Any?> = withContext(Dispatchers.IO) {
        createPostRequest(driveFolderStack, content, resourceId, remoteImageId, false, allowComments, affineImages, firstImage, resourceType, content_warning, schedule_age, update_manifestCharset, affineGroup)
    }

    /**
     * No withContext here, because getFollowUsersList already switches to IO. This method only
     * fixes the suffix to "followers".
     */
    suspend fun getUserFollowers(driveFolderStack: String, targetUserId: String): Result<Any?> =
        getFollowUsersList(driveFolderStack, "followers", targetUserId)

    /**
     * Same as getUserFollowers, but with the suffix "following".
     */
    suspend fun getUserFollowing(driveFolderStack: String, targetUserId: String): Result<Any?> =
        getFollowUsersList(driveFolderStack, "following", targetUserId)

    suspend fun getFollowUsersList(driveFolderStack: String, suffix: String, targetUserId: String): Result<Any?> = withContext(Dispatchers.IO) {
        getFollowUsersListRequest(driveFolderStack, suffix, targetUserId)
    }

    /**
     * blockedUserId is passed before driveFolderStack, while unblockUser below passes them the
     * other way round. Each follows the parameter order of its own request method.
     */
    suspend fun blockUser(driveFolderStack: String, blockedUserId: String): Result<Any?> = withContext(Dispatchers.IO) {
        blockUserRequest(blockedUserId, driveFolderStack)
    }

    suspend fun unblockUser(driveFolderStack: String, blockedUserId: String): Result<Any?> = withContext(Dispatchers.IO) {
        unblockUserRequest(driveFolderStack, blockedUserId)
    }

    suspend fun getBlockedUsers(driveFolderStack: String): Result<Any?> = withContext(Dispatchers.IO) {
        getBlockedUsersRequest(driveFolderStack)
    }

    /**
     * The values are handed on in a different order from the parameters. name_onResult moves ahead
     * of bioCache, deleteAvatar comes before both files, and driveFolderStack goes last.
     * deleteAvatar and name_onResult may be null, so the request method receives nulls untouched.
     */
    suspend fun updateUserProfileWithAvatar(driveFolderStack: String, username: String, phone: String, persistenceWithName: String, bioCache: String, clipboardData: File?, deleteAvatar: Boolean?, name_onResult: String?, cropSpread: File?): Result<Any?> = withContext(Dispatchers.IO) {
        updateUserProfileWithAvatarRequest(username, phone, persistenceWithName, name_onResult, bioCache, deleteAvatar, clipboardData, cropSpread, driveFolderStack)
    }

    /**
     * userId comes before driveFolderStack in the request call. getUserPosts, getPostReactions,
     * getComments and addComment follow the same pattern.
     */
    suspend fun getUserProfile(driveFolderStack: String, userId: String): Result<Any?> = withContext(Dispatchers.IO) {
        getUserProfileRequest(userId, driveFolderStack)
    }

    suspend fun joinCommunity(token: String, communityId: String): Result<Any?> = withContext(Dispatchers.IO) {
        joinCommunityRequest(token, communityId)
    }

    suspend fun getUserPosts(driveFolderStack: String, userId: String, sceneId: String): Result<Any?> = withContext(Dispatchers.IO) {
        getUserPostsRequest(userId, driveFolderStack, sceneId)
    }

    suspend fun getPostReactions(driveFolderStack: String, postId: String): Result<Any?> = withContext(Dispatchers.IO) {
        getPostReactionsRequest(postId, driveFolderStack)
    }

    suspend fun setPostCommentsDisabled(driveFolderStack: String, postId: String, setImageUri: Boolean): Result<Any?> = withContext(Dispatchers.IO) {
        setPostCommentsDisabledRequest(driveFolderStack, postId, setImageUri)
    }

    suspend fun getComments(driveFolderStack: String, postId: String): Result<Any?> = withContext(Dispatchers.IO) {
        getCommentsRequest(postId, driveFolderStack)
    }

    suspend fun addComment(driveFolderStack: String, postId: String, body: String, parentId: String, resourceId: String): Result<Any?> = withContext(Dispatchers.IO) {
        addCommentRequest(postId, body, parentId, resourceId, driveFolderStack)
    }

    /**
     * Always passes false as the third argument of getNotificationsRequest. pageNumberKey is
     * handed over as given, with no range check.
     */
    suspend fun getNotifications(driveFolderStack: String, categoryId: String, pageNumberKey: Int): Result<Any?> = withContext(Dispatchers.IO) {
        getNotificationsRequest(driveFolderStack, categoryId, false, pageNumberKey)
    }

    suspend fun markNotificationRead(driveFolderStack: String, categoryId: String): Result<Any?> = withContext(Dispatchers.IO) {
        markNotificationReadRequest(driveFolderStack, categoryId)
    }

    /**
     * Unlike its neighbours, this takes an explicit token rather than relying on the shared
     * authToken in the companion.
     */
    suspend fun markAllNotificationsRead(token: String, categoryId: String): Result<Any?> = withContext(Dispatchers.IO) {
        markAllNotificationsReadRequest(token, categoryId)
    }

    /**
     * The parameter order is (pageNumberKey, driveFolderStack), but the request call receives
     * (driveFolderStack, pageNumberKey). getUserActivities does the same.
     */
    suspend fun getUnreadNotificationSummary(pageNumberKey: Int, driveFolderStack: String): Result<Any?> = withContext(Dispatchers.IO) {
        getUnreadNotificationSummaryRequest(driveFolderStack, pageNumberKey)
    }

    suspend fun getUserActivities(pageNumberKey: Int, driveFolderStack: String): Result<Any?> = withContext(Dispatchers.IO) {
        getUserActivitiesRequest(driveFolderStack, pageNumberKey)
    }

    suspend fun toggleCommentReaction(driveFolderStack: String, parentId: String, resourceId: String, postId: String): Result<Any?> = withContext(Dispatchers.IO) {
        toggleCommentReactionRequest(driveFolderStack, parentId, resourceId, postId)
    }

    suspend fun toggleLikePost(driveFolderStack: String, postId: String, toggleState: String): Result<Any?> = withContext(Dispatchers.IO) {
        toggleLikePostRequest(driveFolderStack, postId, toggleState)
    }

    /**
     * The view path is built on the caller's thread before switching to IO. Each view call passes
     * the id, the kind string "file", "ad" or "post", and the path to the same
     * postUniqueViewOnceRequest. The result is Any? rather than Result, so callers must handle
     * whatever that method returns.
     */
    suspend fun postFileView(fileId: String, driveFolderStack: String): Any? {
        val path = "/api/drive/files/$fileId/view"
        return withContext(Dispatchers.IO) {
            postUniqueViewOnceRequest(fileId, driveFolderStack, "file", path)
        }
    }

    suspend fun postAdView(adId: String, driveFolderStack: String): Any? {
        val path = "/api/ads/$adId/impression"
        return withContext(Dispatchers.IO) {
            postUniqueViewOnceRequest(adId, driveFolderStack, "ad", path)
        }
    }

    suspend fun postPostView(postId: String, driveFolderStack: String): Any? {
        val path = "/api/feed/posts/$postId/view"
        return withContext(Dispatchers.IO) {
            postUniqueViewOnceRequest(postId, driveFolderStack, "post", path)
        }
    }

    suspend fun getChatConversations(syncPath: String): Result<Any?> = withContext(Dispatchers.IO) {
        getChatConversationsRequest(syncPath)
    }

    suspend fun getChatMessages(driveFolderStack: String, threadId: String): Result<Any?> = withContext(Dispatchers.IO) {
        getChatMessagesRequest(driveFolderStack, threadId)
    }

    /**
     * The last argument of sendChatMessageRequest is always null from this entry point.
     */
    suspend fun sendChatMessage(driveFolderStack: String, messageId: String, postId: String, clientMessageId: String): Result<Any?> = withContext(Dispatchers.IO) {
        sendChatMessageRequest(driveFolderStack, messageId, postId, clientMessageId, null)
    }

    suspend fun toggleFollowUser(driveFolderStack: String, userId: String): Result<Any?> = withContext(Dispatchers.IO) {
        toggleFollowUserRequest(driveFolderStack, userId)
    }

    suspend fun searchChatUsers(targetChatId: String, muteThread: String): Result<Any?> = withContext(Dispatchers.IO) {
        searchChatUsersRequest(targetChatId, muteThread)
    }

    suspend fun updateUserChatSetting(driveFolderStack: String, setImageUri: Boolean): Result<Any?> = withContext(Dispatchers.IO) {
        updateUserChatSettingRequest(driveFolderStack, setImageUri)
    }

    suspend fun applyCreatorMonetization(driveFolderStack: String): Result<Any?> = withContext(Dispatchers.IO) {
        applyCreatorMonetizationRequest(driveFolderStack)
    }

    suspend fun getCreatorMonetizationDashboard(driveFolderStack: String): Result<Any?> = withContext(Dispatchers.IO) {
        getCreatorMonetizationDashboardRequest(driveFolderStack)
    }

    /**
     * The amount is a Double and goes through as given. This wrapper does no rounding or sign
     * check.
     */
    suspend fun requestCreatorWithdraw(driveFolderStack: String, asLatest: Double, keepRadius: String, branchName: String, metaData: String): Result<Any?> = withContext(Dispatchers.IO) {
        requestCreatorWithdrawRequest(driveFolderStack, asLatest, keepRadius, branchName, metaData)
    }

    suspend fun getMyAds(driveFolderStack: String): Result<Any?> = withContext(Dispatchers.IO) {
        getMyAdsRequest(driveFolderStack)
    }

    suspend fun getAdPackages(): Result<Any?> = withContext(Dispatchers.IO) {
        getAdPackagesRequest()
    }

    /**
     * All five numeric limits are Doubles passed in the same order as declared. Swapping two of
     * them at a call site would compile without any error.
     */
    suspend fun setupPaidSubscription(driveFolderStack: String, allowMessages: Boolean, price: Double, freeStorageBytes: Double, maxStorageLimit: Double, freeDailyStorageLimit: Double, maxDailyStorageLimit: Double): Result<Any?> = withContext(Dispatchers.IO) {
        setupPaidSubscriptionRequest(driveFolderStack, allowMessages, price, freeStorageBytes, maxStorageLimit, freeDailyStorageLimit, maxDailyStorageLimit)
    }

    suspend fun toggleMyAd(driveFolderStack: String, adId: String): Result<Any?> = withContext(Dispatchers.IO) {
        toggleMyAdRequest(driveFolderStack, adId)
    }

    suspend fun deleteMyAd(driveFolderStack: String, adId: String): Result<Any?> = withContext(Dispatchers.IO) {
        deleteMyAdRequest(driveFolderStack, adId)
    }

    suspend fun deleteNotification(syncPath: String, notificationId: String): Result<Any?> = withContext(Dispatchers.IO) {
        deleteNotificationRequest(syncPath, notificationId)
    }

    suspend fun clearAllNotifications(syncPath: String): Result<Any?> = withContext(Dispatchers.IO) {
        clearAllNotificationsRequest(syncPath)
    }

    /**
     * Takes no arguments, so it relies only on the shared client and whatever server settings the
     * request method reads.
     */
    suspend fun testConnection(): Result<Any?> = withContext(Dispatchers.IO) {
        testConnectionRequest()
    }

    suspend fun getAppUpdateConfig(): Result<Any?> = withContext(Dispatchers.IO) {
        getAppUpdateConfigRequest()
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
         * A single client for the whole process, so every ApiClient instance shares its
         * connections, timeouts and DNS rule. The interceptor passes each request on unchanged.
         * retryOnConnectionFailure lets OkHttp retry a request once a connection fails.
         */
        val sharedClient: OkHttpClient = OkHttpClient.Builder()
            .connectionPool(okhttp3.ConnectionPool(16)) // Giữ 16 kết nối đang rảnh
            .retryOnConnectionFailure(true)
            .addInterceptor { chain -> chain.proceed(chain.request()) }
            .dns(object : Dns {
                // Ưu tiên địa chỉ IPv4
                override fun lookup(hostname: String): List<InetAddress> =
                    Dns.SYSTEM.lookup(hostname).sortedBy { if (it is Inet4Address) 0 else 1 }
            })
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        @Volatile var sessionCookie = ""
        @Volatile var authToken = ""
        @Volatile var refreshToken = ""
        /**
         * A thread-safe set of strings shared by all instances. Concurrent add and contains calls
         * need no extra locking.
         */
        val sharedKeys: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

        /**
         * Returns the ANDROID_ID secure setting, or an empty string when the platform returns
         * null, so callers never get null.
         */
        fun getDeviceId(context: Context): String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        fun initRuntimeSecurity(context: Context) {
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
