/*
 * A multimap that reports size 0 and rejects changes: put and remove throw. get returns a list
 * from EmptyRegistry, or the default empty list when there is none. The entries and values views
 * are created on first use and cached in inherited fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;

public abstract class ReadOnlyMultimap extends BaseMultimap implements MultiMapping, Serializable {
    @Override
    public final Collection entries() {
        Collection entriesCollection = this.entriesCache;
        // Lazy creation: the first call builds the view, and later calls return the same instance.
        if (entriesCollection == null) {
            entriesCollection = new EntryView(this);
            this.entriesCache = entriesCollection;
        }
        return (ReadOnlyCollection) entriesCollection;
    }

    @Override
    public final boolean containsKeyNonNull(Object obj) {
        return obj != null && super.containsKeyNonNull(obj);
    }

    @Override
    public final ReadOnlyList get(Object obj) {
        ReadOnlyList readOnlyList = (ReadOnlyList) EmptyRegistry.map.get(obj);
        // Keys missing from EmptyRegistry.map yield DefaultList.EMPTY instead of null.
        if (readOnlyList == null) {
            EmptyMarker emptyMarker = ReadOnlyList.emptyMarker;
            readOnlyList = DefaultList.EMPTY;
        }
        return readOnlyList;
    }

    @Override
    public final boolean put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final Collection values() {
        Collection valuesCollection = this.valuesCache;
        if (valuesCollection == null) {
            valuesCollection = new ValuesView(this);
            this.valuesCache = valuesCollection;
        }
        return (ReadOnlyCollection) valuesCollection;
    }

    public ReadOnlyMultimap() {
        super(0);
    }
}
