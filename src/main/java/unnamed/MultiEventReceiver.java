/*
 * One BroadcastReceiver class serves many registrations. The kind byte picks how a broadcast is
 * handled, and target holds the object it acts on, cast to a type that depends on the kind.
 * Handlers cover audio capability changes, screen on and off observers, noisy-audio events posted
 * to a Handler, power connect and disconnect, and connectivity changes sent to an ad web
 * controller, and the remaining kinds forward to refresh, finish or callback methods. Two of the
 * constructors fix kinds 10 and 12, and a target of the wrong type for its kind fails with
 * ClassCastException on the first broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.os.Handler;

import androidx.media3.common.AudioAttributes;

import com.startapp.sdk.ads.list3d.List3DActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class MultiEventReceiver
extends BroadcastReceiver {
    public final byte kind;
    public final Object target;

    public MultiEventReceiver(Object object, byte kind) {
        this.kind = kind;
        this.target = object;
    }

    /**
     * Kind 10 reacts to AUDIO_BECOMING_NOISY by posting to the given handler.
     */
    public MultiEventReceiver(BecomingNoisyManager manager, Handler handler) {
        this.kind = 10;
        this.target = handler;
    }

    /**
     * Binds kind 12 to the shared ScreenStateMonitor instance.
     */
    public MultiEventReceiver() {
        this.kind = 12;
        this.target = ScreenStateMonitor.INSTANCE;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        byte kind = this.kind;
        Object object = this.target;
        switch (kind) {
            default: {
                // The sticky broadcast replayed at registration is ignored, so only later
                // broadcasts update the watcher.
                if (!isInitialStickyBroadcast()) {
                    AudioRouteWatcher watcher = (AudioRouteWatcher) object;
                    watcher.onCapabilitiesChanged(AudioCapabilityProbe.fromIntent(context, intent, (AudioAttributes) watcher.audioAttributes, (AudioDeviceInfo) watcher.routedDevice, watcher.currentRoute()));
                }
                return;
            }
            case 12: {
                ScreenStateMonitor monitor = (ScreenStateMonitor) object;
                // Observers are notified before screenOff changes, so while they are dispatched
                // the flag still holds the previous state; actions other than SCREEN_OFF and
                // SCREEN_ON are ignored.
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    monitor.dispatch(true, monitor.observers);
                    monitor.screenOff = true;
                    return;
                }
                if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    monitor.dispatch(false, monitor.observers);
                    monitor.screenOff = false;
                }
                return;
            }
            case 11: {
                // The work moves to the client's executor instead of running on the receiver's
                // thread.
                ReceiverTask task = new ReceiverTask(this, context, (byte)19);
                ((Executor)((ClientHolder)object).executor).execute(task);
                return;
            }
            case 10: {
                if (!"android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) return;
                ((Handler)object).post(new DispatchRunnable((byte)13));
                return;
            }
            case 9: {
                ((StateObserver)object).onStateChanged(3);
                return;
            }
            case 8: {
                ((RefreshTarget)object).refresh();
                return;
            }
            case 7: {
                ScreenStateTracker tracker = (ScreenStateTracker)object;
                // Same ordering as kind 12: observers first, then the screenOff flag.
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    tracker.dispatch(true, tracker.observers);
                    tracker.screenOff = true;
                    return;
                }
                if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                    tracker.dispatch(false, tracker.observers);
                    tracker.screenOff = false;
                }
                return;
            }
            case 6: {
                com.startapp.sdk.ads.video.a videoAd = (com.startapp.sdk.ads.video.a)object;
                if (!videoAd.o0_2.isInitialStickyBroadcast()) {
                    videoAd.U ^= true;
                    videoAd.G();
                    videoAd.b(videoAd.U);
                }
                return;
            }
            case 5: {
                ((com.startapp.sdk.internal.m5)object).b$1();
                return;
            }
            case 4: {
                com.startapp.sdk.internal.je powerState = (com.startapp.sdk.internal.je)object;
                if (intent == null) return;
                // The first, sticky delivery with extras is handled apart from later broadcasts,
                // and after it only the power connected and disconnected actions pass through.
                if (powerState.o.isInitialStickyBroadcast() && intent.getExtras() != null) {
                    powerState.l = intent.getExtras().getInt("plugged") == 1;
                    return;
                }
                if (!Objects.equals(intent.getAction(), "android.intent.action.ACTION_POWER_CONNECTED") && !Objects.equals(intent.getAction(), "android.intent.action.ACTION_POWER_DISCONNECTED")) return;
                powerState.a(false);
                return;
            }
            case 3: {
                ((List3DActivity)object).finish();
                return;
            }
            case 2: {
                // A "none" type is sent as "none" and any other type is sent unchanged; nothing is
                // sent while the controller is not attached.
                String connectionType = ResourceUtils.getConnectionType(context);
                boolean isNone = connectionType.equals("none");
                // The target is a PairHolder whose first element is another PairHolder that holds
                // the controller as its second element.
                PairHolder holder = (PairHolder)((PairHolder)object).first;
                if (isNone) {
                    AdWebController controller = (AdWebController)holder.second;
                    if (controller.attached) {
                        controller.notifyConnectionType("none");
                    }
                } else {
                    AdWebController controller = (AdWebController)holder.second;
                    if (controller.attached) {
                        controller.notifyConnectionType(connectionType);
                    }
                }
                return;
            }
            case 1: {
                // A null intent is dropped before it reaches the consumer.
                if (intent == null) return;
                ((IntentConsumer)object).accept(intent);
                return;
            }
            // Kind 0 has no body and falls out of the switch to the ReceiverOwner callback below.
            case 0:
        }
        ((ReceiverOwner)object).onBroadcast();
    }
}
