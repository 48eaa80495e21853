package unnamed;

import androidx.media3.common.Player;

import java.util.Collection;
import java.util.List;

/**
 * The music player's progress ticks (PlaybackController.progressRunnable): sends playback progress to every
 * listener, then re-posts this same runnable on the main handler every 450 ms while listeners and a player remain.
 */
public final class HandlerTask implements Runnable {
    public final byte kind;

    public HandlerTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        Player ply = PlaybackController.player;
        if (ply != null) {
            Collection listeners = PlaybackController.listeners;
            if (!listeners.isEmpty()) {
                int total = PlaybackController.playlist.size();
                int idx = PlaybackController.currentIndex;
                // Progress is sent only while currentIndex points inside the playlist. An
                // index of -1, or one equal to the playlist size, skips reporting but
                // still reaches the reschedule check.
                if (idx >= 0 && idx < total) {
                    long position = ply.getCurrentPosition();
                    long resolved = 0L;
                    // A negative position is reported as 0; for example, -20 becomes 0.
                    if (position < 0L) {
                        position = 0L;
                    }

                    long durationRaw = ply.getDuration();
                    Long duration = durationRaw;
                    // A duration of zero or below, including the large negative sentinel,
                    // counts as unknown and is reported as 0. For example, 180000 passes
                    // through unchanged, while 0 or the sentinel yields 0.
                    if (durationRaw <= 0L || durationRaw == -9223372036854775807L) {
                        duration = null;
                    }
                    if (duration != null) {
                        resolved = duration;
                    }

                    // Listeners are called in the order of the list from
                    // CollectionUtil.toList, each with the clamped position and the
                    // resolved duration.
                    List snapshot = CollectionUtil.toList(listeners);
                    for (PlaybackListener listener : (List<PlaybackListener>) snapshot) {
                        listener.onProgress(position, resolved);
                    }
                }
            }
        }

        // The condition is read again after the callbacks, so an emptied listener set or a
        // cleared player ends the loop. progressScheduled false then records that no
        // repost is pending.
        if (!PlaybackController.listeners.isEmpty() && PlaybackController.player != null) {
            PlaybackController.mainHandler.postDelayed(this, 450L);
        } else {
            PlaybackController.progressScheduled = false;
        }
    }
}
