/*
 * Lazy mapped view of an ItemSequence: each iterator() call maps source through filter with
 * Kotlin's sequence map, so elements are transformed one by one during iteration.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.SequencesKt;

public final class TransformingIterable implements ItemSequence {

    public final ItemSequence source;
    public final ActionCallback filter;

    public TransformingIterable(ItemSequence sequence, ActionCallback transformer) {
        source = sequence;
        filter = transformer;
    }

    @Override
    public final Iterator iterator() {
        return SequencesKt.map(source, filter).iterator();
    }
}
