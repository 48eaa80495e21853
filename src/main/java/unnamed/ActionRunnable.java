/*
 * Defers one ad event call to an AdEventListener. The mode byte set at construction picks one of
 * three dispatch methods, and each one receives the payload's placementId and the pair's data cast
 * to String.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final byte mode;
    public final CallbackPair state;
    public final AdEventListener handler;
    public final AdEventPayload payload;

    public ActionRunnable(CallbackPair state, AdEventListener handler, AdEventPayload payload, byte mode) {
        this.mode = mode;
        this.state = state;
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        CallbackPair state = this.state;
        AdEventPayload payload = this.payload;
        AdEventListener handler = this.handler;
        // Mode 0 reports an Interstitial format event and mode 1 a plain event. Every other value,
        // for example 5, falls through to the secondary event.
        switch (mode) {
            case 0:
                handler.dispatchFormatEvent(AdPlacementType.Interstitial, payload.placementId, (String)state.data);
                return;
            case 1:
                handler.dispatchEvent(payload.placementId, (String)state.data);
                return;
            default:
                handler.dispatchSecondaryEvent(payload.placementId, (String)state.data);
        }
    }
}
