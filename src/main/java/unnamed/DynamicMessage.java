package unnamed;

public final class DynamicMessage extends GeneratedMessageBase {
    private static final DynamicMessage defaultInstance;

    private ProtoFieldList fields = EmptyProtoFields.INSTANCE;

    static {
        DynamicMessage defaultDynamicMessage = new DynamicMessage();
        defaultInstance = defaultDynamicMessage;
        GeneratedMessageBase.registerDefaultInstance(DynamicMessage.class, defaultDynamicMessage);
    }

    @Override
    public final Object dynamicMethod(int mode, GeneratedMessageBase msg) {
        switch (ProtoUtil.methodIndex(mode)) {
            case 2:
                Object[] objects = new Object[]{"", ProtoSettingsInfo.class};
                return new ProtoInfo(DynamicMessage.defaultInstance, "", objects);
            case 3:
                return new DynamicMessage();
            case 4:
                return new ProtoSerializer(DynamicMessage.defaultInstance);
            default:
                return null;
        }
    }
}
