/*
 * Runnable that carries a variant, two untyped arguments, an int code and a target, and does
 * different work for each variant. Variant 0, set by the HsdpClient constructor, removes the
 * overlay registered for a package and forwards an error bundle to its listener. Variant 1 sends a
 * precacheComplete event map to an EventSink. Any other variant asks a TransitionController to
 * update a view. The casts in run assume the arguments match the variant.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ReportTask implements Runnable {
    public final byte variant;
    public final Object first;
    public final Object second;
    public final int code;
    public final Object target;
    public UrlBuilder urlBuilder;
    public AdResponse response;
    public AdUnitConfig config;
    public Context context;
    public ReportSender sender;

    public ReportTask(HsdpClient client, String targetPackage, int errorCode, String errorMessage) {
        variant = 0;
        this.target = client;
        this.first = targetPackage;
        this.code = errorCode;
        this.second = errorMessage;
    }

    public final void run() {
        byte variant = this.variant;
        int code = this.code;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (variant) {
            case 0: {
                // remove both reads and unregisters the overlay, so each registration receives at
                // most one error. A later report for the same package only logs a warning.
                ConcurrentHashMap overlays = ((OverlayRegistryHolder) ((HsdpClient) target).overlayRegistry).overlays;
                String targetPackage = (String) first;
                ActiveOverlay overlay = (ActiveOverlay) overlays.remove(targetPackage);
                if (overlay == null) {
                    Log.w("HsdpClientImpl", "No active overlay for target package: " + targetPackage + ". Cannot report error.");
                } else {
                    // Bundle keys are targetPackage, errorCode and errorMessage.
                    Bundle bundle = new Bundle();
                    bundle.putString("targetPackage", targetPackage);
                    bundle.putInt("errorCode", code);
                    bundle.putString("errorMessage", (String) second);
                    overlay.listener.onError(bundle);
                }
                return;
            }
            case 1: {
                HashMap event = new HashMap();
                event.put("event", "precacheComplete");
                event.put("src", (String) first);
                event.put("cachedSrc", (String) second);
                // The byte count is sent as decimal text, e.g. code 2048 becomes "2048".
                event.put("totalBytes", Integer.toString(code));
                ((EventSink) target).emitEvent(event);
                return;
            }
            // Passes code minus one, so code 1 arrives as 0.
            default:
                ((TransitionController) target).updateView((View) first, (ViewState2) second, code - 1);
                return;
        }
    }

    /**
     * General constructor. run casts by variant, e.g. variant 1 needs String first and second and
     * an EventSink target, or it throws ClassCastException.
     */
    public ReportTask(byte variant, int code, Object target, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.code = code;
        this.target = target;
    }
}
