/*
 * Message holding a count and two timestamps, whose single default instance is created and
 * registered with MessageInfo when the class loads. dynamicMethod answers framework requests by
 * returning that default, new instances, a builder or the message info.
 */
package unnamed;

public final class TimestampedCountMessage extends MessageInfo {
    private int count;
    private long firstTimestamp;
    private long lastTimestamp;
    private static final TimestampedCountMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new TimestampedCountMessage();
        MessageInfo.registerDefaultInstance(TimestampedCountMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int operation) {
        // The operation is shifted down by one: 1 returns byte 1, 3 the message info, 4 a new
        // message, 5 a builder around the default, 6 the default itself; 2 and anything else throw
        // a NullPointerException.
        switch ((operation - 1)) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objects;
                final String value2 = "";
                objects = (new Object[]{value2, value2, value2});

                return new RawMessageInfo(TimestampedCountMessage.DEFAULT_INSTANCE, value2, objects);
            case 3:
                return new TimestampedCountMessage();
            case 4:
                return new BaseWrapper(TimestampedCountMessage.DEFAULT_INSTANCE);
            case 5:
                return TimestampedCountMessage.DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
