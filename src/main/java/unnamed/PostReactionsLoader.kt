/*
 * Loads a post's reactions through the hosting activity's apiClient and fills a reaction sheet. A
 * spinner shows during the request. On success the response sets the total label, the "Semua"
 * chip, seven per-type chips and the adapter list. On failure an error message is shown instead.
 * The mode byte is read three times: to cast ctx, to pick a chip helper, and to vary the
 * empty-list and error text. All four helpers apply the same count rule, so what the chips show
 * does not depend on mode.
 */
package unnamed

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.chip.Chip
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PostReactionsResponse
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity
import com.ixtafen.ravenlink.ui.SearchActivity
import com.ixtafen.ravenlink.ui.UserProfileActivity

// mode picks the hosting activity: 0 MainActivity, 1 ProfileVideoPlayerActivity, 2 SearchActivity, otherwise UserProfileActivity
suspend fun loadPostReactions(
    mode: Byte,
    loading: ProgressBar,
    emptyText: TextView,
    ctx: AppCompatActivity,
    client: Post,
    postId: String,
    totalText: TextView,
    allChip: Chip,
    likeChip: Chip,
    loveChip: Chip,
    careChip: Chip,
    hahaChip: Chip,
    wowChip: Chip,
    sadChip: Chip,
    angryChip: Chip,
    reactionsAdapter: ReactionsAdapter
) {
    loading.visibility = View.VISIBLE
    emptyText.visibility = View.GONE
    // ctx must be the activity type that matches mode. If it is not, the cast throws
    // ClassCastException before any request is sent, and the spinner stays visible.
    val api = when (mode.toInt()) {
        0 -> (ctx as MainActivity).apiClient
        1 -> (ctx as ProfileVideoPlayerActivity).apiClient
        2 -> (ctx as SearchActivity).apiClient
        else -> (ctx as UserProfileActivity).apiClient
    }
    val result = api.getPostReactions(client.id, postId)
    // The spinner is hidden before the result is branched on, so it goes away on both success and
    // failure.
    loading.visibility = View.GONE
    result
        .onSuccess { data ->
            val summary = data.summary
            totalText.text = data.totalCount.toString()
            // takeIf drops a zero count. A count of 0 gives "Semua " with a trailing space, and 12
            // gives "Semua (12)".
            allChip.text = "Semua " + data.totalCount.takeIf { it > 0 }?.let { "($it)" }.orEmpty()
            // Every lambda ends up reading the same summary map; mode 1 just reaches it through
            // data.summary. This lets the seven calls below stay identical.
            val updateChip: (Chip, String, String) -> Unit = when (mode.toInt()) {
                0 -> { chip, emoji, type -> updateChipFromMap(summary, chip, emoji, type) }
                1 -> { chip, emoji, type -> updateSummaryChip(data, chip, emoji, type) }
                2 -> { chip, emoji, type -> updateChipFromMap2(summary, chip, emoji, type) }
                else -> { chip, emoji, type -> updateChipFromMap3(summary, chip, emoji, type) }
            }
            updateChip(likeChip, "👍", "like")
            updateChip(loveChip, "❤️", "love")
            updateChip(careChip, "🥰", "care")
            updateChip(hahaChip, "😆", "haha")
            updateChip(wowChip, "😮", "wow")
            updateChip(sadChip, "😢", "sad")
            updateChip(angryChip, "😡", "angry")
            // The list is stored before submit. submit is then given the adapter's existing filter
            // value rather than a reset one.
            reactionsAdapter.reactions = data.reactions
            reactionsAdapter.submit(reactionsAdapter.filter)
            if (data.reactions.isEmpty()) {
                emptyText.visibility = View.VISIBLE
                emptyText.text = "Belum ada orang yang memberi reaksi."
            } else if (mode.toInt() != 1) {
                emptyText.visibility = View.GONE
            }
        }
        .onFailure { throwable ->
            emptyText.visibility = View.VISIBLE
            // Mode 1 uses a shorter prefix. A null message is appended as the text "null".
            emptyText.text = (if (mode.toInt() == 1) "Gagal memuat reaksi: " else "Gagal memuat daftar reaksi: ") + throwable.message
        }
}

// Mode 0
private fun updateChipFromMap(summary: Map<String, Int>, chip: Chip, emoji: String, type: String) {
    // A type missing from summary counts as 0. For example, {like=3} shows "👍 3" and hides the
    // other six chips.
    val count = summary[type] ?: 0
    if (count > 0) {
        chip.text = "$emoji $count"
        chip.visibility = View.VISIBLE
    } else {
        chip.visibility = View.GONE
    }
}

// Mode 1
private fun updateSummaryChip(data: PostReactionsResponse, chip: Chip, emoji: String, type: String) {
    // Same rule as the mode 0 helper, but it receives the whole response.
    val count = data.summary[type] ?: 0
    if (count > 0) {
        chip.text = "$emoji $count"
        chip.visibility = View.VISIBLE
    } else {
        chip.visibility = View.GONE
    }
}

// Mode 2
private fun updateChipFromMap2(summary: Map<String, Int>, chip: Chip, emoji: String, type: String) {
    val count = summary[type] ?: 0
    if (count > 0) {
        chip.text = "$emoji $count"
        chip.visibility = View.VISIBLE
    } else {
        chip.visibility = View.GONE
    }
}

// Mode 3
private fun updateChipFromMap3(summary: Map<String, Int>, chip: Chip, emoji: String, type: String) {
    val count = summary[type] ?: 0
    if (count > 0) {
        chip.text = "$emoji $count"
        chip.visibility = View.VISIBLE
    } else {
        chip.visibility = View.GONE
    }
}
