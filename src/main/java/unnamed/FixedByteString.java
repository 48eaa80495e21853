/*
 * A literal byte string fixed at 47 bytes: size always reports 47, and byteAt bounds-checks
 * against that length.
 */
package unnamed;

public final class FixedByteString extends LiteralByteString {
    public FixedByteString(final byte[] bytes) {
        super(bytes);
    }

    @Override
    public final byte byteAt(final int n) {
        // The OR of two ints is negative if either one is, so this passes only for 0 <= n <= 46; n
        // = 47 gives -1 and fails.
        if ((47 - (n + 1) | n) >= 0) {
            return this.bytes[n];
        }
        if (n < 0) {
            throw new ArrayIndexOutOfBoundsException("Index < 0: " + n);
        }
        throw new ArrayIndexOutOfBoundsException("Index > length: " + n + ", 47");
    }

    @Override
    public final byte byteAtUnchecked(final int n) {
        return this.bytes[n];
    }

    @Override
    public final int size() {
        return 47;
    }
}
