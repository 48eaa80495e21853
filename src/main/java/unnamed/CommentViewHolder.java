/*
 * Binds one comment row of a RecyclerView list: author header, text, a reaction summary badge, a
 * like button whose look reflects the session's own reaction, a set of inflated reply rows, and a
 * floating reaction picker. The adapter is the shared state: its userId picks whose reaction
 * is shown, postAuthorId drives the reply badge, api.toAbsoluteUrl turns avatars into paths, and
 * reactionListener hears reaction changes. showReactionPopup gives each picker view a click
 * handler built from this holder, the comment and a reaction type. onReactionSelected changes the
 * Comment model, redraws the summary and only then notifies the listener.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import com.bumptech.glide.Glide;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.data.Comment;

import java.util.List;
import java.util.Map;

public final class CommentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shared by every holder of the list; binding reads the reacting user id, current user id, URL
     * resolver and reaction listener from it.
     */
    public final CommentFileAdapter adapter;
    public final ImageView avatarView;
    public final TextView userView;
    public final TextView timeView;
    public final View creatorBadge;
    public final TextView textView;
    public final TextView replyView;
    public final View reactionsBadge;
    public final TextView reactionEmoji;
    public final TextView reactionCount;
    public final FrameLayout likeButton;
    public final ImageView likeIcon;
    public final TextView likeEmoji;
    public final FrameLayout dislikeButton;
    public final TextView repliesToggle;
    public final LinearLayout repliesContainer;

    /**
     * Looks up every child view once so later binds do not repeat findViewById; the row layout
     * must contain all these ids, or the matching fields are null and later binds fail.
     */
    public CommentViewHolder(CommentFileAdapter adapter, View item) {
        super(item);
        this.adapter = adapter;
        this.avatarView = (ImageView) item.findViewById(R.id.ivCommentAvatar);
        this.userView = (TextView) item.findViewById(R.id.tvCommentUser);
        this.timeView = (TextView) item.findViewById(R.id.tvCommentTime);
        this.creatorBadge = item.findViewById(R.id.layoutCreatorBadge);
        this.textView = (TextView) item.findViewById(R.id.tvCommentText);
        this.replyView = (TextView) item.findViewById(R.id.tvCommentReply);
        this.reactionsBadge = item.findViewById(R.id.layoutCommentReactionsBadge);
        this.reactionEmoji = (TextView) item.findViewById(R.id.tvCommentReactionEmoji);
        this.reactionCount = (TextView) item.findViewById(R.id.tvCommentReactionCount);
        this.likeButton = (FrameLayout) item.findViewById(R.id.btnCommentLike);
        this.likeIcon = (ImageView) item.findViewById(R.id.ivCommentLike);
        this.likeEmoji = (TextView) item.findViewById(R.id.tvCommentLikeEmoji);
        this.dislikeButton = (FrameLayout) item.findViewById(R.id.btnCommentDislike);
        this.repliesToggle = (TextView) item.findViewById(R.id.tvViewReplies);
        this.repliesContainer = (LinearLayout) item.findViewById(R.id.layoutRepliesContainer);
    }

    /**
     * The model is changed first so updateReactionSummary reads the new state; the listener is
     * told afterwards, and a null reactionListener means the change stays local to the model and
     * the view.
     */
    public final void onReactionSelected(Comment comment, String reaction) {
        CommentFileAdapter adapter = this.adapter;
        comment.applyReaction((String) adapter.userId, reaction);
        this.updateReactionSummary(comment);
        ReactionCallback callback = adapter.reactionListener;
        if (callback != null) {
            callback.invoke(comment, reaction, new ReactionUpdateCallback(comment, this, (byte) 0));
        }
    }

    /**
     * Redraws this row's badge and like button from the Comment alone, so it can run after any
     * model change. bindReactions holds the same three-state logic for reply rows, so keep the two
     * in step.
     */
    public final void updateReactionSummary(Comment comment) {
        CommentFileAdapter adapter = this.adapter;
        String viewerId = (String) adapter.userId;
        String myReaction = comment.getReactionFor(viewerId);
        int totalReactions = comment.getLikesCount();
        // A count of zero or less hides the badge entirely; a count of 3 shows the formatted 3
        // next to the emoji of the first effective top reaction.
        if (totalReactions > 0) {
            this.reactionsBadge.setVisibility(View.VISIBLE);
            this.reactionCount.setText(CommentFileAdapter.formatCount(totalReactions));
            String topReactionType = (String) CollectionsKt.firstOrNull(comment.getEffectiveTopReactions(viewerId));
            // An empty top-reaction list falls back to the like emoji, so a positive count never
            // shows a blank icon.
            String emojiKey = (topReactionType != null) ? topReactionType : "like";
            this.reactionEmoji.setText(CommentFileAdapter.reactionEmoji(emojiKey));
        } else {
            this.reactionsBadge.setVisibility(View.GONE);
        }
        TextView emojiView = this.likeEmoji;
        ImageView iconView = this.likeIcon;
        // Three looks: no reaction gives the plain thumb tinted slate_400, "like" gives the filled
        // thumb tinted fb_blue, and any other type hides the icon and shows that reaction's emoji
        // instead.
        if (myReaction == null) {
            iconView.setVisibility(View.VISIBLE);
            emojiView.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.ic_thumb_up);
            ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(ContextCompat.getColor(this.itemView.getContext(), R.color.slate_400)));
        } else if (myReaction.equals("like")) {
            iconView.setVisibility(View.VISIBLE);
            emojiView.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.ic_thumb_up_filled);
            ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(ContextCompat.getColor(this.itemView.getContext(), R.color.fb_blue)));
        } else {
            iconView.setVisibility(View.GONE);
            emojiView.setVisibility(View.VISIBLE);
            emojiView.setText(CommentFileAdapter.reactionEmoji(myReaction));
        }
    }

    /**
     * Rebuilds the reply rows under this comment from the given list; an empty list leaves the
     * container empty. Each row is inflated, filled and wired on its own, and parentComment
     * reaches only the reply action handler.
     */
    public final void bindReplies(Comment parentComment, List<Comment> replies) {
        LinearLayout container = this.repliesContainer;
        // Holders are recycled, so without this clear a rebound row would keep the previous
        // comment's replies and append the new ones after them.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this.itemView.getContext());
        CommentFileAdapter adapter = this.adapter;
        for (Comment reply : replies) {
            // attachToRoot is false, so the container's layout params apply but the row is added
            // only at the end, once it is fully bound.
            View replyView = inflater.inflate(R.layout.item_comment_reply, container, false);
            ImageView avatar = (ImageView) replyView.findViewById(R.id.ivReplyAvatar);
            TextView user = (TextView) replyView.findViewById(R.id.tvReplyUser);
            TextView time = (TextView) replyView.findViewById(R.id.tvReplyTime);
            View badge = replyView.findViewById(R.id.layoutReplyCreatorBadge);
            TextView text = (TextView) replyView.findViewById(R.id.tvReplyText);
            TextView action = (TextView) replyView.findViewById(R.id.tvReplyAction);
            View reactionsBadge = replyView.findViewById(R.id.layoutReplyReactionBadge);
            TextView reactionEmoji = (TextView) replyView.findViewById(R.id.tvReplyReactionEmoji);
            TextView reactionCount = (TextView) replyView.findViewById(R.id.tvReplyReactionCount);
            FrameLayout likeBtn = (FrameLayout) replyView.findViewById(R.id.btnReplyLike);
            ImageView likeIcon = (ImageView) replyView.findViewById(R.id.ivReplyLike);
            TextView likeEmoji = (TextView) replyView.findViewById(R.id.tvReplyLikeEmoji);
            FrameLayout dislikeBtn = (FrameLayout) replyView.findViewById(R.id.btnReplyDislike);
            
            user.setText(reply.getUserName());
            time.setText(CommentFileAdapter.formatTimeAgo(reply.getCreatedAt()));
            String postAuthorId = (String) adapter.postAuthorId;
            // The badge shows only when a non-empty current user id equals the reply's user id; a
            // null or empty id hides it on every reply.
            badge.setVisibility(postAuthorId != null && !postAuthorId.isEmpty() && java.util.Objects.equals(reply.getUserId(), postAuthorId) ? View.VISIBLE : View.GONE);
            
            String replyPrefix = reply.getReplyToUserName();
            // A null or blank reply-to name shows the bare comment. Otherwise the text becomes
            // "@name " plus the comment: name x and comment hi give "@x hi", with characters 0 to
            // 3 styled.
            if (replyPrefix == null || StringUtils.isBlank(replyPrefix)) {
                text.setText(reply.getComment());
            } else {
                String prefix = "@" + reply.getReplyToUserName() + " ";
                String fullText = prefix + reply.getComment();
                SpannableString spanStr = new SpannableString(fullText);
                int textColor = ContextCompat.getColor(replyView.getContext(), R.color.accent_cyan);
                // Both spans cover only the prefix, so the colored bold run stops at the space
                // before the comment body.
                spanStr.setSpan(new ForegroundColorSpan(textColor), 0, prefix.length(), 33);
                spanStr.setSpan(new StyleSpan(Typeface.BOLD), 0, prefix.length(), 33);
                text.setText(spanStr);
            }
            
            // A null or empty resolved path skips loading and shows the ic_account drawable
            // directly; otherwise the image loader shows that same drawable while it loads.
            String avatarPath = adapter.api.toAbsoluteUrl(reply.getUserAvatar());
            if (avatarPath != null && !avatarPath.isEmpty()) {
                Glide.with(replyView.getContext()).load(avatarPath).circleCrop().placeholder(R.drawable.ic_account).into(avatar);
            } else {
                avatar.setImageResource(R.drawable.ic_account);
            }

            // One action object serves both the avatar and the name, so both listeners act on the
            // same reply and row view.
            PostClickContext openProfileAction = new PostClickContext(replyView, reply, (byte) 2);
            avatar.setOnClickListener(new DelegatingClickListener(openProfileAction, (byte) 0));
            user.setOnClickListener(new DelegatingClickListener(openProfileAction, (byte) 1));

            // Draws the starting reaction state with the static helper, passing this reply row's
            // own views rather than the holder's fields.
            this.bindReactions(reply, adapter, reactionsBadge, reactionCount, reactionEmoji, likeIcon, likeEmoji, replyView);
            
            // Like and dislike use the same listener class with the reply's views, differing only
            // in the kind byte; the like button also gets a long-click handler bound to this
            // holder.
            likeBtn.setOnClickListener(new ReplyReactionClickListener(reply, adapter, reactionsBadge, reactionCount, reactionEmoji, likeIcon, likeEmoji, replyView, (byte) 0));
            likeBtn.setOnLongClickListener(new CommentLongClickListener(this, reply, (byte) 0));
            dislikeBtn.setOnClickListener(new ReplyReactionClickListener(reply, adapter, reactionsBadge, reactionCount, reactionEmoji, likeIcon, likeEmoji, replyView, (byte) 1));
            
            action.setOnClickListener(new ActionClickListener(adapter, parentComment, reply, (byte) 0));
            // Added only after every field and listener of the row is set.
            container.addView(replyView);
        }
    }

    /**
     * Stateless twin of updateReactionSummary for rows that are not holders: every view is passed
     * in, and anchor serves only as the Context for color lookups. The reacting user id still comes
     * from the adapter, so the state shown is always the current session's.
     */
    public static final void bindReactions(
            Comment comment,
            CommentFileAdapter adapter,
            View reactionsBadge,
            TextView reactionCount,
            TextView reactionEmoji,
            ImageView likeIcon,
            TextView likeEmoji,
            View anchor
    ) {
        String viewerId = (String) adapter.userId;
        String myReaction = comment.getReactionFor(viewerId);
        int totalCount = comment.getLikesCount();
        
        if (totalCount > 0) {
            reactionsBadge.setVisibility(View.VISIBLE);
            reactionCount.setText(CommentFileAdapter.formatCount(totalCount));
            String topType = (String) CollectionsKt.firstOrNull(comment.getEffectiveTopReactions(viewerId));
            reactionEmoji.setText(CommentFileAdapter.reactionEmoji(topType != null ? topType : "like"));
        } else {
            reactionsBadge.setVisibility(View.GONE);
        }
        
        if (myReaction == null) {
            likeIcon.setVisibility(View.VISIBLE);
            likeEmoji.setVisibility(View.GONE);
            likeIcon.setImageResource(R.drawable.ic_thumb_up);
            ImageViewCompat.setImageTintList(likeIcon, ColorStateList.valueOf(ContextCompat.getColor(anchor.getContext(), R.color.slate_400)));
        } else if (myReaction.equals("like")) {
            likeIcon.setVisibility(View.VISIBLE);
            likeEmoji.setVisibility(View.GONE);
            likeIcon.setImageResource(R.drawable.ic_thumb_up_filled);
            ImageViewCompat.setImageTintList(likeIcon, ColorStateList.valueOf(ContextCompat.getColor(anchor.getContext(), R.color.fb_blue)));
        } else {
            likeIcon.setVisibility(View.GONE);
            likeEmoji.setVisibility(View.VISIBLE);
            likeEmoji.setText(CommentFileAdapter.reactionEmoji(myReaction));
        }
    }

    /**
     * Shows a reaction picker above anchor for the given comment. Views missing from the picker
     * layout are skipped, so that layout may leave out some reactions without failing.
     */
    public final void showReactionPopup(View anchor, Comment comment) {
        LayoutInflater inflater = LayoutInflater.from(anchor.getContext());
        View popupView = inflater.inflate(R.layout.popup_facebook_reactions, null);
        // -2 is WRAP_CONTENT for both width and height, and the last argument makes the window
        // focusable.
        PopupWindow popup = new PopupWindow(popupView, -2, -2, true);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // A fully transparent color, so only the inflated layout itself is visible.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setElevation(20.0f);
        
        Map<Integer, String> ids = MapsKt.mapOf(new kotlin.Pair[] {
            new kotlin.Pair(R.id.reactLike, "like"),
            new kotlin.Pair(R.id.reactLove, "love"),
            new kotlin.Pair(R.id.reactCare, "care"),
            new kotlin.Pair(R.id.reactHaha, "haha"),
            new kotlin.Pair(R.id.reactWow, "wow"),
            new kotlin.Pair(R.id.reactSad, "sad"),
            new kotlin.Pair(R.id.reactAngry, "angry")
        });
        
        for (Map.Entry<Integer, String> entry : ids.entrySet()) {
            int resId = entry.getKey();
            String reactionType = entry.getValue();
            View reactionView = popupView.findViewById(resId);
            if (reactionView == null) {
                continue;
            }
            reactionView.setOnClickListener(new ClickActionHandler(anchor, popup, this, comment, reactionType, (byte) 0));
        }
        
        // The popup has not been laid out yet, so it is measured with unspecified specs to learn
        // its height before placing it.
        popupView.measure(0, 0);
        int popupHeight = popupView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Screen pixels: 160 left of the anchor, clamped to at least 16, and the popup height plus
        // 16 above it. An anchor at (100, 900) with height 120 gives x = -60, clamped to 16, and y
        // = 764.
        x = x - 160;
        if (x < 16) x = 16;
        y = y - popupHeight - 16;
        
        // Starts at 70% size and invisible, then grows to full size and opacity over 160 ms with a
        // slight overshoot; the animation is started just before the window is shown.
        popupView.setScaleX(0.7f);
        popupView.setScaleY(0.7f);
        popupView.setAlpha(0.0f);
        popupView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(160)
                .setInterpolator(new OvershootInterpolator(1.2f)).start();
        popup.showAtLocation(anchor, 0, x, y);
    }
}
