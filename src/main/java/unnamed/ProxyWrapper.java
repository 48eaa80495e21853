/*
 * Wraps a GeneratedMessageBase by passing it straight to the BaseProxy constructor.
 */
package unnamed;

public final class ProxyWrapper extends BaseWrapper {
    public ProxyWrapper(ProtoBase2 message) {
        super(message);
   }
}
