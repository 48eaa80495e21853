/*
 * Protobuf-lite message holding three long timestamps that start at -1. dynamicMethod returns the
 * schema for index 2, a new instance for 3, a builder for 4, and null otherwise.
 */
package unnamed;

public final class TimingInfo extends ProtoBase2 {
    private static final TimingInfo DEFAULT_INSTANCE = new TimingInfo();
    private int bitField0;
    private long lastTimestamp = -1;
    private long maxTimestamp = -1;
    private long minTimestamp = -1;

    @Override
    public final Object dynamicMethod(int method, ProtoBase2 arg) {
        int index = ProtoUtil.methodIndex(method);
        if (index == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        } else if (index == 3) {
            return new TimingInfo();
        } else {
            if (index != 4) {
                return null;
            }
            return new BaseWrapper(DEFAULT_INSTANCE);
        }
    }

    static {
        // Registers the default instance at class load so it can be looked up by class.
        ProtoBase2.registerDefaultInstance(TimingInfo.class, DEFAULT_INSTANCE);
    }
}
