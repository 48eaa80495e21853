/*
 * Holds a storage plan row's title, period, price and description texts and its select button,
 * found once at construction, plus the adapter that created it so binding can reach it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixtafen.ravenlink.R;

/** Row of MultiTypeListAdapter's plan mode (item_storage_plan). */
public final class StoragePlanViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeListAdapter adapter;
    public final TextView titleText, periodText, priceText, descriptionText;
    public final MaterialButton selectButton;

    /**
     * A view missing from the row layout leaves its field null.
     */
    public StoragePlanViewHolder(MultiTypeListAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        titleText = v.findViewById(R.id.titleText);
        periodText = v.findViewById(R.id.periodText);
        priceText = v.findViewById(R.id.priceText);
        descriptionText = v.findViewById(R.id.descriptionText);
        selectButton = v.findViewById(R.id.selectButton);
    }
}
