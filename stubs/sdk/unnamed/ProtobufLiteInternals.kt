/*
 * Stands in for the protobuf-lite runtime internals (package com.google.protobuf, not served here) that the
 * app's merged classes use under other names: the coded output stream, wire field types, byte strings, the
 * message base types, the runtime schema registry and the small sorted field map. Called members only.
 */
package unnamed

import java.io.IOException

open class ByteString {
    open fun size() = 0
    open fun byteAt(index: Int): Byte = throw IndexOutOfBoundsException("Index > length: $index, 0")

    companion object {
        @JvmField val EMPTY = ByteString()
    }
}

open class LiteralByteString(@JvmField val bytes: ByteArray) : ByteString() {
    override fun size() = bytes.size
    override fun byteAt(index: Int) = bytes[index]
    open fun byteAtUnchecked(index: Int) = bytes[index]
}

abstract class ByteIteratorBase(@JvmField val kind: Byte) {
    abstract fun nextByte(): Byte
    abstract fun hasNext(): Boolean
}

interface MessageLite {
    @Throws(IOException::class) fun writeTo(output: CodedOutput)
    fun getSerializedSize(): Int
}

abstract class GeneratedMessageLite : MessageLite {
    fun markImmutable() {}
}

class CodedOutput {
    @JvmField var buffer = ByteArray(0)
    @JvmField var position = 0
    @JvmField var limit = 0

    fun flushBuffer() {}
    fun writeTag(fieldNumber: Int, wireType: Int) {}
    fun writeFixed64(value: Long) {}
    fun writeFixed32(value: Int) {}
    fun writeUInt64(value: Long) {}
    fun writeInt32(value: Int) {}
    fun writeUInt32(value: Int) {}
    fun writeString(value: String) {}
    fun writeByteString(value: ByteString) {}
    fun writeRawBytes(length: Int, bytes: ByteArray) {}
}

enum class FieldType(@JvmField val wireType: Int) {
    DOUBLE(1), FLOAT(5), INT64(0), UINT64(0), INT32(0), FIXED64(1), FIXED32(5), BOOL(0), STRING(2), GROUP(3),
    MESSAGE(2), BYTES(2), UINT32(0), ENUM(0), SFIXED32(5), SFIXED64(1), SINT32(0), SINT64(0)
}

interface Schema {
    fun makeImmutable(message: Any)
}

object RuntimeSchemas {
    fun schemaFor(type: Class<*>): Schema = object : Schema {
        override fun makeImmutable(message: Any) {}
    }
}

class FieldEntry(@JvmField val value: Any?)

class FieldMap {
    @JvmField val arraySize = 0
    @JvmField var immutable = false
    @JvmField var overflowEntries: Map<Any?, Any?> = HashMap()
    @JvmField var entryMap: Map<Any?, Any?> = HashMap()

    fun getEntry(index: Int) = FieldEntry(null)
    fun getOverflowEntries(): Iterable<Map.Entry<Any?, Any?>> = overflowEntries.entries
}
