package unnamed;

import java.util.Iterator;

public final class TransformingIterable implements ItemSequence {

    public final ItemSequence source;
    public final ActionCallback filter;

    public TransformingIterable(ItemSequence sequence, ActionCallback transformer) {
        source = sequence;
        filter = transformer;
    }

    @Override
    public final Iterator iterator() {
        return new TransformingIterator(this);
    }
}
