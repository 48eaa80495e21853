/*
 * A message type that declares no instance fields. The static block creates its default instance
 * and registers it with MessageInfo, so the instance exists before any dynamicMethod call can
 * return it.
 */
package unnamed;

public final class DefaultMessage extends MessageInfo {
    private static final DefaultMessage DEFAULT_INSTANCE;

    static {
        DefaultMessage defaultMessage = new DefaultMessage();
        MessageInfo.registerDefaultInstance(DefaultMessage.class, defaultMessage);
        DEFAULT_INSTANCE = defaultMessage;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Ids are shifted by one: i = 1 returns byte 1, i = 3 a RawMessageInfo for the default, i
        // = 4 a new instance, i = 5 a BaseWrapper of the default, and i = 6 the default itself;
        // any other id throws NullPointerException.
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
                    return new DefaultMessage();
                }
            } else {
                DefaultMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", null);
            }
        } else {
            return (byte) 1;
        }
    }
}
