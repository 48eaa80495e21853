/*
 * Adapts two kinds of player notification to ListenerSet.Event, with the kind chosen by the
 * constructor. Mode 0 hands an analytics event time, a media item and the int to the listener's
 * onMediaItemTransition. Mode 1 hands the int and an old and new position info to the listener's
 * onPositionDiscontinuity. The listener given to invoke must match the mode's listener type, or the
 * cast fails.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class PlayerEventInvoker implements ListenerSet.Event {
   public final byte mode;
   /**
    * Forwarded unchanged: in mode 0 it sits after the media item, and in mode 1 it comes first.
    */
   public final int windowIndex;
   public final Object first1;
   public final Object second1;

   public PlayerEventInvoker(Player.PositionInfo first1, Player.PositionInfo second1, int windowIndex) {
      this.mode = 1;
      this.windowIndex = windowIndex;
      this.first1 = first1;
      this.second1 = second1;
   }

   @Override
   public final void invoke(Object listener) {
      // Each mode reads first1 and second1 back as the types its constructor accepted.
      switch (this.mode) {
         case 0:
            ((AnalyticsListener)listener).onMediaItemTransition(
               (AnalyticsListener.EventTime)this.first1,
               (MediaItem)this.second1,
               this.windowIndex
            );
            break;
         default:
            Player.PositionInfo oldPosition = (Player.PositionInfo)this.first1;
            Player.PositionInfo newPosition = (Player.PositionInfo)this.second1;
            Player.Listener playerListener = (Player.Listener)listener;
            playerListener.onPositionDiscontinuity(this.windowIndex);
            playerListener.onPositionDiscontinuity(oldPosition, newPosition, this.windowIndex);
      }
   }

   public PlayerEventInvoker(AnalyticsListener.EventTime first1, MediaItem second1, int windowIndex) {
      this.mode = 0;
      this.first1 = first1;
      this.second1 = second1;
      this.windowIndex = windowIndex;
   }
}
