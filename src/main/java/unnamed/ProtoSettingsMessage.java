/*
 * Defines a message type with two int fields and a nested Settings field, and registers its single
 * default instance with the message runtime.
 */
package unnamed;

public final class ProtoSettingsMessage extends MessageInfo {

    private final static ProtoSettingsMessage zzb = new ProtoSettingsMessage();
    private int zzd;
    private int zze;
    private Settings zzf;

    static {
        MessageInfo.registerDefaultInstance(ProtoSettingsMessage.class, zzb);
    }

    // Answers the message runtime's requests by their number.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Same request numbering as the other messages: 1 returns the flag 1, 3 the schema, 4 a
        // new instance, 5 a builder, 6 the default instance, and any other number throws.
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            throw null;
                        }
                        return zzb;
                    } else {
                        return new BaseWrapper(zzb);
                    }
                } else {
                    return new ProtoSettingsMessage();
                }
            } else {
                // The schema objects passed to the runtime include the enum field verifier
                // alongside the encoded field data.
                Object[] objects = {"", "", EnumVerifiers.fieldVerifier, ""};
                ProtoSettingsMessage defaultInstance = zzb;
                return new RawMessageInfo(defaultInstance, "", objects);
            }
        }
        return (byte) 1;
    }
}
