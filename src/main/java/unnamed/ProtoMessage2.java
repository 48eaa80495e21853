/*
 * A message class that registers one shared default instance and answers dynamicMethod requests by
 * number, returning a status byte, a RawMessageInfo, a new empty message, a BaseWrapper or the
 * default instance.
 */
package unnamed;

public final class ProtoMessage2 extends MessageInfo {
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private int bitField0;
    private ProtoSubMessage subMessage;

    static {
        // Registering in the static initializer makes the default instance available by class as
        // soon as the class loads.
        MessageInfo.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The argument is shifted down by one: 1 returns byte 1, 3 a RawMessageInfo, 4 a new empty
        // message, 5 a BaseWrapper and 6 the shared default; 2 and every other value reach throw
        // null, which raises NullPointerException.
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        if (i == 3) {
            return new ProtoMessage2();
        }
        if (i == 4) {
            return new BaseWrapper(DEFAULT_INSTANCE);
        }
        if (i != 5) {
            throw null;
        }
        return DEFAULT_INSTANCE;
    }
}
