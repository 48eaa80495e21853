/*
 * Timer task whose run depends on the constructor used. In mode 0 it dismisses an alert dialog,
 * cancels its timer and notifies an optional close callback. In mode 1 it loads a session's
 * content into its web view, posts a ListenerTask to a handler and then cancels the timer. The
 * fields are typed Object because their meaning changes with the mode.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzs;

import java.util.Timer;
import java.util.TimerTask;

public final class TimedDismissTask extends TimerTask {
   public final byte mode;
   public final Object dialog;
   public final Timer timer;
   public final Object callback;

   public TimedDismissTask(AdSession session, AdClientErrorNotifier notifier, Timer timer) {
      super();
      this.mode = 1;
      this.dialog = notifier;
      this.timer = timer;
      // getClass on the session makes a null session fail here at construction instead of later
      // inside run.
      session.getClass();
      this.callback = session;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            AlertDialog alertDialog = (AlertDialog)this.dialog;
            Timer activeTimer = this.timer;
            zzm closeCallback = (zzm)this.callback;
            alertDialog.dismiss();
            // Cancelling the timer from inside its own task lets this run finish but stops any
            // later scheduled runs.
            activeTimer.cancel();
            // The callback may be null, in which case only the dismiss and cancel happen.
            if (closeCallback != null) {
               closeCallback.zza();
            }
            break;
         default:
            AdSession session = (AdSession)this.callback;
            WebViewHolder holder = session.f;
            WebViewLoader.f((WebView)holder.b, ((AdConfig2)holder.c).zzg());
            AdClientErrorNotifier notifier = (AdClientErrorNotifier)this.dialog;
            ListenerRef listenerRef = ((ListenerOwner)notifier.b).a;
            // Posting hands the listener work to the handler's thread instead of running it on the
            // timer thread.
            Handler handler = zzs.zza;
            listenerRef.getClass();
            handler.post(new ListenerTask(listenerRef, (byte)0));
            this.timer.cancel();
      }
   }

   /**
    * The factory argument is not kept; only the dialog, timer and callback are stored.
    */
   public TimedDismissTask(DialogFactory factory, AlertDialog dialog, Timer timer, zzm callback) {
      super();
      this.mode = 0;
      this.dialog = dialog;
      this.timer = timer;
      this.callback = callback;
   }
}
