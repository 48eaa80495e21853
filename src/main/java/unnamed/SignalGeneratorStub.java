/*
 * Server side of a Binder interface. fromBinder turns an IBinder into a SignalGeneratorApi, and
 * dispatchTransaction reads each transaction code's arguments from the Parcel in a fixed order and
 * calls the matching abstract method. Codes 1, 2 and 5 to 11 forward to the subclass; codes 3 and
 * 4 read and drop their binders and reply with a null binder. Every handled code writes the
 * no-exception status and returns true, while unknown codes return false.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public abstract class SignalGeneratorStub extends BinderStub implements SignalGeneratorApi {

    /**
     * A null binder yields null; an in-process object implementing the interface is returned as it
     * is, so its calls skip marshalling, and any other binder is wrapped in a
     * SignalGeneratorProxy.
     */
    public static SignalGeneratorApi fromBinder(IBinder binder) {
        if (binder == null) return null;
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGenerator");
        if (local instanceof SignalGeneratorApi) {
            return (SignalGeneratorApi) local;
        }
        return new SignalGeneratorProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                WrappedObject ctx = ParcelableSource.asWrapper(data.readStrongBinder());
                AdRequestParcel req = (AdRequestParcel) ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                // The callback binder may be null, and then requestSignals gets a null callback. A
                // local ServiceCallback is used directly; otherwise a proxy is built with the
                // callback descriptor.
                IBinder cbBinder = data.readStrongBinder();
                ServiceCallback cb = null;
                if (cbBinder != null) {
                    IInterface iface = cbBinder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalCallback");
                    cb = iface instanceof ServiceCallback ? (ServiceCallback) iface : new ServiceCallbackProxy(cbBinder, "com.google.android.gms.ads.internal.signals.ISignalCallback");
                }
                ParcelUtils.enforceNoDataAvail(data);
                requestSignals(ctx, req, cb);
                // The status goes into the reply before any result, following the usual Binder
                // reply layout.
                reply.writeNoException();
                return true;
            }
            case 2: {
                WrappedObject ctx = ParcelableSource.asWrapper(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                initialize(ctx);
                reply.writeNoException();
                return true;
            }
            case 3: {
                // Both binders are read only to advance through the Parcel; no method is called.
                ParcelableSource.asWrapper(data.readStrongBinder());
                ParcelableSource.asWrapper(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                reply.writeStrongBinder(null);
                return true;
            }
            case 4: {
                ParcelableSource.asWrapper(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                reply.writeStrongBinder(null);
                return true;
            }
            case 5: {
                // Codes 5, 6, 9 and 10 share one layout (a Uri list, a context binder, then a
                // callback binder) and differ only in which handler they call.
                ArrayList uris = data.createTypedArrayList(Uri.CREATOR);
                WrappedObject ctx = ParcelableSource.asWrapper(data.readStrongBinder());
                UrisCallback cb = UrisCallbackStub.fromBinder(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                handleUriList(uris, ctx, cb);
                reply.writeNoException();
                return true;
            }
            case 6: {
                ArrayList uris = data.createTypedArrayList(Uri.CREATOR);
                WrappedObject ctx = ParcelableSource.asWrapper(data.readStrongBinder());
                UrisCallback cb = UrisCallbackStub.fromBinder(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                handleUriUpdate(uris, ctx, cb);
                reply.writeNoException();
                return true;
            }
            case 7: {
                // A single parcelable read with EventParcel.CREATOR is this code's only argument.
                EventParcel caps = (EventParcel) ParcelUtils.readParcelable(data, EventParcel.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                handleEvent(caps);
                reply.writeNoException();
                return true;
            }
            case 8: {
                WrappedObject ctx = ParcelableSource.asWrapper(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                handleObject(ctx);
                reply.writeNoException();
                return true;
            }
            case 9: {
                ArrayList uris = data.createTypedArrayList(Uri.CREATOR);
                WrappedObject ctx = ParcelableSource.asWrapper(data.readStrongBinder());
                UrisCallback cb = UrisCallbackStub.fromBinder(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                handleUriRequest(uris, ctx, cb);
                reply.writeNoException();
                return true;
            }
            case 10: {
                ArrayList uris = data.createTypedArrayList(Uri.CREATOR);
                WrappedObject ctx = ParcelableSource.asWrapper(data.readStrongBinder());
                UrisCallback cb = UrisCallbackStub.fromBinder(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                handleUriResult(uris, ctx, cb);
                reply.writeNoException();
                return true;
            }
            case 11: {
                WrappedObject p1 = ParcelableSource.asWrapper(data.readStrongBinder());
                WrappedObject p2 = ParcelableSource.asWrapper(data.readStrongBinder());
                // The string lies between the second and fourth binders, so it must be read at
                // exactly this point.
                String p3 = data.readString();
                WrappedObject p4 = ParcelableSource.asWrapper(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                WrappedObject result = wrapWithTag(p1, p2, p3, p4);
                reply.writeNoException();
                // The returned wrapper goes back as a strong interface, after the status.
                ParcelUtils.writeStrongInterface(reply, result);
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * The descriptor is passed to BinderStub unchanged.
     */
    public SignalGeneratorStub(String descriptor) {
        super(descriptor);
    }
}
