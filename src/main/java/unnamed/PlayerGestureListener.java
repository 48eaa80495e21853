package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.media3.exoplayer.ExoPlayer;

import com.ixtafen.ravenlink.data.Post;

/**
 * Taps on a reel's player: a single tap in landscape shows or hides the controls, in portrait pauses
 * or resumes; a double tap likes the post when the viewer has not reacted yet.
 */
public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ReelViewHolder holder;
    public final VideoFeedAdapter adapter;

    public PlayerGestureListener(ReelViewHolder holder, VideoFeedAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (adapter.muted) {
            holder.setControlsVisible(!holder.areControlsVisible);
        } else {
            ExoPlayer player = holder.player;
            if (player != null) {
                if (player.isPlaying()) player.pause();
                else player.play();
            }
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Post post = holder.post;
        if (post != null && post.getReactionFor(adapter.currentUserId) == null) holder.toggleReaction(post, "like");
        return true;
    }
}
