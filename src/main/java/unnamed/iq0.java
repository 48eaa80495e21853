/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException. Subclasses
 * supply contains, the iterator k_3 and i(). toArray either copies a backing range when c()
 * exposes one or fills the array through b(). a() turns the contents into an ImmutableList.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class iq0 extends AbstractCollection<Object> implements Serializable {
    /**
     * Shared zero-length array used as the type template for toArray.
     */
    public static final Object[] a = new Object[0];

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection<? extends Object> collection) {
        throw new UnsupportedOperationException();
    }

    public ImmutableList a() {
        // An empty collection returns the shared empty list and copies nothing.
        if (isEmpty()) {
            return ImmutableList.of();
        }
        Object[] array = toArray(a);
        return ImmutableList.copyOf(array);
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(Object obj);

    /**
     * Writes elements starting at offset and returns the index just past the last one. dst must
     * have room for all of them.
     */
    public int b(Object[] dst, int offset) {
        Iterator iterator = k_3();
        while (iterator.hasNext()) {
            dst[offset] = iterator.next();
            offset++;
        }
        return offset;
    }

    /**
     * Null means there is no backing array. A subclass returning one must also override g() and
     * d(), which give the range start and end and throw by default.
     */
    public Object[] c() {
        return null;
    }

    public int d() {
        throw new UnsupportedOperationException();
    }

    public int g() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean i();

    public abstract UnmodifiableIterator k_3();

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        return toArray(a);
    }

    @Override
    public final Object[] toArray(Object[] other) {
        other.getClass();
        int size = size();
        if (other.length < size) {
            // Copies the backing range directly when c() exposes a backing array
            Object[] backing = c();
            if (backing != null) {
                return Arrays.copyOfRange(backing, g(), d(), (Class<? extends Object[]>) other.getClass());
            }
            // Shrinking to length 0 and then growing to size yields a new array of the caller's
            // runtime type without carrying over the caller's elements.
            if (other.length != 0) {
                other = Arrays.copyOf(other, 0);
            }
            other = Arrays.copyOf(other, size);
        } else if (other.length > size) {
            // A larger array gets null right after the last element, as the Collection.toArray
            // contract requires.
            other[size] = null;
        }
        b(other, 0);
        return other;
    }
}
