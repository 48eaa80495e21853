package unnamed;

import java.io.ByteArrayInputStream;
import java.util.List;

public final class TelemetryMessage extends ProtoBase {
    private static final TelemetryMessage DEFAULT_INSTANCE;
    private int flags_;
    private ProtoFieldList entries_ = EmptyProtoFields.INSTANCE;

    static {
        TelemetryMessage telemetryMessage = new TelemetryMessage();
        DEFAULT_INSTANCE = telemetryMessage;
        ProtoBase.registerDefaultInstance(TelemetryMessage.class, telemetryMessage);
    }

    public static TelemetryMessage parseFrom(byte[] bArr, ProtoExtensions extensions) throws ProtoParseException {
        ProtoBase parsed = ProtoBase.parseFrom(DEFAULT_INSTANCE, bArr, bArr.length, extensions);
        ProtoBase.checkInitialized(parsed);
        return (TelemetryMessage) parsed;
    }

    public static TelemetryMessage parseFromStream(ByteArrayInputStream byteArrayInputStream, ProtoExtensions extensions) {
        ProtoBase parsed = ProtoBase.parsePartialFrom(DEFAULT_INSTANCE, new ProtoInputReader(byteArrayInputStream), extensions);
        ProtoBase.checkInitialized(parsed);
        return (TelemetryMessage) parsed;
    }

    public static TelemetryMessageBuilder newBuilder() {
        return (TelemetryMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getEntriesCount() {
        return this.entries_.size();
    }

    public final void setFlags(int i) {
        this.flags_ = i;
    }

    public final void addEntry(TelemetryEntry entry) {
        ProtoFieldList protoFieldList = this.entries_;
        if (!((ProtoListBase) protoFieldList).mutable) {
            protoFieldList = protoFieldList.mutableCopyWithCapacity(protoFieldList.size() << 1);
            this.entries_ = protoFieldList;
        }
        protoFieldList.add(entry);
    }

    @Override
    public final Object dynamicMethod(int i, ProtoBase protoBase) {
        int ordinal = ProtoUtil.toOrdinal(i);
        if (ordinal == 2) {
            return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", TelemetryEntry.class});
        }
        if (ordinal == 3) {
            return new TelemetryMessage();
        }
        if (ordinal != 4) {
            return null;
        }
        return new TelemetryMessageBuilder(DEFAULT_INSTANCE);
    }

    public final int getFlags() {
        return this.flags_;
    }

    public final List getEntriesList() {
        return this.entries_;
    }
}
