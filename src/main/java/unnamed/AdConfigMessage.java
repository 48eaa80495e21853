package unnamed;

public final class AdConfigMessage extends LiteProtoMessage {

    private static final AdConfigMessage DEFAULT_INSTANCE = new AdConfigMessage();
    // Field names below are resolved reflectively by the message schema.
    private int zzd;
    private Object zzf;
    private ProtoList zzg;
    private ProtoList zzh;
    private int zzi;
    private int zze = 0;

    static {
        LiteProtoMessage.registerDefault(AdConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.LiteProtoMessage
    public final Object invokeMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new LiteMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", TrackingHelper.verifier, AdConfigEntry.class});
            case 3:
                return new AdConfigMessage();
            case 4:
                return new LiteProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
