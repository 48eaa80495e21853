/*
 * Forwards each attach of a view to the TransitionController, passing the view, the stored
 * ViewState2 and the value 10; detaching triggers nothing.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    public final ViewState2 target;

    public final TransitionController owner;

    public ViewAttachListener(final TransitionController owner, final ViewState2 viewState) {
        this.target = viewState;
        // Rejects a null owner at construction instead of at the first attach.
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void onViewAttachedToWindow(final View v) {
        owner.updateView(v, target, 10);
    }

    @Override
    public final void onViewDetachedFromWindow(final View v) {
    }
}
