/*
 * Listens to one RecyclerView item animation and reports its end to the owning ListItemAnimator.
 * The two constructors differ only in parameter order: animator before view gives mode 0, and view
 * before animator gives mode 1. Mode 0 restores full alpha at the end and removes the holder from
 * removeAnimations. Mode 1 removes it from addAnimations and restores alpha only on cancel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RecyclerAnimationListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final ListItemAnimator owner;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final View itemView;
    public final ViewPropertyAnimator animator;

    public RecyclerAnimationListener(ListItemAnimator itemAnimator, androidx.recyclerview.widget.RecyclerView.ViewHolder qVar, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.mode = (byte) 0;
        this.owner = itemAnimator;
        this.holder = qVar;
        this.animator = viewPropertyAnimator;
        this.itemView = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 1:
                // A cancelled mode-1 animation resets alpha here, because the end callback that
                // follows the cancel does not do it in mode 1.
                this.itemView.setAlpha(1.0f);
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        byte b = this.mode;
        androidx.recyclerview.widget.RecyclerView.ViewHolder qVar = this.holder;
        ListItemAnimator itemAnimator = this.owner;
        ViewPropertyAnimator viewPropertyAnimator = this.animator;
        switch (b) {
            case 0:
                // The listener is cleared first so a later animation on the same view's
                // ViewPropertyAnimator does not call back into this one.
                viewPropertyAnimator.setListener(null);
                this.itemView.setAlpha(1.0f);
                itemAnimator.dispatchFinished(qVar);
                // The holder leaves its pending list before finishIfDone runs, so that check no
                // longer counts it.
                itemAnimator.removeAnimations.remove(qVar);
                itemAnimator.finishIfDone();
                return;
            default:
                viewPropertyAnimator.setListener(null);
                itemAnimator.dispatchFinished(qVar);
                itemAnimator.addAnimations.remove(qVar);
                itemAnimator.finishIfDone();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                // Both modes only touch the owner, which throws NullPointerException right away if
                // owner is null.
                this.owner.getClass();
                break;
            default:
                this.owner.getClass();
                break;
        }
    }

    public RecyclerAnimationListener(ListItemAnimator itemAnimator, androidx.recyclerview.widget.RecyclerView.ViewHolder qVar, View view, ViewPropertyAnimator viewPropertyAnimator) {
        this.mode = (byte) 1;
        this.owner = itemAnimator;
        this.holder = qVar;
        this.itemView = view;
        this.animator = viewPropertyAnimator;
    }
}
