/*
 * Lite protocol message with one shared default instance, registered when the class loads.
 * dynamicMethod answers the schema's integer requests with a fixed initialization flag, the field
 * layout, a fresh instance, a builder wrapping the default, or the default itself.
 */
package unnamed;

public final class AdConfigMessage extends MessageInfo {

    private static final AdConfigMessage DEFAULT_INSTANCE = new AdConfigMessage();
    // Field names below are resolved reflectively by the message schema.
    private int zzd;
    private Object zzf;
    private ProtoFieldList zzg;
    private ProtoFieldList zzh;
    private int zzi;
    private int zze = 0;

    static {
        MessageInfo.registerDefaultInstance(AdConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.LiteProtoMessage
    public final Object dynamicMethod(int i) {
        // Codes are shifted down by one, so an i of 2, below 1 or above 6 reaches default, where
        // throw null raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", EnumVerifiers.fieldVerifier, AdConfigEntry.class});
            case 3:
                return new AdConfigMessage();
            case 4:
                return new BaseWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
