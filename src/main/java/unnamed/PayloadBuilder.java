/*
 * Sets the fields of a Payload message one at a time: each setter first calls copyOnWrite, then
 * casts the inherited instance to Payload and writes the value. Values pass through without checks
 * or conversion, so any range or null rule lies with Payload. The constructor only hands a
 * ProtoLite to MessageBuilder.
 */
package unnamed;

/**
 * Builder for the Payload protobuf
 */
public final class PayloadBuilder extends MessageBuilderBase implements ProtoMessageOwner {

    /**
     * copyOnWrite must run before the cast and write, so the write lands on the instance it leaves
     * in place; a new setter should keep this order.
     */
    public final void setScore(double value) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setScore(value);
    }

    public final void setCount(int value) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setCount(value);
    }

    public final void setName(String value) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setName(value);
    }

    public final void setDescription(String value) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setDescription(value);
    }

    public final void setCategory(String value) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setCategory(value);
    }

    public final void setTimestamp(long value) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setTimestamp(value);
    }

    public final void setType(String value) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setType(value);
    }

    public final void setStatus(String value) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setStatus(value);
    }

    public final void setOwner(String owner) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setOwner(owner);
    }

    public final void setPath(String path) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setPath(path);
    }

    public final void setMimeType(String mimeType) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setMimeType(mimeType);
    }

    public final void setLabel(String label) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setLabel(label);
    }

    /**
     * Size, offset and limit are plain longs here, with no sign or bounds check before Payload
     * receives them.
     */
    public final void setSize(long size) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setSize(size);
    }

    public final void setOffset(long offset) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setOffset(offset);
    }

    public final void setLimit(long limit) {
        this.copyOnWrite();
        Payload payload = (Payload) this.instance;
        payload.setLimit(limit);
    }

    /**
     * The given ProtoLite goes to MessageBuilder; instance and copyOnWrite used by the setters are
     * inherited.
     */
    public PayloadBuilder(ProtoLite builder) {
        super(builder);
    }
}
