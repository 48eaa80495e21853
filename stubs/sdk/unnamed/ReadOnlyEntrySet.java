/* Stands in for Kotlin stdlib's read-only entry-set wrapper (entries can't be set through it) that ReadOnlyMap hands out. */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.sequences.SequencesKt;

public final class ReadOnlyEntrySet extends CollectionWrapper implements Set {
    public ReadOnlyEntrySet(Collection entries) {
        super(entries);
    }

    @Override
    public Iterator iterator() {
        return SequencesKt.map(SequencesKt.asSequence(super.iterator()), entry -> new AbstractMap.SimpleImmutableEntry((Map.Entry) entry)).iterator();
    }
}
