/*
 * Request code for the calls the screens make that had none: registration and its OTP, feeds,
 * profile posts and edits, reactions, drive rename and shares, storage plans, notification and
 * chat counters, activity log, reports, ad-network events, paid tier and push token. Each runs
 * blocking on the caller's IO context, reads the standard ApiResponse envelope and returns a
 * Result: success needs HTTP 2xx and success == true (and data where a value is expected), and
 * failure carries the server's message or a fixed fallback text.
 */
package com.ixtafen.ravenlink.api

import com.google.gson.reflect.TypeToken
import com.ixtafen.ravenlink.data.ApiResponse
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PostReactionsResponse
import com.ixtafen.ravenlink.data.StoragePlan
import com.ixtafen.ravenlink.data.UnreadNotificationSummary
import com.ixtafen.ravenlink.data.User
import com.ixtafen.ravenlink.data.UserActivityLog
import java.io.File
import java.lang.reflect.Type
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds the reflective Type List<type> for Gson. A call such as listOf(Post::class.java) in this
 * file resolves to this function and gives List<Post>.
 */
private fun listOf(type: Class<*>): Type = TypeToken.getParameterized(List::class.java, type).type

/**
 * The map is serialised with the client's gson and sent as an application/json body.
 */
private fun ApiClient.jsonBody(map: Map<String, Any?>): RequestBody =
    gson.toJson(map).toRequestBody("application/json".toMediaTypeOrNull())

/**
 * A null becomes an empty string, so a missing cursor is sent as "cursor=". Example: "a b&c"
 * becomes "a+b%26c", one query value.
 */
private fun encode(value: String?): String = URLEncoder.encode(value.orEmpty(), "UTF-8")

/** Runs the request and parses the whole envelope, with data of the given type. */
private fun <T> ApiClient.reply(request: Request, dataType: Type, fallback: String): Result<ApiResponse<T>> = try {
    // The body is read in full inside use, so the response is closed on every path.
    ApiClient.httpClient.newCall(request).execute().use { response ->
        val body = response.body?.string().orEmpty()
        // The data type is nested inside ApiResponse so Gson fills data with the right element
        // type.
        val type = TypeToken.getParameterized(ApiResponse::class.java, dataType).type
        // A body that fails to parse becomes null and falls through to the fallback text, not to
        // the outer catch.
        val parsed = runCatching { gson.fromJson<ApiResponse<T>>(body, type) }.getOrNull()
        // All three must hold. An HTTP error with a parseable body still fails, carrying the
        // server's message.
        if (response.isSuccessful && parsed != null && parsed.success) {
            Result.success(parsed)
        } else {
            Result.failure(Exception(parsed?.message ?: fallback))
        }
    }
} catch (e: Exception) {
    // Network and I/O exceptions are returned as the failure itself.
    Result.failure(e)
}

/**
 * The envelope's data. A null data counts as a failure unless emptyValue is given, which then
 * stands for it (an empty list for list calls).
 */
private fun <T> ApiClient.envelope(request: Request, dataType: Type, fallback: String, emptyValue: T? = null): Result<T> =
    reply<T>(request, dataType, fallback).mapCatching { it.data ?: emptyValue ?: throw Exception(it.message ?: fallback) }

/** For calls whose answer is only the envelope's message. */
private fun ApiClient.messageOnly(request: Request, okText: String, fallback: String): Result<String> = try {
    ApiClient.httpClient.newCall(request).execute().use { response ->
        val body = response.body?.string().orEmpty()
        // The data is parsed as Any, since only success and message are read.
        val parsed = runCatching { gson.fromJson<ApiResponse<Any>>(body, object : TypeToken<ApiResponse<Any>>() {}.type) }.getOrNull()
        // okText is used only when the server sends no message; with "" as okText, a message-less
        // success gives an empty string.
        if (response.isSuccessful && parsed?.success == true) Result.success(parsed.message ?: okText)
        else Result.failure(Exception(parsed?.message ?: fallback))
    }
} catch (e: Exception) {
    Result.failure(e)
}

/**
 * The server URL comes from preferences on every call, so each path must start with "/".
 */
private fun ApiClient.post(path: String, map: Map<String, Any?>): Request =
    Request.Builder().url("${preferences.getServerUrl()}$path").post(jsonBody(map)).build()

private fun ApiClient.put(path: String, body: RequestBody): Request =
    Request.Builder().url("${preferences.getServerUrl()}$path").put(body).build()

private fun ApiClient.get(path: String): Request =
    Request.Builder().url("${preferences.getServerUrl()}$path").get().build()

/**
 * The body's keys are the JSON field names the server receives. shareId and referralCode may be
 * null.
 */
