/*
 * Wraps a ProtoBase2 message by passing it unchanged to BaseWrapper.
 */
package unnamed;

public final class LiteMessageWrapper extends BaseWrapper {
    public LiteMessageWrapper(ProtoBase2 wrapped) {
        super(wrapped);
    }
}
