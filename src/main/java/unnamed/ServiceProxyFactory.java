/*
 * Declares a single conversion from an IBinder to an object that callers then cast.
 */
package unnamed;

import android.os.IBinder;

public interface ServiceProxyFactory {
    Object asInterface(IBinder binder);
}
