/*
 * Holds one user's profile, storage usage, social counts and name-change limits; only id and name
 * are required, and every other field has a default.
 */
package com.ixtafen.ravenlink.data

/**
 * The default storageQuota, 21474836480, equals 20 × 1024³ bytes, matching the FREE_20GB plan
 * default; storagePercentage is never computed from storageUsed here. followersCount,
 * followingCount and isFollowing are var, so they can change in place, yet still count toward
 * equals and hashCode.
 */
data class User(
    val id: String,
    val name: String,
    val email: String = "",
    val phone: String? = null,
    val username: String? = null,
    val referralCode: String? = null,
    val avatar: String? = null,
    val banner: String? = null,
    val role: String? = "user",
    val status: String? = "ACTIVE",
    val storageUsed: Long = 0L,
    val storageQuota: Long = 21474836480L,
    val plan: String? = "FREE_20GB",
    val storagePercentage: String? = "0.0",
    val filesCount: Int? = 0,
    val postsCount: Int? = 0,
    val shortsCount: Int? = 0,
    val bio: String? = "Pengguna Raven Link • Penikmat Cloud & Video Shorts",
    var followersCount: Int = 0,
    var followingCount: Int = 0,
    val followers: List<String> = emptyList(),
    val following: List<String> = emptyList(),
    var isFollowing: Boolean = false,
    val community: CommunityInfo? = null,
    val paidTier: PaidTierInfo? = null,
    val allowUserChat: Boolean = true,
    val isPrivate: Boolean = false,
    val usernameChangedAt: String? = null,
    val nameChangedAt: String? = null,
    val canChangeUsername: Boolean = true,
    val daysRemainingUsername: Int = 0,
    val usernameAvailableDate: String? = null,
    val availablePreviousUsernames: List<String> = emptyList(),
    val canChangeName: Boolean = true,
    val daysRemainingName: Int = 0,
    val nameAvailableDate: String? = null,
    val usdToIdrRate: Double? = null,
    val token: String? = null,
    val createdAt: String? = null
)
