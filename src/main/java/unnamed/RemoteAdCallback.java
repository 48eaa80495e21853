/*
 * Binder callback reporting ad readiness, or failure with an int code.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteAdCallback extends IInterface {
    void notifyReady() throws RemoteException;

    void notifyError(int errorCode) throws RemoteException;
}
