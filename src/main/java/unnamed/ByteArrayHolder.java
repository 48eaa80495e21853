/*
 * Carries a byte array in a final public field, stored as given without copying.
 */
package unnamed;

public final class ByteArrayHolder {

    public final byte[] data;

    public ByteArrayHolder(byte[] data) {
        this.data = data;
    }
}
