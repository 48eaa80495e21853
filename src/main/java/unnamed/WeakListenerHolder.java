/*
 * Bundles a client, an executor and a weakly held owner view, so the owner can be collected while
 * this holder lives and readers must handle a cleared reference.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class WeakListenerHolder {
    public final ClientHolder client;
    public final WeakReference ownerRef;
    public final Executor executor;

    public WeakListenerHolder(ClientHolder client, OwnerView owner, Executor executor) {
        this.client = client;
        ownerRef = new WeakReference(owner);
        this.executor = executor;
    }
}
