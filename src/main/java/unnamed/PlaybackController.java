/*
 * Process-wide audio playback built on one lazily created ExoPlayer. playPlaylist loads a list of
 * TrackInfo items, and playAt resolves an item's stream URL, builds HTTP headers, attaches a media
 * source and starts playing. All state is static and shared (playlist, currentIndex, repeat and
 * shuffle flags, speed and the listener set), and init must run before apiClient or preferences
 * are used, which playPlaylist and playAt do themselves. playNext chooses the following index from
 * shuffle and repeatMode, release tears the player down, and the notify methods fan state,
 * progress and errors out to listeners; DriveFile helpers classify files and map them to
 * TrackInfo.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.DriveFile;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.MusicPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class PlaybackController {

    /**
     * IO-dispatcher scope with a SupervisorJob, so one failing child coroutine does not cancel its
     * siblings.
     */
    public static final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
            kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getIO()));
    /**
     * progressRunnable is posted on this main-looper handler, so progress ticks run on the UI
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Compared against trimmed, lower-cased file names in the isAudio, isImageFile and isVideoFile
     * checks.
     */
    public static final Set<String> audioExtensions = kotlin.collections.SetsKt.setOf(new String[]{ "", "", "", "", "", "", "", "", "" });
    public static final Set<String> imageExtensions = kotlin.collections.SetsKt.setOf(new String[]{ ".jpg", ".jpeg", ".png", "", ".gif" });
    public static final Set<String> videoExtensions = kotlin.collections.SetsKt.setOf(new String[]{ "", "", "", "", "" });

    /**
     * LinkedHashSet keeps listeners in registration order for notifications and ignores a listener
     * added twice.
     */
    public static final LinkedHashSet listeners = new LinkedHashSet();
    public static final HashSet seenUrls = new HashSet();
    public static final HashSet failedUrls = new HashSet();
    public static final ArrayList playlist = new ArrayList();

    /**
     * Built on the first playAt and set back to null by release; every other method that touches
     * it checks for null first.
     */
    public static ExoPlayer player;
    /**
     * Set only by init, and its being non-null is what stops init from running twice.
     */
    public static Context appContext;
    public static ApiClient apiClient;
    public static PreferencesManager preferences;

    /**
     * getOrNull yields null instead of throwing when currentIndex is -1 (nothing played yet) or
     * past the end of the playlist.
     */
    public static TrackInfo currentItem() {
        return (TrackInfo) kotlin.collections.CollectionsKt.getOrNull(playlist, currentIndex);
    }

    /**
     * Only the first call does any work; later calls keep the existing ApiClient and
     * PreferencesManager even when given a different context.
     */
    public static void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
            Context ctx = (Context) Objects.requireNonNull(appContext);
            apiClient = new ApiClient(ctx);
            preferences = new PreferencesManager(ctx);
        }
    }

    /**
     * Returns the duration in milliseconds, or 0 when there is no player, the duration is not
     * positive, or it equals the media3 unset-time value.
     */
    public static long currentDuration() {
        if (player != null) {
            long d = player.getDuration();
            if (d > 0 && d != -9223372036854775807L) {
                Long raw = d;
                if (raw != null) return raw;
            }
        }
        return 0L;
    }

    /**
     * Truncates to whole seconds, clamps negatives to 0, then splits the value: 3,725,000 ms gives
     * 1 h 2 min 5 s and uses the three-value format, while 125,000 ms gives 2 min 5 s and the
     * two-value format.
     */
    public static String formatTime(long value) {
        long total = value / 1000L;
        if (total < 0) total = 0;
        long hrs = total / 3600L;
        long rem = total % 3600L;
        long mins = rem / 60L;
        long secs = rem % 60L;
        if (hrs > 0L) {
            return String.format("", Arrays.copyOf(new Object[]{Long.valueOf(hrs), Long.valueOf(mins), Long.valueOf(secs)}, 3));
        }
        return String.format("", Arrays.copyOf(new Object[]{Long.valueOf(mins), Long.valueOf(secs)}, 2));
    }

    /**
     * The server category decides first; otherwise isAudio falls back to the MIME type and the
     * file name.
     */
    public static boolean isAudioFile(DriveFile file) {
        DriveFile src = (DriveFile) file;
        return Objects.equals(src.getCategory(), "audio") || isAudio(src.getName(), src.getMimeType());
    }

    /**
     * A trimmed, lower-cased MIME type beginning with audio/ returns true at once; otherwise the
     * trimmed, lower-cased name is tested against each entry of audioExtensions. Null arguments
     * are treated as empty strings.
     */
    public static boolean isAudio(String name, String mime) {
        String m = mime == null ? null : StringUtils.trim(mime).toString();
        if (m == null) m = null;
        else m = m.toLowerCase(Locale.ROOT);
        if (!StringChecksKt.startsWith(m == null ? "" : m, "audio/", false)) {
            String n = name == null ? null : StringUtils.trim(name).toString();
            if (n == null) n = null;
            else n = n.toLowerCase(Locale.ROOT);
            String checkName = n == null ? "" : n;
            for (String ext : audioExtensions) {
                if (StringChecksKt.endsWith(checkName, ext, false)) return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Checks, in order, the category, a case-insensitive image/ MIME prefix, then the lower-cased
     * name against imageExtensions.
     */
    public static boolean isImageFile(DriveFile file) {
        DriveFile src = (DriveFile) file;
        if (Objects.equals(src.getCategory(), "image")) return true;
        if (StringChecksKt.startsWith(src.getMimeType(), "image/", true)) return true;
        String n = StringUtils.trim(src.getName()).toString();
        n = n.toLowerCase(Locale.ROOT);
        boolean match = false;
        for (String ext : imageExtensions) {
            if (StringChecksKt.endsWith(n, ext, false)) {
                match = true;
                break;
            }
        }
        return match;
    }

    /**
     * A file that passes isAudioFile is never classed as video, whatever its category or MIME type
     * says.
     */
    public static boolean isVideoFile(DriveFile file) {
        DriveFile src = (DriveFile) file;
        if (isAudioFile(src)) return false;
        if (Objects.equals(src.getCategory(), "video")) return true;
        if (StringChecksKt.startsWith(src.getMimeType(), "video/", true)) return true;
        String n = StringUtils.trim(src.getName()).toString();
        n = n.toLowerCase(Locale.ROOT);
        boolean match = false;
        for (String ext : videoExtensions) {
            if (StringChecksKt.endsWith(n, ext, false)) {
                match = true;
                break;
            }
        }
        return match;
    }

    public static void notifyError(String msg) {
        for (PlaybackListener l : (List<PlaybackListener>) CollectionUtil.toList(listeners)) {
            l.onError(msg);
        }
    }

    /**
     * Position is clamped at 0, and both values are 0 when there is no player.
     */
    public static void notifyProgress() {
        long pos = 0L;
        if (player != null) {
            long p = player.getCurrentPosition();
            pos = p >= 0 ? p : 0L;
        }
        long dur = currentDuration();
        for (PlaybackListener l : (List<PlaybackListener>) CollectionUtil.toList(listeners)) {
            l.onProgress(pos, dur);
        }
    }

    public static void notifyStateChanged() {
        for (PlaybackListener l : (List<PlaybackListener>) CollectionUtil.toList(listeners)) {
            l.onStateChanged();
        }
    }

    /**
     * Index into playlist of the current item; -1 means nothing has been played since start or
     * release.
     */
    public static int currentIndex = -1;
    /**
     * ALL by default, so playNext wraps from the last track back to the first.
     */
    public static RepeatMode repeatMode = RepeatMode.ALL;
    public static boolean shuffle = false;
    public static float speed = 1.0F;
    public static boolean started = false;
    /**
     * Keeps progressRunnable from being posted twice; playAt sets it and release clears it.
     */
    public static boolean progressScheduled = false;
    public static final HandlerTask progressRunnable = new HandlerTask((byte) 2);

    /**
     * userAction separates a user skip from an automatic advance at track end; a skip always moves
     * on, or restarts a lone track, even where the repeat mode would stop.
     */
    public static void playNext(Context ctx, boolean userAction) {
        if (playlist.isEmpty()) return;

        // With one track there is nowhere to move: it restarts from 0 unless repeat is OFF and the
        // advance is automatic, in which case it pauses at 0.
        if (playlist.size() == 1) {
            if (repeatMode != RepeatMode.OFF || userAction) {
                if (player != null) {
                    player.seekTo(0L);
                }
                if (player != null) {
                    player.play();
                }
            } else {
                if (player != null) {
                    player.pause();
                }
                if (player != null) {
                    player.seekTo(0L);
                }
            }
            notifyStateChanged();
            return;
        }

        int nextIdx;
        // Shuffle ignores repeatMode and picks uniformly among every index except the current one,
        // so with two tracks at index 1 the pick is always 0.
        if (shuffle) {
            ArrayList candidates = new ArrayList();
            for (int next = 0; next < playlist.size(); next++) {
                if (next != currentIndex) candidates.add(next);
            }
            if (!candidates.isEmpty()) {
                int idx = kotlin.random.Random.Default.nextInt(candidates.size());
                nextIdx = ((Number) candidates.get(idx)).intValue();
            } else {
                nextIdx = 0;
            }
        } else {
            // At the last track, playback wraps to 0 when repeat is ALL or the user skipped; under
            // any other mode it pauses at 0 and currentIndex stays on the last item.
            int n = currentIndex + 1;
            if (n < playlist.size()) {
                nextIdx = n;
            } else if (repeatMode != RepeatMode.ALL && !userAction) {
                if (player != null) {
                    player.pause();
                }
                if (player != null) {
                    player.seekTo(0L);
                }
                notifyStateChanged();
                return;
            } else {
                nextIdx = 0;
            }
        }
        // No extra headers are passed here; playAt still adds its own URL-based Referer and a
        // default User-Agent.
        playAt(ctx, nextIdx, kotlin.collections.MapsKt.emptyMap());
    }

    /**
     * Replaces the whole playlist and clamps startIdx into range, so in a 5-item list -3 plays
     * index 0 and 99 plays index 4. An empty list returns at once and leaves the current playlist
     * and player untouched.
     */
    public static void playPlaylist(MusicPlayerActivity activity, ArrayList items, int startIdx) {
        if (items.isEmpty()) return;
        init(activity);
        playlist.clear();
        playlist.addAll(items);
        int safeIdx = kotlin.ranges.RangesKt.coerceIn(startIdx, 0, playlist.size() - 1);
        playAt(activity, safeIdx, kotlin.collections.MapsKt.emptyMap());
    }

    /**
     * An out-of-range idx is ignored. Otherwise currentIndex moves first, so a blank URL reports
     * an error while currentIndex already points at the new item and the player keeps its old
     * source.
     */
    public static void playAt(Context ctx, int idx, Map extraHeaders) {
        if (idx < 0 || idx >= playlist.size()) return;
        init(ctx);
        currentIndex = idx;
        TrackInfo item = (TrackInfo) playlist.get(idx);

        // Builds the client here if init left none.
        ApiClient api = apiClient;
        if (api == null) {
            Context appCtx = (Context) Objects.requireNonNull(ctx.getApplicationContext());
            api = new ApiClient(appCtx);
            apiClient = api;
        }
        // If toAbsoluteUrl returns null, the raw streamUrl is used instead.
        String resolved = api.toAbsoluteUrl(item.streamUrl);
        String targetUrl = resolved != null ? resolved : item.streamUrl;
        if (StringUtils.isBlank(targetUrl)) {
            notifyError("Tautan audio tidak valid");
            return;
        }

        // The Referer is chosen from substrings of the lower-cased URL, testing the first pair
        // before the rest; at most one Referer is set.
        Map headers = new LinkedHashMap();
        String lower = targetUrl.toLowerCase(Locale.ROOT);
        if (!StringUtils.contains(lower, "tiktok", false) && !StringUtils.contains(lower, "", false)) {
            if (StringUtils.contains(lower, "", false) || StringUtils.contains(lower, "facebook", false)) {
                headers.put("Referer", "https://www.facebook.com/");
            } else if (StringUtils.contains(lower, "googlevideo", false) || StringUtils.contains(lower, "youtube", false)) {
                headers.put("Referer", "https://www.youtube.com/");
            } else if (StringUtils.contains(lower, "terabox", false)) {
                headers.put("Referer", "https://www.terabox.com/");
            }
        } else {
            headers.put("Referer", "https://www.tiktok.com/");
        }
        // Applied after the Referer so that callers can replace it or add entries.
        headers.putAll(extraHeaders);

        Map reqHeaders = headers;
        // A User-Agent from extraHeaders wins; otherwise a fixed mobile-browser string is used.
        String ua = (String) reqHeaders.get("User-Agent");
        if (ua == null) {
            ua = "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";
        }
        // Shares ApiClient's OkHttp client; every header, including any User-Agent from
        // extraHeaders, is also sent as a default request property.
        OkHttpDataSource.Factory dataSourceFactory = new OkHttpDataSource.Factory(ApiClient.httpClient).setUserAgent(ua);
        if (!reqHeaders.isEmpty()) {
            ((OkHttpDataSource.Factory) dataSourceFactory).setDefaultRequestProperties(reqHeaders);
        }

        // The player is built once and reused, so later calls only swap the media source.
        ExoPlayer audioSource = player;
        if (audioSource == null) {
            // Usage 1 and content type 2 are the platform's media-usage and music constants;
            // passing true to setAudioAttributes lets the player manage audio focus.
            AudioAttributes audioAttrs = new AudioAttributes.Builder()
                    .setUsage(1)
                    .setContentType(2)
                    .build();

            ExoPlayer newPlayer = new ExoPlayer.Builder(ctx.getApplicationContext())
                    .setAudioAttributes(audioAttrs, true)
                    .setHandleAudioBecomingNoisy(true)
                    .build();
            // The event listener is attached only here, once per created player.
            newPlayer.addListener(new MusicPlayerEventListener(newPlayer));
            player = newPlayer;
            audioSource = newPlayer;
        }

        audioSource.setMediaSource(new DefaultMediaSourceFactory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(targetUrl))));
        // The stored speed is applied on every track change, so the player always matches it.
        audioSource.setPlaybackParameters(new PlaybackParameters(speed));
        // Listeners are notified before prepare, so they already see the new currentIndex while
        // the player loads.
        started = true;
        notifyStateChanged();
        audioSource.prepare();
        audioSource.setPlayWhenReady(true);
        // Start periodic progress updates once someone is listening.
        if (!progressScheduled && !listeners.isEmpty()) {
            // If no listener is registered yet, nothing is scheduled until a later playAt finds
            // one.
            progressScheduled = true;
            Handler handler = mainHandler;
            HandlerTask task = progressRunnable;
            // Removing before posting leaves at most one pending copy of the task.
            handler.removeCallbacks(task);
            handler.post(task);
        }
    }

    /**
     * Files whose stored filename is an http(s) URL and which have no source URL stream straight
     * from that URL. All others go through the drive stream endpoint by id, so id 42 gives
     * /api/drive/files/42/stream.
     */
    public static String getStreamUrl(DriveFile file) {
        DriveFile src = (DriveFile) file;
        if (StringChecksKt.startsWith(src.getStoredFilename(), "http://", true) ||
                StringChecksKt.startsWith(src.getStoredFilename(), "https://", true)) {
            String sourceUrl = src.getSourceUrl();
            if (sourceUrl == null || StringUtils.isBlank(sourceUrl)) {
                return src.getStoredFilename();
            }
        }
        return "/api/drive/files/" + src.getId() + "/stream";
    }

    /**
     * Clamps the target to [0, duration], or only to 0 from below when the duration is unknown;
     * from 5,000 ms, seekBy(-10,000) lands at 0.
     */
    public static void seekBy(long deltaMs) {
        if (player == null) return;
        long total = currentDuration();
        long limit = total > 0 ? total : Long.MAX_VALUE;
        long current = player.getCurrentPosition();
        long target = kotlin.ranges.RangesKt.coerceIn(current + deltaMs, 0L, limit);
        player.seekTo(target);
        notifyProgress();
    }

    /**
     * Stops progress ticks before releasing the player, then clears the playlist and index.
     * Listeners stay registered and are told of the change, and the next playAt builds a new
     * player.
     */
    public static void release() {
        progressScheduled = false;
        mainHandler.removeCallbacks(progressRunnable);
        if (player != null) player.release();
        player = null;
        playlist.clear();
        currentIndex = -1;
        started = false;
        notifyStateChanged();
    }

    /**
     * Blank names and user names get fixed display fallbacks; the download path is always built
     * from the id.
     */
    public static TrackInfo toItem(DriveFile file) {
        DriveFile src = (DriveFile) file;
        String title = src.getName();
        String displayName = StringUtils.isBlank(title) ? "Audio Cloud" : title;
        String artist = src.getUserName();
        String displayArtist = StringUtils.isBlank(artist) ? "Raven Link Cloud" : artist;
        return new TrackInfo(
                src.getId(),
                displayName,
                displayArtist,
                getStreamUrl(src),
                "/api/drive/files/" + src.getId() + "/download",
                src.getSourceUrl(),
                src.getSize(),
                src.getShareToken(),
                src.getMimeType()
        );
    }

    /**
     * In playback state 4 (ended) play alone would not restart, so the player seeks to 0 first.
     */
    public static void togglePlayPause() {
        if (player == null) return;
        if (player.isPlaying()) {
            player.pause();
        } else {
            int state = player.getPlaybackState();
            if (state == 4) {
                player.seekTo(0L);
            }
            player.play();
        }
        notifyStateChanged();
    }
}
