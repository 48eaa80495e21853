/*
 * Each new instance adds itself to one shared static set, and nothing here removes it.
 */
package unnamed;

import java.util.HashSet;

public final class InstanceRegistry {
    public static final HashSet<InstanceRegistry> instances = new HashSet<>();

    public InstanceRegistry() {
        instances.add(this);
    }
}
