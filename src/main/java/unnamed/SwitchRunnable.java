/*
 * Runs one of several deferred actions selected by kind, casting target and extra to the types
 * that action needs. The actions notify listeners, forward an interstitial ad event, post a
 * foreground notification, queue an alarm intent, relay a browser navigation event, deliver
 * activity results, or set a typeface. The constructors differ only in argument order, so callers
 * must pass each value in the right position.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class SwitchRunnable implements Runnable {

    // Selects which action run() performs.
    public final byte kind;
    public final Object target;
    public final Object extra;
    public final int intValue;

    public SwitchRunnable(Object extra, Object target, int intValue, byte kind) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
        this.intValue = intValue;
    }

    public SwitchRunnable(Object target, int intValue, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.intValue = intValue;
        this.extra = extra;
    }

    /**
     * The boolean is never read; it only sets this constructor's signature apart from the first
     * one.
     */
    public SwitchRunnable(Object extra, int intValue, Object target, byte kind, boolean dummy) {
        this.kind = kind;
        this.extra = extra;
        this.intValue = intValue;
        this.target = target;
    }

    /**
     * This constructor always sets kind 6, the interstitial ad event.
     */
    public SwitchRunnable(WebViewOwner target, String extra, int intValue) {
        this.kind = 6;
        this.target = target;
        this.extra = extra;
        this.intValue = intValue;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                // The copy-on-write set lets listeners change the set while this loop runs without
                // breaking the iteration.
                Iterator iterator = ((CopyOnWriteArraySet) this.extra).iterator();
                while (iterator.hasNext()) {
                    Acceptor acceptor = (Acceptor) this.target;
                    ListenerHolder holder = (ListenerHolder) iterator.next();
                    if (!holder.released) {
                        int flag = this.intValue;
                        // A value of -1 means no flag is added, but a holder that is not released
                        // is still marked for a flush and passed to the acceptor.
                        if (flag != -1) {
                            holder.flags.add(flag);
                        }
                        holder.needsFlush = true;
                        acceptor.accept(holder.listener);
                    }
                }
                return;
            case 6:
                AdRegistry adRegistry = ((WebViewOwner) this.target).adController.adRegistry;
                String adUnitId = (String) this.extra;
                AdEntry adEntry = adRegistry.findAd(AdFormatType.INTERSTITIAL, adUnitId);
                AdEventListener listener = AdRegistry.listenerFor(adEntry);
                // Nothing happens unless both an interstitial entry for this ad unit and a
                // listener for it exist.
                if (adEntry == null || listener == null) return;
                listener.onAdEvent(this.intValue, adUnitId);
                return;
            // Shows the notification under the id held in intValue.
            case 5:
                ((SystemForegroundService) this.target).notify(this.intValue, (Notification) this.extra);
                return;
            case 4:
                ((SystemAlarmDispatcher) this.extra).add((Intent) this.target, this.intValue);
                return;
            case 3:
                ((CustomTabsCallbackHolder) this.target).callback.onNavigationEvent(this.intValue, (Bundle) this.extra);
                return;
            case 2:
                // The result is sent with code 0, which is RESULT_CANCELED. It carries an intent
                // that uses the intent-sender request action and holds the SendIntentException.
                int code = this.intValue;
                ((ActivityResultRegistry) this.target).dispatchResult(code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.extra));
                return;
            case 1:
                // The registry keeps its key maps private: its public dispatchResult(requestCode, result) runs this same lookup.
                ActivityResultRegistry dispatcher = (ActivityResultRegistry) this.target;
                int requestCode = this.intValue;
                Object result = ((ActivityResultContract.SynchronousResult) this.extra).getValue();
                dispatcher.dispatchResult(requestCode, result);
                return;
            case 0:
                ((TextView) this.extra).setTypeface((Typeface) this.target, this.intValue);
                return;
            // Any kind not listed above passes intValue and the payload to the consumer.
            default:
                ((PayloadConsumer) this.extra).consume(this.intValue, (DispatchPayload) this.target);
                return;
        }
    }
}
