/*
 * Sets count and timestamp on the wrapped RecordMessage, calling the base class's c() before each
 * write.
 */
package unnamed;

public final class RecordBuilderWrapper extends BaseWrapper implements MessageOrBuilder {
    public final void setCount(int i) {
        c();
        ((RecordMessage) this.b).setCount(i);
    }

    public final void setTimestamp(long j) {
        c();
        ((RecordMessage) this.b).setTimestamp(j);
    }

    public RecordBuilderWrapper(ProtoBase2 messageParent) {
        super(messageParent);
    }
}
