package unnamed;

public final class EntryListMessage extends ProtoBase2 {

    private static final EntryListMessage DEFAULT_INSTANCE;

    private int bitField;

    private ProtoFieldList items;

    private ByteSource primaryKey;

    private ByteSource secondaryKey;

    private EntryHeader header;

    private int count;

    private byte memoizedInitialized;

    static {
        EntryListMessage instance = new EntryListMessage();
        DEFAULT_INSTANCE = instance;
        ProtoBase2.registerDefaultInstance(
                EntryListMessage.class,
                instance);
    }

    public EntryListMessage() {
        this.memoizedInitialized = (byte) 2;
        EmptyProtoFields empty = EmptyProtoFields.EMPTY;
        this.items = empty;
        ByteSource b = ByteSource.EMPTY;
        this.primaryKey = b;
        this.secondaryKey = b;
    }

    public static EntryListBuilder newBuilder() {
        return (EntryListBuilder)
                EntryListMessage.DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, ProtoBase2 arg) {
        EntryListMessage instance;
        switch (ProtoUtil.getMethodKind(method)) {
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
                return new ProtoInfo(instance, "", objects);
            case 3:
                return new EntryListMessage();
            case 4:
                return new EntryListBuilder(EntryListMessage.DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final void addItem(EntryItem value) {
        MutableFlagList lst = (MutableFlagList) this.items;
        if (!lst.isMutable) {
            ProtoFieldList newList = lst.growCopy(lst.size() << 1);
            this.items = newList;
        }
        this.items.add(value);
    }
}
