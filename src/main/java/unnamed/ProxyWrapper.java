/*
 * Wraps a GeneratedMessageBase by passing it straight to the BaseProxy constructor.
 */
package unnamed;

public final class ProxyWrapper extends BaseProxy {
    public ProxyWrapper(GeneratedMessageBase message) {
        super(message);
   }
}
