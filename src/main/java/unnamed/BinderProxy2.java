/*
 * Client-side binder proxy. Each method fills a data parcel from obtainData with a binder-backed
 * source, a string and an int (one method adds a second source), sends it with transact under its
 * own code, and decodes the reply into a WrappedObject with BitHash.fromParcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class BinderProxy2 extends BaseBinderProxy {
  public BinderProxy2(IBinder binder, String descriptor, byte version) {
    super(binder, descriptor, version);
  }

  public final WrappedObject createWrapperWithString(ParcelableSource uri, String webUrl, int width) throws RemoteException {
    Parcel data = obtainData();
    ParcelWriter.writeBinder(data, uri);
    data.writeString(webUrl);
    data.writeInt(width);
    // Code 2. The write order (binder, string, int) must match the order in which the remote side
    // reads the parcel.
    Parcel reply = transact(2, data);
    return BitHash.fromParcel(reply);
  }

  public final WrappedObject createSecondWrapper(ParcelableSource paymentInfo, String checkoutUrl, int height) throws RemoteException {
    Parcel data = obtainData();
    ParcelWriter.writeBinder(data, paymentInfo);
    data.writeString(checkoutUrl);
    data.writeInt(height);
    Parcel reply = transact(4, data);
    return BitHash.fromParcel(reply);
  }

    public final WrappedObject createWrapperWithExtra(ParcelableSource uri, String webUrl, int width, ParcelableSource extraInfo) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeBinder(data, uri);
        data.writeString(webUrl);
        data.writeInt(width);
        ParcelWriter.writeBinder(data, extraInfo);
        // Code 8. extraInfo is written last, after the same three values the other methods send.
        Parcel reply = transact(8, data);
        return BitHash.fromParcel(reply);
    }
}
