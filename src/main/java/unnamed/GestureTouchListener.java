/*
 * Touch listener that hands every event of the view it is set on to a GestureDetector (kind 0), so
 * taps on the player view and on the landscape container go through one detector.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final Object target;
    public final byte kind;

    public GestureTouchListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return ((GestureDetector) this.target).onTouchEvent(event);
    }
}
