package unnamed;

/** The object FlowOps keeps as cachedDefaultCodec; only built there. */
public final class DefaultCodec {
    public DefaultCodec(byte kind) {
    }
}
