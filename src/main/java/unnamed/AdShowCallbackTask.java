/*
 * Runnable that reports an interstitial ad event to the controller's registered callbacks. classId
 * 0 dispatches onAdClicked, and any other value dispatches onAdShowSucceeded. Both pass the ad
 * info as the only argument and then log it. When the controller has no callbacks, the task does
 * nothing, not even log.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class AdShowCallbackTask implements Runnable {
    public final byte classId;
    public final AdController controller;
    public final AdResultWrapper info;

    public AdShowCallbackTask(AdController adController, AdResultWrapper adResultWrapper, byte classId) {
        this.classId = classId;
        this.controller = adController;
        this.info = adResultWrapper;
    }

    @Override
    public final void run() {
        Logger2 logger2 = Logger2.CALLBACK;
        AdFormatType format = AdFormatType.INTERSTITIAL;
        switch (this.classId) {
            case 0: {
                // The callbacks are read when the task runs rather than when it is built, so the
                // null check uses their state at that moment.
                AdClientErrorNotifier adClientErrorNotifier = this.controller.callbacks;
                if (adClientErrorNotifier != null) {
                    AdCallbackBridge adCallbackBridge = (AdCallbackBridge) adClientErrorNotifier.bridge;
                    // The ad info is wrapped as a one-element argument list because dispatch
                    // receives the callback method's name and its arguments separately.
                    List list = kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(new Object[]{this.info}, 1));
                    ((ListenerInvoker) adCallbackBridge.invoker).dispatch("onAdClicked", format, list);
                    logger2.log("onAdClicked() adInfo = " + this.info);
                }
                return;
            }
            default: {
                AdClientErrorNotifier adClientErrorNotifier2 = this.controller.callbacks;
                if (adClientErrorNotifier2 != null) {
                    AdCallbackBridge adCallbackBridge = (AdCallbackBridge) adClientErrorNotifier2.bridge;
                    List list = kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(new Object[]{this.info}, 1));
                    ((ListenerInvoker) adCallbackBridge.invoker).dispatch("onAdShowSucceeded", format, list);
                    logger2.log("onAdShowSucceeded() adInfo = " + this.info);
                }
                return;
            }
        }
    }
}
