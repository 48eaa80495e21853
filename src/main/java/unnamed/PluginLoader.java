/*
 * Builds a static, read-only map from keys to lists of ClassCheck entries, and offers tryLoad,
 * which reports whether one entry succeeds. tryLoad either runs the entry's own check or loads the
 * class the entry names. When a shared config flag asks for lazy loading, the class is loaded
 * without initializing it. The map's keys come from chains of MapHelper.putEntry calls, and each
 * chain ends in a primary and secondary check pair.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class PluginLoader {
    public static final String TAG = StringFog.decrypt("", "");
    /**
     * Arrays.asList gives a fixed-size list: set works, but add and remove throw
     * UnsupportedOperationException.
     */
    public static final List KNOWN_KEYS = Arrays.asList(new String[]{StringFog.decrypt("", ""),
            StringFog.decrypt("", ""), StringFog.decrypt("", "")});
    public static final Map CONFIG_MAP;

    /**
     * Returns true when the chosen step completes. Any Throwable, such as ClassNotFoundException,
     * an initializer error or a failing check, is caught and gives false.
     */
    public static boolean tryLoad(ClassCheck configEntry) {
        try {
            if (!ArrayCopy.class.getName().equals("")) {
                configEntry.check();
            } else {
                String className = configEntry.className();
                TaskOwner taskOwner = TaskOwnerProvider.get();
                JSONObject config;
                // The config reference is read under the owner's monitor, and the JSON lookups
                // after it run outside the lock. A null config means eager loading.
                synchronized (taskOwner) {
                    config = (JSONObject) taskOwner.config;
                }
                if (config != null && config.optBoolean(taskOwner.lazyLoadKey, false)) {
                    // Passing false to Class.forName loads the class without running its static
                    // initializers. The single-argument form below loads and initializes it.
                    Class.forName(className, false, PluginLoader.class.getClassLoader());
                } else {
                    Class.forName(className);
                }
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    static {
        // LinkedHashMap keeps keys in insertion order, which the unmodifiable view later exposes.
        Map map = new LinkedHashMap();
        // Each putEntry call takes the current key and returns the next one.
        String key = StringFog.decrypt("", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        // The key returned by the last call in this chain is mapped to the check pair. If that key
        // is already present, put replaces its value but keeps its original position in the map.
        map.put(MapHelper.putEntry(new ClassCheck[]{}, map, key, "", ""),
                Arrays.asList(new ClassCheck[]{new FirstPrimaryCheck((byte) 0), new FirstSecondaryCheck((byte) 0)}));
        // Each of the three chains starts again from a freshly decoded key rather than from the
        // previous chain's result.
        key = StringFog.decrypt("", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        map.put(MapHelper.putEntry(new ClassCheck[]{}, map, key, "", ""),
                Arrays.asList(new ClassCheck[]{new SecondPrimaryCheck(), new SecondSecondaryCheck()}));
        key = StringFog.decrypt("", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        key = MapHelper.putEntry(new ClassCheck[]{}, map, key, "", "");
        map.put(MapHelper.putEntry(new ClassCheck[]{}, map, key, "", ""),
                Arrays.asList(new ClassCheck[]{new ThirdPrimaryCheck(), new ThirdSecondaryCheck()}));
        // The unmodifiable view makes any later put or remove on CONFIG_MAP throw
        // UnsupportedOperationException.
        CONFIG_MAP = Collections.unmodifiableMap(map);
    }
}
