/*
 * Splits a character sequence by the configured delimiter and returns all the pieces as a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringSplitter {
    public final Delimiter config;

    public StringSplitter(Delimiter config) {
        this.config = config;
    }

    public final List split(CharSequence sequence) {
        // Fails fast on a null sequence.
        sequence.getClass();
        DelimitedSplitIterator iterator = new DelimitedSplitIterator(this.config, this, sequence);
        ArrayList list = new ArrayList();
        while (iterator.hasNext()) {
            list.add((String) iterator.next());
        }
        // The pieces are copied into a new list and returned read-only, so callers cannot change
        // it.
        return Collections.unmodifiableList(list);
    }
}
