package unnamed;

import android.view.MotionEvent;
import android.view.View;

public interface GestureTouchListener {

    boolean onTouch(TouchSource source, View view, MotionEvent event);
}
