/*
 * Inflates activity_notifications and looks up its buttons, texts, list, refresh layout and
 * progress bar once, so the screen can reach them as fields. The five category chips are gathered
 * into one list in a set order: all, social, chat, monetization, admin.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtafen.ravenlink.R;

import java.util.Arrays;
import java.util.List;

/** View binding of activity_notifications; chips holds the category filter chips, each tagged with its category. */
public final class NotificationsBinding {
    public final LinearLayout root;
    public final Button btnBack, btnMarkAllRead, btnClearAll;
    public final TextView header, emptyText;
    public final List<View> chips;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView notificationsList;
    public final ProgressBar progressBar;

    private NotificationsBinding(View view) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        root = (LinearLayout) view;
        btnBack = view.findViewById(R.id.btnNotifBack);
        btnMarkAllRead = view.findViewById(R.id.btnMarkAllRead);
        btnClearAll = view.findViewById(R.id.btnClearNotifications);
        header = view.findViewById(R.id.tvNotifHeader);
        emptyText = view.findViewById(R.id.tvNotifEmpty);
        // Arrays.asList gives a fixed-size list, so chips cannot be added or removed, though
        // entries can be replaced. Index 0 is the all chip and index 4 the admin chip.
        chips = Arrays.asList(view.findViewById(R.id.chipNotifAll), view.findViewById(R.id.chipNotifSocial),
                view.findViewById(R.id.chipNotifChat), view.findViewById(R.id.chipNotifMonetization),
                view.findViewById(R.id.chipNotifAdmin));
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        notificationsList = view.findViewById(R.id.rvNotifications);
        progressBar = view.findViewById(R.id.progressBar);
    }

    public static NotificationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The view is inflated detached and added afterwards. With a parent given, the root's
        // layout params still come from the XML. When attach is true with a null parent, addView
        // throws NullPointerException.
        View view = inflater.inflate(R.layout.activity_notifications, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static NotificationsBinding bind(View view) {
        return new NotificationsBinding(view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
