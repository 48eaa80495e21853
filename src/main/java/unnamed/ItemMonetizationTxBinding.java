// View binding for R.layout.item_monetization_tx, written by hand in the form the view-binding generator gives.
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemMonetizationTxBinding {
    private final LinearLayout rootView;
    public final TextView badgeView;
    public final TextView amountView;
    public final TextView detailView;
    public final TextView grossHintView;
    public final TextView timeView;
    public final TextView titleView;

    /**
     * Stores the views exactly as given, with no lookup or null check, so the caller must pass
     * them in the order badge, amount, detail, gross hint, time, title. Two TextViews swapped in
     * the call still compile but fill the wrong fields.
     */
    public ItemMonetizationTxBinding(LinearLayout rootView, TextView badgeView, TextView amountView, TextView detailView,
            TextView grossHintView, TextView timeView, TextView titleView) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.amountView = amountView;
        this.detailView = detailView;
        this.grossHintView = grossHintView;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    /**
     * Returns the same row view passed in as rootView.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
