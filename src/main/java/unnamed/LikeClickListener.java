package unnamed;

import android.view.View;

import com.ixtafen.ravenlink.data.Comment;

public final class LikeClickListener implements View.OnClickListener {
    public final byte actionType;
    public final Comment comment;
    public final CommentFileAdapter binding;
    public final CommentViewHolder callback;

    public LikeClickListener(Comment comment, CommentFileAdapter commentFileAdapter, CommentViewHolder commentViewHolder, byte actionType) {
        this.actionType = actionType;
        this.comment = comment;
        this.binding = commentFileAdapter;
        this.callback = commentViewHolder;
    }

    @Override
    public final void onClick(View view) {
        byte actionType = this.actionType;
        CommentViewHolder callback = this.callback;
        CommentFileAdapter binding = this.binding;
        Comment comment = this.comment;
        switch (actionType) {
            case 0: {
                String reaction = comment.getReactionFor((String) binding.currentUserId);
                String reactiontoAdd = "like";
                callback.onReactionSelected(comment, reactiontoAdd);
                return;
            }
            default:
                view.performHapticFeedback(3);

                String currentUserId = (String) binding.currentUserId;

                if (comment.isLikedBy(currentUserId)) {

                    String reaction = comment.getReactionFor(currentUserId);
                    String reactiontoAdd = reaction != null ? reaction : "like";

                    callback.onReactionSelected(comment, reactiontoAdd);
                }
                return;
        }
    }
}
