/*
 * Deletes or toggles one ad campaign for the current user, chosen by kind, then reloads the
 * campaign list on success or toasts the error.
 */
package unnamed

import android.widget.Toast
import com.ixtafen.ravenlink.data.AdCampaign
import com.ixtafen.ravenlink.ui.AdsCenterActivity

// Bodies for AdsCenterActivity's campaign delete/toggle.
internal class AdCampaignActionCoroutine(
    private val activity: AdsCenterActivity,
    private val campaign: AdCampaign,
    private val kind: Byte,
) {
    /**
     * Only KIND_DELETE deletes, and every other kind value toggles the campaign.
     */
    suspend fun run() {
        when (kind) {
            KIND_DELETE -> deleteCampaign()
            else -> toggleCampaign()
        }
    }

    private suspend fun deleteCampaign() {
        // Both calls send the campaign id together with the activity's current user id.
        val result = activity.apiClient.deleteMyAd(campaign.id, activity.currentUserId)
        result.onSuccess {
            Toast.makeText(activity, "Iklan berhasil dihapus", Toast.LENGTH_SHORT).show()
            // Reloads the whole list after success instead of editing it in place.
            activity.loadCampaigns()
        }.onFailure { e ->
            Toast.makeText(activity, e.message ?: "Gagal menghapus", Toast.LENGTH_SHORT).show()
        }
    }

    private suspend fun toggleCampaign() {
        val result = activity.apiClient.toggleMyAd(campaign.id, activity.currentUserId)
        result.onSuccess {
            Toast.makeText(activity, "Status iklan diperbarui", Toast.LENGTH_SHORT).show()
            activity.loadCampaigns()
        }.onFailure { e ->
            Toast.makeText(activity, e.message ?: "Gagal memperbarui status", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val KIND_DELETE: Byte = 0
    }
}
