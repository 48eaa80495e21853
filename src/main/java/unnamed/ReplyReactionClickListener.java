/*
 * Handles taps on a reply row's reaction control. It picks a reaction string and records it on the
 * reply for the adapter's current user. It then redraws the row's reaction views through
 * CommentViewHolder.bindReactions and reports the change to the adapter's reaction listener, if
 * one is set. The view fields are only passed along to that redraw.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtafen.ravenlink.data.Comment;

/**
 * Like (kind 0) and dislike (kind 1) of a reply row, as LikeClickListener does for comment rows: the reaction is
 * applied to the reply, the row redrawn and the adapter's reaction listener told.
 */
public final class ReplyReactionClickListener implements View.OnClickListener {
    public final Comment reply;
    public final CommentFileAdapter adapter;
    public final View reactionsBadge;
    public final TextView reactionCount;
    public final TextView reactionEmoji;
    public final ImageView likeIcon;
    public final TextView likeEmoji;
    public final View anchor;
    public final byte kind;

    public ReplyReactionClickListener(Comment reply, CommentFileAdapter adapter, View reactionsBadge, TextView reactionCount, TextView reactionEmoji, ImageView likeIcon, TextView likeEmoji, View anchor, byte kind) {
        this.reply = reply;
        this.adapter = adapter;
        this.reactionsBadge = reactionsBadge;
        this.reactionCount = reactionCount;
        this.reactionEmoji = reactionEmoji;
        this.likeIcon = likeIcon;
        this.likeEmoji = likeEmoji;
        this.anchor = anchor;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String userId = (String) adapter.userId;
        String reaction = "like";
        // Kind 0 always applies "like". Any other kind acts only on a reply this user already
        // liked and reuses their recorded reaction: "love" stays "love", or "like" is used when
        // none is recorded.
        if (kind != 0) {
            view.performHapticFeedback(3);
            if (!reply.isLikedBy(userId)) return;
            String current = reply.getReactionFor(userId);
            if (current != null) reaction = current;
        }
        // The reaction is applied and the row redrawn before the listener is told, so the row
        // updates without waiting for it.
        reply.applyReaction(userId, reaction);
        redraw();
        if (adapter.reactionListener != null) {
            adapter.reactionListener.invoke(reply, reaction, new ReactionUpdateCallback(reply, this, (byte) 1));
        }
    }

    public final void redraw() {
        CommentViewHolder.bindReactions(reply, adapter, reactionsBadge, reactionCount, reactionEmoji, likeIcon, likeEmoji, anchor);
    }
}
