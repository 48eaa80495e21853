/*
 * Applies a like-related update to a ProfileVideoPlayerActivity for one Post when invoked, and
 * always returns Unit. Kind 1 removes the post's id from likedIds and clears its highlight. Every
 * other kind adds the id, highlights it and then pauses all feed players. The activity's own state
 * is always updated first, and the feed adapter is touched only while the activity is neither
 * finishing nor destroyed; when feedAdapter is null those adapter steps are skipped.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity;

public final class VideoPageCallback implements Function0<Object> {
    public final byte kind;
    public final ProfileVideoPlayerActivity activity;
    public final Post post;

    public VideoPageCallback(final ProfileVideoPlayerActivity activity, final Post post, final byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.post = post;
    }

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        final Post post = this.post;
        final ProfileVideoPlayerActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                activity.likedIds.add(post.getId());
                activity.highlightPostById(post.getId());
                // The state changes above still apply to a closing activity; only the adapter work
                // below is skipped.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return unit;
                }
                final VideoFeedAdapter f = activity.feedAdapter;
                if (f != null) {
                    f.highlightPostById(post.getId());
                }
                final VideoFeedAdapter f2 = activity.feedAdapter;
                if (f2 != null) {
                    f2.pauseAll();
                    return unit;
                }
                return unit;
            }
            case 1: {
                activity.likedIds.remove(post.getId());
                activity.clearHighlight(post.getId());
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return unit;
                }
                final VideoFeedAdapter f3 = activity.feedAdapter;
                if (f3 != null) {
                    f3.highlightPostById(post.getId());
                }
                // binding must already be set here; a null binding goes to KotlinChecks.throwUninitialized.
                final ImageViewerBinding c = activity.binding;
                if (c == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                // The post on the current page is compared with this post, and that page is
                // reselected only when they match; if another page is current, nothing more
                // happens.
                final int currentItem = ((ViewPager2)c.viewPager).getCurrentItem();
                final VideoFeedAdapter f4 = activity.feedAdapter;
                String id;
                if (f4 != null) {
                    final Post post2 = f4.getPost(currentItem);
                    if (post2 != null) {
                        id = post2.getId();
                    }
                    else {
                        id = null;
                    }
                }
                else {
                    id = null;
                }
                if (!KotlinChecks.areEqual(id, post.getId())) {
                    return unit;
                }
                final VideoFeedAdapter f5 = activity.feedAdapter;
                if (f5 != null) {
                    f5.selectPosition(currentItem);
                    return unit;
                }
                return unit;
            }
            // Same steps as kind 0.
            default: {
                activity.likedIds.add(post.getId());
                activity.highlightPostById(post.getId());
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return unit;
                }
                final VideoFeedAdapter f6 = activity.feedAdapter;
                if (f6 != null) {
                    f6.highlightPostById(post.getId());
                }
                final VideoFeedAdapter f7 = activity.feedAdapter;
                if (f7 != null) {
                    f7.pauseAll();
                    return unit;
                }
                return unit;
            }
        }
    }
}
