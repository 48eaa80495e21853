package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PostReactionUser

/**
 * The who-reacted list of a post's reaction sheet: one ReactionState row per user. reactions holds
 * every loaded row; submit(type) shows those of one reaction type (null or "all": all of them). The
 * follow button hands the user to onFollowClick, which answers with the new follow state.
 */
class ReactionsAdapter(val apiClient: ApiClient, val onFollowClick: (PostReactionUser, (Boolean) -> Unit) -> Unit) :
    RecyclerView.Adapter<ReactionState>() {
    var reactions: List<PostReactionUser> = emptyList()
    var filter: String? = null
    private var shown: List<PostReactionUser> = emptyList()

    fun submit(type: String?) {
        filter = type
        shown = if (type == null || type == "all") reactions else reactions.filter { it.reaction == type }
        notifyDataSetChanged()
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReactionState(LayoutInflater.from(parent.context).inflate(R.layout.item_reaction_user, parent, false))

    override fun onBindViewHolder(holder: ReactionState, position: Int) {
        val user = shown[position]
        holder.update(user)
        Glide.with(holder.itemView).load(apiClient.toAbsoluteUrl(user.avatar)).circleCrop().placeholder(R.drawable.ic_account).into(holder.avatar)
        holder.followButton.setOnClickListener(ActionClickListener(this, user, holder, 11))
    }
}
