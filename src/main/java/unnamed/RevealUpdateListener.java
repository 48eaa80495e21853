package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

/**
 * Drives a reel's player card from one size and corner radius to another as its animator runs from
 * 0 to 1: VideoFeedAdapter.revealPlayer shrinks it to the compact player, ReelViewHolder.animateEntry
 * grows it back to the full page.
 */
public final class RevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int fromHeight, toHeight, fromWidth, toWidth;
    public final float fromRadius, toRadius;
    public final ReelViewHolder holder;

    public RevealUpdateListener(int fromHeight, int toHeight, int fromWidth, int toWidth, float fromRadius, float toRadius, ReelViewHolder holder) {
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
        this.fromRadius = fromRadius;
        this.toRadius = toRadius;
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        CardView card = holder.cardContainer;
        if (card == null) return;
        float f = animation.getAnimatedFraction();
        ViewGroup.LayoutParams params = card.getLayoutParams();
        params.height = (int) (fromHeight + (toHeight - fromHeight) * f);
        params.width = (int) (fromWidth + (toWidth - fromWidth) * f);
        card.setLayoutParams(params);
        card.setRadius(fromRadius + (toRadius - fromRadius) * f);
    }
}
