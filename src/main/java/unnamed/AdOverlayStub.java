/*
 * Server side of a Binder interface for an ad overlay: asInterface turns an IBinder into an
 * AdOverlayInterface, and dispatchTransaction decodes incoming transaction codes into calls on the
 * abstract lifecycle methods that subclasses implement. For each code, arguments are read from the
 * data parcel in a fixed order, the parcel is checked with enforceNoDataAvail, the method runs,
 * and the reply gets a no-exception marker followed by any result. The descriptor passed to the
 * base constructor is the same one asInterface queries.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdOverlayStub extends BinderStub implements AdOverlayInterface {

    public AdOverlayStub() {
        super("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    /**
     * Returns null for a null binder; a binder in this process answers queryLocalInterface with
     * the local object, which is returned as is, while any other binder is wrapped in an
     * AdOverlayProxy.
     */
    public static AdOverlayInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(
                "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
        if (queryLocalInterface instanceof AdOverlayInterface) {
            return (AdOverlayInterface) queryLocalInterface;
        }
        return new AdOverlayProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes 1 to 15 are handled and end with true; any other code returns false so the caller
        // knows the transaction was not consumed.
        switch (code) {
            case 1: {
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onCreate(bundle);
                // writeNoException always comes before any result, so the reader can check the
                // status first.
                reply.writeNoException();
                break;
            }
            case 2: {
                onStart();
                reply.writeNoException();
                break;
            }
            case 3: {
                onRestart();
                reply.writeNoException();
                break;
            }
            case 4: {
                onResume();
                reply.writeNoException();
                break;
            }
            case 5: {
                onPause();
                reply.writeNoException();
                break;
            }
            case 6: {
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onSaveInstanceState(bundle);
                reply.writeNoException();
                // The bundle is written back after onSaveInstanceState so whatever the
                // implementation stored in it reaches the caller in the reply.
                ParcelUtils.writeParcelable(reply, bundle);
                break;
            }
            case 7: {
                onStop();
                reply.writeNoException();
                break;
            }
            case 8: {
                onDestroy();
                reply.writeNoException();
                break;
            }
            case 9: {
                onPostCreate();
                reply.writeNoException();
                break;
            }
            case 10: {
                onBackPressed();
                reply.writeNoException();
                break;
            }
            case 11: {
                boolean active = isActive();
                reply.writeNoException();
                ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
                // The boolean travels as an int: 1 for true, 0 for false.
                reply.writeInt(active ? 1 : 0);
                break;
            }
            case 12: {
                // Reads two ints and then an Intent, in that order, so the sender must write them
                // in the same order.
                int launched = data.readInt();
                int resultCode = data.readInt();
                Intent data2 = (Intent) ParcelUtils.readParcelable(data, Intent.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onActivityResult(launched, resultCode, data2);
                reply.writeNoException();
                break;
            }
            case 13: {
                IBinder binder = data.readStrongBinder();
                ParcelableSource.fromBinder(binder);
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                break;
            }
            case 14: {
                onFinish();
                reply.writeNoException();
                break;
            }
            case 15: {
                int requestCode = data.readInt();
                // Permission names and grant results arrive as two parallel arrays after the
                // request code.
                String[] permissions = data.createStringArray();
                int[] grantResults = data.createIntArray();
                ParcelUtils.enforceNoDataAvail(data);
                onRequestPermissionsResult(requestCode, permissions, grantResults);
                reply.writeNoException();
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }
}
