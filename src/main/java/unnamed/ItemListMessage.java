package unnamed;

public final class ItemListMessage extends ProtoBase2 {

    private static final ItemListMessage DEFAULT_INSTANCE;

    private int bitField;
    private ItemMetadata metadata;
    private ProtoFieldList items;

    static {
        ItemListMessage instance = new ItemListMessage();
        DEFAULT_INSTANCE = instance;
        ProtoBase2.registerDefaultInstance(ItemListMessage.class, instance);
    }

    public ItemListMessage() {
        EmptyProtoFields empty = EmptyProtoFields.EMPTY;
        this.items = empty;
    }

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) ItemListMessage.DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, ProtoBase2 arg) {
        ItemListMessage instance;
        switch (ProtoUtil.getMethodKind(method)) {
            case 1:
                return null;
            case 2:
                Object[] objects = {
                    "",
                    "",
                    Item.class,
                    ""
                };
                instance = ItemListMessage.DEFAULT_INSTANCE;
                return new ProtoInfo(instance, "", objects);
            case 3:
                return new ItemListMessage();
            case 4:
                return new ItemListBuilder(ItemListMessage.DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final void clearItems() {
        ProtoFieldList empty = EmptyProtoFields.EMPTY;
        this.items = empty;
    }

    public final void addItem(Item value) {
        MutableFlagList lst = (MutableFlagList) this.items;
        if (!lst.isMutable) {
            ProtoFieldList newList = lst.growCopy(lst.size() << 1);
            this.items = newList;
        }
        this.items.add(value);
    }
}
