/*
 * Immutable pairing of a one-byte type tag with a ByteBuffer; the int tag is narrowed to its low
 * eight bits.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferHolder {
    public final byte type;
    public final ByteBuffer buffer;

    public ByteBufferHolder(int type, ByteBuffer buffer) {
        this.type = (byte) type;
        this.buffer = buffer;
    }
}
