/*
 * Binds one video post in a vertical feed to an item view that carries both a portrait overlay and
 * a landscape fullscreen overlay, and owns the ExoPlayer that plays it. bind chooses between a
 * locked state and playback. When playback is allowed and no player exists, it either resolves a
 * playable URL in a background job or builds the player straight from currentVideoUrl, and
 * createPlayer starts playback only when its position is the adapter's current one. setFullscreen
 * and setControlsVisible switch fullscreen, the control fades and the two polling jobs, while
 * pausePlayback and releasePlayer stop them. Because bind only creates a player when none exists,
 * releasePlayer must run before a holder shows another video. Reactions change the Post in memory,
 * redraw both layouts' counts and icons, and then hand the change to the adapter's callbacks.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ImageViewCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.Post;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import okhttp3.OkHttpClient;

/**
 * Holds view references looked up once plus mutable playback state; all fields are public, and
 * helper objects such as listeners and background tasks are given this holder so they can read and
 * write them.
 */
public final class ReelViewHolder extends RecyclerView.ViewHolder {

    /**
     * Adapter that owns this holder; it supplies the click callbacks, the muted flag,
     * currentPosition and currentUserId that the methods below read.
     */
    public final VideoFeedAdapter callbacks;
    public final CardView cardContainer;
    public final PlayerView playerView;
    public final ProgressBar progressBar;
    public final View errorLayout;
    public final TextView errorMessage;
    public final View retryButton;
    public final View miniMuteButton;
    public final ImageView miniMuteIcon;
    public final ImageView shortPoster;
    public final View lockOverlay;
    public final View unlockButton;
    /**
     * Position bind falls back to when getBindingAdapterPosition reports NO_POSITION; nothing in
     * this class sets it.
     */
    public int defaultPosition = RecyclerView.NO_POSITION;
    public final View portraitContainer;
    public final View landscapeFullscreenButton;
    public final ImageView creatorAvatar;
    public final TextView creatorName;
    public final ImageView verifiedBadge;
    public final TextView followButton;
    public final TextView audioTrackText;
    public final TextView captionText;
    public final TextView adBadge;
    public final View adCtaLayout;
    public final TextView adCtaText;
    public final View likeButton;
    public final ImageView likeIcon;
    public final TextView likeEmojiText;
    public final TextView likeCountText;
    public final View commentButton;
    public final TextView commentCountText;
    public final View shareButton;
    public final TextView shareText;
    public final View saveButton;
    public final ImageView saveIcon;
    public final TextView saveText;
    public final View moreButton;
    public final View landscapeContainer;
    public final View landscapeTop;
    public final View landscapeBackButton;
    public final ImageView landscapeAvatar;
    public final TextView landscapeUsername;
    public final TextView landscapeCaption;
    public final View landscapeMoreButton;
    public final ImageView centerPlayPauseIcon;
    public final View landscapeBottom;
    public final TextView landscapeTimeText;
    public final SeekBar progressSeekBar;
    public final View landscapeLikeButton;
    public final ImageView landscapeLikeIcon;
    public final TextView landscapeLikeEmoji;
    public final TextView landscapeLikeCount;
    public final View landscapeCommentButton;
    public final TextView landscapeCommentCount;
    public final View landscapeSaveButton;
    public final ImageView landscapeSaveIcon;
    public final TextView landscapeSaveText;
    public final TextView speedButton;
    public final View exitFullscreenButton;

    // ── State ─────────────────────────────────────────────────────────────────
    public Post post;
    /**
     * Null until createPlayer runs and again after releasePlayer, so every method checks it before
     * use.
     */
    public ExoPlayer player;
    public boolean isBound;
    public boolean isActive;
    public boolean isWideVideo;
    /**
     * While true, bind skips aspect handling; animateEntry clears it before animating, so the
     * entry runs at most once each time the flag is set.
     */
    public boolean isEntryPending;
    /** Set once a failed stream has been retried through the post's source URL; cleared on a new bind. */
    public boolean isPlaybackPending;
    /**
     * When non-empty and no player exists, bind builds a player from it directly; releasePlayer
     * clears it.
     */
    public String currentVideoUrl;
    /**
     * Background jobs for URL resolution, position polling and progress updates; each start method
     * cancels the previous job of its kind before launching a new one.
     */
    public Job loadJob;
    public Job positionJob;
    public Job progressJob;
    public ValueAnimator entryAnimator;
    public int seekProgress;
    /**
     * Mirrors the last value passed to setControlsVisible.
     */
    public boolean areControlsVisible = true;
    /**
     * Parallel arrays: playbackSpeeds[i] is shown as playbackSpeedLabels[i]; speedIndex indexes
     * both and starts at 1, the 1.25x entry.
     */
    public final float[] playbackSpeeds = {1.0f, 1.25f, 1.5f, 2.0f};
    public final String[] playbackSpeedLabels = {"1x", "1.25x", "1.5x", "2x"};
    public int speedIndex = 1;

