/*
 * Message class in the protobuf-lite pattern. A static block creates the shared DEFAULT_INSTANCE
 * and registers it with MessageInfo. dynamicMethod answers numbered requests with the default
 * instance, a fresh instance, a BaseWrapper around the default, or a RawMessageInfo schema.
 */
package unnamed;

public final class ProtoMessageLite extends MessageInfo {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private FieldHolderA firstField;
    private FieldHolderB secondField;
    private int flags;


    @Override
    public final Object dynamicMethod(int i) {
        // The switch is on i - 1, so i = 4 lands on case 3 and returns a new instance. i = 2 and
        // any value outside 1 to 6 reach the default, where throw null raises a
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new BaseWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        ProtoMessageLite defaultInstance = new ProtoMessageLite();
        DEFAULT_INSTANCE = defaultInstance;
        MessageInfo.registerDefaultInstance(ProtoMessageLite.class, defaultInstance);
    }
}
