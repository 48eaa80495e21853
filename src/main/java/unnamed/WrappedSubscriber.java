/*
 * Makes a BaseWrapper around the given message and adds no behavior.
 */
package unnamed;

public final class WrappedSubscriber extends BaseWrapper {

    public WrappedSubscriber(ProtoBase2 protoBase2) {
        super(protoBase2);
    }
}
