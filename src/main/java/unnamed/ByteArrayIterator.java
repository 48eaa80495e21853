/*
 * Walks the bytes of a ByteString in order, advancing an index until it reaches the size captured
 * at construction.
 */
package unnamed;

public final class ByteArrayIterator extends ByteIteratorBase {
  public final int size;
  public final ByteString source;
  public int index;

  public ByteArrayIterator(ByteString byteSource) {
    super((byte) 4);
    source = byteSource;
    index = 0;
    size = source.size();
  }
  @Override
  public final byte nextByte() {
    int currentIndex = index;
    if (currentIndex < size) {
      index = currentIndex + 1;
      return source.byteAt(currentIndex);
    }
    // Past the end, ErrorLogger.fail is called and 0 is returned if that call returns.
    ErrorLogger.fail("");
    return 0;
  }

  @Override
  public final boolean hasNext() {
    return index < size;
  }
}
