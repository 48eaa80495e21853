/* Stands in for LevelPlay's per-instance load result history, which MultiTaskRunnable 3 iterates as a raw map. Nothing here runs in this app. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ResultHistory {
    public final Map entries = new HashMap();
}
