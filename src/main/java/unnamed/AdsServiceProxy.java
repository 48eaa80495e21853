/*
 * Sends requestAdInfo to a remote binder service as transaction code 1, with the request and
 * callback written into one parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbu;

public final class AdsServiceProxy extends BinderProxy implements RemoteAdService {
    public AdsServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    @Override
    public final void requestAdInfo(zzbu request, RemoteCallback callback) throws RemoteException {
        Parcel parcel = this.obtainRequest();
        // The request is written before the callback, and the receiving side has to read them in
        // that order.
        ParcelUtils.writeValue(parcel, request);
        ParcelUtils.writeValue(parcel, callback);
        this.transactAndRecycle(1, parcel);
    }
}
