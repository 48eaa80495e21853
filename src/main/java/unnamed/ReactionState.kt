/*
 * Holds the views of one who-reacted row, looked up once per inflated row, and fills them from a
 * user; updateFollowState can relabel the follow button alone after the follow state changes.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.data.PostReactionUser

/** One row of the who-reacted list: name, the reaction's emoji and a follow button (hidden on the viewer's own row). */
class ReactionState(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.ivReactionAvatar)
    val name: TextView = view.findViewById(R.id.tvReactionUserName)
    val emoji: TextView = view.findViewById(R.id.tvReactionEmoji)
    val followButton: Button = view.findViewById(R.id.btnReactionFollow)

    fun update(user: PostReactionUser) {
        name.text = user.name
        // Maps the reaction key to an emoji; an unknown or null key shows the thumbs-up.
        emoji.text = when (user.reaction) {
            "love" -> "❤️"; "care" -> "🥰"; "haha" -> "😆"; "wow" -> "😮"; "sad" -> "😢"; "angry" -> "😡"; else -> "👍"
        }
        // The viewer's own row hides the button but still gets its label set below.
        followButton.visibility = if (user.isSelf) View.GONE else View.VISIBLE
        updateFollowState(user.isFollowing)
    }

    fun updateFollowState(following: Boolean) {
        followButton.text = if (following) "Mengikuti" else "Ikuti"
    }
}
