/*
 * Holds a JSON object as a map from member names to values, with equality and hashing taken from
 * the map contents.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

public final class JsonObjectValue extends JsonValue {
    public final LinkedTreeMap map = new LinkedTreeMap();

    /**
     * Returns null when no member has that name.
     */
    public final JsonValue getMember(String str) {
        return (JsonValue) this.map.get(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof JsonObjectValue) {
            return ((JsonObjectValue) obj).map.equals(this.map);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }
}
