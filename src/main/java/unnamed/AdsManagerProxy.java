/*
 * Implements the client side of a binder call that asks a remote service to create an ads manager.
 * newAdsManager writes three interfaces and a fixed integer into a request parcel and sends it as
 * transaction 1. It then turns the returned binder into an H5AdsManager, using the local object
 * when one exists and a proxy otherwise.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdsManagerProxy extends BinderProxy implements AdsManagerCreator {
    public AdsManagerProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final H5AdsManager newAdsManager(ParcelableSource parcelableSource, ClientAdapter clientAdapter, ManagerCallback managerCallback) throws RemoteException {
        // The write order (source, adapter, fixed integer, callback) is the wire format the
        // receiving side reads back; reordering or dropping a write shifts every later field.
        Parcel request = obtainRequest();
        ParcelUtils.writeStrongInterface(request, parcelableSource);
        ParcelUtils.writeStrongInterface(request, clientAdapter);
        request.writeInt(263305000);
        ParcelUtils.writeStrongInterface(request, managerCallback);
        Parcel reply = transactRequest(1, request);
        // A null binder in the reply makes the method return null rather than a manager.
        IBinder readStrongBinder = reply.readStrongBinder();
        H5AdsManager manager = null;
        if (readStrongBinder != null) {
            // queryLocalInterface returns the in-process object when the binder lives in this
            // process; for a binder from another process it returns null, and the else branch
            // wraps the binder in a proxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.h5.client.IH5AdsManager");
            if (queryLocalInterface instanceof H5AdsManager) {
                manager = (H5AdsManager) queryLocalInterface;
            } else {
                manager = new H5AdsManagerProxy(readStrongBinder);
            }
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return manager;
    }
}
