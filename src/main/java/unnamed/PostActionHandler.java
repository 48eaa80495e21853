package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.ui.UserProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One action of a reel page, shared by its portrait and landscape controls; chosen by the
 * constructor: (2, ...) opens an ad's link, (3, ...) opens the author's
 * profile, (post, adapter, holder) toggles the viewer's reaction as a like tap does, and
 * (holder, adapter, post) hands the post to the adapter's save/download callback.
 */
public final class PostActionHandler implements Function0<Unit> {
    public final byte kind;
    public final ReelViewHolder holder;
    public final VideoFeedAdapter adapter;
    public final Post post;

    public PostActionHandler(byte kind, ReelViewHolder holder, VideoFeedAdapter adapter, Post post) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
        this.post = post;
    }

    public PostActionHandler(Post post, VideoFeedAdapter adapter, ReelViewHolder holder) {
        this((byte) 0, holder, adapter, post);
    }

    public PostActionHandler(ReelViewHolder holder, VideoFeedAdapter adapter, Post post) {
        this((byte) 1, holder, adapter, post);
    }

    @Override
    public Unit invoke() {
        Context context = holder.itemView.getContext();
        switch (kind) {
            case 0: {
                String current = post.getReactionFor(adapter.currentUserId);
                holder.toggleReaction(post, current != null ? current : "like");
                break;
            }
            case 1:
                if (adapter.onSaveClick != null) adapter.onSaveClick.invoke(post);
                break;
            case 2: {
                String url = post.getTargetUrl();
                if (url == null || url.isEmpty()) break;
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            }
            default:
                context.startActivity(new Intent(context, UserProfileActivity.class).putExtra("EXTRA_USER_ID", post.getUserId()));
        }
        return Unit.INSTANCE;
    }
}
