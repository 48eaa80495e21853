/*
 * Receives message maps and writes their values into a shared AdStateStore, with mode picking the
 * branch. Mode 0 stores persistentData, and any other mode stores extras as click data with an
 * expiry, then persists the store. Both writes hold the store's monitor, so they are serialized
 * with other code synchronized on the same store.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzt;

import java.util.Map;

public final class GmsMessageHandler implements GmsMessageListener {
    public final byte mode;
    public final AdStateStore store;

    public GmsMessageHandler(AdStateStore adStateStore, byte mode) {
        this.mode = mode;
        this.store = adStateStore;
    }

    @Override // unnamed.GmsMessageListener
    public final void onMessage(Object obj, Map map) {
        switch (mode) {
            case 0:
                // Only a non-empty persistentData value is accepted; a null map or missing key
                // leaves the store unchanged.
                if (map != null && map.containsKey("persistentData") && !TextUtils.isEmpty((CharSequence) map.get("persistentData"))) {
                    AdStateStore adStateStore = this.store;
                    String persistentData = (String) map.get("persistentData");
                    synchronized (adStateStore) {
                        adStateStore.persistentData = persistentData;
                        zzt.zzh().g().zzO(adStateStore.persistentData);
                    }
                    return;
                }
                return;
            default:
                if (map != null && map.containsKey("extras")) {
                    // With no expires key, or a value that fails to parse, the click data never
                    // expires. For example, "3600" gives 3600, while "soon" keeps Long.MAX_VALUE.
                    long expiry = Long.MAX_VALUE;
                    if (map.containsKey("expires")) {
                        try {
                            expiry = Long.parseLong((String) map.get("expires"));
                        } catch (NumberFormatException e2) {
                            // an unreadable expiry keeps the default
                        }
                    }
                    AdStateStore adStateStore2 = this.store;
                    String extras = (String) map.get("extras");
                    synchronized (adStateStore2) {
                        adStateStore2.clickData = extras;
                        adStateStore2.clickDataExpiry = expiry;
                        adStateStore2.persist();
                    }
                    return;
                }
                return;
        }
    }
}
