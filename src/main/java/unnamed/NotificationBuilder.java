/*
 * Title, text, intent and priority are collected in public fields and the icon in
 * notification.icon; build copies them into a NotificationCompat.Builder. Style and auto-cancel go
 * straight to the builder when they are set. The fields can be set in any order, since only build
 * reads them.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/** NotificationCompat.Builder with the fields the callers set directly. */
public final class NotificationBuilder {
    public final Notification notification = new Notification();
    public CharSequence contentTitle, contentText;
    public PendingIntent contentIntent;
    public int priority;
    private final NotificationCompat.Builder builder;

    public NotificationBuilder(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
    }

    public static CharSequence asCharSequence(CharSequence text) {
        // Returns its argument unchanged.
        return text;
    }

    public void setStyle(ExpandedTextStyle style) {
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(style.text));
    }

    public void setFlag(int mask, boolean on) {
        // Only FLAG_AUTO_CANCEL is handled; any other mask is ignored.
        if (mask == Notification.FLAG_AUTO_CANCEL) builder.setAutoCancel(on);
    }

    public Notification build() {
        return builder.setSmallIcon(notification.icon).setContentTitle(contentTitle).setContentText(contentText)
                .setPriority(priority).setContentIntent(contentIntent).build();
    }
}
