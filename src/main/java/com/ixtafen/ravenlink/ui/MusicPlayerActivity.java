/*
 * Builds and drives a full-screen music player screen whose state lives in the static
 * PlaybackController rather than in the activity. onCreate inflates the layout, checks that every
 * required view exists, wires the buttons, seek bar and queue list, and then either starts a new
 * playlist from the intent or attaches to playback already in progress. While the screen is
 * visible it is registered as a PlaybackListener, so the controller calls onStateChanged for
 * track and state changes and onProgress for position ticks. onStart and onStop add and remove
 * that registration, and the spinning disc animation follows the playing state.
 */
package com.ixtafen.ravenlink.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.PreferencesManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityBinding;
import unnamed.CollectionUtil;
import unnamed.ControlClickListener;
import unnamed.ExceptionUtil;
import unnamed.MathUtil;
import unnamed.MusicPlayerClickListener;
import unnamed.PlaybackController;
import unnamed.PlaybackListener;
import unnamed.QueueAdapter;
import unnamed.StringChecksKt;
import unnamed.StringUtils;
import unnamed.TrackInfo;
import unnamed.ViewBindingUtil;

/**
 * Holds no playback state of its own: every value shown is read back from PlaybackController on
 * each callback, so the screen can be recreated at any time and will redraw whatever is currently
 * playing.
 */
public final class MusicPlayerActivity extends AppCompatActivity implements PlaybackListener {
    public static final int stable = 0;
    /**
     * Set once in onCreate after all views are found; every later read checks for null and throws
     * through PropertyChecks, so calling any UI method before onCreate finishes fails loudly
     * instead of drawing nothing.
     */
    public ActivityBinding binding;
    public ApiClient apiClient;
    public PreferencesManager prefs;
    public QueueAdapter queueAdapter;
    /**
     * While true, onProgress returns early and leaves the time labels and the seek bar
     * untouched.
     */
    public boolean isUserSeeking;
    /**
     * Created in onCreate without being started, started, resumed or paused by onStateChanged,
     * and cancelled and set to null in onDestroy, so every use must allow for null.
     */
    public ObjectAnimator discAnimator;

