/*
 * Lite protocol message holding consent, session and device sub-messages, with one default
 * instance registered at class load. dynamicMethod serves the schema by code, returning the
 * initialization flag, field layout, a new instance, a builder or the default.
 */
package unnamed;

public final class ConsentMessage extends MessageInfo {

    private static final ConsentMessage DEFAULT_INSTANCE = new ConsentMessage();
    // Field names below are resolved reflectively by the message schema.
    private int zzd;
    private ConsentInfo zze;
    private SessionInfo zzf;
    private DeviceInfo zzg;
    private int zzh;

    static {
        MessageInfo.registerDefaultInstance(ConsentMessage.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.LiteProtoMessage
    public final Object dynamicMethod(int i) {
        // Codes are shifted by one, so an i of 2, below 1 or above 6 ends in throw null, a
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", EnumVerifiers.fieldVerifier});
            case 3:
                return new ConsentMessage();
            case 4:
                return new BaseWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
