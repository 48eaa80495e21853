/*
 * Message type whose dynamicMethod answers numbered requests from one shared default instance. The
 * static block creates that instance and registers it under VersionInfoMessage.class when the
 * class loads.
 */
package unnamed;

public final class VersionInfoMessage extends MessageInfo {

    private static final VersionInfoMessage DEFAULT_INSTANCE;
    private int bitField;
    private int intField;
    private int stringField;

    static {
        DEFAULT_INSTANCE = new VersionInfoMessage();
        MessageInfo.registerDefaultInstance(VersionInfoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method 1 gives the byte 1, 3 the field layout (its object list holds
        // EnumVerifiers.fieldVerifier twice), 4 a new instance, 5 a BaseWrapper around the
        // default, and 6 the default itself. Any other value reaches throw null, which raises
        // NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return (Object) new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.fieldVerifier, "", EnumVerifiers.fieldVerifier});
            case 3:
                return new VersionInfoMessage();
            case 4:
                return new BaseWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
