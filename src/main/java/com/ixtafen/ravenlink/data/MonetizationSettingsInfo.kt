/*
 * Immutable record of monetization settings: currency conversion, creator revenue shares,
 * per-event ad and referral rates, cooldowns, withdrawal limits and creator thresholds. Every
 * field has a default, so a partly filled instance is still complete.
 */
package com.ixtafen.ravenlink.data

/**
 * As a data class it gets value equality and copy(), so copy(enabled = false) changes one setting
 * and keeps the rest. Only usdRateUpdatedAt and withdrawMethods are nullable, and both default to
 * null.
 */
data class MonetizationSettingsInfo(
    val currency: String = "USD",
    val usdToIdrRate: Double = 16000.0,
    val usdRateUpdatedAt: String? = null,
    val usdRateSource: String = "manual",
    val enabled: Boolean = true,
    val vipCreatorSharePercent: Int = 80,
    val adCreatorSharePercent: Int = 65,
    val rateBannerProfile: Double = 0.0005,
    val rateInterstitialProfile: Double = 0.002,
    val rateInterstitialGallery: Double = 0.0025,
    val rateRewardedGallery: Double = 0.005,
    val adEventCooldownSeconds: Int = 45,
    val referralEnabled: Boolean = true,
    val referralOneDeviceOnce: Boolean = true,
    val rateReferralShareOpen: Double = 0.0,
    val rateReferralSignupBonus: Double = 0.1,
    val rateReferralRewardedBonus: Double = 0.01,
    val maxReferralRewardedCountPerInvitee: Int = 5,
    val referralCooldownSeconds: Int = 300,
    val appDownloadUrl: String = "",
    val minWithdrawAmount: Double = 1.0,
    val withdrawAdminFee: Double = 0.0,
    val withdrawMethods: List<String>? = null,
    val minFollowersRequired: Int = 0,
    val minPostsRequired: Int = 0,
    val autoApproveCreator: Boolean = true
)
