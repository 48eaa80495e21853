package unnamed;

import java.util.Iterator;

public final class FilteredIterable implements ItemSequence {
    public final ItemSequence source;
    public final boolean ascending;
    public final ActionCallback selector;

    public FilteredIterable(ItemSequence source, boolean z, ActionCallback actionCallback) {
        actionCallback.getClass();
        this.source = source;
        this.ascending = z;
        this.selector = actionCallback;
    }

    @Override // unnamed.ItemSequence
    public final Iterator iterator() {
        return new FilteredIterator(this);
    }
}
