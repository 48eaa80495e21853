/*
 * Holds the three text views of a sent message row, found once at construction so that rebinding a
 * recycled row only sets their content.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.ravenlink.R;

/** Own message row (item_chat_message_me) of MultiTypeListAdapter's chat mode. */
public final class MyMessageViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeListAdapter adapter;
    public final TextView contentText, timeText, reportBadge;

    public MyMessageViewHolder(MultiTypeListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        contentText = view.findViewById(R.id.tvMyMsgContent);
        timeText = view.findViewById(R.id.tvMyMsgTime);
        // reportBadge is null if tvMyMsgReport is absent from the inflated layout.
        reportBadge = view.findViewById(R.id.tvMyMsgReport);
    }
}
