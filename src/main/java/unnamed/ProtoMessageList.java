/*
 * Protobuf-lite message type holding a bit field, one nested message and a repeated field list
 * that starts as the shared empty list. The static block builds the default instance and registers
 * it, so lookups by class find it.
 */
package unnamed;

public final class ProtoMessageList extends MessageInfo {
    private static final ProtoMessageList DEFAULT_INSTANCE;
    private int bitField;
    private ProtoBase2 fieldInfo;
    private ProtoFieldList entries = EmptyProtoFields.EMPTY;

    static {
        ProtoMessageList schema = new ProtoMessageList();
        DEFAULT_INSTANCE = schema;
        MessageInfo.registerDefaultInstance(ProtoMessageList.class, schema);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The argument is shifted down by one. 1 returns byte 1; 3 returns the schema built on
        // DEFAULT_INSTANCE; 4 returns a new instance; 5 returns a builder wrapping the default; 6
        // returns the default itself. Any other value, including 2, throws NullPointerException
        // through throw null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ProtoMessage.class, ""};
                ProtoMessageList defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoMessageList();
            case 4:
                return new BaseWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
