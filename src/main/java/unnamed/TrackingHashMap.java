/*
 * HashMap copied from a source map. Its put first reports the key and value to a TrackingSink,
 * together with the map itself and the stored call context, and then stores the entry.
 */
package unnamed;

import com.amazon.device.ads.DTBFetchManager;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class TrackingHashMap extends HashMap implements TrackableMap {
    public final BridgeCallContext context;
    public final TrackingSink sink;

    public TrackingHashMap(TrackingSink sink, HashMap source, BridgeCallContext context) {
        super(source);
        this.sink = sink;
        this.context = context;
    }

    /**
     * Returns the map itself, not a copy.
     */
    public final Object unwrap() {
        return this;
    }

    public final Object put(Object key, Object value) {
        String name = (String)key;
        // Keys must be String and values this manager type; other types throw ClassCastException
        // before anything is reported or stored.
        DTBFetchManager manager = (DTBFetchManager)value;
        Object[] arguments = new Object[2];
        arguments[0] = name;
        arguments[1] = manager;
        this.sink.dispatchCall(this, this.context, StringFog.decrypt("", ""), arguments);
        // Returns the key's previous value, or null if there was none.
        return (DTBFetchManager)super.put(name, manager);
    }
}
