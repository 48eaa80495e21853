/*
 * Orders AccessibilityNodeInfoCompat nodes by their on-screen bounds: top edge first, then left,
 * then bottom, then right, which gives a row-by-row order.
 */
package unnamed;

import android.graphics.Rect;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.Comparator;

public final class RectOrderComparator implements Comparator {
    /**
     * Scratch rectangles are refilled on every compare call, so one instance must not be used by
     * two sorts at the same time.
     */
    public final Rect firstBounds = new Rect();
    public final Rect secondBounds = new Rect();
    public final boolean rightToLeft;
    public final SdkUtils host;

    public RectOrderComparator(boolean rightToLeft, SdkUtils host) {
        this.rightToLeft = rightToLeft;
        this.host = host;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        AccessibilityNodeInfoCompat first = (AccessibilityNodeInfoCompat) lhs;
        Rect firstBounds = this.firstBounds;
        first.getBoundsInScreen(firstBounds);
        AccessibilityNodeInfoCompat second = (AccessibilityNodeInfoCompat) rhs;
        Rect secondBounds = this.secondBounds;
        second.getBoundsInScreen(secondBounds);
        int firstValue = firstBounds.top;
        int secondValue = secondBounds.top;
        if (firstValue < secondValue) {
            return -1;
        } else if (firstValue > secondValue) {
            return 1;
        } else {
            firstValue = firstBounds.left;
            secondValue = secondBounds.left;
            boolean rightToLeft = this.rightToLeft;
            // In right-to-left mode the horizontal comparisons flip: with equal tops and lefts of
            // 10 and 50, the node at 10 sorts first normally but second when rightToLeft is set.
            if (firstValue < secondValue) {
                return !rightToLeft ? -1 : 1;
            } else if (firstValue > secondValue) {
                return !rightToLeft ? 1 : -1;
            } else if (firstBounds.bottom < secondBounds.bottom) {
                return -1;
            } else if (firstBounds.bottom > secondBounds.bottom) {
                return 1;
            } else {
                firstValue = firstBounds.right;
                secondValue = secondBounds.right;
                if (firstValue < secondValue) {
                    return !rightToLeft ? -1 : 1;
                } else if (firstValue > secondValue) {
                    return !rightToLeft ? 1 : -1;
                } else {
                    return 0;
                }
            }
        }
    }
}
