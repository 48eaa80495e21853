package com.ixtafen.ravenlink.data

/**
 * Wallet snapshot for a creator: balances, earnings, ad counts and referral stats.
 */
data class CreatorWalletInfo(
    val userId: String = "",
    val status: String = "active",
    val availableBalance: Double = 0.0,
    val pendingWithdraw: Double = 0.0,
    val totalEarned: Double = 0.0,
    val totalWithdrawn: Double = 0.0,
    val adEarned: Double = 0.0,
    val vipEarned: Double = 0.0,
    val referralEarned: Double = 0.0,
    val bannerCount: Long = 0L,
    val profileInterstitialCount: Long = 0L,
    val galleryInterstitialCount: Long = 0L,
    val galleryRewardedCount: Long = 0L,
    val referralOpensCount: Long = 0L,
    val referralSignupsCount: Long = 0L,
    val referralRewardedCount: Long = 0L,
    val referralCode: String = "",
    val referralShareUrl: String = "",
    val referredByCode: String = "",
    val vipSubscribersCount: Int = 0
)
