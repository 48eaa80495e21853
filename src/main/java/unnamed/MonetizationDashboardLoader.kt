/*
 * Runs one of two network-backed actions for a monetization screen and writes the results straight
 * into that screen's views, prefs and adapter. execute picks the action from mode: one asks the
 * API client to enable creator monetization, the other fetches the dashboard and redraws every
 * section from the returned wallet, settings, eligibility, referral, withdrawal and transaction
 * data. Both suspend on the API call and then touch views, so they need a coroutine context that
 * resumes on the main thread. The dashboard path stores the response in activity.dashboard first,
 * and later steps read the exchange rate back from it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ui.MonetizationActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToLong

/**
 * Holds no state of its own beyond its constructor values, so each instance performs one action
 * when execute is called; userId is passed to the API client as is.
 */
class MonetizationDashboardLoader(
    private val mode: Byte,
    private val activity: MonetizationActivity,
    private val userId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = execute()

    /**
     * A mode of exactly 0 enables monetization and every other byte value loads the dashboard, so
     * for example 1 and -1 both refresh.
     */
    suspend fun execute() {
        if (mode == 0.toByte()) enableMonetization() else loadDashboard()
    }

    private suspend fun enableMonetization() {
        val result = activity.apiClient.applyCreatorMonetization(userId)
        // Re-enabled before the result is inspected, so the activate button becomes usable again
        // on both success and failure.
        activity.binding.activateButton.isEnabled = true
        result.onSuccess { msg ->
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
            // Runs only after the success toast is shown, which hands control back to the activity
            // to react to the new state.
            activity.onMonetizationEnabled()
        }.onFailure { err ->
            Toast.makeText(activity, err.message ?: "Gagal mengaktifkan", Toast.LENGTH_SHORT).show()
        }
    }

    private suspend fun loadDashboard() {
        // The dashboard call returns a Result; every view below changes only in the success
        // branch, and on failure the screen keeps whatever it showed before.
        val result = activity.apiClient.getCreatorMonetizationDashboard(userId)
        // Cleared before branching so the pull-to-refresh spinner stops whether the load succeeded
        // or failed.
        activity.binding.swipeRefresh.isRefreshing = false
        
        result.onSuccess { data ->
            activity.dashboard = data
            val wallet = data.wallet
            val settings = data.settings
            val eligibility = data.eligibility

            // Any rate below 100, including zero, negative values and NaN (which fails the
            // comparison), becomes 16000.0. For example, 15800.0 is kept, while 0.0 becomes
            // 16000.0. The chosen value is then saved to prefs so later reads fall back to it.
            val usdToIdrRate = if (settings.usdToIdrRate >= 100.0) settings.usdToIdrRate else 16000.0
            activity.prefs.usdToIdrRate = usdToIdrRate

            // Money display
            activity.binding.availableBalanceText.text = CurrencyFormatter.formatUsdAsIdr(wallet.availableBalance, usdToIdrRate)
            activity.binding.totalEarnedText.text = CurrencyFormatter.formatUsdAsIdr(wallet.totalEarned, usdToIdrRate)
            activity.binding.pendingWithdrawText.text = CurrencyFormatter.formatUsdAsIdr(wallet.pendingWithdraw, usdToIdrRate)
            activity.binding.totalWithdrawnText.text = CurrencyFormatter.formatUsdAsIdr(wallet.totalWithdrawn, usdToIdrRate)

            // The fee part is shown only for a strictly positive fee; a zero or negative fee takes
            // the no-fee text.
            val adminFeeText = if (settings.withdrawAdminFee > 0) {
                "Biaya admin ${CurrencyFormatter.formatUsdAsIdr(settings.withdrawAdminFee, usdToIdrRate)}"
            } else {
                "Bebas biaya admin"
            }
            activity.binding.minWithdrawText.text = "Minimal penarikan ${CurrencyFormatter.formatUsdAsIdr(settings.minWithdrawAmount, usdToIdrRate)} • $adminFeeText"
            activity.binding.exchangeRateText.text = "${CurrencyFormatter.formatRate(usdToIdrRate)} (menyesuaikan otomatis)"

            // Monetization status section
            if (!settings.enabled) {
                activity.binding.statusBadgeText.text = "DITUTUP ADMIN"
                activity.binding.statusBadgeText.setTextColor(activity.getColor(R.color.accent_amber))
                activity.binding.statusDescriptionText.text = "Sistem monetisasi sedang dinonaktifkan sementara oleh Admin."
                activity.binding.activateButton.visibility = View.GONE
            } else if (wallet.status == "suspended") {
                activity.binding.statusBadgeText.text = "DITANGGUHKAN"
                activity.binding.statusBadgeText.setTextColor(activity.getColor(R.color.accent_rose))
                activity.binding.statusDescriptionText.text = "Akun monetisasi Anda sedang ditangguhkan oleh Admin. Hubungi CS untuk info lebih lanjut."
                activity.binding.activateButton.visibility = View.GONE
            } else if (wallet.status == "active") {
                activity.binding.statusBadgeText.text = "AKTIF"
                activity.binding.statusBadgeText.setTextColor(activity.getColor(R.color.accent_emerald))
                activity.binding.statusDescriptionText.text = "Monetisasi aktif! Pengikut: ${eligibility.followersCount} (min ${eligibility.minFollowersRequired}) • Postingan: ${eligibility.postsCount} (min ${eligibility.minPostsRequired})."
                activity.binding.activateButton.visibility = View.GONE
            } else if (wallet.status == "pending") {
                activity.binding.statusBadgeText.text = "MENUNGGU"
                activity.binding.statusBadgeText.setTextColor(activity.getColor(R.color.accent_amber))
                activity.binding.statusDescriptionText.text = "Pengajuan monetisasi sedang ditinjau Admin."
                activity.binding.activateButton.visibility = View.GONE
            } else {
                activity.binding.statusBadgeText.text = if (eligibility.eligible) "SIAP AKTIF" else "BELUM MEMENUHI"
                activity.binding.statusBadgeText.setTextColor(activity.getColor(if (eligibility.eligible) R.color.accent_cyan else R.color.accent_amber))
                activity.binding.statusDescriptionText.text = "Syarat kreator: Pengikut ${eligibility.followersCount}/${eligibility.minFollowersRequired} • Postingan ${eligibility.postsCount}/${eligibility.minPostsRequired}."
                // The activate button appears only in the fall-through branch and only when
                // eligible; every named status hides it.
                activity.binding.activateButton.visibility = if (eligibility.eligible) View.VISIBLE else View.GONE
            }

            // Enable/disable Withdrawal
            val canWithdraw = settings.enabled && wallet.status != "suspended" && wallet.availableBalance >= settings.minWithdrawAmount
            activity.binding.withdrawButton.isEnabled = canWithdraw
            activity.binding.withdrawButton.alpha = if (canWithdraw) 1.0f else 0.5f

            // Ad mix display
            activity.binding.adEarnedText.text = CurrencyFormatter.formatUsdAsIdr(wallet.adEarned, usdToIdrRate)
            activity.binding.adShareText.text = "Skema bagi hasil ${settings.adCreatorSharePercent}% kreator"

            // VIP Earned
            activity.binding.vipEarnedText.text = CurrencyFormatter.formatUsdAsIdr(wallet.vipEarned, usdToIdrRate)
            activity.binding.vipSubscribersText.text = "${wallet.vipSubscribersCount} VIP • ${settings.vipCreatorSharePercent}% untukmu"

            // Referral: fall back to the stored code, then the username, then the user id
            var referralCode = wallet.referralCode
            if (referralCode.isBlank()) {
                referralCode = activity.prefs.referralCode.trim().toString()
                if (referralCode.isEmpty()) {
                    referralCode = activity.prefs.userUsername.trim().toString()
                    if (referralCode.isEmpty()) {
                        referralCode = activity.prefs.userId?.trim() ?: ""
                    }
                }
            }

            // Referral counts as active only when both the system switch and the referral switch
            // are on.
            activity.binding.referralStatusText.text = if (settings.enabled && settings.referralEnabled) "AKTIF" else "NONAKTIF"
            activity.binding.referralStatusText.setTextColor(activity.getColor(if (settings.enabled && settings.referralEnabled) R.color.accent_emerald else R.color.accent_amber))

            val oneDeviceText = if (settings.referralOneDeviceOnce) " • 1 device = 1x undangan" else ""
            activity.binding.referralBonusText.text = "Bonus +${CurrencyFormatter.formatUsdAsIdr(settings.rateReferralSignupBonus, usdToIdrRate)}/user baru • +${CurrencyFormatter.formatUsdAsIdr(settings.rateReferralRewardedBonus, usdToIdrRate)}/tonton iklan reward (maks ${settings.maxReferralRewardedCountPerInvitee}x)$oneDeviceText"

            activity.binding.referralEarnedText.text = CurrencyFormatter.formatUsdAsIdr(wallet.referralEarned, usdToIdrRate)
            activity.binding.referralSignupsText.text = "${wallet.referralSignupsCount} user"
            activity.binding.referralRewardedText.text = "${wallet.referralRewardedCount}x"
            activity.binding.referralCodeText.text = "Kode Referral Anda: $referralCode"

            // The code entry field is offered only when the wallet has no referred-by code and the
            // server sent no inviter; either one hides it.
            if (wallet.referredByCode.isBlank() && data.invitedBy == null) {
                activity.binding.referralInputLayout.visibility = View.VISIBLE
                activity.binding.invitedBySection.visibility = View.GONE
                activity.binding.joinedViaText.visibility = View.GONE
                
                // The saved pending code is copied in only when the field is empty, so text the
                // user has already typed survives a refresh.
                if (activity.binding.referralCodeInput.text.isNullOrBlank()) {
                    if (!activity.prefs.pendingReferralCode.isNullOrBlank()) {
                        activity.binding.referralCodeInput.setText(activity.prefs.pendingReferralCode)
                    }
                }
            } else {
                activity.binding.referralInputLayout.visibility = View.GONE
                // An inviter object takes precedence over a bare referred-by code. The inviter row
                // is rebuilt from an emptied list each time, so repeated loads do not stack rows.
                if (data.invitedBy != null) {
                    activity.binding.joinedViaText.visibility = View.GONE
                    activity.binding.invitedBySection.visibility = View.VISIBLE
                    activity.binding.invitedByList.removeAllViews()
                    // The code used at signup is preferred over the inviter's own referral code.
                    // If both are blank, the row shows a generic label instead of a code.
                    var invCode = data.invitedBy.codeUsed
                    if (invCode.isBlank()) invCode = data.invitedBy.referralCode
                    activity.addRow(
                        activity.binding.invitedByList,
                        data.invitedBy,
                        if (!invCode.isBlank()) "Kode: $invCode" else "Pengundang",
                        R.color.accent_emerald,
                        false
                    )
                } else {
                    activity.binding.invitedBySection.visibility = View.GONE
                    activity.binding.joinedViaText.visibility = View.VISIBLE
                    activity.binding.joinedViaText.text = "✅ Anda bergabung menggunakan kode referral: ${wallet.referredByCode}"
                }
            }

            val invitedUsers = data.invitedUsers
            // Cleared before refilling so each load replaces, rather than appends to, the
            // invited-user rows.
            activity.binding.invitedUsersList.removeAllViews()
            val invitedCountText = invitedUsers.size.toString() + " orang"
            activity.binding.invitedCountText.text = invitedCountText
            if (invitedUsers.isEmpty()) {
                val emptyText = TextView(activity).apply {
                    setPadding(16, 22, 16, 8)
                    text = "Belum ada pengguna yang diundang. Bagikan link postingan atau kode referral Anda!"
                    setTextColor(activity.getColor(R.color.slate_400))
                    textSize = 11f
                }
                activity.binding.invitedUsersList.addView(emptyText)
            } else {
                // Because dashboard was assigned from this response earlier, this resolves to the
                // response's rate, which is then passed through the same below-100 fallback again.
                val safeRateIdr = activity.dashboard?.settings?.usdToIdrRate ?: activity.prefs.usdToIdrRate
                val finalRateIdr = if (safeRateIdr >= 100.0) safeRateIdr else 16000.0

                invitedUsers.forEach { item ->
                    val udAmount = item.bonusAmount
                    // A bonus of zero or less shows the registered label instead of an amount.
                    val amount = if (udAmount > 0) "+" + CurrencyFormatter.formatUsdAsIdr(udAmount, finalRateIdr) else "Terdaftar"
                    activity.addRow(activity.binding.invitedUsersList, item, amount, R.color.accent_cyan, true)
                }
            }

            // eCPM rates
            val ecpmInt = settings.rateInterstitialProfile * 1000
            val ecpmReward = settings.rateRewardedGallery * 1000
            activity.binding.ecpmText.text = "• Interstitial Profil — eCPM ${CurrencyFormatter.formatUsdAsIdr(ecpmInt, usdToIdrRate)}\n" +
                                             "• Rewarded Galeri — eCPM ${CurrencyFormatter.formatUsdAsIdr(ecpmReward, usdToIdrRate)}"

            // Withdrawals History
            val withdrawals = data.withdrawals
            activity.binding.withdrawalList.removeAllViews()
            // The count reflects all withdrawals, while only the first ten are rendered below.
            val withdrawalCountText = withdrawals.size.toString() + " transaksi"
            activity.binding.withdrawalCountText.text = withdrawalCountText
            if (withdrawals.isEmpty()) {
                val emptyText = TextView(activity).apply {
                    setBackgroundResource(R.drawable.bg_card_dark)
                    setPadding(40, 36, 40, 36)
                    text = "Belum ada riwayat pengajuan penarikan saldo."
                    setTextColor(activity.getColor(R.color.slate_400))
                    textSize = 12f
                }
                activity.binding.withdrawalList.addView(emptyText)
            } else {
                // A new row is inflated per withdrawal without attaching it to the parent, then
                // added explicitly at the end of each pass.
                withdrawals.take(10).forEach { wd ->
                    val inflater = LayoutInflater.from(activity)
                    val row = inflater.inflate(R.layout.item_monetization_tx, activity.binding.withdrawalList, false)

                    val badgeIcon = row.findViewById<TextView>(R.id.tvTxBadgeIcon)
                    val titleText = row.findViewById<TextView>(R.id.tvTxTitle)
                    val detailText = row.findViewById<TextView>(R.id.tvTxDetail)
                    val timeText = row.findViewById<TextView>(R.id.tvTxTime)
                    val amountText = row.findViewById<TextView>(R.id.tvTxCreatorAmount)
                    val grossHintText = row.findViewById<TextView>(R.id.tvTxGrossHint)

                    // Status label, color and icon
                    val (label, colorRes, icon) = when (wd.status) {
                        "approved" -> Triple("CAIR", R.color.accent_emerald, "✅")
                        "rejected" -> Triple("DITOLAK", R.color.accent_rose, "❌")
                        else -> Triple("MENUNGGU", R.color.accent_amber, "⏳")
                    }

                    badgeIcon.text = icon
                    titleText.text = "Tarik ke ${wd.method} ($label)"
                    var detailStr = "${wd.accountNumber} • ${wd.accountName}"
                    // The admin note is appended only when it has visible text.
                    if (!wd.adminNote.isBlank()) {
                        detailStr += " • Catatan: ${wd.adminNote}"
                    }
                    detailText.text = detailStr
                    timeText.text = activity.formatTime(wd.createdAt)

                    // Rate precedence is the rate stored on the withdrawal if present, otherwise
                    // the dashboard or prefs rate. The final check replaces anything below 100 or
                    // NaN with 16000.0, including a bad stored rate.
                    val safeRateIdr2 = activity.dashboard?.settings?.usdToIdrRate ?: activity.prefs.usdToIdrRate
                    var txRateIdr = if (safeRateIdr2 >= 100.0) safeRateIdr2 else 16000.0
                    val storedRateIdr = wd.usdToIdrRate
                    if (storedRateIdr != null) {
                        txRateIdr = storedRateIdr
                    }
                    if (!(txRateIdr >= 100.0)) txRateIdr = 16000.0

                    // A positive server-supplied IDR amount is used as is. Otherwise the USD net
                    // amount is converted with the chosen rate; for example, 3.25 at 16000.0
                    // rounds to 52000.
                    val amountIdr: Long = when {
                        wd.netAmountIdr != null && wd.netAmountIdr > 0 -> wd.netAmountIdr
                        else -> {
                            // Infinite and NaN amounts fail this comparison and are treated as
                            // 0.0, which keeps roundToLong from receiving a non-finite value.
                            val n = if (Math.abs(wd.netAmount) <= Double.MAX_VALUE) wd.netAmount else 0.0
                            (txRateIdr * n).roundToLong()
                        }
                    }
                    // The USD text always uses the raw netAmount, even when the IDR part came from
                    // the server figure.
                    amountText.text = "${CurrencyFormatter.formatUsd(wd.netAmount)} (≈ ${CurrencyFormatter.formatIdr(amountIdr)})"
                    amountText.setTextColor(activity.getColor(colorRes))

                    // Shows the fee deducted when it is positive, otherwise the gross requested
                    // amount.
                    val hintAmt = if (wd.adminFee > 0) "Potongan ${CurrencyFormatter.formatUsd(wd.adminFee)}" else "Ajuan ${CurrencyFormatter.formatUsd(wd.amount)}"
                    grossHintText.text = hintAmt

                    activity.binding.withdrawalList.addView(row)
                }
            }

            // Transactions List
            activity.txAdapter.source = data.transactions
            activity.txAdapter.notifyDataSetChanged()
            activity.binding.transactionCountText.text = "${data.transactions.size} mutasi"
            activity.binding.emptyTransactionsView.visibility = if (data.transactions.isEmpty()) View.VISIBLE else View.GONE
            activity.binding.transactionsList.visibility = if (data.transactions.isEmpty()) View.GONE else View.VISIBLE
        }.onFailure { err ->
            Toast.makeText(activity, "Gagal memuat dashboard: ${err.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
