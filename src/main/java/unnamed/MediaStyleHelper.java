/*
 * Sets remote playback info on a media notification style only when asked to, and returns the same
 * style for chaining.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;

public abstract class MediaStyleHelper {
  public static Notification.MediaStyle applyRemotePlaybackInfo(Notification.MediaStyle style, CharSequence deviceName, int mode, PendingIntent pendingIntent, Boolean supportsV2) {
    // Unboxing a null supportsV2 throws NullPointerException, so callers must pass a non-null
    // Boolean.
    if (supportsV2.booleanValue()) {
      style.setRemotePlaybackInfo(deviceName, mode, pendingIntent);
    }
    return style;
  }
}
