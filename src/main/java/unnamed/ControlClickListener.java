/*
 * Click handler whose action byte picks a PlaybackController operation: toggling play and pause,
 * seeking ten seconds either way, or stepping the shared playback speed.
 */
package unnamed;

import android.view.View;

/** Player controls that need no screen: 2 play/pause, 3 back 10 s, 4 forward 10 s, 5 next speed. */
public final class ControlClickListener implements View.OnClickListener {
    private static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    private final byte action;

    public ControlClickListener(byte action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 2:
                PlaybackController.togglePlayPause();
                break;
            case 3:
                PlaybackController.seekBy(-10_000L);
                break;
            case 4:
                PlaybackController.seekBy(10_000L);
                break;
            default:
                // Every action other than 2, 3 and 4 lands here. It finds the first preset above
                // the current speed and wraps to the start past the end: 1.0 gives 1.25, while 2.0
                // ends with i = 6 and 6 % 6 selects 0.5.
                int i = 0;
                while (i < SPEEDS.length && SPEEDS[i] <= PlaybackController.speed) i++;
                PlaybackController.speed = SPEEDS[i % SPEEDS.length];
                if (PlaybackController.player != null) PlaybackController.player.setPlaybackSpeed(PlaybackController.speed);
                PlaybackController.notifyStateChanged();
        }
    }
}
