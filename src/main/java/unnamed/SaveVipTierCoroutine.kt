/*
 * Saves a VIP subscription tier through the API client and reports the outcome with a toast; only
 * a successful save refreshes the profile and reloads the user's paid posts, and a failure shows
 * the error message.
 */
package unnamed

import android.widget.Toast
import com.ixtafen.ravenlink.ui.MainActivity

suspend fun MainActivity.saveVipTier(
    tierId: String,
    t1IsActive: Boolean,
    t1BaseRate: Double,
    t2Discount: Double,
    t3Discount: Double,
    t4Discount: Double,
    t5Bonus: Double
) {
    val result = apiClient.setupPaidSubscription(
        tierId,
        t1IsActive,
        t1BaseRate,
        t2Discount,
        t3Discount,
        t4Discount,
        t5Bonus
    )
    
    result.onSuccess {
        Toast.makeText(this@saveVipTier, "Pengaturan tarif VIP berhasil disimpan!", Toast.LENGTH_SHORT).show()
        refreshProfile()
        loadMyPaidPosts()
    }.onFailure { e ->
        Toast.makeText(this@saveVipTier, "Gagal menyimpan tarif: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
