/*
 * Holds one referred user's profile, codes and bonus amounts; every field has a default, and
 * rewardedMaxCount starts at 5 against a zero watch count.
 */
package com.ixtafen.ravenlink.data

data class ReferralUserItem(
    val userId: String = "",
    val name: String = "",
    val username: String = "",
    val avatar: String = "",
    val referralCode: String = "",
    val codeUsed: String = "",
    val referredAt: String? = null,
    val bonusAmount: Double = 0.0,
    val signupBonusAmount: Double = 0.0,
    val rewardedWatchCount: Int = 0,
    val rewardedMaxCount: Int = 5,
    val rewardedBonusAmount: Double = 0.0
)
