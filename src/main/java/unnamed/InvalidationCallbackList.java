/*
 * RemoteCallbackList tied to a Room multi-instance invalidation service. When a registered
 * callback's process dies, it removes that client's name from the service.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.IMultiInstanceInvalidationCallback;
import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        this.service = service;
    }

    /**
     * The cookie is the one given when the callback was registered. It must be an Integer, or the
     * cast throws, and the entry keyed by it is dropped from the service's client-name map.
     */
    public final void onCallbackDied(IInterface binder, Object cookie) {
        IMultiInstanceInvalidationCallback callback = (IMultiInstanceInvalidationCallback) binder;
        // Room keeps the client names internal (its own callback list does this removal).
        this.service.getClientNames$room_runtime_release().remove((Integer) cookie);
    }
}
