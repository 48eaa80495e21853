package unnamed;

/** Base of the generated lite protobuf messages; BaseWrapper builds them. */
public abstract class ProtoBase2 {
    /** The messages' static blocks hand their default instance here; nothing reads it back in this app. */
    public static void registerDefaultInstance(Class<?> type, ProtoBase2 defaultInstance) {
    }

    /** Parsing needs the protobuf runtime, which is not served here. */
    public static ProtoBase2 parseMessage(ProtoBase2 defaultInstance, Object bytes, Object extensions) {
        throw new UnsupportedOperationException("protobuf runtime not available");
    }

    /** These messages have no required fields, so every parsed one is initialized. */
    public static void checkInitialized(ProtoBase2 message) {
    }

    /** Answers the runtime's requests by number (ProtoUtil.methodIndex): 2 message info, 3 new instance, 4 new builder. */
    public Object dynamicMethod(int method, ProtoBase2 arg) {
        return null;
    }

    /** No message here is ever mutable, so there is nothing to freeze. */
    public boolean isMutable() {
        return false;
    }

    public void makeImmutable() {
    }

    public BaseWrapper createBuilder() {
        return (BaseWrapper) dynamicMethod(5, null);
    }
}
