package unnamed;

public final class VersionInfoMessage extends ng6 {

    private static final VersionInfoMessage DEFAULT_INSTANCE;
    private int bitField;
    private int intField;
    private int stringField;

    static {
        DEFAULT_INSTANCE = new VersionInfoMessage();
        ng6.k(VersionInfoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object f(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return (Object) new ai6(DEFAULT_INSTANCE, "", new Object[]{"", "", TrackingHelper.intFieldVerifier, "", TrackingHelper.stringFieldVerifier});
            case 3:
                return new VersionInfoMessage();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
