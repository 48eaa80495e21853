package unnamed;

public final class DefaultMessage2 extends MessageInfo {
    private static final DefaultMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    private boolean hasFlag;
    private boolean hasValue;

    static {
        DefaultMessage2 defaultMessage = new DefaultMessage2();
        DEFAULT_INSTANCE = defaultMessage;
        MessageInfo.registerDefaultInstance(DefaultMessage2.class, defaultMessage);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new DefaultMessage2();
            case 4:
                return new BaseWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
