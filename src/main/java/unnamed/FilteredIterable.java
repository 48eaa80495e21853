/*
 * Lazily filters another sequence with a predicate: it keeps matching items when the flag is true
 * and non-matching ones when it is false.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

public final class FilteredIterable implements ItemSequence {
    public final ItemSequence source;
    public final boolean ascending;
    public final ActionCallback selector;

    public FilteredIterable(ItemSequence source, boolean z, ActionCallback actionCallback) {
        // A null callback throws NullPointerException here, at construction, not at the first
        // iteration.
        actionCallback.getClass();
        this.source = source;
        this.ascending = z;
        this.selector = actionCallback;
    }

    @Override // unnamed.ItemSequence
    public final Iterator iterator() {
        // Each call builds a fresh filtered view, and nothing is tested until the returned
        // iterator is advanced.
        return (ascending ? SequencesKt.filter(source, (Function1) selector) : SequencesKt.filterNot(source, (Function1) selector)).iterator();
    }
}
