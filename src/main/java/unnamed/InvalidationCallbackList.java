package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

import java.util.HashMap;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        this.service = service;
    }

    public final void onCallbackDied(IInterface binder, Object cookie) {
        InvalidationCallback callback = (InvalidationCallback) binder;
        HashMap callbacks = this.service.b;
        callbacks.remove((Integer) cookie);
    }
}
