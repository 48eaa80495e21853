/*
 * Pairs a notification row's binding with its adapter; the binding's root becomes the holder's
 * itemView.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Row of NotificationAdapter. */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final NotificationAdapter adapter;
    public final NotificationItemBinding binding;

    public NotificationViewHolder(NotificationAdapter adapter, NotificationItemBinding binding) {
        // RecyclerView.ViewHolder rejects a null itemView, so binding.root must be set.
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
