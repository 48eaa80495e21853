package unnamed;

public final class ProtoMessageList extends GeneratedMessageLite {
    private static final ProtoMessageList DEFAULT_INSTANCE;
    private int bitField;
    private mi6 fieldInfo;
    private ug6 entries = zh6.e;

    static {
        ProtoMessageList schema = new ProtoMessageList();
        DEFAULT_INSTANCE = schema;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessageList.class, schema);
    }

    @Override
    public final Object f(int method) {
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
                return new gc6(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
