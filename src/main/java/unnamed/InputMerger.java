/*
 * Merges several WorkData inputs into one, gathering every value for a key into an array in input
 * order.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class InputMerger {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("InputMerger");

    /**
     * Each key's first value is stored as an array: a single value is wrapped in a one-element
     * array of its own class, and an array is kept as it is. Later values are appended when their
     * class matches the stored array's component type. Two arrays of the same class are
     * concatenated. For example, "x" then "y" then {"z","w"} for key k give {"x"}, then {"x","y"},
     * then {"x","y","z","w"}. Mismatched types call Assertions.fail() and return null. Values must
     * be non-null, because getClass() is called on each.
     */
    public WorkData a(ArrayList list) {
        AdCallbackBridge builder = new AdCallbackBridge((byte) 2);
        HashMap hashMap = new HashMap();
        Iterator inputs = list.iterator();
        while (inputs.hasNext()) {
            Iterator entries = Collections.unmodifiableMap(((WorkData) inputs.next()).values).entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry entry = (Map.Entry) entries.next();
                String key = (String) entry.getKey();
                Object merged;
                Object value = entry.getValue();
                Class<?> valueClass = value.getClass();
                Object existing = hashMap.get(key);
                if (existing == null) {
                    if (!valueClass.isArray()) {
                        Object wrapped = Array.newInstance(value.getClass(), 1);
                        Array.set(wrapped, 0, value);
                        value = wrapped;
                    }
                } else {
                    Class<?> existingClass = existing.getClass();
                    if (!existingClass.equals(valueClass)) {
                        // The stored array's component type matches a single new value, so the new
                        // value is appended at the end, at index length.
                        if (existingClass.isArray() && existingClass.getComponentType().equals(valueClass)) {
                            int length = Array.getLength(existing);
                            merged = Array.newInstance(value.getClass(), length + 1);
                            System.arraycopy(existing, 0, merged, 0, length);
                            Array.set(merged, length, value);
                        } else if (!valueClass.isArray() || !valueClass.getComponentType().equals(existingClass)) {
                            Assertions.fail();
                            return null;
                        } else {
                            // The new value is an array whose component type is the stored value's
                            // class, so the stored value is placed after the new array's elements.
                            int valueLength = Array.getLength(value);
                            merged = Array.newInstance(existing.getClass(), valueLength + 1);
                            System.arraycopy(value, 0, merged, 0, valueLength);
                            Array.set(merged, valueLength, existing);
                        }
                        value = merged;
                    } else if (existingClass.isArray()) {
                        int existingLength = Array.getLength(existing);
                        int valueLength = Array.getLength(value);
                        merged = Array.newInstance(existing.getClass().getComponentType(), existingLength + valueLength);
                        System.arraycopy(existing, 0, merged, 0, existingLength);
                        System.arraycopy(value, 0, merged, existingLength, valueLength);
                        value = merged;
                    } else {
                        merged = Array.newInstance(existing.getClass(), 2);
                        Array.set(merged, 0, existing);
                        Array.set(merged, 1, value);
                        value = merged;
                    }
                }
                hashMap.put(key, value);
            }
        }
        // The merged map passes through the builder, and the result is checked by
        // WorkData.validate before it is returned.
        builder.putAll(hashMap);
        WorkData output = new WorkData((HashMap) builder.values);
        WorkData.validate(output);
        return output;
    }
}
