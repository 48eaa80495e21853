/*
 * Makes the list stored in a message field writable before elements are added. It replaces the
 * list in place through UnsafeAccess when it is empty or read-only, and returns the list to write
 * into.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListCopyHelper extends ListFieldSchema {
    public static final Class<?> unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

    /**
     * size is extra capacity added to the current length of any copy. For example, a read-only
     * list of 3 with size 5 becomes an ArrayList with capacity 8 holding the same 3 items.
     */
    public static List mutableListCopy(Object message, long offset, int size) {
        List arrayList;
        List list = (List) UnsafeAccess.getObject(offset, message);
        // Any empty list is swapped for a fresh one of matching kind with capacity size, even if
        // it was already mutable.
        if (list.isEmpty()) {
            if (list instanceof LazyTextList) {
                arrayList = new LazyTextArrayList(size);
            } else if ((list instanceof PrimitiveListMarker) && (list instanceof ProtoFieldList)) {
                arrayList = ((ProtoFieldList) list).withCapacity(size);
            } else {
                arrayList = new ArrayList<>(size);
            }
            UnsafeAccess.putObject(offset, message, arrayList);
            return arrayList;
        } else if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
            ArrayList arrayList2 = new ArrayList(list.size() + size);
            arrayList2.addAll(list);
            UnsafeAccess.putObject(offset, message, arrayList2);
            return arrayList2;
        } else if (list instanceof UnmodifiableLazyTextList) {
            LazyTextArrayList lazyList = new LazyTextArrayList(((UnmodifiableLazyTextList) list).size() + size);
            lazyList.addAll((UnmodifiableLazyTextList) list);
            UnsafeAccess.putObject(offset, message, lazyList);
            return lazyList;
        } else if ((list instanceof PrimitiveListMarker) && (list instanceof ProtoFieldList)) {
            ProtoFieldList protoList = (ProtoFieldList) list;
            // A primitive proto list that is already mutable is returned as is; a frozen one is
            // copied with room for size more elements and stored back.
            if (!((AbstractProtoList) protoList).mutable) {
                List copy = protoList.withCapacity(list.size() + size);
                UnsafeAccess.putObject(offset, message, copy);
                return copy;
            }
            return list;
        } else {
            return list;
        }
    }
}
