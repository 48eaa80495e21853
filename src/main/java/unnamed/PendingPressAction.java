/*
 * Runnable that carries out a deferred step for a TouchForwarder, with the byte choosing the step.
 * Action 0 only asks the source view's parent to stop intercepting touches. Any other value clears
 * the forwarder's pending state. Then, if the view is enabled, not long-clickable, and forwarding
 * can begin, it cancels the view's own touch handling and marks the forwarder as forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class PendingPressAction implements Runnable {
    public final byte action;
    public final TouchForwarder target;

    public PendingPressAction(TouchForwarder target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        var uptime = (long) 0;
        var action = this.action;

        TouchForwarder target = this.target;
            // 0 stops the parent from intercepting; otherwise the view's touch is cancelled and forwarding starts
            switch(action) {
                case 0: {
                    ViewParent parent = target.sourceView.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                }
                default: {
                    target.clearPending();
                    View view = target.sourceView;
                    if (view.isEnabled() && !view.isLongClickable()) {
                        if(target.beginForwarding()) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            uptime = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL, so the source view ends its
                            // own gesture and drops any pressed state before forwarding takes
                            // over.
                            var e = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0);

                            view.onTouchEvent(e);
                            e.recycle();
                            target.forwarding = true;
                        }
                    }
                }
            }
    }
}
