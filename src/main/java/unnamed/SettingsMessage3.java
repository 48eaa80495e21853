/*
 * A MessageInfo message type with a bit field, two nested message fields and an int version. Its
 * default instance is registered once in the static block, and dynamicMethod serves the same id
 * table as DefaultMessage.
 */
package unnamed;

public final class SettingsMessage3 extends MessageInfo {
    private static final SettingsMessage3 DEFAULT_INSTANCE;
    private int bitField;
    private SettingsField config;
    private ProtoPayload state;
    private int version;

    static {
        SettingsMessage3 defaultMessage = new SettingsMessage3();
        MessageInfo.registerDefaultInstance(SettingsMessage3.class, defaultMessage);
        DEFAULT_INSTANCE = defaultMessage;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Ids map as in DefaultMessage, except that i = 3 builds the RawMessageInfo with a
        // five-entry object array instead of null.
        int methodId = i - 1;
        if (methodId != 0) {
            if (methodId != 2) {
                if (methodId != 3) {
                    if (methodId != 4) {
                        if (methodId != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    } else {
                        return new BaseWrapper(DEFAULT_INSTANCE);
                    }
                } else {
                    return new SettingsMessage3();
                }
            } else {
                // The array is positional, and its fourth entry is EnumVerifiers.fieldVerifier, so
                // entries must keep the order that the RawMessageInfo built below reads them in.
                Object[] parameters = {
                        "", "", "", EnumVerifiers.fieldVerifier, ""
                };
                SettingsMessage3 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", parameters);
            }
        } else {
            return (byte) 1;
        }
    }
}
