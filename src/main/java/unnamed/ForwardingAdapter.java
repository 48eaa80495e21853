/*
 * Adds nothing to BaseWrapper; it only hands the given ProtoBase2 to the parent constructor.
 */
package unnamed;

public final class ForwardingAdapter extends BaseWrapper {
    public ForwardingAdapter(ProtoBase2 protoBase2) {
        super(protoBase2);
    }
}
