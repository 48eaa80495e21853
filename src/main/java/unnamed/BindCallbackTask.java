/*
 * Runs a single bind request on a SignalConnection and reports failures. run() builds a
 * ParcelableSource from the host's context and passes it to bindSignal, together with the host's
 * signal type and config options, the given args, the first bundle in results and the callback. A
 * RemoteException from the call goes to errorHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public final class BindCallbackTask implements Runnable {
   public final SignalGenerator host;
   public final SignalConnection connection;
   public final Bundle args;
   public final List results;
   public final SignalCallback callback;
   public final ErrorHandler errorHandler;

   public BindCallbackTask(SignalGenerator host, SignalConnection connection, Bundle args, List results, SignalCallback callback, ErrorHandler errorHandler) {
      this.host = host;
      this.connection = connection;
      this.args = args;
      this.results = results;
      this.callback = callback;
      this.errorHandler = errorHandler;
   }

   @Override
   public final void run() {
      SignalGenerator host = this.host;
      SignalConnection connection = this.connection;
      Bundle args = this.args;
      List results = this.results;
      SignalCallback callback = this.callback;
      try {
         Context context = host.context;
         ParcelableSource source = new ParcelableSource(context);
         // results must hold at least one Bundle: an empty list makes get(0) throw
         // IndexOutOfBoundsException, and that exception is not caught here.
         Bundle result = (Bundle) results.get(0);
         connection.bindSignal(source, host.signalType, args, result, host.config.options, callback);
      } catch (RemoteException e) {
         this.errorHandler.reportError(e);
      }
   }
}