internal fun ApiClient.registerRequest(name: String, email: String, password: String, phone: String, otp: String, channel: String, telegramChatId: String, shareId: String?, referralCode: String?, deviceId: String): Result<User> {
    val body = mapOf("name" to name, "email" to email, "password" to password, "phone" to phone, "otp" to otp, "channel" to channel,
        "telegramChatId" to telegramChatId, "shareId" to shareId, "referralCode" to referralCode, "deviceId" to deviceId)
    // On success the returned user's token goes to ApiClient.updateAuthToken before the caller
    // sees the result; a failure skips that step.
    return envelope<User>(post("/api/auth/register", body), User::class.java, "Registrasi gagal")
        .onSuccess { ApiClient.updateAuthToken(it.token) }
}

internal fun ApiClient.sendRegisterOtpRequest(channel: String, email: String?, phone: String?, whatsapp: String?, telegram: String?): Result<String> {
    // Only the fields the channel needs are expected to be non-null; the rest are passed on as
    // null.
    val body = mapOf("channel" to channel, "email" to email, "phone" to phone, "whatsapp" to whatsapp, "telegramChatId" to telegram)
    return messageOnly(post("/api/auth/register-otp", body), "Kode OTP telah dikirim.", "Gagal mengirim kode OTP")
}

internal fun ApiClient.reportContentRequest(reporterUsername: String, targetUsername: String, targetType: String, targetId: String, reason: String, details: String): Result<String> {
    // userId is read from preferences rather than taken as a parameter.
    val body = mapOf("userId" to preferences.getUserId(), "reporterUsername" to reporterUsername, "targetUsername" to targetUsername,
        "targetType" to targetType, "targetId" to targetId, "reason" to reason, "details" to details)
    return messageOnly(post("/api/reports", body), "Laporan terkirim", "Gagal mengirim laporan")
}

/**
 * javaObjectType gives java.lang.Integer, since a primitive int can't be a type argument of
 * ApiResponse. There is no emptyValue, so a null count fails.
 */
internal fun ApiClient.getUnreadChatCountRequest(userId: String): Result<Int> =
    envelope(get("/api/chat/unread-count?userId=${encode(userId)}"), Int::class.javaObjectType, "Gagal memuat jumlah pesan")

/**
 * An envelope with null data gives an empty list, not a failure.
 */
internal fun ApiClient.getSharedWithMeFilesRequest(userId: String): Result<List<DriveFile>> =
    envelope(get("/api/drive/shared-with-me?userId=${encode(userId)}"), listOf(DriveFile::class.java), "Gagal memuat file", emptyList())

internal fun ApiClient.reportAdNetworkEventRequest(network: String, format: String, eventType: String, placement: String?, uid: String?, creatorId: String?): Result<String> {
    val body = mapOf("network" to network, "format" to format, "eventType" to eventType, "placement" to placement, "userId" to uid, "creatorId" to creatorId)
    // okText is empty, so a success without a message yields "".
    return messageOnly(post("/api/ad-networks/event", body), "", "Gagal mengirim event iklan")
}

/**
 * Null data gives an empty list of plans.
 */
internal fun ApiClient.getStoragePlansRequest(): Result<List<StoragePlan>> =
    envelope(get("/api/storage/plans"), listOf(StoragePlan::class.java), "Gagal memuat paket penyimpanan", emptyList())

/**
 * Null data fails, because the updated user is required.
 */
internal fun ApiClient.upgradeStorageRequest(userId: String, planCode: String): Result<User> =
    envelope(post("/api/storage/upgrade", mapOf("userId" to userId, "planCode" to planCode)), User::class.java, "Gagal meningkatkan penyimpanan")

/**
 * userId may be null and is then passed on as null in the map.
 */
internal fun ApiClient.verifyPaymentRequest(orderId: String, userId: String?): Result<User> =
    envelope(post("/api/payments/verify", mapOf("orderId" to orderId, "userId" to userId)), User::class.java, "Gagal memverifikasi pembayaran")

/** One page of the feed, from cursor on (the first page without one); the envelope carries nextCursor and hasMore. */
internal fun ApiClient.getPublicFeedRequest(feedType: String, currentUserId: String?, cursor: String?): Result<ApiResponse<List<Post>>> =
    reply(get("/api/feed?type=${encode(feedType)}&currentUserId=${encode(currentUserId)}&cursor=${encode(cursor)}"), listOf(Post::class.java), "Gagal memuat postingan")

/**
 * currentUserId may be null; encode then sends it as an empty value.
 */
internal fun ApiClient.getShortsFeedRequest(currentUserId: String?): Result<List<Post>> =
    envelope(get("/api/feed/shorts?currentUserId=${encode(currentUserId)}"), listOf(Post::class.java), "Gagal memuat shorts", emptyList())

/**
 * fileId goes into the path, while userId and the new name travel in the JSON body.
 */
