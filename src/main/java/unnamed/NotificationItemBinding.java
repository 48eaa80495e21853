/*
 * Plain holder for one notification row's views, which are passed in already found. It does no
 * lookup or check, so the caller must give the views in constructor order: root, delete, row,
 * avatar, category, message, time, title, unreadDot.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of item_notification, built by NotificationAdapter from the views it looks up. */
public final class NotificationItemBinding {
    public final LinearLayout root, row;
    public final ImageView delete, avatar;
    public final TextView category, message, time, title;
    public final View unreadDot;

    public NotificationItemBinding(LinearLayout root, ImageView delete, LinearLayout row, ImageView avatar, TextView category,
                                   TextView message, TextView time, TextView title, View unreadDot) {
        this.root = root;
        this.delete = delete;
        this.row = row;
        this.avatar = avatar;
        this.category = category;
        this.message = message;
        this.time = time;
        this.title = title;
        this.unreadDot = unreadDot;
    }

    /**
     * Returns the same view as root, which NotificationViewHolder passes to
     * RecyclerView.ViewHolder.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
