/*
 * Message type with a single shared default instance and a builder created from it. Its static
 * setters store a field and set that field's presence bit in bitField0: 1 header, 2 name, 4 body,
 * 8 settings, 16 config. The values field is a repeated string list that is replaced by a mutable
 * copy before its first write. dynamicMethod answers the message runtime's numbered operations.
 */
package unnamed;

public final class MessageRecord extends MessageInfo {

  private static final MessageRecord DEFAULT_INSTANCE;

    public static BaseWrapper newBuilder() {
        return (BaseWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        MessageRecord messageRecord = new MessageRecord();
        DEFAULT_INSTANCE = messageRecord;
        MessageInfo.registerDefaultInstance(MessageRecord.class, messageRecord);
    }

    private int bitField0;
    private String name = "";
    private HeaderMessage header;
    private BodyMessage body;
    private SettingsMessage settings;
    private ConfigMessage config;
    private ProtoFieldList values;

    public MessageRecord() {
        // Starts with the shared empty list. addValues swaps in a mutable copy before writing, so
        // the shared list is never changed.
        this.values = EmptyProtoFields.EMPTY;
    }

    // Operation codes start at 1; unknown codes throw.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes are shifted down by one: code 1 returns the byte 1, code 4 a new instance, code 6
        // the default. Code 2 has no case and ends in the throw below.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;

            case 2:
                Object[] objects = {"", "", "", "", "", "", ""};

                MessageRecord defaultInstance = DEFAULT_INSTANCE;

                return new RawMessageInfo(defaultInstance, "", objects);

            case 3:
                return new MessageRecord();

            case 4:
                return new BaseWrapper(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
        }
        // Throwing null raises a NullPointerException for every unhandled code.
        throw null;
    }

    public static void setBody(MessageRecord message, BodyMessage body) {
        // getClass() makes a null body fail with NullPointerException before any field or bit
        // changes.
        body.getClass();
        message.body = body;
        message.bitField0 |= 4;
    }

    public static void setHeader(MessageRecord message, HeaderMessage header) {
        message.header = header;
        message.bitField0 |= 1;
    }

    public static void addValues(MessageRecord message, String str) {
        str.getClass();
        ProtoFieldList list = message.values;
        // An immutable list is replaced by a copy whose capacity argument is twice the current
        // size. For example, size 3 asks for capacity 6. The copy is stored in the message, so
        // later adds go straight to it.
        if (!((AbstractProtoList) list).mutable) {
            int size = list.size();
            list = list.withCapacity(size << 1);
            message.values = list;
        }
        list.add(str);
    }

    public static void setConfig(MessageRecord message, ConfigMessage config) {
        message.config = config;
        message.bitField0 |= 16;
    }

    public static void setSettings(MessageRecord message, SettingsMessage settings) {
        settings.getClass();
        message.settings = settings;
        message.bitField0 |= 8;
    }

    public static void setName(MessageRecord message, String str) {
        message.bitField0 |= 2;
        message.name = str;
    }
}
