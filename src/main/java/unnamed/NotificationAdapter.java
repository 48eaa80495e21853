/*
 * Shows a list of app notifications in a RecyclerView, one row per entry in the items list.
 * onCreateViewHolder inflates the row layout and looks up every child view it needs, and throws as
 * soon as one is absent. onBindViewHolder then fills those views from an AppNotificationItem. Each
 * row takes a label, an accent color and a fallback icon from the item's category, is dimmed when
 * read, and loads the actor avatar through Glide when one is given. Row and delete-button taps are
 * wired on each bind to a NotificationClickListener that holds the holder's adapter and the item.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.AppNotificationItem;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ApiClient api;
    public final Function1<AppNotificationItem, ?> clickListener;
    public final Function1<AppNotificationItem, ?> deleteListener;
    /**
     * Backing list read by getItemCount and onBindViewHolder; it starts empty, and nothing here
     * notifies the RecyclerView of changes, so whoever edits it has to do that.
     */
    public final ArrayList<AppNotificationItem> items;

    public NotificationAdapter(ApiClient api, Function1<AppNotificationItem, ?> clickListener, Function1<AppNotificationItem, ?> deleteListener) {
        super();
        this.api = api;
        this.clickListener = clickListener;
        this.deleteListener = deleteListener;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        AppNotificationItem item = this.items.get(index);
        NotificationAdapter adapter = viewHolder.adapter;
        NotificationItemBinding binding = viewHolder.binding;
        View root = (LinearLayout) binding.root;
        View row = (LinearLayout) binding.row;
        TextView categoryView = (TextView) binding.category;
        ImageView avatarView = (ImageView) binding.avatar;
        Context context = root.getContext();
        TextView titleView = (TextView) binding.title;
        String title = item.getTitle();
        // A title that StringUtils.isBlank reports as blank is replaced by the fixed app string, so the
        // title line is never left empty.
        titleView.setText(StringUtils.isBlank(title) ? "Raven Link" : title);
        ((TextView) binding.message).setText(item.getMessage());
        ((TextView) binding.time).setText(NotificationHelper.formatRelativeTime(item.getCreatedAt()));
        Locale locale = Locale.ROOT;
        // The result is matched against lower-case keys with Locale.ROOT passed in, so "Chat" and
        // "CHAT" should both reach the chat case.
        String category = ProtoUtil.lowercase(locale, item.getCategory(), locale);
        // Category label and its accent color
        Pair<String, Integer> label;
        switch (category) {
            case "admin":
                label = new Pair<>("Admin", R.color.accent_amber);
                break;
            case "chat":
                label = new Pair<>("Chat & CS", R.color.accent_cyan);
                break;
            case "monetization":
                label = new Pair<>("Monetisasi", R.color.accent_emerald);
                break;
            // Any category other than the three keys, including an empty one, gets the Sosial
            // label and the primary_light color.
            default:
                label = new Pair<>("Sosial", R.color.primary_light);
                break;
        }
        String labelText = label.first;
        int colorRes = ((Number) label.second).intValue();
        categoryView.setText(labelText);
        categoryView.setTextColor(context.getColor(colorRes));
        ((View) binding.unreadDot).setVisibility(item.getRead() ? View.GONE : View.VISIBLE);
        row.setAlpha(item.getRead() ? 0.78F : 1.0F);
        String avatarUrl = StringUtils.trim(item.getActorAvatar()).toString();
        int iconRes = R.drawable.ic_notifications;
        if (avatarUrl.length() > 0) {
            // Rows are recycled, so an avatar row must undo the padding and tint that an icon row
            // may have left on this ImageView; the notification icon is shown while loading and on
            // failure.
            avatarView.setPadding(0, 0, 0, 0);
            avatarView.clearColorFilter();
            Glide.with(context).load(adapter.api.toAbsoluteUrl(avatarUrl)).circleCrop()
                    .placeholder(R.drawable.ic_notifications)
                    .error(R.drawable.ic_notifications).into(avatarView);
        } else {
            // Category icon with 9dp padding, tinted in the category color
            int padding = (int) (9.0F * context.getResources().getDisplayMetrics().density);
            // The dp value is scaled by screen density and truncated to an int: at density 2.625,
            // 9 × 2.625 = 23.625 becomes 23 px.
            avatarView.setPadding(padding, padding, padding, padding);
            // Chat and monetization get their own icons; every other category keeps
            // ic_notifications.
            if (category.equals("chat")) {
                iconRes = R.drawable.ic_chat;
            } else if (category.equals("monetization")) {
                iconRes = R.drawable.ic_coin;
            }
            Glide.with(context).clear(avatarView);
            avatarView.setImageResource(iconRes);
            avatarView.setColorFilter(context.getColor(colorRes));
        }
        // Listeners are set again on every bind so that a recycled row acts on the item it now
        // shows; byte 0 marks the row tap and byte 1 the delete tap.
        row.setOnClickListener(new NotificationClickListener(adapter, item, (byte) 0));
        ((ImageView) binding.delete).setOnClickListener(new NotificationClickListener(adapter, item, (byte) 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false because the RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification, viewGroup, false);
        // missingId always holds the id about to be looked up. When a lookup returns null the
        // chain stops and the error names that id; for example, if the delete button is absent the
        // message names btnNotifItemDelete.
        int missingId = R.id.btnNotifItemDelete;
        ImageView deleteButton = (ImageView) view.findViewById(R.id.btnNotifItemDelete);
        if (deleteButton != null) {
            // The inflated root must be a LinearLayout for this cast, and it is passed to the
            // binding twice.
            LinearLayout layout = (LinearLayout) view;
            missingId = R.id.ivNotifAvatar;
            ImageView avatar = (ImageView) view.findViewById(R.id.ivNotifAvatar);
            if (avatar != null) {
                missingId = R.id.tvNotifCategory;
                TextView category = (TextView) view.findViewById(R.id.tvNotifCategory);
                if (category != null) {
                    missingId = R.id.tvNotifMessage;
                    TextView message = (TextView) view.findViewById(R.id.tvNotifMessage);
                    if (message != null) {
                        missingId = R.id.tvNotifTime;
                        TextView time = (TextView) view.findViewById(R.id.tvNotifTime);
                        if (time != null) {
                            missingId = R.id.tvNotifTitle;
                            TextView title = (TextView) view.findViewById(R.id.tvNotifTitle);
                            if (title != null) {
                                missingId = R.id.viewNotifUnreadDot;
                                View unreadDot = view.findViewById(R.id.viewNotifUnreadDot);
                                if (unreadDot != null) {
                                    NotificationItemBinding binding = new NotificationItemBinding(layout, deleteButton, layout, avatar, category, message, time, title, unreadDot);
                                    return new NotificationViewHolder(this, binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
