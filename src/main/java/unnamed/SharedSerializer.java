package unnamed;

/** The object FlowOps keeps as cachedSerializer; only built there. */
public final class SharedSerializer {
    public SharedSerializer(byte kind) {
    }
}
