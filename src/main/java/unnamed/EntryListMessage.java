/*
 * Message holding a repeated list of EntryItem values, two byte-string keys, a header, a count and
 * a bit field, with its generic operations dispatched through dynamicMethod by index. A default
 * instance registered at class load backs newBuilder and the schema info. It also keeps an
 * initialisation flag, and addItem swaps the item list for a mutable one before appending.
 */
package unnamed;

public final class EntryListMessage extends ProtoBase2 {

    private static final EntryListMessage DEFAULT_INSTANCE;

    private int bitField;

    private ProtoFieldList items;

    private ByteString primaryKey;

    private ByteString secondaryKey;

    private EntryHeader header;

    private int count;

    /**
     * Starts at 2; index 0 returns it, and index 1 stores 1 when the argument is non-null and 0
     * when it is null.
     */
    private byte memoizedInitialized;

    static {
        EntryListMessage instance = new EntryListMessage();
        DEFAULT_INSTANCE = instance;
        ProtoBase2.registerDefaultInstance(
                EntryListMessage.class,
                instance);
    }

    public EntryListMessage() {
        // Keys start as ByteString.EMPTY and items as the shared EMPTY list, so no field is null.
        this.memoizedInitialized = (byte) 2;
        ProtoFieldList empty = EmptyProtoFields.EMPTY;
        this.items = empty;
        ByteString b = ByteString.EMPTY;
        this.primaryKey = b;
        this.secondaryKey = b;
    }

    public static BaseWrapper newBuilder() {
        return (BaseWrapper)
                EntryListMessage.DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, ProtoBase2 arg) {
        EntryListMessage instance;
        switch (ProtoUtil.methodIndex(method)) {
            case 0:
                return Byte.valueOf(memoizedInitialized);
            case 1:
                memoizedInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objects = {
                        "",
                        "",
                        "",
                        EntryItem.class,
                        "",
                        "",
                        ""
                };
                instance = EntryListMessage.DEFAULT_INSTANCE;
                return new RawMessageInfo(instance, "", objects);
            case 3:
                return new EntryListMessage();
            case 4:
                return new BaseWrapper(EntryListMessage.DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final void addItem(EntryItem value) {
        AbstractProtoList lst = (AbstractProtoList) this.items;
        // A list not marked mutable is replaced by the list withCapacity returns for twice the
        // current size, e.g. 3 items ask for capacity 6 and an empty list asks for 0.
        if (!lst.mutable) {
            ProtoFieldList newList = lst.withCapacity(lst.size() << 1);
            this.items = newList;
        }
        this.items.add(value);
    }
}