    @Override
    public final void onStateChanged() {
        TrackInfo currentTrack = PlaybackController.currentItem();
        // With no current track the method returns before touching any view, so the screen keeps
        // whatever it last showed.
        if (currentTrack == null) {
            return;
        }
        ActivityBinding used = this.binding;
        if (used == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) used.tvTrackTitle).setText(currentTrack.title);
        String extension = "";
        // A size is appended to the subtitle only when it is known and positive; otherwise the
        // subtitle is shown exactly as stored, with no separator.
        if (currentTrack.size > 0) {
            long bytes = currentTrack.size;
            if (bytes <= 0) {
                extension = "0 B";
            } else {
                String[] units = {"B", "KB", "MB", "GB"};
                // The unit index is the whole number of times 1024 fits into the size on a log
                // scale: 5,242,880 bytes gives log(5242880)/log(1024) ≈ 2.23, so index 2 and the
                // text "5.0 MB".
                int digitGroups = (int) (Math.log(bytes) / Math.log(1024.0d));
                // Capping at 3 keeps the index inside the four-entry unit array; 2 TiB would give
                // index 4 and is shown as "2048.0 GB" instead of overrunning the array.
                if (digitGroups > 3) {
                    digitGroups = 3;
                }
                // String.format here uses the default locale, so the decimal separator can be a
                // comma on some devices, e.g. "5,0 MB".
                extension = String.format("%.1f %s", Arrays.copyOf(new Object[]{Double.valueOf(bytes / Math.pow(1024.0d, digitGroups)), units[digitGroups]}, 2));
            }
            extension = " • ".concat(extension);
        }
        ActivityBinding activityBinding = this.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) activityBinding.tvTrackSubtitle).setText(currentTrack.subtitle.concat(extension));
        // The playlist size is floored at 1 and the one-based position is clamped into 1..size, so
        // an empty playlist or a current index of -1 still shows position 1 of 1 rather than 0 of
        // 0.
        int sz = PlaybackController.playlist.size();
        if (sz < 1) {
            sz = 1;
        }
        int current = MathUtil.coerceIn(PlaybackController.currentIndex + 1, 1, sz);
        ActivityBinding activityBinding2 = this.binding;
        if (activityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) activityBinding2.tvQueueCounter).setText("Lagu " + current + " dari " + sz);
        Player localPlayer = PlaybackController.player;
        // A missing player counts as not playing, which selects the play icon and pauses the disc.
        boolean playing = localPlayer != null && localPlayer.isPlaying();
        ActivityBinding activityBinding3 = this.binding;
        if (activityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageButton) activityBinding3.btnPlayPause).setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
        ActivityBinding activityBinding4 = this.binding;
        if (activityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressBar) activityBinding4.pbMusicBuffering).setVisibility(PlaybackController.started ? View.VISIBLE : View.GONE);
        ObjectAnimator mainAnimator = this.discAnimator;
        // Playing either starts the animator on first use or resumes it after a pause; an animator
        // that is already running is left alone, so repeated refreshes do not restart the rotation
        // from 0 degrees.
        if (playing) {
            if (mainAnimator == null || !mainAnimator.isStarted()) {
                ObjectAnimator objectAnimator = this.discAnimator;
                if (objectAnimator != null) {
                    objectAnimator.start();
                }
            } else if (mainAnimator.isPaused()) {
                ObjectAnimator objectAnimator2 = this.discAnimator;
                if (objectAnimator2 != null) {
                    objectAnimator2.resume();
                }
            }
        } else if (mainAnimator != null) {
            mainAnimator.pause();
        }
        ActivityBinding activityBinding5 = this.binding;
        if (activityBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageButton imageButton = (ImageButton) activityBinding5.btnShuffle;
        int i = PlaybackController.shuffle ? R.color.accent_cyan : R.color.slate_400;
        imageButton.setImageTintList(ContextCompat.getColorStateList(this, i));
        // The branch depends on the declaration order of the repeat-mode enum: ordinal 0 gives the
        // plain icon in grey, 1 the plain icon in cyan, and 2 the repeat-one icon in cyan, so
        // reordering the enum would change which mode looks active.
        switch (PlaybackController.repeatMode.ordinal()) {
            case 0:
                ActivityBinding activityBinding6 = this.binding;
                if (activityBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageButton) activityBinding6.btnRepeat).setImageResource(R.drawable.ic_repeat);
                ActivityBinding activityBinding7 = this.binding;
                if (activityBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageButton) activityBinding7.btnRepeat).setImageTintList(ContextCompat.getColorStateList(this, R.color.slate_400));
                break;
            case 1:
                ActivityBinding activityBinding8 = this.binding;
                if (activityBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageButton) activityBinding8.btnRepeat).setImageResource(R.drawable.ic_repeat);
                ActivityBinding activityBinding9 = this.binding;
                if (activityBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageButton) activityBinding9.btnRepeat).setImageTintList(ContextCompat.getColorStateList(this, R.color.accent_cyan));
                break;
            case 2:
                ActivityBinding activityBinding10 = this.binding;
                if (activityBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageButton) activityBinding10.btnRepeat).setImageResource(R.drawable.ic_repeat_one);
                ActivityBinding activityBinding11 = this.binding;
                if (activityBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageButton) activityBinding11.btnRepeat).setImageTintList(ContextCompat.getColorStateList(this, R.color.accent_cyan));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        float sp = PlaybackController.speed;
        ActivityBinding activityBinding12 = this.binding;
        if (activityBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) activityBinding12.btnPlaybackSpeed).setText(sp == ((float) ((int) sp)) ? ((int) sp) + ".0x" : sp + "x");
        ActivityBinding activityBinding13 = this.binding;
        if (activityBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Download is offered only for tracks with a file id or a remote http source
        ((ImageButton) activityBinding13.btnDownloadMusic).setVisibility(!(currentTrack.fileId == null || StringUtils.isBlank(currentTrack.fileId)) || StringChecksKt.startsWith(currentTrack.url, "http", false) ? View.VISIBLE : View.GONE);
        QueueAdapter adapter = this.queueAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("queueAdapter");
            throw null;
        }
        int index = PlaybackController.currentIndex;
        // The adapter gets a fresh copy of the playlist plus the current index, followed by a full
        // notifyDataSetChanged, so the highlighted row and the list contents always match the
        // controller after each refresh.
        adapter.tracks = CollectionUtil.toList(PlaybackController.playlist);
        adapter.currentIndex = index;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onProgress(long position, long duration) {
        // Skipping updates while the user is seeking stops the periodic ticks from snapping the
        // thumb and labels back to the player's position mid-drag.
        if (this.isUserSeeking) {
            return;
        }
        ActivityBinding activityBinding = this.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) activityBinding.currentTimeView).setText(PlaybackController.formatTime(position));
        ActivityBinding activityBinding2 = this.binding;
        if (activityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) activityBinding2.tvTotalDuration).setText(PlaybackController.formatTime(duration));
        int progress = 0;
        // A zero or negative duration, such as an unknown length, leaves the bar at 0 and avoids a
        // division by zero.
        if (duration > 0) {
            // The multiplication is done in long before dividing, so long tracks do not overflow;
            // 90,000 ms of 180,000 ms gives 500, the middle of the bar, and the clamp keeps
            // positions past the end at 1000.
            progress = MathUtil.coerceIn((int) ((1000 * position) / duration), 0, 1000);
        }
        ActivityBinding activityBinding3 = this.binding;
        if (activityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SeekBar) activityBinding3.seekBarMusic).setProgress(progress);
    }

    @Override
    public final void onError(String message) {
        // The duration argument 1 is Toast.LENGTH_LONG; the player's message is appended after a
        // fixed prefix.
        Toast.makeText(this, "Musik gagal diputar: ".concat(message), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_music_player, null, false);

        // resIdx always holds the id of the lookup currently being tried, so if any view is
        // missing, control falls out of the nesting to the failure at the end with the id of the
        // first missing view.
        int resIdx = R.id.btnBack;
        ImageButton btnBack = (ImageButton) ViewBindingUtil.findChildViewById(R.id.btnBack, inflate);
        if (btnBack != null) {
            resIdx = R.id.btnDownloadMusic;
            ImageButton btnDownloadMusic = (ImageButton) ViewBindingUtil.findChildViewById(R.id.btnDownloadMusic, inflate);
            if (btnDownloadMusic != null) {
                resIdx = R.id.btnForward10;
                TextView btnForward10 = (TextView) ViewBindingUtil.findChildViewById(R.id.btnForward10, inflate);
                if (btnForward10 != null) {
                    resIdx = R.id.btnNextTrack;
                    ImageButton btnNextTrack = (ImageButton) ViewBindingUtil.findChildViewById(R.id.btnNextTrack, inflate);
                    if (btnNextTrack != null) {
                        resIdx = R.id.btnPlayPause;
                        ImageButton btnPlayPause = (ImageButton) ViewBindingUtil.findChildViewById(R.id.btnPlayPause, inflate);
                        if (btnPlayPause != null) {
                            resIdx = R.id.btnPlaybackSpeed;
                            TextView btnPlaybackSpeed = (TextView) ViewBindingUtil.findChildViewById(R.id.btnPlaybackSpeed, inflate);
                            if (btnPlaybackSpeed != null) {
                                resIdx = R.id.btnPrevTrack;
                                ImageButton btnPrevTrack = (ImageButton) ViewBindingUtil.findChildViewById(R.id.btnPrevTrack, inflate);
                                if (btnPrevTrack != null) {
                                    resIdx = R.id.btnRepeat;
                                    ImageButton btnRepeat = (ImageButton) ViewBindingUtil.findChildViewById(R.id.btnRepeat, inflate);
                                    if (btnRepeat != null) {
                                        resIdx = R.id.btnRewind10;
                                        TextView btnRewind10 = (TextView) ViewBindingUtil.findChildViewById(R.id.btnRewind10, inflate);
                                        if (btnRewind10 != null) {
                                            resIdx = R.id.btnShareMusic;
                                            ImageButton btnShareMusic = (ImageButton) ViewBindingUtil.findChildViewById(R.id.btnShareMusic, inflate);
                                            if (btnShareMusic != null) {
                                                resIdx = R.id.btnShuffle;
                                                ImageButton btnShuffle = (ImageButton) ViewBindingUtil.findChildViewById(R.id.btnShuffle, inflate);
                                                if (btnShuffle != null) {
                                                    resIdx = R.id.discContainer;
                                                    FrameLayout discContainer = (FrameLayout) ViewBindingUtil.findChildViewById(R.id.discContainer, inflate);
                                                    if (discContainer != null) {
                                                        resIdx = R.id.ivDiscNote;
                                                        ImageView ivDiscNote = (ImageView) ViewBindingUtil.findChildViewById(R.id.ivDiscNote, inflate);
                                                        if (ivDiscNote != null) {
                                                            resIdx = R.id.layoutPlaylistSection;
                                                            LinearLayout layoutPlaylistSection = (LinearLayout) ViewBindingUtil.findChildViewById(R.id.layoutPlaylistSection, inflate);
                                                            if (layoutPlaylistSection != null) {
                                                                resIdx = R.id.pbMusicBuffering;
                                                                ProgressBar pbMusicBuffering = (ProgressBar) ViewBindingUtil.findChildViewById(R.id.pbMusicBuffering, inflate);
                                                                if (pbMusicBuffering != null) {
                                                                    resIdx = R.id.rvMusicQueue;
                                                                    RecyclerView rvMusicQueue = (RecyclerView) ViewBindingUtil.findChildViewById(R.id.rvMusicQueue, inflate);
                                                                    if (rvMusicQueue != null) {
                                                                        resIdx = R.id.seekBarMusic;
                                                                        SeekBar seekBarMusic = (SeekBar) ViewBindingUtil.findChildViewById(R.id.seekBarMusic, inflate);
                                                                        if (seekBarMusic != null) {
                                                                            resIdx = R.id.tvCurrentTime;
                                                                            TextView tvCurrentTime = (TextView) ViewBindingUtil.findChildViewById(R.id.tvCurrentTime, inflate);
                                                                            if (tvCurrentTime != null) {
                                                                                resIdx = R.id.tvQueueCounter;
                                                                                TextView tvQueueCounter = (TextView) ViewBindingUtil.findChildViewById(R.id.tvQueueCounter, inflate);
                                                                                if (tvQueueCounter != null) {
                                                                                    resIdx = R.id.tvTotalDuration;
                                                                                    TextView tvTotalDuration = (TextView) ViewBindingUtil.findChildViewById(R.id.tvTotalDuration, inflate);
                                                                                    if (tvTotalDuration != null) {
                                                                                        resIdx = R.id.tvTrackSubtitle;
                                                                                        TextView tvTrackSubtitle = (TextView) ViewBindingUtil.findChildViewById(R.id.tvTrackSubtitle, inflate);
                                                                                        if (tvTrackSubtitle != null) {
                                                                                            resIdx = R.id.tvTrackTitle;
                                                                                            TextView tvTrackTitle = (TextView) ViewBindingUtil.findChildViewById(R.id.tvTrackTitle, inflate);
                                                                                            if (tvTrackTitle != null) {
                                                                                                // The layout root is cast to LinearLayout, so the
                                                                                                // root element of the layout must be a LinearLayout.
                                                                                                this.binding = new ActivityBinding((LinearLayout) inflate, btnBack, btnDownloadMusic, btnForward10, btnNextTrack, btnPlayPause, btnPlaybackSpeed, btnPrevTrack, btnRepeat, btnRewind10, btnShareMusic, btnShuffle, discContainer, pbMusicBuffering, rvMusicQueue, seekBarMusic, tvCurrentTime, tvQueueCounter, tvTotalDuration, tvTrackSubtitle, tvTrackTitle);
                                                                                                setContentView(inflate);
                                                                                                this.apiClient = new ApiClient(this);
                                                                                                this.prefs = new PreferencesManager(this);
                                                                                                ActivityBinding activityBinding = this.binding;
                                                                                                if (activityBinding == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                // The disc container turns one full circle every 14
                                                                                                // seconds; a repeat count of -1 is
                                                                                                // ObjectAnimator.INFINITE, and the linear
                                                                                                // interpolator keeps the speed steady across the
                                                                                                // wrap from 360 back to 0 degrees. It is not started
                                                                                                // here.
                                                                                                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat((FrameLayout) activityBinding.discContainer, View.ROTATION, 0.0f, 360.0f);
                                                                                                objectAnimator.setDuration(14000L);
                                                                                                objectAnimator.setRepeatCount(-1);
                                                                                                objectAnimator.setInterpolator(new LinearInterpolator());
                                                                                                this.discAnimator = objectAnimator;
                                                                                                ActivityBinding activityBinding1 = this.binding;
                                                                                                if (activityBinding1 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                ((ImageButton) activityBinding1.btnBack).setOnClickListener(new MusicPlayerClickListener(this, (byte) 0));
                                                                                                ActivityBinding activityBinding2 = this.binding;
                                                                                                if (activityBinding2 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                ((ImageButton) activityBinding2.btnPlayPause).setOnClickListener(new ControlClickListener((byte) 2));
                                                                                                ActivityBinding activityBinding3 = this.binding;
                                                                                                if (activityBinding3 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                ((ImageButton) activityBinding3.btnNextTrack).setOnClickListener(new MusicPlayerClickListener(this, (byte) 3));
                                                                                                ActivityBinding activityBinding4 = this.binding;
                                                                                                if (activityBinding4 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                ((ImageButton) activityBinding4.btnPrevTrack).setOnClickListener(new MusicPlayerClickListener(this, (byte) 4));
                                                                                                ActivityBinding activityBinding5 = this.binding;
                                                                                                if (activityBinding5 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                ((TextView) activityBinding5.btnRewind10).setOnClickListener(new ControlClickListener((byte) 3));
                                                                                                ActivityBinding activityBinding6 = this.binding;
                                                                                                if (activityBinding6 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                ((TextView) activityBinding6.btnForward10).setOnClickListener(new ControlClickListener((byte) 4));
                                                                                                ActivityBinding activityBinding7 = this.binding;
                                                                                                if (activityBinding7 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                ((ImageButton) activityBinding7.btnShuffle).setOnClickListener(new MusicPlayerClickListener(this, (byte) 5));
                                                                                                ActivityBinding activityBinding8 = this.binding;
                                                                                                if (activityBinding8 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                ((ImageButton) activityBinding8.btnRepeat).setOnClickListener(new MusicPlayerClickListener(this, (byte) 6));
                                                                                                ActivityBinding activityBinding9 = this.binding;
                                                                                                if (activityBinding9 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                ((TextView) activityBinding9.btnPlaybackSpeed).setOnClickListener(new ControlClickListener((byte) 5));
                                                                                                ActivityBinding activityBinding10 = this.binding;
                                                                                                if (activityBinding10 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                // PlayerSeekBarListener kind 0 waits outside the build with its reel kind (ReelViewHolder); its music body stands here until then.
                                                                                                ((SeekBar) activityBinding10.seekBarMusic).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                                                                    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                                                                                                        long totalDuration = PlaybackController.currentDuration();
                                                                                                        if (z && totalDuration > 0) binding.currentTimeView.setText(PlaybackController.formatTime((i * totalDuration) / 1000));
                                                                                                    }
                                                                                                    public void onStartTrackingTouch(SeekBar seekBar) {
                                                                                                        isUserSeeking = true;
                                                                                                    }
                                                                                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                                                                                        isUserSeeking = false;
                                                                                                        long totalDuration = PlaybackController.currentDuration();
                                                                                                        long j = (seekBar.getProgress() * totalDuration) / 1000;
                                                                                                        if (totalDuration <= 0) return;
                                                                                                        if (PlaybackController.player != null) PlaybackController.player.seekTo(j >= 0 ? j : 0L);
                                                                                                        PlaybackController.notifyProgress();
                                                                                                    }
                                                                                                });
                                                                                                ActivityBinding activityBinding11 = this.binding;
                                                                                                if (activityBinding11 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                ((ImageButton) activityBinding11.btnDownloadMusic).setOnClickListener(new MusicPlayerClickListener(this, (byte) 1));
                                                                                                ActivityBinding activityBinding12 = this.binding;
                                                                                                if (activityBinding12 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                ((ImageButton) activityBinding12.btnShareMusic).setOnClickListener(new MusicPlayerClickListener(this, (byte) 2));
                                                                                                // The function passed to the queue adapter is the
                                                                                                // activity's handler for the queue rows.
                                                                                                // (ActionFunction kind 13, which waits outside the build with the ad SDK kinds it holds.)
                                                                                                kotlin.jvm.functions.Function1<Object, Object> actionFunction = position -> {
                                                                                                    PlaybackController.playAt(this, (Integer) position, kotlin.collections.MapsKt.emptyMap());
                                                                                                    return kotlin.Unit.INSTANCE;
                                                                                                };
                                                                                                this.queueAdapter = new QueueAdapter(actionFunction);
                                                                                                ActivityBinding activityBinding13 = this.binding;
                                                                                                if (activityBinding13 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                RecyclerView recyclerView = (RecyclerView) activityBinding13.rvMusicQueue;
                                                                                                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                                                                                ActivityBinding activityBinding14 = this.binding;
                                                                                                if (activityBinding14 == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                    throw null;
                                                                                                }
                                                                                                RecyclerView recyclerView2 = (RecyclerView) activityBinding14.rvMusicQueue;
                                                                                                QueueAdapter adapter = this.queueAdapter;
                                                                                                if (adapter == null) {
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("queueAdapter");
                                                                                                    throw null;
                                                                                                }
                                                                                                recyclerView2.setAdapter(adapter);
                                                                                                // The track list is accepted only if the extra is an
                                                                                                // ArrayList; any other or missing value is treated
                                                                                                // as no list. The start index defaults to 0 and the
                                                                                                // resume flag to false.
                                                                                                Serializable serializableExtra = getIntent().getSerializableExtra("EXTRA_TRACKS");
                                                                                                ArrayList arrayList = serializableExtra instanceof ArrayList ? (ArrayList) serializableExtra : null;
                                                                                                int intExtra = getIntent().getIntExtra("EXTRA_START_INDEX", 0);
                                                                                                boolean booleanExtra = getIntent().getBooleanExtra("EXTRA_RESUME_EXISTING", false);
                                                                                                // On first creation, a fresh, non-empty list without
                                                                                                // the resume flag replaces whatever is playing and
                                                                                                // starts at the given index.
                                                                                                if (bundle == null && !booleanExtra && arrayList != null && !arrayList.isEmpty()) {
                                                                                                    PlaybackController.playPlaylist(this, arrayList, intExtra);
                                                                                                    return;
                                                                                                }
                                                                                                TrackInfo currentItem = PlaybackController.currentItem();
                                                                                                // If resuming was asked for, or no list came with
                                                                                                // the intent, existing playback is kept only when
                                                                                                // the controller has both a current track and a
                                                                                                // player; otherwise a non-empty list is used as a
                                                                                                // fallback.
                                                                                                if (currentItem == null || PlaybackController.player == null) {
                                                                                                    if (arrayList != null && !arrayList.isEmpty()) {
                                                                                                        PlaybackController.playPlaylist(this, arrayList, intExtra);
                                                                                                        return;
                                                                                                    } else if (currentItem == null || PlaybackController.player == null) {
                                                                                                        // With nothing to resume and no list to play, the
                                                                                                        // screen shows a short toast (duration 0 is
                                                                                                        // Toast.LENGTH_SHORT) and closes itself instead of
                                                                                                        // showing empty controls.
                                                                                                        Toast.makeText(this, "Tidak ada musik yang diputar", Toast.LENGTH_SHORT).show();
                                                                                                        finish();
                                                                                                        return;
                                                                                                    } else {
                                                                                                        return;
                                                                                                    }
                                                                                                }
                                                                                                // Playback already in progress is left untouched;
                                                                                                // onStart will register this screen and draw its
                                                                                                // current state.
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the view lookups above returned null; the resource name of
        // resIdx identifies that view in the error.
        ExceptionUtil.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(resIdx)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ObjectAnimator objectAnimator = this.discAnimator;
        if (objectAnimator != null) {
            // Cancelling stops the infinite rotation so the animator no longer drives the
            // destroyed view, and clearing the field makes later null checks skip it.
            objectAnimator.cancel();
        }
        this.discAnimator = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        PlaybackController.listeners.add(this);
        // Drawing right away means the screen shows the current track and position without waiting
        // for the next controller event or progress tick.
        onStateChanged();
        PlaybackController.notifyProgress();
        // The progressScheduled flag makes sure only one progress runnable loop runs however many
        // screens start; removing pending callbacks before posting also prevents a second copy
        // from being queued on the main handler.
        if (!PlaybackController.progressScheduled && !PlaybackController.listeners.isEmpty()) {
            PlaybackController.progressScheduled = true;
            PlaybackController.mainHandler.removeCallbacks(PlaybackController.progressRunnable);
            PlaybackController.mainHandler.post(PlaybackController.progressRunnable);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        PlaybackController.listeners.remove(this);
        ObjectAnimator objectAnimator = this.discAnimator;
        if (objectAnimator != null) {
            // Pausing rather than cancelling lets onStateChanged resume the rotation from the
            // same angle the next time the screen starts while music is playing.
            objectAnimator.pause();
        }
    }
}
