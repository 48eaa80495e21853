/*
 * Click handler for a comment's like control; the action type byte picks the behaviour.
 */
package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.ixtafen.ravenlink.data.Comment;

public final class LikeClickListener implements View.OnClickListener {
    public final byte actionType;
    public final Comment comment;
    public final CommentFileAdapter adapter;
    public final CommentViewHolder holder;

    public LikeClickListener(Comment comment, CommentFileAdapter commentFileAdapter, CommentViewHolder commentViewHolder, byte actionType) {
        this.actionType = actionType;
        this.comment = comment;
        this.adapter = commentFileAdapter;
        this.holder = commentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            // Type 0 always applies the "like" reaction.
            case 0: {
                holder.onReactionSelected(comment, "like");
                return;
            }
            default:
                // Every other type gives a keyboard-tap haptic, then acts only if the comment is
                // already liked by the adapter's postAuthorId. In that case it applies that user's
                // stored reaction again, or "like" when none is recorded.
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);

                String postAuthorId = (String) adapter.postAuthorId;

                if (comment.isLikedBy(postAuthorId)) {

                    String reaction = comment.getReactionFor(postAuthorId);
                    String reactiontoAdd = reaction != null ? reaction : "like";

                    holder.onReactionSelected(comment, reactiontoAdd);
                }
                return;
        }
    }
}
