/*
 * Defines a generated-style protobuf message with four fields. The static block registers one
 * shared default instance. dynamicMethod answers the runtime's requests for schema info, new
 * instances, builders and that default.
 */
package unnamed;

public final class ProtoMessageBase extends MessageInfo {

    private static final ProtoMessageBase DEFAULT_INSTANCE;

    // Field names are resolved reflectively by the message schema.
    private String zzg;
    private NestedMessage zze;
    private TimestampedCountMessage zzf;
    private int zzd;

    static {
        // The instance must be registered before the runtime can build or parse this message type.
        ProtoMessageBase defaultInstance = new ProtoMessageBase();
        DEFAULT_INSTANCE = defaultInstance;
        MessageInfo.registerDefaultInstance(ProtoMessageBase.class, defaultInstance);
    }

    {
        zzg = "";
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The method code is lowered by one first: code 1 returns byte 1, 3 returns schema info, 4
        // a new message, 5 a BaseWrapper around the default, and 6 the default itself.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                ""
                        }
                );
            case 3:
                return new ProtoMessageBase();
            case 4:
                return new BaseWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 1:
        }
        throw null;
    }
}
