package unnamed;

public final class ByteArrayIterator extends ByteIteratorBase {
  public final int size;
  public final ByteSource source;
  public int index;

  public ByteArrayIterator(ByteSource byteSource) {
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
    Unreachable.fail();
    return 0;
  }

  @Override
  public final boolean hasNext() {
    return index < size;
  }
}