    // ── Utility: format a count as plain, K or M ──────────────────────────────
    public static String formatCount(int count) {
        // Locale.US keeps the decimal separator a dot whatever the device language. Examples:
        // 2,500,000 gives 2.5M, 15,000 gives 15.0K, 1,234 gives 1.2K, and 999 or any negative
        // count is printed unchanged.
        if (count >= 1_000_000) return String.format(Locale.US, "%.1fM", count / 1_000_000.0);
        if (count >= 10_000) return String.format(Locale.US, "%.1fK", count / 1_000.0);
        if (count >= 1_000) return String.format(Locale.US, "%.1fK", count / 1_000.0);
        return String.valueOf(count);
    }

    /**
     * Truncates to whole seconds and never rolls minutes into hours: 125,000 ms gives 02:05 and
     * 3,725,000 ms gives 62:05.
     */
    public static String formatDuration(long ms) {
        long sec = ms / 1000;
        long min = sec / 60;
        sec %= 60;
        return String.format(Locale.getDefault(), "%02d:%02d", min, sec);
    }

    // ── ViewHolder constructor ────────────────────────────────────────────────
    public ReelViewHolder(VideoFeedAdapter callbacks, View itemView) {
        // Looks up every child view once. Later code null-checks only errorLayout, errorMessage,
        // lockOverlay, miniMuteButton, cardContainer, the emoji text views and followButton, so
        // the layout must contain every other id or the unchecked calls will throw.
        super(itemView);
        this.callbacks = callbacks;
        this.cardContainer = itemView.findViewById(R.id.playerContainer);
        this.playerView = itemView.findViewById(R.id.playerView);
        this.progressBar = itemView.findViewById(R.id.progressBarLoading);
        this.errorLayout = itemView.findViewById(R.id.layoutVideoError);
        this.errorMessage = itemView.findViewById(R.id.tvVideoErrorMsg);
        this.retryButton = itemView.findViewById(R.id.btnRetryVideo);
        this.miniMuteButton = itemView.findViewById(R.id.btnShortMiniMute);
        this.miniMuteIcon = itemView.findViewById(R.id.ivShortMiniMuteIcon);
        this.shortPoster = itemView.findViewById(R.id.ivShortPoster);
        this.lockOverlay = itemView.findViewById(R.id.layoutShortLockOverlay);
        this.unlockButton = itemView.findViewById(R.id.btnUnlockShortVideo);
        this.portraitContainer = itemView.findViewById(R.id.layoutPortraitContainer);
        this.landscapeFullscreenButton = itemView.findViewById(R.id.btnLandscapeFullscreen);
        this.creatorAvatar = itemView.findViewById(R.id.ivCreatorAvatar);
        this.creatorName = itemView.findViewById(R.id.tvCreatorName);
        this.verifiedBadge = itemView.findViewById(R.id.ivVerifiedBadge);
        this.followButton = itemView.findViewById(R.id.btnShortFollow);
        this.audioTrackText = itemView.findViewById(R.id.tvShortAudioTrack);
        this.captionText = itemView.findViewById(R.id.tvShortCaption);
        this.adBadge = itemView.findViewById(R.id.tvShortAdBadge);
        this.adCtaLayout = itemView.findViewById(R.id.layoutShortAdCta);
        this.adCtaText = itemView.findViewById(R.id.tvShortAdCtaText);
        this.likeButton = itemView.findViewById(R.id.btnShortLike);
        this.likeIcon = itemView.findViewById(R.id.ivShortLike);
        this.likeEmojiText = itemView.findViewById(R.id.tvShortLikeEmoji);
        this.likeCountText = itemView.findViewById(R.id.tvShortLikeCount);
        this.commentButton = itemView.findViewById(R.id.btnShortComment);
        this.commentCountText = itemView.findViewById(R.id.tvShortCommentCount);
        this.shareButton = itemView.findViewById(R.id.btnShortShare);
        this.shareText = itemView.findViewById(R.id.tvShortShareText);
        this.saveButton = itemView.findViewById(R.id.btnShortSaveDrive);
        this.saveIcon = itemView.findViewById(R.id.ivShortSaveIcon);
        this.saveText = itemView.findViewById(R.id.tvShortSaveText);
        this.moreButton = itemView.findViewById(R.id.btnShortMore);
        this.landscapeContainer = itemView.findViewById(R.id.layoutLandscapeContainer);
        this.landscapeTop = itemView.findViewById(R.id.layoutLandscapeTop);
        this.landscapeBackButton = itemView.findViewById(R.id.btnLandscapeBack);
        this.landscapeAvatar = itemView.findViewById(R.id.ivLandscapeAvatar);
        this.landscapeUsername = itemView.findViewById(R.id.tvLandscapeUsername);
        this.landscapeCaption = itemView.findViewById(R.id.tvLandscapeCaption);
        this.landscapeMoreButton = itemView.findViewById(R.id.btnLandscapeMore);
        this.centerPlayPauseIcon = itemView.findViewById(R.id.ivLandscapeCenterPlayPause);
        this.landscapeBottom = itemView.findViewById(R.id.layoutLandscapeBottom);
        this.landscapeTimeText = itemView.findViewById(R.id.tvLandscapeTime);
        this.progressSeekBar = itemView.findViewById(R.id.sbLandscapeProgress);
        this.landscapeLikeButton = itemView.findViewById(R.id.btnLandscapeLike);
        this.landscapeLikeIcon = itemView.findViewById(R.id.ivLandscapeLike);
        this.landscapeLikeEmoji = itemView.findViewById(R.id.tvLandscapeLikeEmoji);
        this.landscapeLikeCount = itemView.findViewById(R.id.tvLandscapeLikeCount);
        this.landscapeCommentButton = itemView.findViewById(R.id.btnLandscapeComment);
        this.landscapeCommentCount = itemView.findViewById(R.id.tvLandscapeCommentCount);
        this.landscapeSaveButton = itemView.findViewById(R.id.btnLandscapeSave);
        this.landscapeSaveIcon = itemView.findViewById(R.id.ivLandscapeSaveIcon);
        this.landscapeSaveText = itemView.findViewById(R.id.tvLandscapeSaveText);
        this.speedButton = itemView.findViewById(R.id.btnLandscapeSpeed);
        this.exitFullscreenButton = itemView.findViewById(R.id.btnLandscapeExitFullscreen);
    }

