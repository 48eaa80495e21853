/*
 * Handles seek bar drags for two kinds of target, chosen by mode. Mode 0 drives the music player
 * activity and the shared PlaybackController; any other value drives a reel view holder and its
 * own Player. In both modes, dragging updates a time label, touch start either sets isUserSeeking
 * or cancels the holder's progress job, and touch end seeks the player. For mode 0, progress is a
 * fraction out of 1000 of the track duration. For the other mode, progress is used directly as the
 * player position.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.ixtafen.ravenlink.ui.MusicPlayerActivity;

import java.util.Set;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final byte mode;
    public final Object target;

    public PlayerSeekBarListener(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                // Only user drags update the label; progress changes made by code are ignored.
                if (z) {
                    Set set = PlaybackController.audioExtensions;
                    long totalDuration = PlaybackController.currentDuration();
                    // Nothing is shown while the duration is zero or negative. Example: progress
                    // 250 with a duration of 200000 gives 50000. The int progress is widened to
                    // long before multiplying, so the product cannot overflow an int.
                    if (totalDuration > 0) {
                        long j = (i * totalDuration) / 1000;
                        ActivityBinding activityBinding = ((MusicPlayerActivity) obj).binding;
                        // Throws if the activity's binding has not been set yet.
                        if (activityBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) activityBinding.currentTimeView).setText(PlaybackController.formatTime(j));
                        break;
                    }
                }
                break;
            default:
                ReelViewHolder reelViewHolder = (ReelViewHolder) obj;
                if (z) {
                    // A missing player or a negative duration shows 0 as the total.
                    long duration = 0;
                    Player player = reelViewHolder.player;
                    if (player != null) {
                        long duration2 = player.getDuration();
                        if (duration2 >= 0) {
                            duration = duration2;
                        }
                    }
                    reelViewHolder.landscapeTimeText.setText(ReelViewHolder.formatDuration(i) + " / " + ReelViewHolder.formatDuration(duration));
                    break;
                }
                break;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((MusicPlayerActivity) obj).isUserSeeking = true;
                break;
            default:
                ReelViewHolder reelViewHolder = (ReelViewHolder) obj;
                // Cancelling the job stops its updates while the user drags; onStopTrackingTouch
                // restarts them.
                kotlinx.coroutines.Job progressJob = reelViewHolder.progressJob;
                if (progressJob != null) {
                    progressJob.cancel(null);
                }
                break;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity) obj;
                // The seeking flag is cleared before the seek is made.
                musicPlayerActivity.isUserSeeking = false;
                Set set = PlaybackController.audioExtensions;
                long totalDuration = PlaybackController.currentDuration();
                // A null seekBar is treated as progress 0, which seeks to the start.
                int progress = seekBar != null ? seekBar.getProgress() : 0;
                if (totalDuration > 0) {
                    long j = (progress * totalDuration) / 1000;
                    Player player = PlaybackController.player;
                    if (player != null) {
                        // Uses the same progress-to-position mapping as onProgressChanged and
                        // clamps negative targets to 0. notifyProgress runs whenever the duration
                        // is positive, even if no player is set.
                        player.seekTo(j >= 0 ? j : 0L);
                    }
                    PlaybackController.notifyProgress();
                    break;
                }
                break;
            default:
                ReelViewHolder reelViewHolder = (ReelViewHolder) obj;
                if (seekBar != null) {
                    Player player2 = reelViewHolder.player;
                    if (player2 != null) {
                        player2.seekTo(seekBar.getProgress());
                    }
                }
                // Updates restart even when seekBar is null and no seek took place.
                reelViewHolder.startProgressUpdates();
                break;
        }
    }
}
