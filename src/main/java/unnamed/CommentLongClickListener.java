/*
 * Handles a long press on a comment view by giving haptic feedback and asking the CommentViewHolder to
 * show the reaction popup for that comment.
 */
package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.ixtafen.ravenlink.data.Comment;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final byte variant;

    public final CommentViewHolder handler;

    public final Comment comment;

    public CommentLongClickListener(CommentViewHolder handler, Comment comment, byte variant) {
        this.variant = variant;
        this.handler = handler;
        this.comment = comment;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Every variant reacts the same way.
        switch (variant) {
            case 0:
                // Returning true consumes the long press, so Android delivers no click for the
                // same touch.
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                handler.showReactionPopup(v, comment);
                return true;
            default:
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                handler.showReactionPopup(v, comment);
                return true;
        }
    }
}
