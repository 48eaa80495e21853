package unnamed;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.ixtafen.ravenlink.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Buttons of a reel page, chosen by kind: the follow button (constructor without kind) hands the post
 * to the adapter's follow callback, whose answer (the new follow state) redraws the button; 0 (the
 * fullscreen button of a wide video) turns the screen to landscape through the adapter's orientation
 * callback; 1 (the centre icon) pauses or resumes the player.
 */
public final class FollowClickListener implements View.OnClickListener {
    public final byte kind;
    public final ReelViewHolder holder;
    public final VideoFeedAdapter adapter;
    public final Post post;

    public FollowClickListener(byte kind, ReelViewHolder holder, VideoFeedAdapter adapter, Post post) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
        this.post = post;
    }

    public FollowClickListener(ReelViewHolder holder, VideoFeedAdapter adapter, Post post) {
        this((byte) 2, holder, adapter, post);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (adapter.onProfileClick != null) adapter.onProfileClick.invoke(Boolean.TRUE);
                adapter.setMuted(true);
                break;
            case 1: {
                ExoPlayer player = holder.player;
                if (player == null) break;
                if (player.isPlaying()) player.pause();
                else player.play();
                break;
            }
            default:
                if (adapter.onFollowClick != null) {
                    adapter.onFollowClick.invoke(post, (Function1<Object, Unit>) following -> {
                        if (following instanceof Boolean) {
                            post.setFollowing((Boolean) following);
                            holder.updateFollowButton((Boolean) following);
                        }
                        return Unit.INSTANCE;
                    });
                }
        }
    }
}
