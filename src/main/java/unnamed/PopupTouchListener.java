/*
 * Handles touches for two target types chosen by kind: code 0 treats the target as a popup
 * controller and schedules or cancels its dismiss task, while any other code treats it as a touch
 * controller that stores the down event when a config flag allows, calls its click handler and
 * performs a click on the view. Both branches return false, so the touch is never consumed here.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.ads.internal.client.zzba;

public final class PopupTouchListener implements View.OnTouchListener {

    public final byte kind;
    public final Object target;

    public PopupTouchListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;

    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                PopupController controller = (PopupController)this.target;
                DismissTask dismissTask = controller.dismissTask;
                Handler handler = controller.handler;
                PopupWindow popupWindow = controller.popupWindow;
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();

                // A press inside the popup schedules the task; releasing cancels it.
                if (action == MotionEvent.ACTION_DOWN && popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight()) {
                    // With the 250 ms delay, the task runs only if no ACTION_UP arrives within
                    // that time to remove it.
                    handler.postDelayed(dismissTask, 250L);
                } else if (action == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(dismissTask);
                }
                return false;
            default:
                TouchController touchController = (TouchController)this.target;
                // The event is stored only when the flag is on and the action is a press, but the
                // click handler and performClick run for every event that reaches this branch,
                // including moves and releases.
                if ((Boolean) zzba.zzc().a(AdConfigFlags.recordTouchDown) && motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    touchController.touchState.downEvent = motionEvent;
                }
                touchController.clickHandler.zza();
                if (view != null) {
                    view.performClick();
                }
                return false;
        }
    }
}
