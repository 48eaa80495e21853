/*
 * Observable that sends RecyclerView-style change events to AdapterDataObserver observers. The events are a full
 * change, a single-item move, a changed range with a payload, inserted and removed ranges, and a
 * change of the state restoration policy.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver;

public final class iq1 extends Observable<AdapterDataObserver> {
    public final boolean a() {
        // True when at least one observer is registered.
        return !this.mObservers.isEmpty();
    }

    public final void b() {
        // Observers are walked from the last registered to the first, so one that unregisters
        // itself during its callback does not cause another to be skipped.
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) this.mObservers.get(size)).onChanged();
        }
    }

    /**
     * A move always reports an item count of 1.
     */
    public final void c(int fromPosition, int toPosition) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) this.mObservers.get(size)).onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    public final void d(int positionStart, int itemCount, Object payload) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) this.mObservers.get(size)).onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public final void e(int positionStart, int itemCount) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) this.mObservers.get(size)).onItemRangeInserted(positionStart, itemCount);
        }
    }

    public final void f(int positionStart, int itemCount) {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) this.mObservers.get(size)).onItemRangeRemoved(positionStart, itemCount);
        }
    }

    public final void g() {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((AdapterDataObserver) this.mObservers.get(size)).onStateRestorationPolicyChanged();
        }
    }
}
