/*
 * Protobuf-lite message with a level, a payload, repeated byte-string items and a state. Each
 * setter records presence in bitField0: payload sets bit 1, state bit 2 and level bit 4. One
 * default instance is registered at class load and serves as the base for builders.
 */
package unnamed;

import java.util.Objects;

public final class SettingsMessage4 extends ProtoBase2 {
    /**
     * This field is initialized before the static block below runs, because static initializers
     * run in textual order.
     */
    private static final SettingsMessage4 DEFAULT_INSTANCE = new SettingsMessage4();
    private int bitField0;
    private int level = 1;
    private ProtoFieldList items = EmptyProtoFields.EMPTY;
    private ByteString payload = ByteString.EMPTY;
    private int state = 1;

    public static BaseWrapper newBuilder() {
        return (BaseWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setPayload(ByteString payload) {
        Objects.requireNonNull(payload);
        this.bitField0 |= 1;
        this.payload = payload;
    }

    public final void setState(int i) {
        this.state = 4;
        this.bitField0 |= 2;
    }

    public final void setLevel(int i) {
        // The argument is stored minus one, so 3 is kept as 2.
        this.level = i - 1;
        this.bitField0 |= 4;
    }

    @Override
    public final Object dynamicMethod(int method, ProtoBase2 arg) {
        int index = ProtoUtil.methodIndex(method);
        // Index 2 returns the field schema, 3 a new empty message, and 4 a builder based on the
        // default instance. Any other index gives null.
        if (index == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", EnumVerifiers.fieldVerifier, "", EnumVerifiers.fieldVerifier});
        } else if (index == 3) {
            return new SettingsMessage4();
        } else {
            if (index != 4) {
                return null;
            }
            return new BaseWrapper(DEFAULT_INSTANCE);
        }
    }

    public final void addItem(ByteString item) {
        Objects.requireNonNull(item);
        ProtoFieldList protoFieldList = this.items;
        // A list that is not mutable is replaced by a copy with twice its size as capacity before
        // the add, so 3 items give room for 6.
        if (!((AbstractProtoList) protoFieldList).mutable) {
            protoFieldList = protoFieldList.withCapacity(protoFieldList.size() << 1);
            this.items = protoFieldList;
        }
        protoFieldList.add(item);
    }

    static {
        ProtoBase2.registerDefaultInstance(SettingsMessage4.class, DEFAULT_INSTANCE);
    }
}
