/*
 * Keeps a set of extra message fields in a FieldMap and writes single field values in protobuf
 * wire format. writeField writes the tag and then encodes the value by its FieldType; groups are
 * bracketed by start and end tags. makeImmutable freezes every nested GeneratedMessageLite value
 * and then the map itself, and does nothing once that is done. Equality and hashing depend only on
 * the field map.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ProtoMessage {
    public static final int ZERO_FLAG;
    public boolean immutable;
    public final FieldMap fields;

    static {
        ZERO_FLAG = 0;
        new ProtoMessage(0);
    }

    /**
     * Builds an empty message that is already frozen; the int argument is not read.
     */
    public ProtoMessage(int flag) {
        this.fields = new FieldMap();
        this.makeImmutable();
        this.makeImmutable();
    }

    public static void writeField(CodedOutput output, FieldType type, int fieldNumber, Object value) throws IOException {
        // Every type except GROUP writes one tag with the type's wire type and then the value. The
        // case numbers follow the FieldType declaration order, so reordering that enum changes the
        // encoding.
        if (type != FieldType.GROUP) {
            output.writeTag(fieldNumber, type.wireType);
            switch (type.ordinal()) {
                case 0: {
                    output.writeFixed64(Double.doubleToRawLongBits(((Double) value).doubleValue()));
                    return;
                }
                case 1: {
                    output.writeFixed32(Float.floatToRawIntBits(((Float) value).floatValue()));
                    return;
                }
                case 2: {
                    output.writeUInt64(((Long) value).longValue());
                    return;
                }
                case 3: {
                    output.writeUInt64(((Long) value).longValue());
                    return;
                }
                case 4: {
                    output.writeInt32(((Integer) value).intValue());
                    return;
                }
                case 5: {
                    output.writeFixed64(((Long) value).longValue());
                    return;
                }
                case 6: {
                    output.writeFixed32(((Integer) value).intValue());
                    return;
                }
                case 7: {
                    // A boolean is one raw byte, 1 or 0. The buffer is flushed first when position
                    // has reached limit, so the byte has room.
                    int flag = ((Boolean) value).booleanValue() ? 1 : 0;
                    if (output.position == output.limit) {
                        output.flushBuffer();
                    }
                    byte[] buffer = output.buffer;
                    int position = output.position;
                    buffer[position] = (byte) flag;
                    output.position = position + 1;
                    return;
                }
                case 8: {
                    // String-typed values may also arrive as ByteString and are then written as
                    // one.
                    if (value instanceof ByteString) {
                        output.writeByteString((ByteString) value);
                        return;
                    }
                    output.writeString((String) value);
                    return;
                }
                case 9: {
                    ((MessageLite) value).writeTo(output);
                    return;
                }
                case 10: {
                    MessageLite messageLite = (MessageLite) value;
                    // A length-delimited message needs its serialized size written before its
                    // bytes.
                    output.writeUInt32(messageLite.getSerializedSize());
                    messageLite.writeTo(output);
                    return;
                }
                case 11: {
                    if (value instanceof ByteString) {
                        output.writeByteString((ByteString) value);
                        return;
                    }
                    // Raw byte arrays are written as a varint length followed by the bytes; for a
                    // 3-byte array that is 3 and then the 3 bytes.
                    byte[] bytes = (byte[]) value;
                    int length = bytes.length;
                    output.writeUInt32(length);
                    output.writeRawBytes(length, bytes);
                    return;
                }
                case 12: {
                    output.writeUInt32(((Integer) value).intValue());
                    return;
                }
                case 13: {
                    output.writeInt32(((Integer) value).intValue());
                    return;
                }
                case 14: {
                    output.writeFixed32(((Integer) value).intValue());
                    return;
                }
                case 15: {
                    output.writeFixed64(((Long) value).longValue());
                    return;
                }
                case 16: {
                    // ZigZag encoding
                    int intValue = ((Integer) value).intValue();
                    // For example 0 becomes 0, -1 becomes 1, 1 becomes 2 and -2 becomes 3, so
                    // small negative numbers stay short as varints.
                    output.writeUInt32(intValue << 1 ^ intValue >> 31);
                    return;
                }
                case 17: {
                    long longValue = (Long) value;
                    // Same mapping on 64 bits, with the sign taken from bit 63.
                    output.writeUInt64(longValue << 1 ^ longValue >> 63);
                    return;
                }
                default:
                    return;
            }
        }
        // Groups have no length prefix: the message sits between a start-group tag (wire type 3)
        // and an end-group tag (wire type 4) with the same field number.
        MessageLite messageLite = (MessageLite) value;
        output.writeTag(fieldNumber, 3);
        messageLite.writeTo(output);
        output.writeTag(fieldNumber, 4);
    }

    public final void makeImmutable() {
        // The flag makes repeated calls cheap and keeps nested messages from being frozen twice.
        if (this.immutable) {
            return;
        }
        FieldMap fieldMap = this.fields;
        int count = fieldMap.arraySize;
        // Nested messages are frozen in both the array part and the overflow part of the map,
        // first through their runtime schema and then through their own flag.
        for (int idx = 0; idx < count; ++idx) {
            Object value = fieldMap.getEntry(idx).value;
            if (value instanceof GeneratedMessageLite) {
                GeneratedMessageLite message = (GeneratedMessageLite) value;
                RuntimeSchemas.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
                message.markImmutable();
            }
        }
        Iterator iterator = fieldMap.getOverflowEntries().iterator();
        while (iterator.hasNext()) {
            Object value = ((Map.Entry) iterator.next()).getValue();
            if (value instanceof GeneratedMessageLite) {
                GeneratedMessageLite message = (GeneratedMessageLite) value;
                RuntimeSchemas.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
                message.markImmutable();
            }
        }
        // A map that is not yet frozen must be empty at this point; any array or overflow entry
        // sends control to Failures.throwError.
        if (!fieldMap.immutable) {
            if (fieldMap.arraySize > 0) {
                Failures.throwError();
                return;
            }
            Iterator overflow = fieldMap.getOverflowEntries().iterator();
            if (overflow.hasNext()) {
                Failures.throwError();
                return;
            }
        }
        if (!fieldMap.immutable) {
            // Empty collections are replaced by the shared empty map and others by unmodifiable
            // views before the map is marked frozen.
            fieldMap.overflowEntries = fieldMap.overflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(fieldMap.overflowEntries);
            fieldMap.entryMap = fieldMap.entryMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(fieldMap.entryMap);
            fieldMap.immutable = true;
        }
        this.immutable = true;
    }

    @Override
    public final Object clone() {
        // Only an empty field set can be copied here
        ProtoMessage copy = new ProtoMessage();
        FieldMap fieldMap = this.fields;
        if (fieldMap.arraySize <= 0) {
            Iterator iterator = fieldMap.getOverflowEntries().iterator();
            if (!iterator.hasNext()) {
                return copy;
            }
            // Any overflow entry ends in an exception: a null key throws NullPointerException, and
            // any other key goes to Failures.throwError.
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                entry.getValue();
                throw null;
            }
            Failures.throwError();
            return null;
        }
        Failures.throwError();
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProtoMessage)) {
            return false;
        }
        // Compares the field maps only; the immutable flag takes no part, so a frozen message and
        // a mutable one with the same fields are equal.
        return this.fields.equals(((ProtoMessage) other).fields);
    }

    @Override
    public final int hashCode() {
        // Hashes the same field map that equals compares, which keeps the two consistent.
        return this.fields.hashCode();
    }

    /**
     * Creates an empty message that stays mutable until makeImmutable is called.
     */
    public ProtoMessage() {
        this.fields = new FieldMap();
    }
}
