/*
 * Message type in the style of protobuf lite. dynamicMethod answers by the index that
 * ProtoUtil.methodIndex derives from mode: 2 returns RawMessageInfo built with the schema objects,
 * 3 a fresh instance, 4 a BaseWrapper around the shared default, and any other index null. The
 * static block creates that default instance and registers it with ProtoBase2 when the class
 * loads.
 */
package unnamed;

public final class DynamicMessage extends ProtoBase2 {
    private static final DynamicMessage defaultInstance;

    /**
     * Starts as the shared empty list rather than null.
     */
    private ProtoFieldList fields = EmptyProtoFields.EMPTY;

    static {
        DynamicMessage defaultDynamicMessage = new DynamicMessage();
        defaultInstance = defaultDynamicMessage;
        ProtoBase2.registerDefaultInstance(DynamicMessage.class, defaultDynamicMessage);
    }

    @Override
    public final Object dynamicMethod(int mode, ProtoBase2 msg) {
        switch (ProtoUtil.methodIndex(mode)) {
            case 2:
                Object[] objects = new Object[]{"", ProtoSettingsInfo.class};
                return new RawMessageInfo(DynamicMessage.defaultInstance, "", objects);
            case 3:
                return new DynamicMessage();
            case 4:
                return new BaseWrapper(DynamicMessage.defaultInstance);
            default:
                return null;
        }
    }
}
