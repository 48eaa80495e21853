/*
 * Adapts a MeasurementDelegate to NativeCustomFormatAd.DisplayOpenMeasurement: the constructor
 * initialises the delegate, setView wraps the view in a ParcelableSource before passing it on, and
 * start forwards the call. Every RemoteException is logged through zzo.zzg and swallowed, so none
 * reaches the caller.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class OpenMeasurementWrapper implements NativeCustomFormatAd.DisplayOpenMeasurement {

    public final MeasurementDelegate measurement;

    public OpenMeasurementWrapper(MeasurementDelegate delegate) {
        this.measurement = delegate;
        try {
            delegate.initialize();
        } catch (RemoteException e) {
            // A failed initialize still leaves a usable wrapper; later calls go to the same
            // delegate.
            zzo.zzg("", e);
        }
    }

    @Override
    public final void setView(View view) {
        try {
            // Bungkus View sebelum diteruskan ke delegate
            MeasurementDelegate delegate = this.measurement;
            ParcelableSource wrapper = new ParcelableSource(view);
            delegate.setView(wrapper);
        } catch (RemoteException e) {
            zzo.zzg("", e);
        }
    }

    @Override
    public final boolean start() {
        try {
            return this.measurement.start();
        } catch (RemoteException e) {
            zzo.zzg("", e);
            // A failed remote start is reported as false rather than as an exception.
            return false;
        }
    }
}
