/*
 * Runnable that reports an interstitial ad event for one ad result to its controller's listener
 * holder. Byte 0 dispatches onAdReady and any other byte dispatches onAdClosed. Both paths also
 * log the event with the ad info.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class AdEventRunnable implements Runnable {
    public final byte eventType;
    public final AdController owner;
    public final AdResultWrapper adInfo;

    public AdEventRunnable(AdController owner, AdResultWrapper adInfo, byte b) {
        this.eventType = b;
        this.owner = owner;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        byte b = this.eventType;
        AdController adController = this.owner;
        AdResultWrapper adResultWrapper = this.adInfo;
        AdListenerHolder adListenerHolder = adController.listenerHolder;
        // The holder is read when the task runs, not when it is built, so a holder cleared in
        // between drops the event with no dispatch and no log.
        if (adListenerHolder == null)
            return;
        switch (b) {
            case 0: {
                AdCallbackBridge adCallbackBridge = (AdCallbackBridge) adListenerHolder.callbackBridge;
                // The dispatcher takes its arguments as a list, which here holds only the one ad
                // result.
                List list = kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(new Object[]{adResultWrapper}, 1));
                ((AdEventDispatcher) adCallbackBridge.dispatcher).dispatch("onAdReady",
                        AdFormatType.INTERSTITIAL, list);
                Logger2.CALLBACK.log("onAdReady() adInfo = " + adResultWrapper);
                break;
            }
            default: {
                AdCallbackBridge adCallbackBridge2 = (AdCallbackBridge) adListenerHolder.callbackBridge;
                List list = kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(new Object[]{adResultWrapper}, 1));
                ((AdEventDispatcher) adCallbackBridge2.dispatcher).dispatch("onAdClosed",
                        AdFormatType.INTERSTITIAL, list);
                Logger2.CALLBACK.log("onAdClosed() adInfo = " + adResultWrapper);
                break;
            }
        }
    }
}
