/*
 * Adapts a list of posts into full-screen short-video pages, each backed by a ReelViewHolder that
 * owns its own player. onCreateViewHolder inflates the page, and onBindViewHolder fills text,
 * images and click handlers and then starts, resumes or defers the player. The holders map, keyed
 * by adapter position, is the shared state that selectPosition, setMuted, pauseAll,
 * highlightPostById, releaseAll and revealPlayer walk. RecyclerView's attach, detach and recycle
 * callbacks add entries to that map and remove them again. Only the holder at currentPosition is
 * bound with playback on; all others are paused.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.Post;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Adapter video pendek bergaya TikTok/Reels.
 */
public final class VideoFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Flag handed to setFullscreen on every tracked holder; setMuted updates it, and
     * selectPosition, onBindViewHolder and onViewAttachedToWindow reapply it.
     */
    public boolean muted;
    /**
     * Adapter position of the selected page; bind calls compare against it to decide which single
     * holder may play.
     */
    public int currentPosition;
    @NonNull
    public List<Post> posts;
    @NonNull
    public final ApiClient api;
    @Nullable
    public final String currentUserId;
    @Nullable
    public final SuspendFunction2 onLikeClick;
    @Nullable
    public final ActionCallback onCommentClick;
    @Nullable
    public final ActionCallback onShareClick;
    @Nullable
    public final ActionCallback onSaveClick;
    @Nullable
    public final ActionCallback onPostClick;
    @Nullable
    public final ActionCallback onProfileClick;
    @Nullable
    public final ActionCallback onAudioClick;
    @Nullable
    public final ActionCallback onAdClick;
    @Nullable
    public final ReactionCallback onDownloadClick;
    @Nullable
    public final ActionCallback onMoreClick;
    @Nullable
    public final SuspendFunction2 onFollowClick;
    @Nullable
    public final PostPredicate shouldInterceptClick;
    @Nullable
    public final PostPredicate onItemTap;
    @NonNull
    public final LinkedHashMap<Integer, ReelViewHolder> holders;

    /**
     * Stores the callbacks as given, and any of them may be null. The holder map starts empty and
     * fills as RecyclerView binds pages.
     */
    public VideoFeedAdapter(
            @NonNull List<Post> posts,
            @NonNull final ApiClient api,
            @Nullable final String currentUserId,
            @Nullable final SuspendFunction2 onLikeClick,
            @Nullable final ActionCallback onCommentClick,
            @Nullable final ActionCallback onShareClick,
            @Nullable final ActionCallback onSaveClick,
            @Nullable final ActionCallback onPostClick,
            @Nullable final ActionCallback onProfileClick,
            @Nullable final ActionCallback onAudioClick,
            @Nullable final ActionCallback onAdClick,
            @Nullable final ReactionCallback onDownloadClick,
            @Nullable final ActionCallback onMoreClick,
            @Nullable final SuspendFunction2 onFollowClick,
            @Nullable final PostPredicate shouldInterceptClick,
            @Nullable final PostPredicate onItemTap) {
        super();
        this.posts = posts;
        this.api = api;
        this.currentUserId = currentUserId;
        this.onLikeClick = onLikeClick;
        this.onCommentClick = onCommentClick;
        this.onShareClick = onShareClick;
        this.onSaveClick = onSaveClick;
        this.onPostClick = onPostClick;
        this.onProfileClick = onProfileClick;
        this.onAudioClick = onAudioClick;
        this.onAdClick = onAdClick;
        this.onDownloadClick = onDownloadClick;
        this.onMoreClick = onMoreClick;
        this.onFollowClick = onFollowClick;
        this.shouldInterceptClick = shouldInterceptClick;
        this.onItemTap = onItemTap;
        holders = new LinkedHashMap<>();
    }

    /**
     * Animasikan item yang sedang aktif ke mode pemutar ringkas dengan tinggi target tertentu.
     */
    public static void revealPlayer(final VideoFeedAdapter adapter, int targetHeight) {
        // Works only on the holder of the selected page. If that page is not attached, or an entry
        // animation is already pending, the call does nothing, so repeated calls during one
        // animation are ignored.
        final int position = adapter.currentPosition;
        final ReelViewHolder holder = adapter.holders.get(position);
        if (holder == null) {
            return;
        }

        final PlayerView playerView = holder.playerView;
        final View miniMuteButton = holder.miniMuteButton;
        final CardView cardContainer = holder.cardContainer;
        if (holder.isEntryPending) {
            return;
        }

        // Set before the animator starts so that a second call made during the transition returns
        // early; any previous entry animator is cancelled so two animators never drive the same
        // views.
        holder.isEntryPending = true;
        final ValueAnimator entryAnimator = holder.entryAnimator;
        if (entryAnimator != null) {
            entryAnimator.cancel();
        }

        // Falls back to screen metrics when the item has not been laid out yet (size 0), so the
        // animation always has nonzero start bounds.
        final DisplayMetrics displayMetrics = holder.itemView.getContext().getResources().getDisplayMetrics();
        int height;
        if (holder.itemView.getHeight() > 0) {
            height = holder.itemView.getHeight();
        } else {
            height = displayMetrics.heightPixels;
        }

        int width;
        if (holder.itemView.getWidth() > 0) {
            width = holder.itemView.getWidth();
        } else {
            width = displayMetrics.widthPixels;
        }

        // A non-positive target means 40% of the item height, e.g. an item 2000 px tall gives
        // targetHeight 800.
        if (targetHeight <= 0) {
            targetHeight = (int) (height * 0.4f);
        }

        // The start height for the animation is the card's current height when it has one; the
        // default target above was already derived from the item height.
        if ((cardContainer != null ? cardContainer.getHeight() : 0) > 0) {
            height = cardContainer.getHeight();
        }

        final Player player = holder.player;
        final VideoSize videoSize;
        if (player != null) {
            videoSize = player.getVideoSize();
        } else {
            videoSize = null;
        }

        // Rasio default 9:16 bila ukuran video belum diketahui
        final float aspectRatio;
        if (videoSize != null && videoSize.width > 0 && videoSize.height > 0) {
            aspectRatio = (float) videoSize.width / videoSize.height;
        } else {
            aspectRatio = 0.5625f;
        }

        // Target width follows the video aspect and is clamped using 30% of the width and the full
        // width as bounds. Example on a 1080 px wide item: 800 * 0.5625 = 450 fits between 324 and
        // 1080; a 1920x1080 video gives 800 * 1.778 = 1422, which is held to 1080.
        final int targetWidth = kotlin.ranges.RangesKt.coerceIn((int) (targetHeight * aspectRatio), (int) (width * 0.3f), width);
        // Once the target width is fixed, the start width is switched to the card's own width when
        // it differs from the item width.
        if ((cardContainer != null ? cardContainer.getWidth() : 0) > 0 && cardContainer.getWidth() != width) {
            width = cardContainer.getWidth();
        }

        // The player's current resize mode is kept in holder.speedIndex before a fixed mode is
        // applied for the compact player.
        holder.speedIndex = playerView.getResizeMode();
        playerView.setResizeMode(4);
        final ViewPropertyAnimator hidingPortrait = holder.portraitContainer.animate();
        hidingPortrait.alpha(0.0f).setDuration(220L).withEndAction(new ViewHider(holder, (byte) 3)).start();
        // The mini mute button fades in from fully transparent over 260 ms, while the portrait
        // overlay fades out over 220 ms.
        if (miniMuteButton != null) {
            miniMuteButton.setVisibility(View.VISIBLE);
            miniMuteButton.setAlpha(0.0f);
            final ViewPropertyAnimator alphaShowMini = miniMuteButton.animate();
            if (alphaShowMini != null) {
                final ViewPropertyAnimator normAlpha = alphaShowMini.alpha(1.0f);
                if (normAlpha != null) {
                    final ViewPropertyAnimator normDuration = normAlpha.setDuration(260L);
                    if (normDuration != null) {
                        normDuration.start();
                    }
                }
            }
        }

        // A player volume of exactly 0 counts as muted, and no player counts as volume 1. The
        // result is stored in holder.isBound and picks the mini mute icon.
        final Player currentPlayer = holder.player;
        final boolean status = (currentPlayer != null ? currentPlayer.getVolume() : 1.0f) == 0.0f;
        holder.isBound = status;
        final ImageView miniMuteIcon = holder.miniMuteIcon;
        if (miniMuteIcon != null) {
            miniMuteIcon.setImageResource(status ? R.drawable.ic_volume_off : R.drawable.ic_volume_up);
        }

        if (miniMuteButton != null) {
            miniMuteButton.setOnClickListener(new MiniMuteClickListener(holder, (byte) 1));
        }

        // Corner radius animates from the card's current radius to 16 dp, scaled by display
        // density.
        final float targetRadius = displayMetrics.density * 16.0f;
        final float cRadius = cardContainer != null ? cardContainer.getRadius() : 0.0f;
        // One 0-to-1 animator over 280 ms drives height, width and radius together through
        // RevealUpdateListener; it is stored on the holder so a later call can cancel it.
        final ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.setDuration(280L);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new RevealUpdateListener(height, targetHeight, width, targetWidth, cRadius, targetRadius, holder));
        anim.addListener(new RevealAnimatorListener(holder, (byte) 0));
        holder.entryAnimator = anim;
        anim.start();
    }

    @Nullable
    public final Post getPost(final int position) {
        // Nullable lookup through CollectionsKt.getOrNull, the same helper selectPosition and
        // highlightPostById use, instead of a direct List.get.
        return (Post) CollectionsKt.getOrNull(posts, position);
    }

    /**
     * Makes position the selected page and updates every tracked holder. Afterwards it may report
     * the selection through onPostClick.
     */
    public final void selectPosition(final int position) {
        currentPosition = position;
        boolean tapHandled = false;

        // Only holders in the map are visited. If the selected page has no holder yet, nothing is
        // bound here and onViewAttachedToWindow starts it later.
        for (Map.Entry<Integer, ReelViewHolder> entry2 : holders.entrySet()) {
            final int holderPos = entry2.getKey();
            final ReelViewHolder holder = entry2.getValue();
            if (holderPos == position) {
                holder.setFullscreen(muted);
                // For an eligible post the holder is bound without playback and the selection
                // counts as handled, so onPostClick is not fired for it.
                if (holder.isPostEligible()) {
                    holder.bind(false);
                    tapHandled = true;
                } else {
                    holder.bind(true);
                }
            } else {
                holder.pausePlayback();
            }
        }

        // Fires onPostClick for the selected post unless shouldInterceptClick claims it. This also
        // happens when no holder for the position is tracked, because tapHandled then stays false.
        final Post post = (Post) CollectionsKt.getOrNull(posts, position);
        if (post != null && !tapHandled) {
            if (shouldInterceptClick == null || !(Boolean) shouldInterceptClick.invoke(post)) {
                if (onPostClick != null) {
                    onPostClick.invoke(post);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return posts.size();
    }

    /**
     * Pauses every tracked holder but keeps the players, so a later selectPosition or bind can
     * resume them.
     */
    public final void pauseAll() {
        for (final ReelViewHolder holder : holders.values()) {
            holder.pausePlayback();
        }
    }

    /**
     * Rebinds tracked pages whose post id equals postId, or every tracked page when postId is
     * null. Each is rebound with playback only if it is the selected page, so playback state is
     * kept.
     */
    public final void highlightPostById(@Nullable final String postId) {
        for (Map.Entry<Integer, ReelViewHolder> entry : holders.entrySet()) {
            final int pos = entry.getKey();
            final ReelViewHolder holder = entry.getValue();
            // Positions with no post in the list are skipped, which protects against map entries
            // outside the current list.
            final Post post = (Post) CollectionsKt.getOrNull(posts, pos);
            if (post == null) continue;
            if (postId == null || Objects.equals(post.getId(), postId)) {
                holder.bind(pos == currentPosition);
            }
        }
    }

    /**
     * Releases every tracked player and forgets all holders. After this only a fresh bind or
     * attach puts pages back under control of the other methods.
     */
    public final void releaseAll() {
        for (final ReelViewHolder holder : holders.values()) {
            holder.releasePlayer();
        }
        holders.clear();
    }

    /**
     * Stores the flag so later binds and attaches apply it, and pushes it to the pages already
     * tracked.
     */
    public final void setMuted(final boolean muted) {
        this.muted = muted;
        for (final ReelViewHolder holder : holders.values()) {
            holder.setFullscreen(muted);
        }
    }

    /**
     * Fills one page, registers it in the map, then decides how its player is started. Calls from
     * the text setup on down rely on the layout providing the non-null views used without checks.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ReelViewHolder rv = (ReelViewHolder) holder;
        final SeekBar progressSeekBar = rv.progressSeekBar;
        final View landscapeLikeButton = rv.landscapeLikeButton;
        final View likeButton = rv.likeButton;
        final ImageView landscapeAvatar = rv.landscapeAvatar;
        final TextView landscapeCommentCount = rv.landscapeCommentCount;
        final TextView landscapeLikeCount = rv.landscapeLikeCount;
        final TextView landscapeCreatorName = rv.landscapeUsername;
        final TextView likeCountText = rv.likeCountText;
        final Post post = this.posts.get(position);
        final ImageView poster = rv.shortPoster;
        final ImageView landscapeSaveIcon = rv.landscapeSaveIcon;
        final ImageView saveIcon = rv.saveIcon;
        final View landscapeCommentButton = rv.landscapeCommentButton;
        final View commentButton = rv.commentButton;
        final ImageView verifiedBadge = rv.verifiedBadge;
        final ImageView avatar = rv.creatorAvatar;
        final TextView audioTrackText = rv.audioTrackText;
        final View followButton = rv.followButton;
        final TextView adBadge = rv.adBadge;
        final View adCtaLayout = rv.adCtaLayout;
        final TextView creatorName = rv.creatorName;
        // post and defaultPosition are recorded on the holder first so its own listeners and
        // player callbacks see the post being bound now.
        rv.post = post;
        rv.defaultPosition = position;
        // The map and API client are reached through the holder's adapter reference, which
        // onCreateViewHolder sets to this adapter.
        final VideoFeedAdapter owner = rv.callbacks;
        final Map<Integer, ReelViewHolder> ownerHolders = owner.holders;
        final ApiClient a = owner.api;
        // Registered right away, so methods that walk the map reach this page even before it is
        // attached.
        ownerHolders.put(position, rv);
        final boolean isOwner = Objects.equals(post.getUserId(), owner.currentUserId);
        final View lockOverlay = rv.lockOverlay;
        if (lockOverlay != null) {
            lockOverlay.setOnClickListener(new PostClickListener(rv, owner, (byte) 1));
        }

        final View unlockButton = rv.unlockButton;
        if (unlockButton != null) {
            unlockButton.setOnClickListener(new PostClickListener(rv, owner, (byte) 0));
        }

        // A null or blank thumbnail is treated as missing. A present thumbnail is made absolute
        // and kept as is if that fails. A missing one falls back to the absolute media URL, then
        // to the raw media URL.
        String posterUrl = post.getThumbnailUrl();
        if (posterUrl == null || StringUtils.isBlank(posterUrl)) {
            posterUrl = null;
        }

        if (posterUrl != null && posterUrl.length() != 0) {
            final String absoluteUrl = a.toAbsoluteUrl(posterUrl);
            if (absoluteUrl != null) {
                posterUrl = absoluteUrl;
            }
        } else {
            posterUrl = a.toAbsoluteUrl(post.getMediaUrl());
            if (posterUrl == null) {
                posterUrl = post.getMediaUrl();
            }
        }

        if (poster != null) {
            poster.setVisibility(View.VISIBLE);
            Glide.with(rv.itemView.getContext()).asDrawable().load(posterUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(poster);
        }

        String landscapeName = "Sponsor";
        // Ads show the brand name, falling back to the user name and then to "Sponsor".
        if (post.isAd()) {
            String brandName = post.getBrandName();
            if (brandName == null) {
                brandName = post.getUserName();
                if (brandName == null) {
                    brandName = "Sponsor";
                }
            }

            creatorName.setText(brandName);
            // A null or TRUE hasUrl takes the sponsored layout with CTA. Only an explicit FALSE
            // takes the curated-content layout.
            if (!Objects.equals(post.getHasUrl(), Boolean.FALSE)) {
                if (adBadge != null) {
                    adBadge.setVisibility(View.VISIBLE);
                    adBadge.setText("IKLAN");
                }

                if (followButton != null) {
                    followButton.setVisibility(View.GONE);
                }

                if (verifiedBadge != null) {
                    verifiedBadge.setVisibility(View.VISIBLE);
                }

                if (audioTrackText != null) {
                    audioTrackText.setText("Suara Asli - Sponsor");
                }

                if (adCtaLayout != null) {
                    adCtaLayout.setVisibility(View.VISIBLE);
                }

                final TextView adCtaTextView = rv.adCtaText;
                if (adCtaTextView != null) {
                    final String ctaText = post.getCtaText();
                    adCtaTextView.setText(ctaText == null ? "Kunjungi Sekarang" : ctaText);
                }

                // CTA, avatar and name taps all share this one ad action, so changing it changes
                // all three entry points.
                final PostActionHandler adAction = new PostActionHandler((byte) 2, rv, owner, post);
                if (adCtaLayout != null) {
                    adCtaLayout.setOnClickListener(new ClickActionListener(adAction, (byte) 6));
                }

                final DownloadCallback openAction = new DownloadCallback(post, rv, adAction, (byte) 6);
                avatar.setOnClickListener(new DelegatingClickListener(openAction, (byte) 0));
                creatorName.setOnClickListener(new DelegatingClickListener(openAction, (byte) 1));
            } else {
                if (adBadge != null) {
                    adBadge.setVisibility(View.VISIBLE);
                    adBadge.setText("KONTEN PILIHAN");
                }

                if (followButton != null) {
                    followButton.setVisibility(isOwner ? View.GONE : View.VISIBLE);
                    followButton.setOnClickListener(new FollowClickListener(rv, owner, post));
                }

                rv.updateFollowButton(post.isFollowing());

                // Blank handles count as absent and fall back to the user name; the same fallback
                // is repeated in the non-ad branch and for the landscape name.
                String userHandle = post.getUserHandle();
                if (userHandle != null) {
                    if (StringUtils.isBlank(userHandle)) {
                        userHandle = null;
                    }

                    if (userHandle == null) {
                        userHandle = post.getUserName();
                    }
                } else {
                    userHandle = post.getUserName();
                }

                if (verifiedBadge != null) {
                    // The verified badge shows only when the user name or the handle equals
                    // "admin", ignoring case.
                    verifiedBadge.setVisibility(!StringsKt.equals(post.getUserName(), "admin", true)
                            && !StringsKt.equals(userHandle, "admin", true) ? View.GONE : View.VISIBLE);
                }

                // Uses the handle when it is not blank; otherwise it shows the generic app audio
                // label.
                final String audioLabel = !StringUtils.isBlank(userHandle) ? "@" + userHandle + " \u00b7 Audio asli"
                        : "Raven Link \u00b7 Audio asli";
                if (audioTrackText != null) {
                    audioTrackText.setText(audioLabel);
                }

                // The listener is cleared here as well as hiding the layout, so a recycled view
                // cannot keep a click handler from an earlier ad.
                if (adCtaLayout != null) {
                    adCtaLayout.setVisibility(View.GONE);
                    adCtaLayout.setOnClickListener(null);
                }

                final AudioActionHandler openCreator = new AudioActionHandler(rv, post, (byte) 1);
                avatar.setOnClickListener(new DelegatingClickListener(openCreator, (byte) 0));
                creatorName.setOnClickListener(new DelegatingClickListener(openCreator, (byte) 1));
            }
        } else {
            String userHandle = post.getUserHandle();
            if (userHandle != null) {
                if (StringUtils.isBlank(userHandle)) {
                    userHandle = null;
                }

                if (userHandle == null) {
                    userHandle = post.getUserName();
                }
            } else {
                userHandle = post.getUserName();
            }

            creatorName.setText("@" + userHandle);
            if (adBadge != null) {
                adBadge.setVisibility(View.GONE);
            }

            if (adCtaLayout != null) {
                adCtaLayout.setVisibility(View.GONE);
            }

            final String audioLabel = userHandle != null && !StringUtils.isBlank(userHandle) ? "@" + userHandle + " \u00b7 Audio asli"
                    : "Raven Link \u00b7 Audio asli";
            if (audioTrackText != null) {
                audioTrackText.setText(audioLabel);
            }

            // Same admin rule as the curated branch, here evaluated before the badge is set.
            final boolean isAdmin = StringsKt.equals(post.getUserName(), "admin", true)
                    || StringsKt.equals(userHandle, "admin", true);
            if (verifiedBadge != null) {
                verifiedBadge.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
            }

            // Only non-owner posts get a visible follow button, a follow state and a click
            // handler.
            if (isOwner) {
                if (followButton != null) {
                    followButton.setVisibility(View.GONE);
                }
            } else {
                if (followButton != null) {
                    followButton.setVisibility(View.VISIBLE);
                }

                rv.updateFollowButton(post.isFollowing());
                if (followButton != null) {
                    followButton.setOnClickListener(new FollowClickListener(rv, owner, post));
                }
            }

            final AudioActionHandler openProfile = new AudioActionHandler(rv, post, (byte) 2);
            avatar.setOnClickListener(new DelegatingClickListener(openProfile, (byte) 0));
            creatorName.setOnClickListener(new DelegatingClickListener(openProfile, (byte) 1));
        }

        likeCountText.setText(ReelViewHolder.formatCount(post.getLikesCount()));
        if (audioTrackText != null) {
            audioTrackText.setSelected(true);
        }

        // The trimmed caption is hidden when empty; otherwise it gets link handling with no
        // highlight color, because spans in the formatted text are clickable.
        final TextView captionTextView = rv.captionText;
        final String content = post.getContent();
        final String raw = StringUtils.trim(content).toString();
        captionBlock: {
            if (raw.length() == 0) {
                captionTextView.setVisibility(View.GONE);
            } else {
                captionTextView.setVisibility(View.VISIBLE);
                captionTextView.setMovementMethod(LinkMovementMethod.getInstance());
                captionTextView.setHighlightColor(0);
                final String seeMore = captionTextView.getContext().getString(R.string.caption_see_more);
                final String seeLess = captionTextView.getContext().getString(R.string.caption_see_less);
                // Caption pendek dengan sedikit baris tidak perlu tombol "lihat selengkapnya"
                if (raw.length() <= 82) {
                    // Short means at most 82 characters and fewer than two line breaks. For
                    // example, 60 characters with one break goes through here with four lines,
                    // while 60 characters with two breaks, or 100 characters, goes to the
                    // expandable form.
                    int newLineCount = 0;
                    for (int index = 0; index < raw.length(); index++) {
                        if (raw.charAt(index) == '\n') {
                            newLineCount++;
                        }
                    }

                    if (newLineCount < 2) {
                        captionTextView.setMaxLines(4);
                        captionTextView.setText(CaptionFormatter.INSTANCE.highlight(raw));
                        break captionBlock;
                    }
                }

                // Long captions show an 82-character cut with a see-more toggle; the full text and
                // the see-less label are passed along for expansion.
                CaptionFormatter.INSTANCE.apply(new ExpandableCaption(), captionTextView, CaptionFormatter.INSTANCE.collapsedText(raw, 82), seeMore, raw, seeLess);
            }
        }

        String userHandle = post.getUserHandle();
        if (userHandle != null) {
            if (StringUtils.isBlank(userHandle)) {
                userHandle = null;
            }

            if (userHandle == null) {
                userHandle = post.getUserName();
            }
        } else {
            userHandle = post.getUserName();
        }

        // The landscape name starts as "Sponsor". Unlike the portrait name, an ad with no brand
        // name falls straight back to that default, not to the user name.
        if (post.isAd()) {
            final String brandName = post.getBrandName();
            if (brandName != null) {
                landscapeName = brandName;
            }
        } else {
            landscapeName = "@" + userHandle;
        }

        landscapeCreatorName.setText(landscapeName);
        // Line breaks are turned into spaces for the single-line landscape caption.
        final String flatCaption = StringUtils.trim(StringChecksKt.replace(post.getContent(), "\n", " ")).toString();
        final TextView landscapeCaption = rv.landscapeCaption;
        landscapeCaption.setText(CaptionFormatter.INSTANCE.highlight(flatCaption));
        landscapeLikeCount.setText(ReelViewHolder.formatCount(post.getLikesCount()));
        final TextView commentCountText = rv.commentCountText;
        // Disabled comments show "Off" and dim both comment buttons to 55% alpha; otherwise both
        // layouts show the count at full alpha.
        if (post.getCommentsDisabled()) {
            commentCountText.setText("Off");
            commentButton.setAlpha(0.55F);
            landscapeCommentCount.setText("Off");
            landscapeCommentButton.setAlpha(0.55F);
        } else {
            commentCountText.setText(ReelViewHolder.formatCount(post.getCommentsCount()));
            commentButton.setAlpha(1.0F);
            landscapeCommentCount.setText(ReelViewHolder.formatCount(post.getCommentsCount()));
            landscapeCommentButton.setAlpha(1.0F);
        }

        String avatarUrl;
        // Ads use the brand avatar when present, and everything else uses the user avatar. Loading
        // is skipped when the absolute URL is null or empty.
        if (!post.isAd() || (avatarUrl = post.getBrandAvatar()) == null) {
            avatarUrl = post.getUserAvatar();
        }

        final String absoluteAvatar = a.toAbsoluteUrl(avatarUrl);
        if (absoluteAvatar != null && absoluteAvatar.length() != 0) {
            Glide.with(rv.itemView.getContext()).load(absoluteAvatar).centerCrop()
                    .placeholder(R.drawable.ic_account).into(avatar);
            Glide.with(rv.itemView.getContext()).load(absoluteAvatar).centerCrop()
                    .placeholder(R.drawable.ic_account).into(landscapeAvatar);
        } else {
            Glide.with(rv.itemView.getContext()).clear(avatar);
            Glide.with(rv.itemView.getContext()).clear(landscapeAvatar);
            avatar.setImageResource(R.drawable.ic_account);
            landscapeAvatar.setImageResource(R.drawable.ic_account);
        }

        // The same action objects are shared between portrait and landscape controls; the byte tag
        // given to each listener tells which control it is attached to.
        final PostActionHandler profileAction = new PostActionHandler((byte) 3, rv, owner, post);
        landscapeAvatar.setOnClickListener(new DelegatingClickListener(profileAction, (byte) 0));
        landscapeCreatorName.setOnClickListener(new DelegatingClickListener(profileAction, (byte) 1));
        rv.updateReactionIcons(post);
        final PostActionHandler likeAction = new PostActionHandler(post, owner, rv);
        likeButton.setOnClickListener(new DelegatingClickListener(likeAction, (byte) 0));
        landscapeLikeButton.setOnClickListener(new DelegatingClickListener(likeAction, (byte) 1));
        likeButton.setOnLongClickListener(v -> { rv.showReactionPopup(v, post); return true; });
        landscapeLikeButton.setOnLongClickListener(v -> { rv.showReactionPopup(v, post); return true; });
        likeCountText.setOnClickListener(new ReactionClickListener(owner, post, (byte) 0));
        landscapeLikeCount.setOnClickListener(new ReactionClickListener(owner, post, (byte) 1));
        commentButton.setOnClickListener(new ReactionClickListener(owner, post, (byte) 2));
        landscapeCommentButton.setOnClickListener(new ReactionClickListener(owner, post, (byte) 3));
        rv.shareButton.setOnClickListener(new ReactionClickListener(owner, post, (byte) 4));
        // Zero shares shows the label "Bagi" instead of a count.
        final int sharesCount = post.getSharesCount();
        final TextView shareText = rv.shareText;
        if (shareText != null) {
            shareText.setText(sharesCount > 0 ? ReelViewHolder.formatCount(sharesCount) : "Bagi");
        }

        final String downloadLabel = rv.itemView.getContext().getString(R.string.action_download);
        final TextView saveText = rv.saveText;
        if (saveText != null) {
            saveText.setText(downloadLabel);
        }

        if (saveIcon != null) {
            saveIcon.setImageResource(R.drawable.ic_download);
        }

        rv.landscapeSaveText.setText(downloadLabel);
        landscapeSaveIcon.setImageResource(R.drawable.ic_download);
        // The saved highlight applies only to posts saved to drive that the viewer does not own;
        // all other cases reset the filter, which clears any color left on a recycled view.
        if (post.isSavedToDrive() && !isOwner) {
            if (saveIcon != null) {
                saveIcon.setColorFilter(-13058568);
            }

            landscapeSaveIcon.setColorFilter(-13058568);
        } else {
            if (saveIcon != null) {
                saveIcon.setColorFilter(-1);
            }

            landscapeSaveIcon.setColorFilter(-1);
        }

        final PostActionHandler downloadAction = new PostActionHandler(rv, owner, post);
        final View saveButton = rv.saveButton;
        if (saveButton != null) {
            saveButton.setOnClickListener(new DelegatingClickListener(downloadAction, (byte) 0));
        }

        rv.landscapeSaveButton.setOnClickListener(new DelegatingClickListener(downloadAction, (byte) 1));
        rv.landscapeFullscreenButton.setOnClickListener(new FollowClickListener((byte) 0, rv, owner, post));
        final PostClickContext landscapeContext = new PostClickContext(owner, rv, (byte) 11);
        rv.landscapeBackButton.setOnClickListener(new DelegatingClickListener(landscapeContext, (byte) 0));
        rv.exitFullscreenButton.setOnClickListener(new DelegatingClickListener(landscapeContext, (byte) 1));
        rv.speedButton.setOnClickListener(new MiniMuteClickListener(rv, (byte) 0));
        final AudioActionHandler moreAction = new AudioActionHandler(rv, post, (byte) 0);
        final View moreButton = rv.moreButton;
        if (moreButton != null) {
            moreButton.setOnClickListener(new DelegatingClickListener(moreAction, (byte) 0));
        }

        rv.landscapeMoreButton.setOnClickListener(new DelegatingClickListener(moreAction, (byte) 1));
        progressSeekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(rv, (byte) 1));
        // Keeps the pager from taking over a drag that starts on the seek bar.
        progressSeekBar.setOnTouchListener((v, e) -> { v.getParent().requestDisallowInterceptTouchEvent(true); return false; });
        rv.centerPlayPauseIcon.setOnClickListener(new FollowClickListener((byte) 1, rv, owner, post));
        // The device counts as landscape only when the view's context is an Activity whose
        // configuration reports orientation 2 (Configuration.ORIENTATION_LANDSCAPE). Either that
        // or the adapter flag turns on fullscreen for the page.
        final Context context = rv.itemView.getContext();
        final Context activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }

        final Resources resources;
        final Configuration configuration;
        final Integer orientation;
        if (activity != null && (resources = activity.getResources()) != null
                && (configuration = resources.getConfiguration()) != null) {
            orientation = configuration.orientation;
        } else {
            orientation = null;
        }

        rv.setFullscreen(orientation != null && orientation.intValue() == 2 || owner.muted);
        // Hides any error state left from an earlier binding before the new player is set up.
        final View errorLayout = rv.errorLayout;
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }

        final String videoUrl;
        if (!StringChecksKt.startsWith(post.getMediaUrl(), "http://", false) && !StringChecksKt.startsWith(post.getMediaUrl(), "https://", false)) {
            videoUrl = a.toAbsoluteUrl(post.getMediaUrl());
        } else {
            videoUrl = post.getMediaUrl();
        }

        final View retryButton = rv.retryButton;
        if (retryButton != null) {
            retryButton.setOnClickListener(new ReelRetryClickListener(rv, owner, post, position));
        }

        // One gesture detector, wrapped in one listener, serves both the portrait player view and
        // the landscape container so taps behave the same in both layouts.
        final GestureDetector gd = new GestureDetector(rv.itemView.getContext(), new PlayerGestureListener(rv, owner));
        final View.OnTouchListener touchListener = (v, e) -> gd.onTouchEvent(e);
        rv.playerView.setOnTouchListener(touchListener);
        rv.landscapeContainer.setOnTouchListener(touchListener);

        // Eligible posts get no player here. Any old player is released, the URL is remembered and
        // the page is bound without playback.
        if (rv.isPostEligible()) {
            rv.releasePlayer();
            rv.currentVideoUrl = videoUrl;
            rv.bind(false);
        } else {
            // Cacheable media with a non-blank source URL is handed to resolveVideoUrl, and the
            // method returns at once. The retry and touch listeners above are already set by then.
            if (CacheDataSourceProvider.INSTANCE.isWebVideoUrl(post.getMediaUrl())) {
                final String sourceUrl = post.getSourceUrl();
                if (sourceUrl != null && !StringUtils.isBlank(sourceUrl)) {
                    rv.resolveVideoUrl(post, position);
                    return;
                }
            }

            // Pemutar yang sudah memuat URL yang sama cukup dilanjutkan
            final Player player;
            // When the same URL is loaded and a player exists, only play-when-ready changes: true
            // for the selected page, false otherwise.
            if (Objects.equals(videoUrl, rv.currentVideoUrl) && (player = rv.player) != null) {
                player.setPlayWhenReady(position == owner.currentPosition);
            } else {
                // A different URL releases the old player and resets the pending flag before
                // creating a new one; a null or empty URL shows the error state instead.
                rv.releasePlayer();
                rv.currentVideoUrl = videoUrl;
                rv.isPlaybackPending = false;
                if (videoUrl != null && videoUrl.length() != 0) {
                    rv.createPlayer(post, videoUrl, position, java.util.Collections.emptyMap());
                } else {
                    rv.showError("Tautan video tidak tersedia.");
                }
            }

            rv.bind(position == owner.currentPosition);
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself. The
        // holder keeps this adapter for the callbacks used while binding.
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_short_video, parent, false);
        return new ReelViewHolder(this, Objects.requireNonNull(v));
    }

    @Override
    public final void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        // A reattached page is registered again under its current position, since detach removed
        // it. It plays only when selected and not eligible, and every other page is paused.
        final ReelViewHolder rv = (ReelViewHolder) holder;
        super.onViewAttachedToWindow(rv);
        final int pos = rv.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, where the holder no longer maps to an item, so it is not
        // tracked.
        if (pos != -1) {
            holders.put(pos, rv);
            rv.setFullscreen(muted);
            final boolean playing = pos == currentPosition && !rv.isPostEligible();
            rv.bind(playing);
            if (!playing) {
                rv.pausePlayback();
            }
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        // A detached page is paused but keeps its player, so reattaching without a rebind can
        // resume it.
        final ReelViewHolder rv = (ReelViewHolder) holder;
        super.onViewDetachedFromWindow(rv);
        final int pos = rv.getBindingAdapterPosition();
        if (pos != -1) holders.remove(pos);
        rv.pausePlayback();
    }

    @Override
    public final void onViewRecycled(final RecyclerView.ViewHolder holder) {
        // Recycling releases the player because the holder may next be bound to another post;
        // removing it from the map keeps adapter-wide calls away from it.
        final ReelViewHolder rv = (ReelViewHolder) holder;
        super.onViewRecycled(rv);
        final int pos = rv.getBindingAdapterPosition();
        if (pos != -1) holders.remove(pos);
        rv.releasePlayer();
    }

}
