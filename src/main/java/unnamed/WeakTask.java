/*
 * Runnable that holds its target through a WeakReference and acts on it only if it has not been
 * collected; a collected target makes run a no-op. compressionType picks the action: 0 triggers a
 * ListenerRef, 1 sends CloseEvent.DEFAULT to a Presenter, and any other value sends
 * ClickEvent.DEFAULT.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakTask implements Runnable {
    public final byte compressionType;
    public final WeakReference target;

    /**
     * Callers pass 1 or 2 here; with 0, run would cast the Presenter to ListenerRef.
     */
    public WeakTask(Presenter presenter, byte b) {
        this.compressionType = b;
        switch (b) {
            case 2: {
                this.target = new WeakReference<>(presenter);
                return;
            }
            default: {
                this.target = new WeakReference<>(presenter);
            }
        }
    }

    public WeakTask(ListenerRef listenerRef) {
        this.compressionType = 0;
        this.target = new WeakReference<>(listenerRef);
    }

    @Override
    public final void run() {
        Reference target = this.target;
        switch (this.compressionType) {
            case 0: {
                // get() is read once into a local, so the null check and the call see the same
                // object.
                ListenerRef listenerRef = (ListenerRef) target.get();
                if (listenerRef != null) {
                    listenerRef.trigger();
                }
                return;
            }
            case 1: {
                ListenerSetBase listenerSet = (Presenter) target.get();
                if (listenerSet != null) {
                    listenerSet.dispatchEvent(CloseEvent.DEFAULT);
                }
                return;
            }
            default: {
                ListenerSetBase listenerSet = (Presenter) target.get();
                if (listenerSet != null) {
                    listenerSet.dispatchEvent(ClickEvent.DEFAULT);
                }
            }
        }
    }
}
