package unnamed;

public final class ProtoMessageLite extends ng6 {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private FieldHolderA firstField;
    private FieldHolderB secondField;
    private int flags;


    @Override
    public final Object f(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new ai6(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        ProtoMessageLite defaultInstance = new ProtoMessageLite();
        DEFAULT_INSTANCE = defaultInstance;
        ng6.k(ProtoMessageLite.class, defaultInstance);
    }
}
