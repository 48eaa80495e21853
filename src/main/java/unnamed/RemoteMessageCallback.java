/*
 * Binder callback delivering one string message, declaring no RemoteException.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteMessageCallback extends IInterface {
    void notifyMessage(String message);
}
