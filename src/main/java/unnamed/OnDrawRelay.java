/*
 * Relays draw passes to the main thread: every onDraw() posts a new kind 6 CloseTask built from
 * this relay, so each draw posts another task.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnDrawRelay implements ViewTreeObserver.OnDrawListener {
    public final DrawObserver owner;
    public final View view;

    public OnDrawRelay(DrawObserver owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        CloseTask closeTask = new CloseTask(this, false, this, (byte) 6);
        Handlers.mainHandler().post(closeTask);
    }
}
