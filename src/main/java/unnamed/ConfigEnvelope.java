/*
 * Message holding a version number, a header and a footer, with one shared default instance
 * created and registered with ProtoBase2 when the class loads. Parsing, builder creation and
 * dynamicMethod all start from that default instance. The setters record in presenceBits which of
 * header and footer were assigned, and the getters substitute each type's default instance when
 * the field is null.
 */
package unnamed;

public final class ConfigEnvelope extends ProtoBase2 {
    public static final int INITIAL_VALUE;
    private static final ConfigEnvelope DEFAULT_INSTANCE;
    private int presenceBits;
    private int version;
    private ConfigHeader header;
    private ConfigFooter footer;

    static {
        INITIAL_VALUE = 0;
        DEFAULT_INSTANCE = new ConfigEnvelope();
        ProtoBase2.registerDefaultInstance(ConfigEnvelope.class, DEFAULT_INSTANCE);
    }

    public static ConfigEnvelope parseFrom(ByteString bytes, ProtoExtensions extensions) {
        return (ConfigEnvelope) ProtoBase2.parseMessage(DEFAULT_INSTANCE, bytes, extensions);
    }

    public static BaseWrapper newBuilder() {
        return (BaseWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public final ConfigFooter getFooter() {
        ConfigFooter footer = this.footer;
        return footer == null ? ConfigFooter.getDefaultInstance() : footer;
    }

    public final void setHeader(ConfigHeader header) {
        this.header = header;
        // Bit value 1 marks the header as set and setFooter uses 2, so both flags fit in the one
        // int and setting one leaves the other untouched.
        presenceBits |= 1;
    }

    public final void setFooter(ConfigFooter footer) {
        this.footer = footer;
        presenceBits |= 2;
    }

    @Override
    public final Object dynamicMethod(int operation, ProtoBase2 message) {
        // The operation is mapped to an index first: 2 yields the message info, 3 a fresh empty
        // message, 4 a BaseWrapper around the default instance, and any other index returns null.
        int ordinal = ProtoUtil.methodIndex(operation);
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal != 4) {
                    return null;
                }
                return new BaseWrapper(ConfigEnvelope.DEFAULT_INSTANCE);
            }
            return new ConfigEnvelope();
        }
        Object[] objects = {"", "", "", ""};
        return new RawMessageInfo(ConfigEnvelope.DEFAULT_INSTANCE, "", objects);
    }

    public final int getVersion() {
        return version;
    }

    public final ConfigHeader getHeader() {
        ConfigHeader header = this.header;
        return header == null ? ConfigHeader.getDefaultInstance() : header;
    }
}
