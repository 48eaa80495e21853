/*
 * Sets header and config on the wrapped NestedMessage. Each setter calls copyOnWrite() before
 * writing to instance, and the constructor passes the default instance up to MessageBuilderBase.
 */
package unnamed;

public final class NestedMessageBuilder extends MessageBuilderBase implements ProtoMessageOwner {
    public final void setHeader(HeaderPayload value) {
        copyOnWrite();
        ((NestedMessage) instance).setHeader(value);
    }

    public final void setConfig(ConfigPayload value) {
        copyOnWrite();
        ((NestedMessage) instance).setConfig(value);
    }

    public NestedMessageBuilder(ProtoLite defaultInstanceForType) {
        super(defaultInstanceForType);
    }
}
