/*
 * A protobuf-lite style message with an int entry point (field 1) and a byte-string cursor (field
 * 2). Loading the class creates and registers one shared default instance. All runtime requests
 * arrive through dynamicMethod, which switches on the request's ordinal to return a flag byte, the
 * schema, a new instance, a builder, the default instance or a lazily built parser.
 */
package unnamed;

public final class EntryPointCursor extends ProtoLite implements ProtoMessageOwner {
    public static final int CURSOR_FIELD_NUMBER = 2;
    public static final int ENTRY_POINT_FIELD_NUMBER = 1;
    private static final EntryPointCursor DEFAULT_INSTANCE = new EntryPointCursor();
    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in textual
        // order.
        ProtoLite.registerDefaultInstance(EntryPointCursor.class, DEFAULT_INSTANCE);
    }
    private int entryPoint_;
    private ByteString cursor_ = ByteString.EMPTY;
    private static volatile MessageParser PARSER;

    @Override
    public final Object dynamicMethod(ProtoMethod method, Object arg0, Object arg1) {
        switch(method.ordinal()) {
            case 0:
                // Ordinal 0 answers with the byte 1, and ordinal 1 answers with null.
                return (byte)1;
            case 1:
                return null;
            case 2:
                // Lists the private fields by name in field-number order, entry point first, for
                // the schema info.
                Object[] fields = new Object[]{"entryPoint_", "cursor_"};
                return ProtoLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case 4:
                return new EntryPointCursorBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 3:
                // 创建一个新的 EntryPointCursor 实例
                return new EntryPointCursor();
            case 6:
                // 如果 PARSER 为空，就创建一个新的解析器实例
                MessageParser parser = PARSER;
                // 这里有一个双重检查锁定（double-checked locking）
                if (parser == null) {
                    synchronized (EntryPointCursor.class) {
                        // Re-reading inside the lock stops two threads that both saw null from
                        // each creating a parser, and the volatile field publishes the result.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any unlisted ordinal is unsupported, and the null after it is reached only if
                // that call returns normally.
                Unreachable.unsupported();
                return null;
        }
    }
}
