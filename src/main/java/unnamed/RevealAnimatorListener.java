package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

/**
 * End of a reel card animation: kind 0 (compact player shown) only forgets the animator; kind 1 (back
 * to the full page) also gives the card the whole page again and restores the player's resize mode
 * that revealPlayer kept in speedIndex.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final ReelViewHolder holder;
    public final byte kind;

    public RevealAnimatorListener(ReelViewHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.entryAnimator = null;
        if (kind == 0) return;
        CardView card = holder.cardContainer;
        if (card != null) {
            ViewGroup.LayoutParams params = card.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            card.setLayoutParams(params);
            card.setRadius(0f);
        }
        holder.playerView.setResizeMode(holder.speedIndex);
    }
}
