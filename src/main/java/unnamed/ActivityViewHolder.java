/*
 * Holds one activity-log row's icon background, icon, and title, description, time and IP texts.
 * They are found once when the holder is created, so rebinding a recycled row reuses these
 * references instead of searching the row again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.ravenlink.R;

/** Row of the activity log (item_user_activity), bound by UserActivityAdapter. */
public final class ActivityViewHolder extends RecyclerView.ViewHolder {
    public final View background;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView timeText;
    public final TextView ipText;

    /**
     * view becomes itemView through super; each lookup runs under it, and an id missing from the
     * row layout leaves that field null.
     */
    public ActivityViewHolder(View view) {
        super(view);
        background = view.findViewById(R.id.viewActivityIconBg);
        icon = view.findViewById(R.id.ivActivityIcon);
        titleText = view.findViewById(R.id.tvActivityTitle);
        descriptionText = view.findViewById(R.id.tvActivityDescription);
        timeText = view.findViewById(R.id.tvActivityTime);
        ipText = view.findViewById(R.id.tvActivityIp);
    }
}
