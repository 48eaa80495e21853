package unnamed;

/** Builder over a lite protobuf message: b is the message being built, c() readies it for a change, d() hands it out. */
public class BaseWrapper {
    public ProtoBase2 b;

    public BaseWrapper(ProtoBase2 message) {
        this.b = message;
    }

    public void c() {
    }

    public ProtoBase2 d() {
        return b;
    }
}
