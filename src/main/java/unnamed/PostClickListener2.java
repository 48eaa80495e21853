/*
 * Click listener bound to one post in a PostFeedAdapter, with the action fixed by variant.
 * Variants 0 and 1 call captionStyler, 2 and 3 call actionHandler, 4 calls imageLoader, 5 calls
 * avatarLoader and 6 calls dateFormatter. Any other value calls adConfigRouter. Each call receives
 * the bound post.
 */
package unnamed;

import android.view.View;

import com.ixtafen.ravenlink.data.Post;

public final class PostClickListener2 implements View.OnClickListener {
    public final byte variant;
    public final PostFeedAdapter owner;
    public final Post post;

    public PostClickListener2(PostFeedAdapter owner, Post post, byte variant) {
        this.variant = variant;
        this.owner = owner;
        this.post = post;
    }

    public final void onClick(View view) {
        byte variant = this.variant;
        Post post = this.post;
        PostFeedAdapter adapter = this.owner;
        // actionHandler, dateFormatter and adConfigRouter are null-checked, so a click does
        // nothing when they are unset. captionStyler, imageLoader and avatarLoader are called
        // without a check and must be set.
        switch (variant) {
            case 0:
                adapter.captionStyler.invoke(post);
                break;
            case 1:
                adapter.captionStyler.invoke(post);
                break;
            case 2:
                if (adapter.actionHandler != null) {
                    adapter.actionHandler.invoke(post);
                }
                break;
            case 3:
                if (adapter.actionHandler != null) {
                    adapter.actionHandler.invoke(post);
                }
                break;
            case 4:
                adapter.imageLoader.invoke(post);
                break;
            case 5:
                adapter.avatarLoader.invoke(post);
                break;
            case 6:
                if (adapter.dateFormatter != null) {
                    adapter.dateFormatter.invoke(post);
                }
                break;
            // Covers 7 and every other byte value, negatives included.
            default:
                if (adapter.adConfigRouter != null) {
                    adapter.adConfigRouter.invoke(post);
                }
        }
    }
}
