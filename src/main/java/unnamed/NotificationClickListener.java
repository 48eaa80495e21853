/*
 * Routes a tap on one notification row to the NotificationAdapter's click or delete callback, so a
 * single listener class serves both actions. The kind byte fixed at construction picks which
 * callback receives the captured AppNotificationItem.
 */
package unnamed;

import android.view.View;

import com.ixtafen.ravenlink.data.AppNotificationItem;

public final class NotificationClickListener implements View.OnClickListener {
    public final byte kind;
    public final NotificationAdapter host;
    public final AppNotificationItem item;

    public NotificationClickListener(NotificationAdapter host, AppNotificationItem item, byte i) {
        this.kind = i;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        AppNotificationItem item = this.item;
        NotificationAdapter host = this.host;
        // Kind 0 calls clickListener; every other value, not just 1, calls deleteListener.
        switch (kind) {
            case 0:
                host.clickListener.invoke(item);
                return;
            default:
                host.deleteListener.invoke(item);
                return;
        }
    }
}
