/*
 * Binder proxy that sends ready and error notifications to a remote callback. Transaction 1
 * carries an empty parcel, and transaction 2 carries the int error code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdServiceProxy extends BinderProxy implements RemoteAdCallback {
    public AdServiceProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    @Override
    public final void notifyError(int code) throws RemoteException {
        // The parcel comes from the base class, which presumably sets it up for this interface;
        // only the payload is written here.
        Parcel parcel = super.obtainRequest();
        parcel.writeInt(code);
        super.transactAndRecycle(2, parcel);
    }

    @Override
    public final void notifyReady() throws RemoteException {
        super.transactAndRecycle(1, super.obtainRequest());
    }
}
