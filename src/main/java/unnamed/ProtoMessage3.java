package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for DataStore's preference-map message (a lite protobuf), as UploadCoroutine modes 4 and 5 edit it:
 * p() its builder, z() the entries to read, C() the entries to change. DataStore runs its own copy.
 */
public final class ProtoMessage3 extends ProtoBase2 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public WrappedSubscriber p() {
        return new WrappedSubscriber(this);
    }

    public Map<String, Object> z() {
        return entries;
    }

    public Map<String, Object> C() {
        return entries;
    }
}
