/*
 * Holds listener entries, fires those whose owner is a given bridge context, and exposes the list
 * itself for iteration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerRegistry implements Iterable {

    public final ArrayList listeners = new ArrayList();

    public final boolean notifyListenersFor(BridgeContext bridgeContext) {
        ArrayList arrayList = this.listeners;
        // Owners are compared by identity, and matches are copied before any fires. Listeners
        // added or removed during firing therefore don't change this pass.
        ArrayList arrayList2 = new ArrayList();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ListenerEntry entry = (ListenerEntry) arrayList.get(i);
            if (entry.owner == bridgeContext) {
                arrayList2.add(entry);
            }
        }
        // Returns false without firing when no entry belongs to bridgeContext, and true otherwise.
        if (arrayList2.isEmpty()) {
            return false;
        }
        int size2 = arrayList2.size();
        for (int i2 = 0; i2 < size2; i2++) {
            ((ListenerEntry) arrayList2.get(i2)).listener.fire();
        }
        return true;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.listeners.iterator();
    }
}
