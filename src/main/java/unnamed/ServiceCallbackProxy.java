package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceCallbackProxy extends RemoteProxy implements ServiceCallback {
    public final void notifyStatus(String status) throws RemoteException {
        Parcel data = this.obtainData();
        data.writeString(status);
        this.sendTransaction(2, data);
    }

    public final void reportEvent(String event, Bundle extras, String source) throws RemoteException {
        Parcel data = this.obtainData();
        data.writeString(event);
        data.writeString(source);
        ParcelCodec.writeParcelable(data, extras);
        this.sendTransaction(3, data);
    }

    public ServiceCallbackProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
