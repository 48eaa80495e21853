package unnamed;

public final class SettingsMessage extends ng6 {

    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField;
    private LiteMessageSchema headerField;
    private ExtraData extraField;
    private VersionHolder versionField;

    static {
        DEFAULT_INSTANCE = new SettingsMessage();
        ng6.k(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object f(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return (Object) new ai6(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
