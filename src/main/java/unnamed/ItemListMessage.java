/*
 * Message with an ItemMetadata field and a repeated list of Item values, whose generic operations
 * run through dynamicMethod. Its default instance, registered in the static initialiser, produces
 * builders through newBuilder. The item list starts as the shared EMPTY list; addItem swaps it for
 * a mutable list before appending, and clearItems points it back at EMPTY.
 */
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
        ProtoFieldList empty = EmptyProtoFields.EMPTY;
        this.items = empty;
    }

    public static BaseWrapper newBuilder() {
        return (BaseWrapper) ItemListMessage.DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, ProtoBase2 arg) {
        ItemListMessage instance;
        switch (ProtoUtil.methodIndex(method)) {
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
                return new RawMessageInfo(instance, "", objects);
            case 3:
                return new ItemListMessage();
            case 4:
                return new BaseWrapper(ItemListMessage.DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final void clearItems() {
        ProtoFieldList empty = EmptyProtoFields.EMPTY;
        // After clearing, the next addItem again goes through its mutable check.
        this.items = empty;
    }

    public final void addItem(Item value) {
        AbstractProtoList lst = (AbstractProtoList) this.items;
        // The capacity asked for is twice the current size, e.g. 4 items ask for 8.
        if (!lst.mutable) {
            ProtoFieldList newList = lst.withCapacity(lst.size() << 1);
            this.items = newList;
        }
        this.items.add(value);
    }
}
