/*
 * Adds nothing to SimpleHolder; it only passes the future and listener through.
 */
package unnamed;

public final class ProxyHolder extends SimpleHolder {
    public ProxyHolder(FutureSource future, Object listener) {
        super(future, listener);
    }
}
