/*
 * Finds one user row's avatar, name and subtitle views once, when the holder is built, so binding
 * the row later needs no further searches, and keeps a reference to the adapter that created it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtafen.ravenlink.R;

/** Row of item_search_chat_user in TransactionAdapter's user-search mode. */
public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final TransactionAdapter adapter;
    public final ShapeableImageView avatarView;
    public final TextView nameView, subtitleView;

    public UserViewHolder(TransactionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        avatarView = view.findViewById(R.id.ivSearchUserAvatar);
        nameView = view.findViewById(R.id.tvSearchUserName);
        subtitleView = view.findViewById(R.id.tvSearchUserSubtitle);
    }
}
