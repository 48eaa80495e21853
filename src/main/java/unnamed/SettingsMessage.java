/*
 * Message type whose dynamicMethod answers numbered requests from one shared default instance. The
 * static block creates that instance and registers it under SettingsMessage.class when the class
 * loads.
 */
package unnamed;

public final class SettingsMessage extends MessageInfo {

    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField;
    private LiteMessageSchema headerField;
    private ExtraData extraField;
    private VersionHolder versionField;

    static {
        DEFAULT_INSTANCE = new SettingsMessage();
        MessageInfo.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method 1 gives the byte 1, 3 the field layout, 4 a new instance, 5 a BaseWrapper around
        // the default, and 6 the default itself. Method 2 and any other value reach throw null,
        // which raises NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return (Object) new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new BaseWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
