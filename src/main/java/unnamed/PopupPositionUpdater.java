/*
 * Keeps a window-level ad view lined up with an anchor layout while the view tree scrolls. On each
 * scroll it reads the anchor's on-screen rectangle and sets the window's y from one edge minus a
 * fixed pixel offset. It then relayouts the ad view through the WindowManager with the shared
 * layout params.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class PopupPositionUpdater implements ViewTreeObserver.OnScrollChangedListener {
   public final FrameLayout anchorView;
   public final AdHolder adView;
   public final String positionMode;
   public final WindowManager.LayoutParams layoutParams;
   public final int offsetPx;
   public final WindowManager windowManager;

   public PopupPositionUpdater(FrameLayout anchorView, AdHolder adView, String positionMode, WindowManager.LayoutParams layoutParams, int offsetPx, WindowManager windowManager) {
      this.anchorView = anchorView;
      this.adView = adView;
      this.positionMode = positionMode;
      this.layoutParams = layoutParams;
      this.offsetPx = offsetPx;
      this.windowManager = windowManager;
   }

   @Override
   public final void onScrollChanged() {
      Rect location = new Rect();
      // Skipped when no part of the anchor is visible or the ad view has no window token, since
      // updateViewLayout needs an attached view.
      if(this.anchorView.getGlobalVisibleRect(location) && this.adView.zzE().getWindowToken() != null) {
         // Modes "1" and "2" anchor to the bottom edge, all others to the top edge.
         if("1".equals(this.positionMode) || "2".equals(this.positionMode)) {
            // An anchor bottom of 900 with offsetPx 50 puts the window at y 850.
            this.layoutParams.y = location.bottom - this.offsetPx;
         } else {
            this.layoutParams.y = location.top - this.offsetPx;
         }

         this.windowManager.updateViewLayout(this.adView.zzE(), this.layoutParams);
      }

   }
}
