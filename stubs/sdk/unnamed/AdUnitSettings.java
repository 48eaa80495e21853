/*
 * Stands in for LevelPlay's per-format ad unit settings (placements and ad units by name), which
 * MultiTaskRunnable 0 iterates as raw maps. Nothing here runs in this app.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AdUnitSettings {
    public final Map placements = new HashMap();
    public final Map adUnits = new HashMap();
}
