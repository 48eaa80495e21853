/*
 * Immutable holder tying an overlay session, an int code and a callback together for one request.
 */
package unnamed;

public final class OverlayRequest {

    public final OverlaySession session;
    public final int code;
    public final OverlayCallback callback;

    public OverlayRequest(OverlaySession session, int code, OverlayCallback callback) {
        this.session  = session;
        this.code     = code;
        this.callback = callback;
    }
}
