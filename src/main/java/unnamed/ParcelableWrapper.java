/*
 * Adds nothing to BaseWrapper and only passes protoBase2 to its constructor.
 */
package unnamed;

public final class ParcelableWrapper extends BaseWrapper {
    public ParcelableWrapper(ProtoBase2 protoBase2) {
        super(protoBase2);
    }
}
