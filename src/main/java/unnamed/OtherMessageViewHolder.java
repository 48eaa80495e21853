/*
 * Holds the views of a received message row (avatar, sender name, content, time and a commission
 * badge), found once at construction, and keeps the adapter that created it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtafen.ravenlink.R;

/** Peer message row (item_chat_message_other) of MultiTypeListAdapter's chat mode. */
public final class OtherMessageViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeListAdapter adapter;
    public final ShapeableImageView avatarView;
    public final TextView senderNameText, contentText, timeText;
    /**
     * commissionBadge is typed as a plain View, so whatever view type tvOtherMsgCommission is in
     * the layout fits without a cast error.
     */
    public final View commissionBadge;

    public OtherMessageViewHolder(MultiTypeListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        avatarView = view.findViewById(R.id.ivOtherMsgAvatar);
        senderNameText = view.findViewById(R.id.tvOtherMsgSender);
        commissionBadge = view.findViewById(R.id.tvOtherMsgCommission);
        contentText = view.findViewById(R.id.tvOtherMsgContent);
        timeText = view.findViewById(R.id.tvOtherMsgTime);
    }
}
