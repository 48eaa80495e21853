/*
 * Groups a creator's settings, eligibility, wallet, withdrawals, transactions and referral data
 * into one value.
 */
package com.ixtafen.ravenlink.data

/**
 * Only invitedBy is nullable; other fields default to empty lists or no-argument instances.
 */
data class CreatorMonetizationDashboard(
    val settings: MonetizationSettingsInfo = MonetizationSettingsInfo(),
    val eligibility: MonetizationEligibilityInfo = MonetizationEligibilityInfo(),
    val wallet: CreatorWalletInfo = CreatorWalletInfo(),
    val withdrawals: List<WithdrawalItem> = listOf(),
    val transactions: List<MonetizationTransactionItem> = listOf(),
    val invitedBy: ReferralUserItem? = null,
    val invitedUsers: List<ReferralUserItem> = listOf()
)
