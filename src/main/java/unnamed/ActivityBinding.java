/*
 * Holds the music player screen's views as final public fields. The constructor sets each field
 * once from views that the caller has already found, so nothing here inflates or searches a
 * layout. Many parameters share a type: nine are TextViews and eight are ImageButtons. A call that
 * swaps two of them still compiles and wires the wrong view, so callers must match the parameter
 * order exactly.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Views of activity_music_player (MusicPlayerActivity), found by the activity itself. */
public final class ActivityBinding {
    public final LinearLayout root;
    public final ImageButton btnBack, btnDownloadMusic, btnNextTrack, btnPlayPause, btnPrevTrack, btnRepeat, btnShareMusic, btnShuffle;
    /**
     * btnForward10, btnPlaybackSpeed and btnRewind10 are TextViews, not buttons, so their click
     * and text handling is that of TextView.
     */
    public final TextView btnForward10, btnPlaybackSpeed, btnRewind10, currentTimeView, tvQueueCounter, tvTotalDuration, tvTrackSubtitle, tvTrackTitle;
    public final FrameLayout discContainer;
    public final ProgressBar pbMusicBuffering;
    public final RecyclerView rvMusicQueue;
    public final SeekBar seekBarMusic;

    /**
     * Parameter order differs from the field declarations: it follows the ids, with
     * currentTimeView placed just before tvQueueCounter.
     */
    public ActivityBinding(LinearLayout root, ImageButton btnBack, ImageButton btnDownloadMusic, TextView btnForward10,
                           ImageButton btnNextTrack, ImageButton btnPlayPause, TextView btnPlaybackSpeed, ImageButton btnPrevTrack,
                           ImageButton btnRepeat, TextView btnRewind10, ImageButton btnShareMusic, ImageButton btnShuffle,
                           FrameLayout discContainer, ProgressBar pbMusicBuffering, RecyclerView rvMusicQueue, SeekBar seekBarMusic,
                           TextView currentTimeView, TextView tvQueueCounter, TextView tvTotalDuration, TextView tvTrackSubtitle,
                           TextView tvTrackTitle) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnDownloadMusic = btnDownloadMusic;
        this.btnForward10 = btnForward10;
        this.btnNextTrack = btnNextTrack;
        this.btnPlayPause = btnPlayPause;
        this.btnPlaybackSpeed = btnPlaybackSpeed;
        this.btnPrevTrack = btnPrevTrack;
        this.btnRepeat = btnRepeat;
        this.btnRewind10 = btnRewind10;
        this.btnShareMusic = btnShareMusic;
        this.btnShuffle = btnShuffle;
        this.discContainer = discContainer;
        this.pbMusicBuffering = pbMusicBuffering;
        this.rvMusicQueue = rvMusicQueue;
        this.seekBarMusic = seekBarMusic;
        this.currentTimeView = currentTimeView;
        this.tvQueueCounter = tvQueueCounter;
        this.tvTotalDuration = tvTotalDuration;
        this.tvTrackSubtitle = tvTrackSubtitle;
        this.tvTrackTitle = tvTrackTitle;
    }

    /**
     * Returns the root typed as View; use the root field directly when LinearLayout methods are
     * needed.
     */
    public View getRoot() {
        return root;
    }
}
