package unnamed;

import android.os.Build;

import java.util.HashSet;

public abstract class FeatureFlag {
    public static final HashSet registry = new HashSet();
    public final String key;
    public final String label;

    public FeatureFlag(String label, String key) {
        this.label = label;
        this.key = key;
        registry.add(this);
    }

    public boolean isAndroid13OrLater() {
        return Build.VERSION.SDK_INT >= 33;
    }

    // Enabled when the key is listed, or on matching build types when the ":dev" variant is listed.
    public boolean isDebugBuild() {
        HashSet enabledKeys = EnabledFlags.keys;
        String flagKey = this.key;
        return enabledKeys.contains(flagKey) || ("".equals(Build.TYPE) || "userdebug".equals(Build.TYPE)) && enabledKeys.contains(flagKey.concat(":dev"));
    }
}
