/*
 * Holds one stored file's record: owner, display and stored names, size, MIME type, category,
 * privacy, sharing, and which post it came from.
 */
package com.ixtafen.ravenlink.data

/**
 * userName is the only var, so it can change after construction while every other field stays
 * fixed.
 */
data class DriveFile(
    val id: String,
    val userId: String,
    var userName: String,
    val name: String,
    val storedFilename: String,
    val sourceUrl: String? = null,
    val size: Long,
    val mimeType: String,
    val category: String,
    val isPrivate: Boolean = false,
    val sharedWithUserIds: List<String> = emptyList(),
    val shareToken: String? = null,
    val downloadsCount: Int = 0,
    val savedFromPostId: String? = null,
    val savedFromUserName: String? = null,
    val isPostMedia: Boolean = false,
    val postTargetType: String? = null,
    val postId: String? = null,
    val createdAt: String
)
