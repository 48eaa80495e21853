/*
 * Message type with an int code, a string label and a bit field, whose generic operations are
 * dispatched through dynamicMethod by an operation index. One default instance is created and
 * registered in the static initialiser so the base class can find it by class, and that instance
 * backs the schema info and the builder.
 */
package unnamed;

public final class ContentMessage extends ProtoBase2 {

    private static final ContentMessage DEFAULT_INSTANCE;

    private int bitField;

    private int code;

    private String label;

    static {
        ContentMessage instance = new ContentMessage();
        DEFAULT_INSTANCE = instance;
        ProtoBase2.registerDefaultInstance(
                ContentMessage.class,
                instance);
    }

    public ContentMessage() {
        // label starts as an empty string rather than null.
        this.label = "";
    }

    @Override
    public final Object dynamicMethod(int method, ProtoBase2 arg) {
        ContentMessage instance;
        // Index 2 returns schema info built from the default instance and the field table, 3 a
        // fresh empty message and 4 a BaseWrapper around the default instance; 1 and unknown
        // indexes return null.
        switch (ProtoUtil.methodIndex(method)) {
            case 1:
                return null;
            case 2:
                Object[] objects = {
                        "",
                        "",
                        "",
                        EnumVerifiers.fieldVerifier
                };
                instance = ContentMessage.DEFAULT_INSTANCE;
                return new RawMessageInfo(instance, "", objects);
            case 3:
                return new ContentMessage();
            case 4:
                return new BaseWrapper(ContentMessage.DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
