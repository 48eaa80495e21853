/*
 * Immutable holder for a byte chunk, its offset and a complete flag; the constructor stores the
 * array as given, without a copy.
 */
package unnamed;

public final class ChunkData {
    public final int offset;
    public final byte[] data;
    public final boolean complete;

    public ChunkData(byte[] data, int offset, boolean complete) {
        this.offset = offset;
        this.data = data;
        this.complete = complete;
    }
}
