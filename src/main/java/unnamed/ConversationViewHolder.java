/*
 * Holds the adapter and the avatar, badge and text views of one conversation row. Each view is
 * looked up once in the constructor, so binding a row needs no further findViewById calls.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtafen.ravenlink.R;

/** Row of item_chat_conversation in TransactionAdapter's conversation mode. */
public final class ConversationViewHolder extends RecyclerView.ViewHolder {
    public final TransactionAdapter adapter;
    public final ShapeableImageView avatarView;
    public final ImageView csBadge;
    public final TextView nameView, idView, lastMessageView, timeView, unreadView;

    /**
     * view must contain these ids; findViewById returns null for a missing one, leaving its field
     * null.
     */
    public ConversationViewHolder(TransactionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        avatarView = view.findViewById(R.id.ivConvAvatar);
        csBadge = view.findViewById(R.id.ivConvCsBadge);
        nameView = view.findViewById(R.id.tvConvName);
        idView = view.findViewById(R.id.tvConvId);
        lastMessageView = view.findViewById(R.id.tvConvLastMessage);
        timeView = view.findViewById(R.id.tvConvTime);
        unreadView = view.findViewById(R.id.tvConvUnread);
    }
}
