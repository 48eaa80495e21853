package unnamed;

public final class RecordBuilderWrapper extends MessageBuilderBase implements MessageOrBuilder {
    public final void setCount(int i) {
        copyOnWrite();
        ((RecordMessage) this.instance).setCount(i);
    }

    public final void setTimestamp(long j) {
        copyOnWrite();
        ((RecordMessage) this.instance).setTimestamp(j);
    }

    public RecordBuilderWrapper(MessageParent messageParent) {
        super(messageParent);
    }
}
