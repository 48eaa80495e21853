package unnamed;

public final class ProtoPayload extends ng6 {

    private static final ProtoPayload DEFAULT_INSTANCE = new ProtoPayload();
    // Message fields, read reflectively by the message schema.
    private int zzd;
    private int zze;
    private PayloadSection zzf;
    private PayloadEntry zzg;

    static {
        ng6.k(ProtoPayload.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object f(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);

            case 2: {
                Object[] fields = new Object[]{"", "", FieldNames.enumVerifier, "", ""};
                return new ai6(DEFAULT_INSTANCE, "", fields);
            }

            case 3:
                return new ProtoPayload();

            case 4:
                return new ProtoPayloadBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;

            default:
                throw null;
        }
    }
}
