package unnamed;

import com.ixtafen.ravenlink.data.Comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The server's answer to a comment reaction (isLiked, likesCount, userReaction): the count and own reaction are
 * stored on the comment, then kind 0 redraws the comment row (a CommentViewHolder), kind 1 the reply row (a
 * ReplyReactionClickListener holding its views).
 */
public final class ReactionUpdateCallback implements Function3<Boolean, Integer, String, Unit> {
    public final Comment comment;
    public final Object target;
    public final byte kind;

    public ReactionUpdateCallback(Comment comment, Object target, byte kind) {
        this.comment = comment;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Boolean isLiked, Integer likesCount, String userReaction) {
        comment.setLikesCount(likesCount);
        comment.setUserReaction(userReaction);
        if (kind == 0) ((CommentViewHolder) target).updateReactionSummary(comment);
        else ((ReplyReactionClickListener) target).redraw();
        return Unit.INSTANCE;
    }
}
