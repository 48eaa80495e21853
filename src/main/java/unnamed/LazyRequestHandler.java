/*
 * Starts a request from a RequestSource at most once and keeps a future for its outcome. The first
 * ensureInitialized call creates the future and wires the request's success and failure callbacks
 * into it.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class LazyRequestHandler {
    public final RequestSource serviceContext;
    public ListenableFuture pendingRequest;

    public LazyRequestHandler(RequestSource serviceContext) {
        this.serviceContext = serviceContext;
    }

    public final void ensureInitialized() {
        // Any later call returns at once, even when the earlier request has failed, because
        // pendingRequest is never cleared here.
        if (this.pendingRequest == null) {
            ResultFuture future = new ResultFuture();
            this.pendingRequest = future;
            RequestSource sc = this.serviceContext;
            // One callback completes the future with the request's value, the other with its
            // error.
            sc.request().addCallbacks(new FutureValueCallback(future, (byte) 16), new FutureErrorCallback(future, (byte) 17));
        }
    }
}