    // ── Bind ──────────────────────────────────────────────────────────────────
    public void bind(boolean autoPlay) {
        // Reads the post set on the holder; with none there is nothing to bind.
        Post post = this.post;
        if (post == null) return;

        VideoFeedAdapter ctx = this.callbacks;
        // A null shouldInterceptClick means no post is intercepted; when it returns true the post
        // is shown locked instead of played.
        boolean intercepted = ctx.shouldInterceptClick != null && (Boolean) ctx.shouldInterceptClick.invoke(post);

        if (intercepted) {
            // pausePlayback also cancels both polling jobs and clears keep-screen-on; the player
            // is kept, not released, so unlocking later can reuse it.
            pausePlayback();
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            if (player != null) {
                player.pause();
            }
            // INVISIBLE rather than GONE keeps the player's space in the layout while the lock
            // overlay shows.
            playerView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.GONE);
            if (errorLayout != null) errorLayout.setVisibility(View.GONE);
            landscapeFullscreenButton.setVisibility(View.GONE);
            centerPlayPauseIcon.setVisibility(View.GONE);
            if (lockOverlay != null) lockOverlay.setVisibility(View.VISIBLE);
            // The profile callback is told false only in muted mode; otherwise the locked bind
            // ends without notifying the adapter.
            if (this.callbacks.muted && this.callbacks.onProfileClick != null)
                this.callbacks.onProfileClick.invoke(false);
            return;
        }

