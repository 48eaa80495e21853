/*
 * RecyclerView adapter that shows a list of UserActivityLog entries as item_user_activity rows.
 * onCreateViewHolder inflates a row into an ActivityViewHolder. onBindViewHolder fills it from the
 * log at that position: the description, a relative time built from the UTC timestamp, a title,
 * color, icon and background tint chosen by the action string, and an optional IP line.
 * activityLogs is read directly for both the count and each row.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.data.UserActivityLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class UserActivityAdapter extends RecyclerView.Adapter {
    public List activityLogs;

    @Override
    public final int getItemCount() {
        // There is no null check here, so activityLogs must be assigned before the RecyclerView
        // asks for the count.
        return activityLogs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ActivityViewHolder activityViewHolder = (ActivityViewHolder) viewHolder;
        // The getClass calls on the holder and the log act only as null checks, throwing
        // NullPointerException for null.
        activityViewHolder.getClass();
        UserActivityLog log = (UserActivityLog) activityLogs.get(i);
        TextView ipText = activityViewHolder.ipText;
        View background = activityViewHolder.background;
        ImageView icon = activityViewHolder.icon;
        TextView titleText = activityViewHolder.titleText;
        log.getClass();
        Context context = activityViewHolder.itemView.getContext();
        activityViewHolder.descriptionText.setText(log.getDescription());
        TextView timeText = activityViewHolder.timeText;
        // The raw timestamp stays as the fallback text: if parsing throws, the catch leaves it
        // unchanged and it is shown as is.
        String timestamp = log.getTimestamp();
        try {
            // The pattern has no fractional seconds or zone suffix, and the zone is set to UTC so
            // the text is read as UTC time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            String cleaned;
            // Fractional seconds are cut at the first dot, so a value ending in :30.250Z is cut to
            // end in :30.
            if (StringUtils.contains(timestamp, ".", false)) {
                cleaned = StringUtils.substringBefore(timestamp, ".");
            } else {
                cleaned = StringChecksKt.replace(timestamp, "", "");
            }

            // parse throws ParseException when the start of the text doesn't match the pattern,
            // and the catch turns that into the raw-text fallback.
            Date date = sdf.parse(cleaned);
            if (date != null) {
                // Each unit is floored from the one before. A diff of 5,400,000 ms gives 5400 s,
                // 90 min and 1 hour, so the hour branch shows 1. A timestamp in the future gives a
                // negative diff, which counts as under 60 seconds and shows Baru saja.
                long diff = System.currentTimeMillis() - date.getTime();
                long sec = diff / 1000;
                long min = sec / 60;
                long hour = min / 60;
                long day = hour / 24;
                if (sec < 60) {
                    timestamp = "Baru saja";
                } else if (min < 60) {
                    // The minute and hour branches set only the number, with no unit text.
                    timestamp = min + "";
                } else if (hour < 24) {
                    timestamp = hour + "";
                } else if (day < 7) {
                    timestamp = day + " hari lalu";
                } else {
                    // From 7 days on the exact date is shown; Locale("", "") takes month names
                    // from the empty locale rather than the device locale.
                    timestamp = new SimpleDateFormat("d MMM yyyy, HH:mm", new Locale("", "")).format(date);
                }
            }
        } catch (Exception ignored) {

        }

        timeText.setText(timestamp);
        String str = "LOGIN";
        String action = log.getAction();
        // action must be non-null, because a switch on a null String throws NullPointerException.
        // Some cases take colors from resources and others use literal ARGB ints; the literal
        // cases use the same int for the title and the tint.
        switch (action) {
            case "CREATE_POST":
                titleText.setText("POSTINGAN");
                titleText.setTextColor(ContextCompat.getColor(context, R.color.accent_rose));
                icon.setImageResource(R.drawable.ic_shorts);
                background.setBackgroundTintList(ColorStateList.valueOf(-770210));
                break;
            case "UPLOAD_FILE":
                titleText.setText("CLOUD DRIVE");
                titleText.setTextColor(-680437);
                icon.setImageResource(R.drawable.ic_cloud);
                background.setBackgroundTintList(ColorStateList.valueOf(-680437));
                break;
            case "SEND_MESSAGE":
                titleText.setText("PESAN CHAT");
                titleText.setTextColor(-13058568);
                icon.setImageResource(R.drawable.ic_chat);
                background.setBackgroundTintList(ColorStateList.valueOf(-13058568));
                break;

            // Google sign-in shares the regular login styling.
            case "GOOGLE_LOGIN":
            case "LOGIN":
                // One case body serves both actions, so the action is checked again to pick the
                // title.
                titleText.setText(Objects.equals(log.getAction(), "GOOGLE_LOGIN") ? "GOOGLE LOGIN" : str);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.accent_emerald));
                icon.setImageResource(R.drawable.ic_settings);
                background.setBackgroundTintList(ColorStateList.valueOf(-15681151));
                break;
            case "UPDATE_NAME":
                titleText.setText("GANTI NAMA");
                titleText.setTextColor(ContextCompat.getColor(context, R.color.accent_emerald));
                icon.setImageResource(R.drawable.ic_account);
                background.setBackgroundTintList(ColorStateList.valueOf(-15681151));
                break;
            case "UPDATE_BIO":
                titleText.setText("BIO PROFIL");
                titleText.setTextColor(-7643914);
                icon.setImageResource(R.drawable.ic_edit);
                background.setBackgroundTintList(ColorStateList.valueOf(-7643914));
                break;
            case "UPDATE_AVATAR":
                titleText.setText("FOTO PROFIL");
                titleText.setTextColor(-1292135);
                icon.setImageResource(R.drawable.ic_account);
                background.setBackgroundTintList(ColorStateList.valueOf(-1292135));
                break;

            // Google sign-up shares the regular registration styling.
            case "GOOGLE_REGISTER":
            case "REGISTER":
                titleText.setText("DAFTAR AKUN");
                titleText.setTextColor(-15419226);
                icon.setImageResource(R.drawable.ic_account);
                background.setBackgroundTintList(ColorStateList.valueOf(-15419226));
                break;
            case "UPDATE_USERNAME":
                titleText.setText("GANTI @USERNAME");
                titleText.setTextColor(ContextCompat.getColor(context, R.color.accent_cyan));
                icon.setImageResource(R.drawable.ic_history);
                background.setBackgroundTintList(ColorStateList.valueOf(-16337196));
                break;
            case "FOLLOW_USER":
                titleText.setText("MENGIKUTI");
                titleText.setTextColor(-5745161);
                icon.setImageResource(R.drawable.ic_account);
                background.setBackgroundTintList(ColorStateList.valueOf(-5745161));
                break;
            // Unknown actions show the raw action string as the title, in slate_400 with the
            // history icon.
            default:
                titleText.setText(log.getAction());
                titleText.setTextColor(ContextCompat.getColor(context, R.color.slate_400));
                icon.setImageResource(R.drawable.ic_history);
                background.setBackgroundTintList(ColorStateList.valueOf(-10193781));
                break;
        }

        String ip = log.getIp();
        // Rows are recycled, so visibility is set in both branches; without the VISIBLE call, a
        // row reused after a log with no IP would keep the line hidden.
        if (ip == null || ip.length() == 0) {
            ipText.setVisibility(View.GONE);
        } else {
            ipText.setVisibility(View.VISIBLE);
            ipText.setText("IP Perangkat: " + log.getIp());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_activity, viewGroup, false);
        return new ActivityViewHolder(Objects.requireNonNull(inflate));
    }
}
