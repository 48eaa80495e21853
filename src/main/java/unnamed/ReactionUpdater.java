package unnamed;

import com.ixtafen.ravenlink.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the server's reply to a reaction on post: when the reply is the updated Post, its reaction
 * state replaces the local one and the row is redrawn (kind 1: a PostViewHolder, 4: a ReelViewHolder).
 */
public final class ReactionUpdater implements Function1<Object, Unit> {
    public final Post post;
    public final Object holder;
    public final byte kind;

    public ReactionUpdater(Post post, Object holder, byte kind) {
        this.post = post;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object reply) {
        if (reply instanceof Post) {
            Post updated = (Post) reply;
            post.setUserReaction(updated.getUserReaction());
            post.setLikesCount(updated.getLikesCount());
            post.setReactions(updated.getReactions());
            if (kind == 1) ((PostViewHolder) holder).bindReactions(post);
            else ((ReelViewHolder) holder).updateReactionIcons(post);
        }
        return Unit.INSTANCE;
    }
}
