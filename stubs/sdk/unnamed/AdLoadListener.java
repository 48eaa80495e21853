/*
 * Stands in for a mediation SDK's ad-state interface (the load/show entry points of a full-screen ad's
 * state machine, with the load outcomes TypedHolder2 reports to it) that the merged TypedHolder and
 * AdBridgeHolder implement. Default bodies, so each implementer keeps only the members it has; nothing
 * here runs in this app.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

public interface AdLoadListener {
    default void load() {
    }

    default void show(Activity activity) {
    }

    default AdIntent execute(Context context, MethodRequest request) {
        return null;
    }

    default void onLoaded() throws RemoteException {
    }

    default void onFailed(Object error) throws RemoteException {
    }

    default void onFailedWithMessage(String message) throws RemoteException {
    }
}
