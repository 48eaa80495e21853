/*
 * Handles the ExoPlayer's events for the static PlaybackController. Both playing changes and state
 * changes end by notifying listeners of state and progress. Reaching the ready state (3) reports
 * the current track to the server once, and the ended state (4) repeats the track or advances. An
 * error first retries the track through its source URL once, then reports a message. The shared
 * state is PlaybackController's static fields, such as started, seenUrls and failedUrls.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.PreferencesManager;

import java.util.Set;

public final class MusicPlayerEventListener implements Player.Listener {
    public final ExoPlayer player;

    public MusicPlayerEventListener(ExoPlayer player) {
        this.player = player;
    }

    public final void onIsPlayingChanged(boolean isPlaying) {
        Set extensions = PlaybackController.audioExtensions;
        PlaybackController.notifyStateChanged();
        PlaybackController.notifyProgress();
    }

    public final void onPlaybackStateChanged(int state) {
        Set extensions = PlaybackController.audioExtensions;
        // started is true only in state 2 (buffering); ready, ended and idle all clear it.
        PlaybackController.started = state == 2;
        if (state != 3) {
            if (state == 4) {
                Context context = PlaybackController.appContext;
                if (context != null) {
                    // With repeat-one the ended track restarts from 0; otherwise playNext moves
                    // on. Without appContext neither happens.
                    if (PlaybackController.repeatMode == RepeatMode.ONE) {
                        ExoPlayer player = this.player;
                        player.seekTo(0L);
                        player.play();
                    } else {
                        PlaybackController.playNext(context, false);
                    }
                }
            }
        } else {
            TrackInfo track = PlaybackController.currentItem();
            if (track != null) {
                String url = track.url;
                // Report each non-preview track once.
                if (!StringChecksKt.startsWith(track.id, "preview_", false) && PlaybackController.seenUrls.add(url)) {
                    ApiClient apiClient = PlaybackController.apiClient;
                    PreferencesManager preferences = PlaybackController.preferences;
                    String userId = preferences != null ? preferences.getUserId() : null;

                    if (apiClient != null) {
                        // TaskCoroutine kind 9 registers a push token, not a played track: the view is posted here.
                        CoroutineLauncher.launch(PlaybackController.scope, null, (scope, cont) -> apiClient.postFileView(track.id, userId, (kotlin.coroutines.Continuation) cont), 3);
                    }
                }
            }
        }

        Set extensionsAfter = PlaybackController.audioExtensions;
        PlaybackController.notifyStateChanged();
        PlaybackController.notifyProgress();
    }

    public final void onPlayerError(PlaybackException error) {
        Set extensions = PlaybackController.audioExtensions;
        TrackInfo track = PlaybackController.currentItem();
        String sourceUrl;
        if (track != null) {
            sourceUrl = track.sourceUrl;
        } else {
            sourceUrl = null;
        }

        Context context = PlaybackController.appContext;
        // Retry once per track through the source URL before giving up.
        if (track != null && sourceUrl != null && !StringUtils.isBlank(sourceUrl) && PlaybackController.failedUrls.add(track.url) && context != null) {
            int index = PlaybackController.currentIndex;
            // Listeners see started as true while MusicUrlResolver runs with the track, its source
            // URL and the index captured here.
            PlaybackController.started = true;
            PlaybackController.notifyStateChanged();
            CoroutineLauncher.launch(PlaybackController.scope, null, new MusicUrlResolver(track, sourceUrl, index, context, null), 3);
            return;
        }

        PlaybackController.started = false;
        PlaybackController.notifyStateChanged();
        String message = error.getLocalizedMessage();
        // A null localized message is replaced by the fixed Indonesian text.
        PlaybackController.notifyError(message == null ? "Audio tidak dapat diputar" : message);
    }
}
