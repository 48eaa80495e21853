/*
 * Keeps a transaction row's binding so the adapter reaches its views through it; the row view is
 * the binding's root.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Row of TransactionAdapter's transaction mode (item_monetization_tx). */
public final class TransactionViewHolder extends RecyclerView.ViewHolder {
    public final ItemMonetizationTxBinding binding;

    public TransactionViewHolder(ItemMonetizationTxBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