        // Unlocked path: undo the lock state in case this holder was last bound locked.
        if (lockOverlay != null) lockOverlay.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);

        // Fall back to the last known position when the holder is not bound to an adapter position
        Integer adapterPos = getBindingAdapterPosition() != RecyclerView.NO_POSITION ? getBindingAdapterPosition() : null;
        // Example: a holder that reports NO_POSITION gets pos equal to defaultPosition, which
        // createPlayer then compares with the adapter's currentPosition to decide on autoplay.
        int pos = adapterPos != null ? adapterPos : this.defaultPosition;
        // A player is built only when none exists, so rebinding a holder that already has one
        // keeps that player and its playback position.
        if (player == null) {
            String sourceUrl;
            // Resolution is chosen when the media URL passes isWebVideoUrl and a non-blank source URL
            // exists; otherwise the known currentVideoUrl is used, and with neither no player is
            // created on this bind.
            if (CacheDataSourceProvider.INSTANCE.isWebVideoUrl(post.getMediaUrl())
                    && (sourceUrl = post.getSourceUrl()) != null && !StringsKt.isBlank(sourceUrl)) {
                // Resolve the playable URL from the source URL
                resolveVideoUrl(post, pos);
            } else if (this.currentVideoUrl != null && !this.currentVideoUrl.isEmpty()) {
                // A playable URL is already known
                createPlayer(post, this.currentVideoUrl, pos, Collections.emptyMap());
            }
        }

        // Skip aspect handling while the entry animation is pending
        if (!this.isEntryPending && !this.callbacks.muted) {
            // Uses the real video size once the player knows it; before the first frame the size
            // is 0x0, so the last isWideVideo decision drives the fullscreen button instead.
            VideoSize vs = player != null ? player.getVideoSize() : null;
            if (vs != null && vs.width > 0 && vs.height > 0) {
                applyVideoAspect(vs.width, vs.height);
            } else {
                landscapeFullscreenButton.setVisibility(isWideVideo ? View.VISIBLE : View.GONE);
            }
        }

        if (autoPlay) {
            if (isPostEligible()) {
                pausePlayback();
                this.bind(false);
                return;
            } else {
                // Flips playWhenReady only when it is false; keep-screen-on stays set until
                // pausePlayback or releasePlayer clears it.
                if (player != null && !player.getPlayWhenReady()) player.setPlayWhenReady(true);
                this.playerView.setKeepScreenOn(true);
                // In muted mode both polling jobs start here; in the other mode this method starts
                // neither, and setFullscreen and setControlsVisible start them.
                if (this.callbacks.muted) {
                    startPositionPolling();
                    startProgressUpdates();
                }
            }
        }
    }

    /**
     * Pauses without releasing: the player, its buffer and currentVideoUrl stay, so a later
     * bind(true) resumes from the same position. Jobs are cancelled but their references kept; the
     * start methods cancel again before relaunching.
     */
    public void pausePlayback() {
        if (player != null && player.getPlayWhenReady()) player.setPlayWhenReady(false);
        playerView.setKeepScreenOn(false);
        if (positionJob != null) positionJob.cancel(null);
        if (progressJob != null) progressJob.cancel(null);
    }

    /**
     * Full teardown before the holder is reused. A pending entry animation runs first, which also
     * clears isEntryPending. The jobs are then cancelled and nulled and the player released.
     * currentVideoUrl is cleared, so the next bind must resolve a URL again. Detaching the view
     * from the player comes last.
     */
    public void releasePlayer() {
        if (isEntryPending) animateEntry();
        playerView.setKeepScreenOn(false);
        if (loadJob != null) loadJob.cancel(null);
        loadJob = null;
        if (positionJob != null) positionJob.cancel(null);
        positionJob = null;
        if (progressJob != null) progressJob.cancel(null);
        progressJob = null;
        if (player != null) player.release();
        player = null;
        currentVideoUrl = null;
        playerView.setPlayer((Player) null);
    }

    /**
     * Only reveals the error; it leaves the progress bar and the player untouched.
     */
    public void showError(String message) {
        if (errorMessage != null) errorMessage.setText(message);
        if (errorLayout != null) errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Cancelling the running fades first matters because ViewPropertyAnimator skips an end action
     * when its animation is cancelled, so a fade-out started just before cannot hide the bars
     * after they were shown again. Alpha is reset to 1 because a cancelled fade can stop part way.
     */
    public void setControlsVisible(boolean visible) {
        areControlsVisible = visible;
        if (visible) {
            landscapeTop.animate().cancel();
            landscapeBottom.animate().cancel();
            landscapeTop.setVisibility(View.VISIBLE);
            landscapeBottom.setVisibility(View.VISIBLE);
            landscapeTop.setAlpha(1.0f);
            landscapeBottom.setAlpha(1.0f);
            startProgressUpdates();
        } else {
            // Hanya hentikan seeker update; position polling tetap jalan.
            if (progressJob != null) progressJob.cancel(null);
            // Both bars fade over 180 ms, and their end actions run only if the fade finishes, so
            // any change they make comes after the fade rather than before it.
            landscapeTop.animate().alpha(0f).setDuration(180)
                    .withEndAction(new ViewHider(this, (byte) 1)).start();
            landscapeBottom.animate().alpha(0f).setDuration(180)
                    .withEndAction(new ViewHider(this, (byte) 2)).start();
        }
    }

    /**
     * Replaces any running position job with a new BackgroundTask on the main thread, leaving
     * the previous one cancelled.
     */
    public void startPositionPolling() {
        if (positionJob != null) positionJob.cancel(null);
        positionJob = CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null,
                new BackgroundTask(this, null, (byte) 12), 3);
    }

    /**
     * Entering fullscreen swaps to the landscape overlay, fits the whole frame, shows the controls
     * (which also starts progress updates) and starts position polling; the centre icon shows only
     * when a player exists and is not playing. Leaving restores the portrait overlay and
     * FIXED_WIDTH scaling, stops both jobs, and recomputes the fullscreen button from the video
     * size.
     */
    public void setFullscreen(boolean enable) {
        if (enable) {
            portraitContainer.setVisibility(View.GONE);
            landscapeContainer.setVisibility(View.VISIBLE);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            setControlsVisible(true);
            startPositionPolling();
            centerPlayPauseIcon.setVisibility((player != null && !player.isPlaying()) ? View.VISIBLE : View.GONE);
        } else {
            landscapeContainer.setVisibility(View.GONE);
            portraitContainer.setVisibility(View.VISIBLE);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
            if (positionJob != null) positionJob.cancel(null);
            if (progressJob != null) progressJob.cancel(null);
            centerPlayPauseIcon.setVisibility(View.GONE);
            VideoSize vs = player != null ? player.getVideoSize() : null;
            if (vs != null && vs.width > 0 && vs.height > 0) {
                applyVideoAspect(vs.width, vs.height);
            } else {
                landscapeFullscreenButton.setVisibility(isWideVideo ? View.VISIBLE : View.GONE);
            }
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // Video URL Resolver
    // ════════════════════════════════════════════════════════════════════════

    public void resolveVideoUrl(Post post, int position) {
        // A null source URL means there is nothing to resolve, and the spinner is never shown.
        String urlToResolve = post.getSourceUrl();
        if (urlToResolve == null) return;

        progressBar.setVisibility(View.VISIBLE);
        if (errorLayout != null) errorLayout.setVisibility(View.GONE);
        // Cancelling first leaves only the newest resolution job referenced in loadJob and active.
        if (loadJob != null) loadJob.cancel(null);

        // The resolver runs on the IO dispatcher and receives the post, adapter, URL, this holder
        // and the position it was requested for.
        loadJob = CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null,
                (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> new PostMediaResolver(post, this.callbacks, urlToResolve, this, position).resolve(continuation), 3);
    }

    // ════════════════════════════════════════════════════════════════════════
    // ExoPlayer Creation
    // ════════════════════════════════════════════════════════════════════════

    public void createPlayer(Post post, String url, int position, Map<String, String> headers) {
        // Buffer settings for DefaultLoadControl: at least 1.5 s and at most 8 s buffered,
        // playback starts once 0.25 s is buffered and resumes after a rebuffer at 0.6 s; time
        // thresholds take priority over the byte target, keeping each item's buffer small.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(1500, 8000, 250, 600)
                .setPrioritizeTimeOverSizeThresholds(true).build();

        Context appContext = itemView.getContext();
        VideoFeedAdapter vfa = this.callbacks;
        // resolve current OkHttpClient from ApiClient
        OkHttpClient httpClient = ApiClient.httpClient;
        // The data source factory is built for this URL with the shared OkHttpClient and the given
        // headers, and its CacheDataSource.Factory type places a cache layer in front of the
        // network.
        androidx.media3.datasource.DataSource.Factory cacheFactory = CacheDataSourceProvider.INSTANCE
                .create(appContext, httpClient, url, headers);

        ExoPlayer built = new ExoPlayer.Builder(itemView.getContext())
                .setLoadControl(loadControl)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(cacheFactory))
                .build();
        // Assigned at once so pausePlayback and releasePlayer reach this instance from here on.
        this.player = built;
        this.playerView.setPlayer((Player) built);

        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
        built.setMediaItem(mediaItem);
        // REPEAT_MODE_ONE loops the single item, so playback never reaches STATE_ENDED on its own.
        built.setRepeatMode(Player.REPEAT_MODE_ONE);
        // The listener is given the player, adapter, post and position it was created for, rather
        // than reading the holder's fields later.
        built.addListener((Player.Listener) new PlayerEventListener(this, built, vfa, post, position));
        built.prepare();

        // Example: a player created at position 5 while the adapter's currentPosition is 5, and
        // for a post that is not intercepted, starts as soon as it is ready; at position 6 it only
        // prepares and waits for a later bind(true).
        boolean auto = position == vfa.currentPosition && !isPostEligible();
        built.setPlayWhenReady(auto);
    }

    // ════════════════════════════════════════════════════════════════════════
    // Helpers
    // ════════════════════════════════════════════════════════════════════════

    public void applyVideoAspect(int videoWidth, int videoHeight) {
        // Landscape only when strictly wider than tall: 1920x1080 is wide, while 1080x1920 and the
        // square 1080x1080 are not.
        if (videoWidth > 0 && videoHeight > 0 && videoWidth > videoHeight) {
            isWideVideo = true;
            // In muted mode a wide video gets no fullscreen button and no aspect change, but
            // isWideVideo is still recorded.
            if (!this.callbacks.muted) {
                landscapeFullscreenButton.setVisibility(View.VISIBLE);
                // Posted to the view's queue so it runs after the current layout pass; the
                // button is placed just below the video's lower edge.
                playerView.post(() -> landscapeFullscreenButton.setY(playerView.getY()
                        + (playerView.getHeight() + (float) playerView.getWidth() * videoHeight / videoWidth) / 2f));
            } else {
                landscapeFullscreenButton.setVisibility(View.GONE);
            }
        } else {
            isWideVideo = false;
            landscapeFullscreenButton.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the portrait and landscape like controls identical. No reaction gives the outline
     * thumb tinted white; like and any unknown value give the filled thumb tinted fb_blue. The
     * five emoji reactions hide the icon and show the emoji text instead. The emoji views may be
     * absent, but the icons may not.
     */
    public void updateReactionIcons(Post p) {
        // The reaction is read for the adapter's current user, so the icons reflect that user
        // only.
        String reaction = p.getReactionFor(this.callbacks.currentUserId);
        ImageView pIcon = likeIcon;
        TextView pEmoji = likeEmojiText;
        ImageView lIcon = landscapeLikeIcon;
        TextView lEmoji = landscapeLikeEmoji;
        if (reaction != null) {
            switch (reaction) {
                case "like": {
                    int fbBlue = itemView.getContext().getColor(R.color.fb_blue);
                    pIcon.setVisibility(View.VISIBLE);
                    pIcon.setImageResource(R.drawable.ic_thumb_up_filled);
                    ImageViewCompat.setImageTintList(pIcon, ColorStateList.valueOf(fbBlue));
                    if (pEmoji != null)
                        pEmoji.setVisibility(View.GONE);
                    lIcon.setVisibility(View.VISIBLE);
                    lIcon.setImageResource(R.drawable.ic_thumb_up_filled);
                    ImageViewCompat.setImageTintList(lIcon, ColorStateList.valueOf(fbBlue));
                    if (lEmoji != null)
                        lEmoji.setVisibility(View.GONE);
                    break;
                }
                case "love":
                    pIcon.setVisibility(View.GONE);
                    if (pEmoji != null) {
                        pEmoji.setVisibility(View.VISIBLE);
                        pEmoji.setText("❤️");
                    }
                    lIcon.setVisibility(View.GONE);
                    if (lEmoji != null) {
                        lEmoji.setVisibility(View.VISIBLE);
                        lEmoji.setText("❤️");
                    }
                    break;
                case "care":
                    pIcon.setVisibility(View.GONE);
                    if (pEmoji != null) {
                        pEmoji.setVisibility(View.VISIBLE);
                        pEmoji.setText("🥰");
                    }
                    lIcon.setVisibility(View.GONE);
                    if (lEmoji != null) {
                        lEmoji.setVisibility(View.VISIBLE);
                        lEmoji.setText("🥰");
                    }
                    break;
                case "haha":
                    pIcon.setVisibility(View.GONE);
                    if (pEmoji != null) {
                        pEmoji.setVisibility(View.VISIBLE);
                        pEmoji.setText("😆");
                    }
                    lIcon.setVisibility(View.GONE);
                    if (lEmoji != null) {
                        lEmoji.setVisibility(View.VISIBLE);
                        lEmoji.setText("😆");
                    }
                    break;
                case "wow":
                    pIcon.setVisibility(View.GONE);
                    if (pEmoji != null) {
                        pEmoji.setVisibility(View.VISIBLE);
                        pEmoji.setText("😮");
                    }
                    lIcon.setVisibility(View.GONE);
                    if (lEmoji != null) {
                        lEmoji.setVisibility(View.VISIBLE);
                        lEmoji.setText("😮");
                    }
                    break;
                case "sad":
                    pIcon.setVisibility(View.GONE);
                    if (pEmoji != null) {
                        pEmoji.setVisibility(View.VISIBLE);
                        pEmoji.setText("😢");
                    }
                    lIcon.setVisibility(View.GONE);
                    if (lEmoji != null) {
                        lEmoji.setVisibility(View.VISIBLE);
                        lEmoji.setText("😢");
                    }
                    break;
                case "angry":
                    pIcon.setVisibility(View.GONE);
                    if (pEmoji != null) {
                        pEmoji.setVisibility(View.VISIBLE);
                        pEmoji.setText("😡");
                    }
                    lIcon.setVisibility(View.GONE);
                    if (lEmoji != null) {
                        lEmoji.setVisibility(View.VISIBLE);
                        lEmoji.setText("😡");
                    }
                    break;
                default: {
                    int fbBlue = itemView.getContext().getColor(R.color.fb_blue);
                    pIcon.setVisibility(View.VISIBLE);
                    pIcon.setImageResource(R.drawable.ic_thumb_up_filled);
                    ImageViewCompat.setImageTintList(pIcon, ColorStateList.valueOf(fbBlue));
                    if (pEmoji != null)
                        pEmoji.setVisibility(View.GONE);
                    lIcon.setVisibility(View.VISIBLE);
                    lIcon.setImageResource(R.drawable.ic_thumb_up_filled);
                    ImageViewCompat.setImageTintList(lIcon, ColorStateList.valueOf(fbBlue));
                    if (lEmoji != null)
                        lEmoji.setVisibility(View.GONE);
                    break;
                }
            }
        } else {
            pIcon.setVisibility(View.VISIBLE);
            pIcon.setImageResource(R.drawable.ic_thumb_up);
            ImageViewCompat.setImageTintList(pIcon, ColorStateList.valueOf(Color.WHITE));
            if (pEmoji != null)
                pEmoji.setVisibility(View.GONE);
            lIcon.setVisibility(View.VISIBLE);
            lIcon.setImageResource(R.drawable.ic_thumb_up);
            ImageViewCompat.setImageTintList(lIcon, ColorStateList.valueOf(Color.WHITE));
            if (lEmoji != null)
                lEmoji.setVisibility(View.GONE);
        }
    }

    public void showReactionPopup(View anchor, Post post) {
        Context context = anchor.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popup_facebook_reactions, null);

        // Focusable and outside-touchable with a background drawable set, so a tap outside or Back
        // dismisses the popup; the transparent background leaves the layout's own shape visible.
        PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setElevation(20f);

        // Maps each button id in the popup layout to the reaction string that updateReactionIcons
        // compares against; an id missing from the layout is skipped below.
        Map<Integer, String> reactionIdToTypeMap = MapsKt.mapOf(new Pair[]{
                new Pair(R.id.reactLike, "like"),
                new Pair(R.id.reactLove, "love"),
                new Pair(R.id.reactCare, "care"),
                new Pair(R.id.reactHaha, "haha"),
                new Pair(R.id.reactWow, "wow"),
                new Pair(R.id.reactSad, "sad"),
                new Pair(R.id.reactAngry, "angry")
        });

        for (Map.Entry<Integer, String> entry : reactionIdToTypeMap.entrySet()) {
            int viewId = entry.getKey();
            String reactionType = entry.getValue();
            View reactionView = popupView.findViewById(viewId);
            if (reactionView != null) {
                // Each click handler gets the anchor, the window, this holder, the post and its
                // own reaction type.
                reactionView.setOnClickListener(new ClickActionHandler(anchor, popupWindow, this, post, reactionType, (byte) 7));
            }
        }

        // Measured before showing because the popup has no size until it is laid out, and its
        // width and height are needed for placement.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorX = location[0];
        int anchorY = location[1];
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Aligns near the anchor's left edge when the popup fits; otherwise pins it 16 px from the
        // right edge, never closer than 16 px to the left. Example on a 1080 px screen with a 600
        // px popup: an anchor at x=200 gives 188, and an anchor at x=700 gives 1080-600-16=464.
        int desiredX = (anchorX + popupWidth) <= screenWidth ? Math.max(16, anchorX - 12) : (screenWidth - popupWidth - 16 < 16 ? 16 : screenWidth - popupWidth - 16);
        // Places the popup so its bottom sits 16 px above the anchor's top edge.
        int desiredY = anchorY - popupHeight - 16;

        // Starts at 70% scale and transparent, then overshoots slightly to full size over 180 ms.
        popupView.setScaleX(0.7f);
        popupView.setScaleY(0.7f);
        popupView.setAlpha(0f);
        popupView.animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(180).setInterpolator(new OvershootInterpolator(1.2f)).start();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, desiredX, desiredY);
    }

    public void startProgressUpdates() {
        // Same cancel-then-launch pattern as startPositionPolling, except that this task also
        // receives the adapter.
        if (progressJob != null) progressJob.cancel(null);
        progressJob = CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null,
                new BackgroundTask(this, this.callbacks, null, (byte) 11), 3);
    }

    /**
     * True only when shouldInterceptClick exists and returns TRUE; a missing post or callback
     * gives false. It is the same test bind uses to lock an item, so createPlayer never autostarts
     * a post that bind would lock.
     */
    public boolean isPostEligible() {
        Post post = this.post;
        if (post == null) return false;
        Boolean result = this.callbacks.shouldInterceptClick != null ? (Boolean) this.callbacks.shouldInterceptClick.invoke(post) : null;
        return Objects.equals(result, Boolean.TRUE);
    }

    public void animateEntry() {
        // Clearing the flag before animating makes a second call a no-op, so releasePlayer's call
        // does not rerun a finished entry.
        if (!this.isEntryPending) return;
        this.isEntryPending = false;
        if (this.entryAnimator != null) this.entryAnimator.cancel();
        DisplayMetrics displayMetrics = itemView.getContext().getResources().getDisplayMetrics();
        // Falls back to display metrics when the views are not laid out yet. An unmeasured card is
        // taken as 40% of the screen height and the full width, e.g. 960 px tall on a 2400 px
        // display.
        int screenHeight = itemView.getHeight() > 0 ? itemView.getHeight() : displayMetrics.heightPixels;
        int screenWidth = itemView.getWidth() > 0 ? itemView.getWidth() : displayMetrics.widthPixels;
        CardView card = this.cardContainer;
        int cardHeight = card != null && card.getHeight() > 0 ? card.getHeight() : (int) ((float) screenHeight * 0.4f);
        int cardWidth = card != null && card.getWidth() > 0 ? card.getWidth() : screenWidth;
        float cardRadius = card != null ? card.getRadius() : 0.0f;
        // ZOOM crops the video to fill the view while its size changes.
        this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        // The null-tolerant chain allows a layout without the mini mute button; its fade lasts 160
        // ms before the end action runs.
        if (this.miniMuteButton != null) {
            ViewPropertyAnimator a1 = this.miniMuteButton.animate();
            ViewPropertyAnimator a2 = a1 != null ? a1.alpha(0f) : null;
            ViewPropertyAnimator a3 = a2 != null ? a2.setDuration(160) : null;
            ViewPropertyAnimator a4 = a3 != null ? a3.withEndAction(new ViewHider(this, (byte) 0)) : null;
            if (a4 != null) a4.start();
        }
        View pc = this.portraitContainer;
        pc.setVisibility(View.VISIBLE);
        pc.setAlpha(0f);
        pc.animate().alpha(1f).setDuration(260).start();
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(260);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Card size, screen size and corner radius go to the update listener, which is driven by a
        // 0-to-1 fraction over the same 260 ms as the portrait container's fade.
        anim.addUpdateListener(new RevealUpdateListener(cardHeight, screenHeight, cardWidth, screenWidth, cardRadius, 0f, this));
        anim.addListener(new RevealAnimatorListener(this, (byte) 1));
        // Kept so that a later animateEntry can cancel one that is still running.
        this.entryAnimator = anim;
        anim.start();
    }

    public void updateFollowButton(boolean isFollowing) {
        // The label language follows CountLabels.isEnglish(null): true gives the English labels,
        // false the Indonesian ones.
        final boolean en = CountLabels.isEnglish(null);
        TextView fb = this.followButton;
        if (isFollowing) {
            if (fb != null) fb.setText(en ? "Following" : "Mengikuti");
            if (fb != null) fb.setBackgroundResource(R.drawable.bg_pill_following_shorts);
            // Following uses about 70% opaque white text on the following pill; not following uses
            // fully opaque white on the follow pill.
            if (fb != null) fb.setTextColor(0xB3FFFFFF);
        } else {
            if (fb != null) fb.setText(en ? "Follow" : "Ikuti");
            if (fb != null) fb.setBackgroundResource(R.drawable.bg_pill_follow_shorts);
            if (fb != null) fb.setTextColor(0xFFFFFFFF);
        }
    }

    /**
     * The Post is changed and the UI redrawn before the adapter's callback is invoked. Tapping the
     * current reaction removes it, and tapping a different one switches to it.
     */
    public void toggleReaction(Post post, String reaction) {
        VideoFeedAdapter vfa = this.callbacks;
        String userId = vfa.currentUserId;
        String prev = post.getReactionFor(userId);
        boolean isRemoving = Objects.equals(prev, reaction);
        String newReaction = isRemoving ? null : reaction;
        int likesCount = 0;
        // Examples with 10 likes: no previous reaction gives 11, tapping the same reaction gives 9
        // (never below 0), and switching from like to love keeps 10.
        if (prev == null) {
            likesCount = post.getLikesCount() + 1;
        } else {
            if (isRemoving) {
                likesCount = post.getLikesCount() - 1;
                if (likesCount < 0) {
                    likesCount = 0;
                }
            } else {
                likesCount = post.getLikesCount();  // type change, count unchanged
            }
        }
        post.setUserReaction(newReaction);
        post.setLikesCount(likesCount);
        // The user's entry is put or removed, and the liked-user list is kept in step: the user is
        // added only when missing and removed whenever the reaction is cleared.
        Map<String, String> reactions = MapsKt.toMutableMap(post.getSafeReactions());
        if (newReaction != null) {
            reactions.put(userId, newReaction);
            if (!post.isLikedBy(userId)) {
                post.setLikedUserIds(CollectionsKt.plus(post.getSafeLikedUserIds(), userId));
            }
        } else {
            reactions.remove(userId);
            post.setLikedUserIds(CollectionsKt.minus(post.getSafeLikedUserIds(), userId));
        }

        post.setReactions(reactions);

        // Update the UI immediately from the in-memory state of the current Post.
        likeCountText.setText(formatCount(likesCount));
        landscapeLikeCount.setText(formatCount(likesCount));

        updateReactionIcons(post);
        // The callback receives the tapped reaction even when that reaction was just removed,
        // along with a ReactionUpdater bound to this post and holder; without onDownloadClick,
        // onLikeClick is called instead.
        if (vfa.onDownloadClick != null) {
            vfa.onDownloadClick.invoke(post, reaction, new ReactionUpdater(post, this, (byte) 4));
        } else {
            vfa.onLikeClick.invoke(post, new ReactionListener((byte) 8));
        }
    }
}
