/*
 * Binds one feed post row. The constructor caches every child view of itemView, and the bind
 * helpers write a Post's state into those views. toggleReaction edits a Post in place (the current
 * user's reaction, like count, reaction map and liked ids), redraws the row with bindReactions,
 * and then reports the change through a callback taken from the shared PostFeedAdapter. That
 * adapter is also the source of the current user id and the API client. showReactionPopup wires
 * each picker option to a ClickActionHandler that carries this holder, the post and the option's
 * type. copyPostContent, unlock and boostPost are single actions on a post passed in by the
 * caller.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.Post;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/**
 * ViewHolder for a single Post item in the RecyclerView.
 */
public final class PostViewHolder extends RecyclerView.ViewHolder {
    public final TextView saveDriveText;
    public final ImageView saveDriveIcon;
    public final TextView postContent;
    public final TextView seeMore;
    public final ImageView postImage;
    public final View videoThumbnailContainer;
    public final ImageView videoThumbnail;
    public final PlayerView feedPlayer;
    public final ProgressBar bufferingProgress;
    public final ImageView playButton;
    public final TextView playHint;
    public final ImageView muteIcon;
    public final View lockedOverlay;
    public final ImageView lockIcon;
    public final TextView lockedTitle;
    public final TextView lockedDesc;
    public final MaterialButton unlockButton;
    public final View adCtaBar;
    public final TextView adDomain;
    public final TextView adHeadline;
    public final View adCtaAction;
    public final View textLockedContainer;
    public final ImageView textLockIcon;
    public final TextView textLockedTitle;
    public final TextView textLockedDesc;
    public final MaterialButton textUnlockButton;
    public final View statsLayout;
    public final View reactionsPreview;
    public final ImageView reactionSlot1Icon;
    public final TextView reactionSlot1Text;
    public final ImageView reactionSlot2Icon;
    public final TextView reactionSlot2Text;
    public final ImageView reactionSlot3Icon;
    public final TextView reactionSlot3Text;
    public final TextView likesCount;
    public final View commentsSharesLayout;
    public final TextView commentsCount;
    public final TextView sharesSeparator;
    public final TextView sharesCount;
    public final View likeButton;
    public final ImageView likeIcon;
    public final TextView likeEmojiIcon;
    public final TextView likeLabel;
    public final View commentButton;
    public final View shareButton;
    public final View saveDriveButton;
    public Post post;
    /**
     * Shared with the feed: it supplies getCurrentUserId for reaction lookups, getApiClient for
     * boosting, and the scrollHelper and feedSettings callbacks that toggleReaction reports
     * through.
     */
    public final PostFeedAdapter adapter;
    public final ImageView avatar;
    public final TextView userName;
    public final TextView followAction;
    public final TextView postTime;
    public final ImageView audienceIcon;
    public final TextView cloudSizeBadge;
    public final TextView postTypeBadge;
    public final View boostButton;
    public final TextView boostStatus;
    public final View moreButton;
    public final View mediaContainer;
    public boolean expanded;

    /**
     * Formats file size in bytes to human readable format.
     * @param count Size in bytes
     * @return Formatted file size
     */
    public static String formatCount(long count) {
        // Non-positive counts return before the logarithm, which would be negative infinity for 0
        // and NaN for negatives.
        if (count <= 0) return "";
        String[] units = {"", "", "", "", ""};
        // This is the truncated exponent of 1024. For 2048, log(2048)/log(1024) = 1.1 gives group
        // 1, so 2048 / 1024^1 = 2.0 is formatted with units[1]. Counts from 1 to 1023 get group 0
        // and pass through unscaled.
        int group = (int) (Math.log((double) count) / Math.log(1024.0d));
        // Locale.US keeps the number formatting the same whatever the device locale is.
        return String.format(Locale.US, "", count / Math.pow(1024, group), units[group]);
    }

