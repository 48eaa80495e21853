/*
 * Loads data for the ads screen by variant: 0 fetches the user's own ads and fills the list,
 * counters and empty state, while any other value fetches ad packages and only on success asks the
 * activity to reload them, failing silently otherwise.
 */
package unnamed

import android.view.View
import android.widget.Toast

import com.ixtafen.ravenlink.ui.AdsCenterActivity

suspend fun loadAdsCoroutine(activity: AdsCenterActivity, variant: Byte) {
    if (variant == 0.toByte()) loadMyAds(activity) else loadAdPackages(activity)
}

private suspend fun loadMyAds(activity: AdsCenterActivity) {
    val result = activity.apiClient.getMyAds(activity.token)
    // Refreshing stops before the result is checked, so the spinner ends on both success and
    // failure.
    activity.binding.swipeRefresh.isRefreshing = false
    result.onSuccess { response ->
        if (response == null) return@onSuccess
        activity.adsAdapter.state = response.data
        activity.adsAdapter.notifyDataSetChanged()

        val m = response.metrics
        // Server metrics win; when absent, values come from the list, so three ads with two marked
        // "active" show 2.
        activity.binding.activeAdsText.text = (m?.activeAds ?: response.data.count { it.status == "active" }).toString()
        // The %,d pattern groups digits by locale, so 12345 shows as 12,345 in an English locale.
        activity.binding.impressionsText.text = String.format("%,d", m?.totalImpressions ?: response.data.sumOf { it.impressions })
        activity.binding.clicksText.text = String.format("%,d", m?.totalClicks ?: response.data.sumOf { it.clicks })

        if (response.data.isEmpty()) {
            activity.binding.emptyView.visibility = View.VISIBLE
            activity.binding.adsList.visibility = View.GONE
        } else {
            activity.binding.emptyView.visibility = View.GONE
            activity.binding.adsList.visibility = View.VISIBLE
        }
    }.onFailure {
        Toast.makeText(activity, "Gagal memuat iklan: ${it.message}", Toast.LENGTH_SHORT).show()
    }
}

private suspend fun loadAdPackages(activity: AdsCenterActivity) {
    val result = activity.apiClient.getAdPackages()
    result.onSuccess {
        activity.reloadAdPackages()
    }
}
