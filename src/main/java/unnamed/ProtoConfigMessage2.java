/*
 * A message class holding a bit field and a long that starts at -1. The static block registers one
 * default instance with ProtoBase2. dynamicMethod answers by operation index: 2 gives message info
 * built on the default instance, 3 a new empty message, 4 a wrapper over the default, and anything
 * else null.
 */
package unnamed;

public final class ProtoConfigMessage2 extends ProtoBase2 {
    private static final ProtoConfigMessage2 defaultInstance;
    private int bitField;
    private long lastSeenMillis;

    static {
        ProtoConfigMessage2 instance = new ProtoConfigMessage2();
        defaultInstance = instance;
        ProtoBase2.registerDefaultInstance(ProtoConfigMessage2.class, instance);
    }

    public ProtoConfigMessage2() {
        // -1 is the starting value of every new instance, including the registered default.
        this.lastSeenMillis = -1;
    }

    @Override
    public final Object dynamicMethod(int op, ProtoBase2 kind) {
        // The raw op is mapped to an index first, and only indices 2, 3 and 4 produce a value.
        int tc = ProtoUtil.methodIndex(op);
        if (tc != 2) {
            if (tc == 3) {
                return new ProtoConfigMessage2();
            }
            if (tc != 4) {
                return null;
            }
            return new BaseWrapper(defaultInstance);
        } else {
            Object[] objArr = {"", ""};
            ProtoConfigMessage2 protoConfigMessage2 = defaultInstance;
            return new RawMessageInfo(protoConfigMessage2, "", objArr);
        }
    }
}
