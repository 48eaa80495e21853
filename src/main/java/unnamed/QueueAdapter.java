/*
 * Shows the music queue as text rows numbered from 1, bolds the row at currentIndex and reports
 * taps by position; whoever replaces tracks or currentIndex must notify the adapter, since nothing
 * here does.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Rows of the music queue; the playing row is bold, a tap hands its position to onClick. */
public final class QueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<TrackInfo> tracks = new ArrayList<>();
    /**
     * -1 matches no position, so no row is bold.
     */
    public int currentIndex = -1;
    private final Function1<Object, Object> onClick;

    public QueueAdapter(Function1<Object, Object> onClick) {
        this.onClick = onClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(24, 20, 24, 20);
        row.setTextColor(0xFFFFFFFF);
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        // Position 0 shows as "1. " followed by the title.
        row.setText((position + 1) + ". " + tracks.get(position).title);
        row.setTypeface(null, position == currentIndex ? Typeface.BOLD : Typeface.NORMAL);
        // Read at tap time, so a moved row reports where it is now; a row no longer bound reports
        // -1.
        row.setOnClickListener(v -> onClick.invoke(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }
}
