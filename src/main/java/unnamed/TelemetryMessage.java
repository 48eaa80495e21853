/*
 * Holds an int of flags and a list of TelemetryEntry items on top of ProtoBase2. A default
 * instance is created and registered when the class loads, and parsing, newBuilder and
 * dynamicMethod all start from it. Both parse methods pass the result through checkInitialized
 * before returning it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.List;

public final class TelemetryMessage extends ProtoBase2 {
    private static final TelemetryMessage DEFAULT_INSTANCE;
    private int flags_;
    /**
     * Starts as the shared empty list; addEntry swaps in a mutable copy before its first add.
     */
    private ProtoFieldList entries_ = EmptyProtoFields.EMPTY;

    static {
        TelemetryMessage telemetryMessage = new TelemetryMessage();
        DEFAULT_INSTANCE = telemetryMessage;
        ProtoBase2.registerDefaultInstance(TelemetryMessage.class, telemetryMessage);
    }

    /**
     * Unlike parseFromStream, this one declares ProtoParseException.
     */
    public static TelemetryMessage parseFrom(byte[] bArr, ProtoExtensions extensions) throws ProtoParseException {
        ProtoBase2 parsed = ProtoBase2.parseMessage(DEFAULT_INSTANCE, bArr, extensions);
        ProtoBase2.checkInitialized(parsed);
        return (TelemetryMessage) parsed;
    }

    public static TelemetryMessage parseFromStream(ByteArrayInputStream byteArrayInputStream, ProtoExtensions extensions) {
        ProtoBase2 parsed = ProtoBase2.parseMessage(DEFAULT_INSTANCE, byteArrayInputStream, extensions);
        ProtoBase2.checkInitialized(parsed);
        return (TelemetryMessage) parsed;
    }

    public static BaseWrapper newBuilder() {
        return (BaseWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getEntriesCount() {
        return this.entries_.size();
    }

    public final void setFlags(int i) {
        this.flags_ = i;
    }

    public final void addEntry(TelemetryEntry entry) {
        ProtoFieldList protoFieldList = this.entries_;
        if (!((AbstractProtoList) protoFieldList).mutable) {
            // The copy's capacity is twice the current size: 5 entries give room for 10, while an
            // empty list asks for 0 shifted left, which is still 0.
            protoFieldList = protoFieldList.withCapacity(protoFieldList.size() << 1);
            this.entries_ = protoFieldList;
        }
        protoFieldList.add(entry);
    }

    @Override
    public final Object dynamicMethod(int i, ProtoBase2 protoBase) {
        // Ordinal 2 gives the message info over the default instance and TelemetryEntry, 3 a new
        // empty message and 4 a builder over the default instance; any other ordinal gives null.
        int ordinal = ProtoUtil.methodIndex(i);
        if (ordinal == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", TelemetryEntry.class});
        }
        if (ordinal == 3) {
            return new TelemetryMessage();
        }
        if (ordinal != 4) {
            return null;
        }
        return new BaseWrapper(DEFAULT_INSTANCE);
    }

    public final int getFlags() {
        return this.flags_;
    }

    public final List getEntriesList() {
        // Returns the stored list itself, not a copy.
        return this.entries_;
    }
}
