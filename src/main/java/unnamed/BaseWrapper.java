package unnamed;

/** Builder over a lite protobuf message: b is the message being built, c() readies it for a change, d() hands it out. */
public class BaseWrapper {
    public ProtoBase2 b;
    public final ProtoBase2 defaultInstance;

    public BaseWrapper(ProtoBase2 message) {
        this.b = message;
        this.defaultInstance = message;
    }

    public void c() {
    }

    public ProtoBase2 d() {
        return b;
    }

    /** copyOnWrite and build are c() and d() under the names other callers use. */
    public void copyOnWrite() {
        c();
    }

    public ProtoBase2 build() {
        return d();
    }
}