internal fun ApiClient.renameDriveFileRequest(fileId: String, userId: String, newName: String): Result<DriveFile> =
    envelope(put("/api/drive/files/$fileId/rename", jsonBody(mapOf("userId" to userId, "name" to newName))), DriveFile::class.java, "Gagal mengganti nama file")

/**
 * Multipart, so a new avatar or banner file can go along; text parts are sent only when given.
 */
internal fun ApiClient.updateUserProfileWithAvatarRequest(userId: String, name: String?, username: String?, email: String?, phone: String?, bio: String?, avatarUrl: String?, isPrivate: Boolean?, removeBanner: Boolean, avatarFile: File?, bannerFile: File?): Result<User?> {
    // FORM type sends multipart/form-data, which carries text and file parts together.
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    // Null values are skipped, so only given fields are sent. removeBanner is always sent, as
    // "true" or "false"; isPrivate is sent the same way only when it is non-null.
    mapOf("name" to name, "username" to username, "email" to email, "phone" to phone, "bio" to bio, "avatarUrl" to avatarUrl,
        "isPrivate" to isPrivate?.toString(), "removeBanner" to removeBanner.toString())
        .forEach { (key, value) -> if (value != null) builder.addFormDataPart(key, value) }
    // A file is attached only if it exists on disk. Both parts are labelled image/jpeg whatever
    // the file's extension.
    if (avatarFile != null && avatarFile.exists()) builder.addFormDataPart("avatar", avatarFile.name, avatarFile.asRequestBody("image/jpeg".toMediaTypeOrNull()))
    if (bannerFile != null && bannerFile.exists()) builder.addFormDataPart("banner", bannerFile.name, bannerFile.asRequestBody("image/jpeg".toMediaTypeOrNull()))
    // No emptyValue is given, so null data fails even though the return type allows a null User.
    return envelope(put("/api/user/$userId/profile", builder.build()), User::class.java, "Gagal memperbarui profil")
}

/**
 * tab and currentUserId are encoded; userId goes into the path as given.
 */
internal fun ApiClient.getUserPostsRequest(userId: String, currentUserId: String?, tab: String): Result<List<Post>> =
    envelope(get("/api/user/$userId/posts?tab=${encode(tab)}&currentUserId=${encode(currentUserId)}"), listOf(Post::class.java), "Gagal memuat postingan", emptyList())

/**
 * Null data fails, since there is no empty default for a reactions object.
 */
internal fun ApiClient.getPostReactionsRequest(postId: String, currentUserId: String?): Result<PostReactionsResponse> =
    envelope(get("/api/feed/posts/$postId/reactions?currentUserId=${encode(currentUserId)}"), PostReactionsResponse::class.java, "Gagal memuat reaksi")

/**
 * The server's message is discarded: success maps to true, and a failure keeps its exception.
 */
internal fun ApiClient.setPostCommentsDisabledRequest(postId: String, userId: String, commentsDisabled: Boolean): Result<Boolean> =
    messageOnly(put("/api/feed/posts/$postId/comments-setting", jsonBody(mapOf("userId" to userId, "commentsDisabled" to commentsDisabled))), "", "Gagal mengubah pengaturan komentar")
        .map { true }

/**
 * limit is written straight into the query as a number; a null summary fails.
 */
internal fun ApiClient.getUnreadNotificationSummaryRequest(userId: String, limit: Int): Result<UnreadNotificationSummary> =
    envelope(get("/api/notifications/unread-summary?userId=${encode(userId)}&limit=$limit"), UnreadNotificationSummary::class.java, "Gagal memuat notifikasi")

/**
 * Null data gives an empty activity list.
 */
internal fun ApiClient.getUserActivitiesRequest(userId: String, limit: Int): Result<List<UserActivityLog>> =
    envelope(get("/api/user/$userId/activities?limit=$limit"), listOf(UserActivityLog::class.java), "Gagal memuat log aktivitas", emptyList())

internal fun ApiClient.setupPaidSubscriptionRequest(userId: String, enabled: Boolean, priceMonthly: Double, price3Months: Double, price6Months: Double, priceAnnual: Double, priceLifetime: Double): Result<User> {
    // userId is in the path, not the body. Each price is sent as a JSON number.
    val body = mapOf("enabled" to enabled, "priceMonthly" to priceMonthly, "price3Months" to price3Months, "price6Months" to price6Months,
        "priceAnnual" to priceAnnual, "priceLifetime" to priceLifetime)
    return envelope(put("/api/user/$userId/paid-tier", jsonBody(body)), User::class.java, "Gagal menyimpan pengaturan VIP")
}

/**
 * Success maps to true; a failure keeps the server's message or the fallback text.
 */
internal fun ApiClient.registerFCMTokenRequest(token: String, userId: String): Result<Boolean> =
    messageOnly(post("/api/user/fcm-token", mapOf("userId" to userId, "token" to token)), "", "Gagal mendaftarkan token").map { true }
