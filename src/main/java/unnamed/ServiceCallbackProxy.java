/*
 * Client-side binder proxy for ServiceCallback. It packs each call's arguments into a request
 * parcel and sends it under transaction code 2 for notifyStatus or 3 for reportEvent.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceCallbackProxy extends BinderProxy implements ServiceCallback {
    public final void notifyStatus(String status) throws RemoteException {
        Parcel data = this.obtainRequest();
        data.writeString(status);
        this.transactAndRecycle(2, data);
    }

    public final void reportEvent(String event, Bundle extras, String source) throws RemoteException {
        Parcel data = this.obtainRequest();
        // Write order is event, source, then the extras bundle, unlike the parameter order. The
        // receiving side must read the fields in this same order.
        data.writeString(event);
        data.writeString(source);
        ParcelUtils.writeParcelable(data, extras);
        this.transactAndRecycle(3, data);
    }

    public ServiceCallbackProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
