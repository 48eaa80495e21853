/*
 * Holds one user row's avatar, name, stats, bio and action views, found once when the holder is
 * created, together with the adapter that created it, so rebinding a recycled row needs no further
 * lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.ravenlink.R;

/** Row of item_search_user in UserSearchAdapter (the follow-list dialog). */
public final class SearchUserViewHolder extends RecyclerView.ViewHolder {
    public final UserSearchAdapter adapter;
    public final ImageView avatarView;
    public final TextView nameView, statsView, bioView, actionView;

    /**
     * Any view missing from the row layout leaves its field null.
     */
    public SearchUserViewHolder(UserSearchAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        avatarView = view.findViewById(R.id.ivFollowUserAvatar);
        nameView = view.findViewById(R.id.tvFollowUserName);
        statsView = view.findViewById(R.id.tvFollowUserStats);
        bioView = view.findViewById(R.id.tvFollowUserBio);
        actionView = view.findViewById(R.id.btnFollowUserAction);
    }
}
