/*
 * Acceptor that writes a stored FormatInfo to the Sink it is given; the three-argument constructor
 * keeps only formatInfo as that value.
 */
package unnamed;

public final class ValueConsumer implements Acceptor {
    public final Object value;

    /**
     * value must be a FormatInfo and obj a Sink, or the casts throw ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((Sink) obj).write(((FormatInfo) value));
    }

    public ValueConsumer(BindingSource bindingSource, FormatInfo formatInfo, SessionInfo sessionInfo) {
        value = formatInfo;
    }

    public ValueConsumer(Object value) {
        this.value = value;
    }
}
