/*
 * Wraps a map as a read-only view. Queries, equals, hashCode and toString go straight to the
 * delegate, while every mutating Map method throws UnsupportedOperationException. Key, value and
 * entry views are returned through wrapper classes rather than directly. The delegate is held by
 * reference and nothing is copied, so changes its owner makes show through this view.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class ReadOnlyMap implements Map, CollectionMarker {
    /**
     * Held by reference; the wrapper adds no copy and no locking.
     */
    public final Map delegate;

    public ReadOnlyMap(Map delegate) {
        this.delegate = delegate;
    }

    @Override
    public void clear() {
        // Throws even when the delegate is already empty, so callers cannot rely on a no-op.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object compute(Object o, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object computeIfAbsent(Object o, Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object computeIfPresent(Object o, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean containsKey(Object o) {
        return delegate.containsKey(o);
    }

    @Override
    public boolean containsValue(Object o) {
        return delegate.containsValue(o);
    }

    @Override
    public Set entrySet() {
        // Entries reach callers through ReadOnlyEntrySet, never as the delegate's own entry set.
        return new ReadOnlyEntrySet(delegate.entrySet());
    }

    @Override
    public boolean equals(Object o) {
        // Compares using the delegate's equals, so a map holding the same entries compares equal.
        return delegate.equals(o);
    }

    @Override
    public Object get(Object o) {
        return delegate.get(o);
    }

    @Override
    public int hashCode() {
        // Matches the delegate's hash so that equal maps keep equal hash codes.
        return delegate.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public Set keySet() {
        Set keys = delegate.keySet();
        // Keys come back wrapped in CollectionSetWrapper rather than as the delegate's own key
        // set.
        return new CollectionSetWrapper(keys);
    }

    @Override
    public Object merge(Object o, Object o2, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object put(Object o, Object o2) {
        // put, like every write here, throws whether or not the key already exists.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object putIfAbsent(Object o, Object o2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object remove(Object o) {
        // Throws even for absent keys.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object replace(Object o, Object o2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void replaceAll(BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public Collection values() {
        // Values are wrapped in CollectionWrapper rather than returned directly.
        return new CollectionWrapper(delegate.values());
    }

    @Override
    public boolean remove(Object o, Object o2) {
        // Two-argument remove and three-argument replace are rejected too, covering the default
        // Map methods.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean replace(Object o, Object o2, Object o3) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
