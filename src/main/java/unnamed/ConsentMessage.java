package unnamed;

public final class ConsentMessage extends LiteProtoMessage {

    private static final ConsentMessage DEFAULT_INSTANCE = new ConsentMessage();
    // Field names below are resolved reflectively by the message schema.
    private int zzd;
    private ConsentInfo zze;
    private SessionInfo zzf;
    private DeviceInfo zzg;
    private int zzh;

    static {
        LiteProtoMessage.registerDefault(ConsentMessage.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.LiteProtoMessage
    public final Object invokeMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new LiteMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ConsentHelper.verifier});
            case 3:
                return new ConsentMessage();
            case 4:
                return new LiteProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
