package unnamed;

import android.view.View;

import com.ixtafen.ravenlink.data.Post;

/**
 * Count and action buttons of a reel page, chosen by kind: 0 and 1 (the like counts, portrait and
 * landscape) open the reaction picker, 2 and 3 (the comment buttons) hand the post to the adapter's
 * comments callback, 4 (share) to its share callback.
 */
public final class ReactionClickListener implements View.OnClickListener {
    public final VideoFeedAdapter adapter;
    public final Post post;
    public final byte kind;

    public ReactionClickListener(VideoFeedAdapter adapter, Post post, byte kind) {
        this.adapter = adapter;
        this.post = post;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind <= 1) {
            ReelViewHolder holder = adapter.holders.get(adapter.currentPosition);
            if (holder != null) holder.showReactionPopup(view, post);
        } else if (kind <= 3) {
            if (adapter.onCommentClick != null) adapter.onCommentClick.invoke(post);
        } else if (adapter.onShareClick != null) {
            adapter.onShareClick.invoke(post);
        }
    }
}