    /**
     * Fills one reaction slot. "like" and "love" show a drawable with its own background in
     * iconView, and the other types show a character in emojiText. Each case hides the view it
     * does not use, so a reused slot never shows both.
     */
    public static void bindReactionIcon(String reactionType, ImageView iconView, TextView emojiText) {
        // Null or blank hides both views; bindReactions relies on this to clear slots past the end
        // of the top reactions list.
        if (reactionType == null || StringsKt.isBlank(reactionType)) {
            iconView.setVisibility(View.GONE);
            emojiText.setVisibility(View.GONE);
            return;
        }
        if (reactionType.equals("like")) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.ic_thumb_up_filled);
            iconView.setBackgroundResource(R.drawable.bg_reaction_like);
            emojiText.setVisibility(View.GONE);
        } else if (reactionType.equals("love")) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.ic_heart);
            iconView.setBackgroundResource(R.drawable.bg_reaction_love);
            emojiText.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.GONE);
            emojiText.setVisibility(View.VISIBLE);
            String emoji = "";
            // A type outside these five cases keeps the initial emoji value but still makes
            // emojiText visible.
            switch (reactionType) {
                case "haha": emoji = ""; break;
                case "wow": emoji = ""; break;
                case "sad": emoji = ""; break;
                case "angry": emoji = ""; break;
                case "care": emoji = ""; break;
            }
            emojiText.setText(emoji);
        }
    }

    /**
     * Looks up each child view of itemView once and keeps it in a final field for every later bind
     * of this holder. An id missing from the inflated layout leaves its field null, because
     * casting null succeeds, so the failure only shows when that field is used. A view of a
     * different class fails its cast here with ClassCastException.
     */
    public PostViewHolder(PostFeedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        View ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
        this.avatar = (ImageView) ivUserAvatar;
        View tvUserName = itemView.findViewById(R.id.tvUserName);
        this.userName = (TextView) tvUserName;
        View tvFollowAction = itemView.findViewById(R.id.tvFollowAction);
        this.followAction = (TextView) tvFollowAction;
        View tvPostTime = itemView.findViewById(R.id.tvPostTime);
        this.postTime = (TextView) tvPostTime;
        View ivAudienceIcon = itemView.findViewById(R.id.ivAudienceIcon);
        this.audienceIcon = (ImageView) ivAudienceIcon;
        View tvCloudSizeBadge = itemView.findViewById(R.id.tvCloudSizeBadge);
        this.cloudSizeBadge = (TextView) tvCloudSizeBadge;
        View tvPostTypeBadge = itemView.findViewById(R.id.tvPostTypeBadge);
        this.postTypeBadge = (TextView) tvPostTypeBadge;
        this.boostButton = itemView.findViewById(R.id.btnBoostPost);
        this.boostStatus = (TextView) itemView.findViewById(R.id.tvBoostStatus);
        View btnPostMore = itemView.findViewById(R.id.btnPostMore);
        this.moreButton = btnPostMore;
        View tvPostContent = itemView.findViewById(R.id.tvPostContent);
        this.postContent = (TextView) tvPostContent;
        View tvSeeMore = itemView.findViewById(R.id.tvSeeMore);
        this.seeMore = (TextView) tvSeeMore;
        View mediaContainer = itemView.findViewById(R.id.mediaContainer);
        this.mediaContainer = mediaContainer;
        View ivPostImage = itemView.findViewById(R.id.ivPostImage);
        this.postImage = (ImageView) ivPostImage;
        View videoThumbnailContainer = itemView.findViewById(R.id.videoThumbnailContainer);
        this.videoThumbnailContainer = videoThumbnailContainer;
        View ivVideoThumbnail = itemView.findViewById(R.id.ivVideoThumbnail);
        this.videoThumbnail = (ImageView) ivVideoThumbnail;
        View playerViewFeed = itemView.findViewById(R.id.playerViewFeed);
        this.feedPlayer = (PlayerView) playerViewFeed;
        View pbVideoBuffering = itemView.findViewById(R.id.pbVideoBuffering);
        this.bufferingProgress = (ProgressBar) pbVideoBuffering;
        View ivPlayButton = itemView.findViewById(R.id.ivPlayButton);
        this.playButton = (ImageView) ivPlayButton;
        View tvPlayHint = itemView.findViewById(R.id.tvPlayHint);
        this.playHint = (TextView) tvPlayHint;
        View ivMuteFloating = itemView.findViewById(R.id.ivMuteFloating);
        this.muteIcon = (ImageView) ivMuteFloating;
        View lockedOverlay = itemView.findViewById(R.id.lockedOverlay);
        this.lockedOverlay = lockedOverlay;
        View ivLockIcon = itemView.findViewById(R.id.ivLockIcon);
        this.lockIcon = (ImageView) ivLockIcon;
        View tvLockedTitle = itemView.findViewById(R.id.tvLockedTitle);
        this.lockedTitle = (TextView) tvLockedTitle;
        View tvLockedDesc = itemView.findViewById(R.id.tvLockedDesc);
        this.lockedDesc = (TextView) tvLockedDesc;
        View btnUnlockAction = itemView.findViewById(R.id.btnUnlockAction);
        this.unlockButton = (MaterialButton) btnUnlockAction;
        this.adCtaBar = itemView.findViewById(R.id.layoutAdCtaBar);
        this.adDomain = (TextView) itemView.findViewById(R.id.tvAdDomain);
        this.adHeadline = (TextView) itemView.findViewById(R.id.tvAdHeadline);
        this.adCtaAction = itemView.findViewById(R.id.btnAdCtaAction);
        View lockedContentContainer = itemView.findViewById(R.id.lockedContentContainer);
        this.textLockedContainer = lockedContentContainer;
        View ivTextLockIcon = itemView.findViewById(R.id.ivTextLockIcon);
        this.textLockIcon = (ImageView) ivTextLockIcon;
        View tvTextLockedTitle = itemView.findViewById(R.id.tvTextLockedTitle);
        this.textLockedTitle = (TextView) tvTextLockedTitle;
        View tvTextLockedDesc = itemView.findViewById(R.id.tvTextLockedDesc);
        this.textLockedDesc = (TextView) tvTextLockedDesc;
        View btnTextUnlockAction = itemView.findViewById(R.id.btnTextUnlockAction);
        this.textUnlockButton = (MaterialButton) btnTextUnlockAction;
        View layoutPostStats = itemView.findViewById(R.id.layoutPostStats);
        this.statsLayout = layoutPostStats;
        View layoutReactionsPreview = itemView.findViewById(R.id.layoutReactionsPreview);
        this.reactionsPreview = layoutReactionsPreview;
        View ivReactionSlot1 = itemView.findViewById(R.id.ivReactionSlot1);
        this.reactionSlot1Icon = (ImageView) ivReactionSlot1;
        View tvReactionSlot1 = itemView.findViewById(R.id.tvReactionSlot1);
        this.reactionSlot1Text = (TextView) tvReactionSlot1;
        View ivReactionSlot2 = itemView.findViewById(R.id.ivReactionSlot2);
        this.reactionSlot2Icon = (ImageView) ivReactionSlot2;
        View tvReactionSlot2 = itemView.findViewById(R.id.tvReactionSlot2);
        this.reactionSlot2Text = (TextView) tvReactionSlot2;
        View ivReactionSlot3 = itemView.findViewById(R.id.ivReactionSlot3);
        this.reactionSlot3Icon = (ImageView) ivReactionSlot3;
        View tvReactionSlot3 = itemView.findViewById(R.id.tvReactionSlot3);
        this.reactionSlot3Text = (TextView) tvReactionSlot3;
        View tvLikesCount = itemView.findViewById(R.id.tvLikesCount);
        this.likesCount = (TextView) tvLikesCount;
        View layoutCommentsShares = itemView.findViewById(R.id.layoutCommentsShares);
        this.commentsSharesLayout = layoutCommentsShares;
        View tvCommentsCount = itemView.findViewById(R.id.tvCommentsCount);
        this.commentsCount = (TextView) tvCommentsCount;
        View tvSharesSeparator = itemView.findViewById(R.id.tvSharesSeparator);
        this.sharesSeparator = (TextView) tvSharesSeparator;
        View tvSharesCount = itemView.findViewById(R.id.tvSharesCount);
        this.sharesCount = (TextView) tvSharesCount;
        View btnLike = itemView.findViewById(R.id.btnLike);
        this.likeButton = btnLike;
        View ivLikeIcon = itemView.findViewById(R.id.ivLikeIcon);
        this.likeIcon = (ImageView) ivLikeIcon;
        View tvLikeEmojiIcon = itemView.findViewById(R.id.tvLikeEmojiIcon);
        this.likeEmojiIcon = (TextView) tvLikeEmojiIcon;
        View tvLikeLabel = itemView.findViewById(R.id.tvLikeLabel);
        this.likeLabel = (TextView) tvLikeLabel;
        View btnComment = itemView.findViewById(R.id.btnComment);
        this.commentButton = btnComment;
        View btnShare = itemView.findViewById(R.id.btnShare);
        this.shareButton = btnShare;
        this.saveDriveButton = itemView.findViewById(R.id.btnSaveDrive);
        this.saveDriveText = (TextView) itemView.findViewById(R.id.tvSaveDriveText);
        this.saveDriveIcon = (ImageView) itemView.findViewById(R.id.ivSaveDriveIcon);
    }

    /**
     * Applies the tapped reaction to post locally, then reports it. Tapping the user's current
     * reaction removes it, tapping another replaces it, and tapping any when none is set adds it.
     * Worked example: with 10 likes and no prior reaction, "love" gives 11 and adds the user to
     * the map and liked ids. "love" again gives newReaction null and 10. "haha" over "love" keeps
     * 11 and only overwrites the map entry.
     */
    public final void toggleReaction(Post post, String reaction) {
        String userId = this.adapter.getCurrentUserId();
        String reactionFor = post.getReactionFor(userId);
        boolean sameReaction = java.util.Objects.equals(reactionFor, reaction);
        String newReaction = sameReaction ? null : reaction;
        int likesCount = post.getLikesCount();
        // The count changes only when a reaction appears or disappears, and removal is floored at
        // 0 so the count never goes below zero.
        int newLikesCount = reactionFor == null ? likesCount + 1 : sameReaction ? Math.max(0, likesCount - 1) : likesCount;
        post.setUserReaction(newReaction);
        post.setLikesCount(newLikesCount);
        // toMutableMap gives a new map, so the edits below reach the post only through
        // setReactions.
        Map<String, String> mutableMap = MapsKt.toMutableMap(post.getSafeReactions());
        if (newReaction != null) {
            mutableMap.put(userId, newReaction);
            // When isLikedBy already reports the user, as after switching from one reaction to
            // another, the id is not appended a second time.
            if (!post.isLikedBy(userId)) {
                post.setLikedUserIds(CollectionsKt.plus((Collection) post.getSafeLikedUserIds(), userId));
            }
        } else {
            mutableMap.remove(userId);
            post.setLikedUserIds(CollectionsKt.minus((Iterable) post.getSafeLikedUserIds(), userId));
        }
        post.setReactions(mutableMap);
        // Every post field is updated before this call, so the row is redrawn from the new state
        // before either callback runs.
        bindReactions(post);
        // When the adapter's scrollHelper is set, it receives the tapped reaction argument rather
        // than newReaction, so a removal still carries the tapped type, plus a ReactionUpdater
        // bound to this holder. Otherwise feedSettings is called with a ReactionListener.
        kotlin.jvm.functions.Function3 onLikeClick = this.adapter.scrollHelper;
        if (onLikeClick != null) {
            onLikeClick.invoke(post, reaction, new ReactionUpdater(post, this, (byte) 1));
        } else {
            this.adapter.feedSettings.invoke(post, new ReactionListener((byte) 6));
        }
    }

    /** The reaction picker (popup_facebook_reactions) under anchor: a pick runs ClickActionHandler 1, which toggles it on post. */
    public final void showReactionPopup(View anchor, Post post) {
        View popupView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_facebook_reactions, null);
        // The last argument makes the window focusable, so it takes input ahead of the feed and a
        // back press closes it.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, a background lets a touch outside close the window; a
        // transparent one leaves only popupView's own drawing visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ids and types are parallel arrays: index i pairs a picker view with its reaction type,
        // for example reactCare with "care" at index 2. The loop runs to ids.length, so both
        // arrays must keep the same length and order.
        int[] ids = {R.id.reactLike, R.id.reactLove, R.id.reactCare, R.id.reactHaha, R.id.reactWow, R.id.reactSad, R.id.reactAngry};
        String[] types = {"like", "love", "care", "haha", "wow", "sad", "angry"};
        for (int i = 0; i < ids.length; i++) {
            popupView.findViewById(ids[i]).setOnClickListener(new ClickActionHandler(anchor, popupWindow, this, post, types[i], (byte) 1));
        }
        // The picker opens anchored below the view that was tapped.
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Copies the post content as plain text and then shows a confirmation toast; the toast is
     * shown whether or not a clipboard manager was obtained.
     */
    public final void copyPostContent(Post post) {
        ClipboardManager clipboardManager;
        // "clipboard" is the platform's clipboard service name. The instanceof check turns a null
        // or unexpected result into a null manager instead of a ClassCastException.
        Object systemService = this.itemView.getContext().getSystemService("clipboard");
        boolean isClipboard = systemService instanceof ClipboardManager;
        if (isClipboard) {
            clipboardManager = (ClipboardManager) systemService;
        } else {
            clipboardManager = null;
        }
        ClipData clipDataNewPlainText = ClipData.newPlainText("Post Content", post.getContent());
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipDataNewPlainText);
        }
        Toast.makeText(this.itemView.getContext(), "Teks postingan disalin", Toast.LENGTH_SHORT).show();
    }

    /** A rewarded follower preview (GalleryUnlockClickListener): the post binds unlocked from then on. */
    public final void unlock(Post post) {
        // Only the flag changes here; nothing in this method rebinds the row.
        post.setLocked(false);
    }

    /**
     * Opens the boost dialog through FlowOps. It passes the holder's context, the adapter's API
     * client and current user id, the post, three fixed dialog strings, and a DispatchingAction
     * bound to this holder.
     */
    public final void boostPost(final Post post) {
        Context ctx = this.itemView.getContext();
        PostFeedAdapter feedAdapter = this.adapter;
        ApiClient apiClient = feedAdapter.getApiClient();
        String userId = feedAdapter.getCurrentUserId();
        FlowOps.showBoostPostDialog(ctx, apiClient, post, userId, "Konten Media Postingan", "🎉 Postingan berhasil dipromosikan & langsung disiarkan!", "Gagal mempromosikan postingan", new DispatchingAction(this, (byte) 19));
    }

    /**
     * Redraws two areas from post: the like button, from the current user's reaction, and the
     * stats row, from the like count and the top reactions. Each branch sets both icon
     * visibilities and the label, because a reused holder still shows whatever the previous post
     * set.
     */
    public final void bindReactions(Post post) {
        String reactionFor = post.getReactionFor(this.adapter.getCurrentUserId());
        int likesCount = post.getLikesCount();
        ImageView ivLikeIcon = this.likeIcon;
        TextView tvLikeEmojiIcon = this.likeEmojiIcon;
        TextView tvLikeLabel = this.likeLabel;
        if (reactionFor != null) {
            // Emoji reactions hide the image icon and show a character instead. A tint left on the
            // hidden icon is reset when one of the thumb branches runs again.
            switch (reactionFor) {
                case "love":
                    ivLikeIcon.setVisibility(View.GONE);
                    tvLikeEmojiIcon.setVisibility(View.VISIBLE);
                    tvLikeEmojiIcon.setText("");
                    tvLikeLabel.setText("Super");
                    tvLikeLabel.setTextColor(-378818);
                    break;
                case "haha":
                    ivLikeIcon.setVisibility(View.GONE);
                    tvLikeEmojiIcon.setVisibility(View.VISIBLE);
                    tvLikeEmojiIcon.setText("");
                    tvLikeLabel.setText("Haha");
                    tvLikeLabel.setTextColor(-544475);
                    break;
                case "wow":
                    ivLikeIcon.setVisibility(View.GONE);
                    tvLikeEmojiIcon.setVisibility(View.VISIBLE);
                    tvLikeEmojiIcon.setText("");
                    tvLikeLabel.setText("");
                    tvLikeLabel.setTextColor(-544475);
                    break;
                case "sad":
                    ivLikeIcon.setVisibility(View.GONE);
                    tvLikeEmojiIcon.setVisibility(View.VISIBLE);
                    tvLikeEmojiIcon.setText("");
                    tvLikeLabel.setText("Sedih");
                    tvLikeLabel.setTextColor(-544475);
                    break;
                case "angry":
                    ivLikeIcon.setVisibility(View.GONE);
                    tvLikeEmojiIcon.setVisibility(View.VISIBLE);
                    tvLikeEmojiIcon.setText("");
                    tvLikeLabel.setText("Marah");
                    tvLikeLabel.setTextColor(-1815238);
                    break;
                case "care":
                    ivLikeIcon.setVisibility(View.GONE);
                    tvLikeEmojiIcon.setVisibility(View.VISIBLE);
                    tvLikeEmojiIcon.setText("");
                    tvLikeLabel.setText("Peduli");
                    tvLikeLabel.setTextColor(-544475);
                    break;
                // Any other value, "like" included, shows the filled thumb tinted fb_blue, with
                // the label in the same color.
                default:
                    ivLikeIcon.setVisibility(View.VISIBLE);
                    ivLikeIcon.setImageResource(R.drawable.ic_thumb_up_filled);
                    int activeColor = ContextCompat.getColor(this.itemView.getContext(), R.color.fb_blue);
                    ImageViewCompat.setImageTintList(ivLikeIcon, ColorStateList.valueOf(activeColor));
                    tvLikeEmojiIcon.setVisibility(View.GONE);
                    tvLikeLabel.setText("Suka");
                    tvLikeLabel.setTextColor(activeColor);
                    break;
            }
        } else {
            // No reaction from the user: an outline thumb, with the tint and label color taken
            // from slate_400.
            ivLikeIcon.setVisibility(View.VISIBLE);
            ivLikeIcon.setImageResource(R.drawable.ic_thumb_up);
            int inactiveColor = ContextCompat.getColor(this.itemView.getContext(), R.color.slate_400);
            ImageViewCompat.setImageTintList(ivLikeIcon, ColorStateList.valueOf(inactiveColor));
            tvLikeEmojiIcon.setVisibility(View.GONE);
            tvLikeLabel.setText("Suka");
            tvLikeLabel.setTextColor(inactiveColor);
        }
        TextView slot1Text = this.reactionSlot1Text;
        ImageView slot1Icon = this.reactionSlot1Icon;
        TextView slot2Text = this.reactionSlot2Text;
        ImageView slot2Icon = this.reactionSlot2Icon;
        TextView slot3Text = this.reactionSlot3Text;
        ImageView slot3Icon = this.reactionSlot3Icon;
        boolean showStats = true;
        View reactionsPreview = this.reactionsPreview;
        // With likes, up to three top reactions fill the slots. getOrNull returns null past the
        // end of the list, and null hides that slot, so ["love", "haha"] fills slots 1 and 2 and
        // hides slot 3.
        if (likesCount > 0) {
            this.likesCount.setText(String.valueOf(likesCount));
            reactionsPreview.setVisibility(View.VISIBLE);
            List<String> effectiveTopReactions = post.getEffectiveTopReactions();
            bindReactionIcon((String) CollectionsKt.getOrNull(effectiveTopReactions, 0), slot1Icon, slot1Text);
            bindReactionIcon((String) CollectionsKt.getOrNull(effectiveTopReactions, 1), slot2Icon, slot2Text);
            bindReactionIcon((String) CollectionsKt.getOrNull(effectiveTopReactions, 2), slot3Icon, slot3Text);
        } else {
            // With no likes, all three slots are cleared so a reused row keeps no icons from the
            // previous post.
            reactionsPreview.setVisibility(View.GONE);
            bindReactionIcon(null, slot1Icon, slot1Text);
            bindReactionIcon(null, slot2Icon, slot2Text);
            bindReactionIcon(null, slot3Icon, slot3Text);
            // Without likes, stats are shown only when there are comments or shares
            if (post.getCommentsCount() <= 0 && post.getSharesCount() <= 0) {
                showStats = false;
            }
        }
        this.statsLayout.setVisibility(showStats ? View.VISIBLE : View.GONE);
    }
}
