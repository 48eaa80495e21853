/*
 * Runnable with two behaviours chosen by variant. A nonzero variant shows the popup over the
 * anchor and reveals the anchor, fading it from transparent to opaque when animation is enabled
 * and the content view is laid out. Variant zero settles pending flag work and clears the pending
 * state. Any animation still running is cancelled first, and the new animator is stored on the
 * holder so that a later run can cancel it.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class PopupVisibilityTask implements Runnable {
    public final byte variant;
    public final PopupWindowHolder popup;

    public PopupVisibilityTask(PopupWindowHolder popup, byte variant) {
        this.variant = variant;
        this.popup = popup;
    }

    public final void run() {
        byte variant = this.variant;
        PopupWindowHolder holder = this.popup;
        if (variant != 0) {
            // Show the popup, fading the anchor in when animation is possible.
            holder.popupWindow.showAtLocation(holder.anchor, 55, 0, 0);
            ViewPropertyAnimatorCompat running = holder.animation;
            if (running != null) {
                running.cancel();
            }

            if (holder.animateEnabled) {
                View contentView = holder.contentView;
                // A missing or not yet laid-out content view skips the fade.
                if (contentView != null && contentView.isLaidOut()) {
                    holder.anchor.setAlpha(0.0F);
                    ViewPropertyAnimatorCompat fadeIn = ViewCompat.animate(holder.anchor);
                    fadeIn.alpha(1.0F);
                    holder.animation = fadeIn;
                    fadeIn.setListener(new PopupAnimationListener(this, (byte)0));
                    // Returns early so the lines below don't snap alpha back to 1 while the fade
                    // runs.
                    return;
                }
            }
            // Fallback when animation is off or the content view isn't ready: the anchor is shown
            // fully opaque at once.
            holder.anchor.setAlpha(1.0F);
            holder.anchor.setVisibility(View.VISIBLE);
        } else {
            // Bit 1 leads to clearFlag(0) and bit 4096 to clearFlag(108); e.g. pendingFlags 4097
            // clears both.
            if ((holder.pendingFlags & 1) != 0) {
                holder.clearFlag(0);
            }

            if ((holder.pendingFlags & 4096) != 0) {
                holder.clearFlag(108);
            }

            // Reset afterwards so a later run starts with no pending work.
            holder.pending = false;
            holder.pendingFlags = 0;
        }

    }
}
