package com.ixtafen.ravenlink.data

/**
 * Per-ad-format controls (banners, interstitials, …).
 */
data class AdFormatsConfig(
    val bannerEnabled: Boolean = true,

    val interstitialEnabled: Boolean = true,
    val interstitialOnNavigation: Boolean = false,
    val interstitialOnProfileVideo: Boolean = true,
    val interstitialOnGalleryVideo: Boolean = true,
    val interstitialOnVipVideo: Boolean = false,
    val interstitialOnShortsSwipe: Boolean = true,
    val interstitialCountSwipeAsClick: Boolean = true,
    val interstitialIntervalClicks: Int = 3,
    val interstitialCooldownSeconds: Int = 45,

    val nativeEnabled: Boolean = true,
    val nativeFrequency: Int = 4,

    val appOpenEnabled: Boolean = true,
    val appOpenCooldownMinutes: Int = 5,

    val rewardedEnabled: Boolean = true,
    val rewardedGateGallery: Boolean = true,
    val rewardedGateDrive: Boolean = true,
    val rewardedGateDownload: Boolean = true,
    val rewardedUnlockFollowerPreview: Boolean = false,
    val rewardedGalleryScrollEnabled: Boolean = true,
    val rewardedGalleryScrollInterval: Int = 3,
    val rewardedRelockOnSwipeBack: Boolean = false,
    val rewardedRelockMinutes: Int = 0,
    val rewardedUnlockMinutes: Int = 30,
)
