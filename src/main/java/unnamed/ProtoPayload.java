/*
 * Protobuf-lite message class: the static block registers a shared default instance, and
 * dynamicMethod answers the runtime's numbered requests.
 */
package unnamed;

public final class ProtoPayload extends MessageInfo {

    private static final ProtoPayload DEFAULT_INSTANCE = new ProtoPayload();
    // Message fields, read reflectively by the message schema.
    private int zzd;
    private int zze;
    private PayloadSection zzf;
    private PayloadEntry zzg;

    static {
        MessageInfo.registerDefaultInstance(ProtoPayload.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The request number is shifted by one, so 1 returns the initialised flag, 3 the schema
        // from the field list, 4 a new instance, 5 a BaseWrapper and 6 the default instance; 2 and
        // any other number throw.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);

            case 2: {
                Object[] fields = new Object[]{"", "", EnumVerifiers.fieldVerifier, "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);
            }

            case 3:
                return new ProtoPayload();

            case 4:
                return new BaseWrapper(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                throw null;
        }
    }
}
