/*
 * Reacts to one ExoPlayer's events for a single feed item by updating the holder's poster,
 * spinner, error layout, aspect ratio and controls. While holder.isPostEligible() is true,
 * playback is stopped or held back instead. When an ad item becomes ready, one view is recorded on
 * an IO coroutine. A playback error starts a URL refresh through resolveVideoUrl if none is
 * pending; otherwise it shows an error.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import com.ixtafen.ravenlink.data.Post;

public final class PlayerEventListener implements Player.Listener {
      public final ReelViewHolder holder;
      public final ExoPlayer player;
      public final VideoFeedAdapter adapter;
      public final Post post;
      public final int position;

      public PlayerEventListener(ReelViewHolder holder, ExoPlayer player, VideoFeedAdapter adapter, Post post, int position) {
         this.holder = holder;
         this.player = player;
         this.adapter = adapter;
         this.post = post;
         this.position = position;
      }

      @Override
      public void onIsPlayingChanged(boolean isPlaying) {
         // If playback starts while the post is eligible, it is stopped at once, keep-screen-on is
         // cleared and the holder is rebound with false, skipping the normal updates below.
         if (isPlaying && holder.isPostEligible()) {
            player.setPlayWhenReady(false);
            player.pause();
            holder.playerView.setKeepScreenOn(false);
            holder.bind(false);
            return;
         }
         holder.playerView.setKeepScreenOn(isPlaying);
         // The icon, progress updates and controls change only when adapter.muted is set;
         // otherwise only keep-screen-on follows the playing state.
         if (adapter.muted) {
            holder.centerPlayPauseIcon.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
            if (isPlaying) {
               holder.startProgressUpdates();
            } else {
               holder.setControlsVisible(true);
            }
         }
      }

      @Override
      public void onPlaybackStateChanged(int playbackState) {
         // An eligible post clears playWhenReady and hides the spinner whatever the new state is.
         if (holder.isPostEligible()) {
            player.setPlayWhenReady(false);
            holder.progressBar.setVisibility(View.GONE);
            return;
         }
         if (playbackState == Player.STATE_BUFFERING) {
            holder.progressBar.setVisibility(View.VISIBLE);
            if (holder.errorLayout != null) {
               holder.errorLayout.setVisibility(View.GONE);
            }
            return;
         }
         if (playbackState == Player.STATE_READY) {
            ImageView shortPoster = holder.shortPoster;
            if (shortPoster != null) {
               shortPoster.setVisibility(View.GONE);
            }
            holder.progressBar.setVisibility(View.GONE);
            if (holder.errorLayout != null) {
               holder.errorLayout.setVisibility(View.GONE);
            }
            // The aspect ratio is reapplied from the player's current video size each time the
            // player becomes ready.
            VideoSize videoSize = player.getVideoSize();
            holder.applyVideoAspect(videoSize.width, videoSize.height);
            if (adapter.muted) {
               holder.startPositionPolling();
            }
            // The view is recorded under the ad id when one is present and under the post id
            // otherwise; the launched coroutine is not awaited.
            if (post.isAd()) {
               // An ad page that is ready to play counts as one view of the ad.
               CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null,
                     (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super Boolean>, Object>) (scope, continuation) ->
                           adapter.api.postAdView(post.getAdId() != null ? post.getAdId() : post.getId(), adapter.currentUserId, continuation), 3);
               return;
            }
            return;
         }
         // Any other state, such as idle or ended, only hides the spinner.
         holder.progressBar.setVisibility(View.GONE);
      }

      @Override
      public void onRenderedFirstFrame() {
         ImageView shortPoster = holder.shortPoster;
         if (shortPoster != null) {
            shortPoster.setVisibility(View.GONE);
         }
         holder.progressBar.setVisibility(View.GONE);
      }

      @Override
      public void onVideoSizeChanged(VideoSize videoSize) {
         holder.applyVideoAspect(videoSize.width, videoSize.height);
      }

      @Override
      public void onPlayerError(PlaybackException error) {
         // If the holder reports -1 (no adapter position), the position captured at construction
         // is used instead.
         int position = holder.getBindingAdapterPosition();
         if (position == -1) {
            position = this.position;
         }
         // isPlaybackPending is set before resolveVideoUrl runs, so a further error while the
         // refresh is pending skips this branch and shows the error message instead.
         if (!holder.isPlaybackPending) {
            String sourceUrl = post.getSourceUrl();
            if (sourceUrl != null && !kotlin.text.StringsKt.isBlank(sourceUrl)) {
               holder.isPlaybackPending = true;
               holder.resolveVideoUrl(post, position);
               return;
            }
         }
         holder.progressBar.setVisibility(View.GONE);
         holder.showError("Video tidak dapat diputar (tautan sumber telah kedaluwarsa atau diblokir).");
      }
   }
