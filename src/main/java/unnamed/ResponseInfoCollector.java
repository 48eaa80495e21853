/*
 * Collects per-adapter response entries for one ad request in list order, keyed by a response id
 * so each adapter appears at most once. insertEntry builds an entry from a response's network
 * name, extras and ids at a given position; updateEntry records the time and error for an existing
 * entry and may mark it selected; selectEntry picks an entry and resets the time and error of
 * every entry after it. The list and map are synchronized wrappers, and insertEntry additionally
 * locks the whole collector.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzv;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseInfoCollector {

    public final String collectorName;

    /**
     * Set by the first updateEntry call that finds its key, and not replaced afterwards.
     */
    public AdapterResponse firstResponse;
    public final List entries;
    public final Map entriesByKey;

    public PendingResponse pendingResponse;
    
    public zzv selectedEntry;

    public ResponseInfoCollector(String collectorName) {
        this.collectorName = collectorName;
        this.pendingResponse = null;
        this.firstResponse = null;
        this.selectedEntry = null;
        this.entriesByKey = Collections.synchronizedMap(new HashMap());
        this.entries = Collections.synchronizedList(new ArrayList());
    }

    // The flag decides which response id keys the entry map.
    public static String getEntryKey(AdapterResponse adResponse) {
        return (Boolean) zzba.zzc().a(AdConfigFlags.adapterKeyFromAltId) ? adResponse.altId : adResponse.id;
    }

    // Selects the entry of the given response (or keeps the current one) and clears all entries after it.
    public final void selectEntry(AdapterResponse adResponse) {
        String entryKey = getEntryKey(adResponse);
        // A key that is not in the map makes indexOf return -1, so the search falls back to the
        // currently selected entry.
        int index = this.entries.indexOf(this.entriesByKey.get(entryKey));
        if (index < 0 || index >= this.entriesByKey.size()) {
            index = this.entries.indexOf(this.selectedEntry);
        }
        if (index < 0 || index >= this.entriesByKey.size()) {
            // If neither the response's entry nor the previous selection is found, nothing
            // changes.
            return;
        }
        this.selectedEntry = (zzv) this.entries.get(index);
        while (true) {
            // E.g. with four entries and index 1 chosen, entries 2 and 3 get time 0 and no error.
            index++;
            if (index >= this.entries.size()) {
                return;
            }

            zzv entry = (zzv) this.entries.get(index);
            entry.zzb = 0L;
            entry.zzc = null;
        }
    }

    public final synchronized void insertEntry(AdapterResponse adResponse, int i) {
        String entryKey = getEntryKey(adResponse);
        // Duplicate keys are ignored, so the first insertion for an adapter wins.
        if (this.entriesByKey.containsKey(entryKey)) {
            return;
        }
        Bundle bundle = new Bundle();
        JSONObject extras = adResponse.extras;
        Iterator keys = extras.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // A JSONException on one key skips only that key; the rest of the extras are still
            // copied.
            try {
                bundle.putString(key, extras.getString(key));
            } catch (JSONException ignored) {
            }
        }
        // The time starts at 0 and the error slot empty until updateEntry fills them.
        zzv entry = new zzv(adResponse.networkName, 0L, null, bundle, adResponse.sourceId, adResponse.placementId, adResponse.creativeId, adResponse.lineItemId);
        try {
            // An out-of-range position is logged instead of thrown; the map insertion below still
            // runs.
            this.entries.add(i, entry);
        } catch (IndexOutOfBoundsException e) {
            zzt.zzh().d("AdapterResponseInfoCollector.addAdapterResponseInfoEntryAtLocation", e);
        }
        this.entriesByKey.put(entryKey, entry);
    }

    public final void updateEntry(AdapterResponse adResponse, long timeMillis, zze error, boolean markSelected) {
        String entryKey = getEntryKey(adResponse);
        if (this.entriesByKey.containsKey(entryKey)) {
            if (this.firstResponse == null) {
                this.firstResponse = adResponse;
            }
            zzv entry = (zzv) this.entriesByKey.get(entryKey);
            entry.zzb = timeMillis;
            entry.zzc = error;
            // Selection on update needs both the config flag and markSelected to be true.
            if ((Boolean) zzba.zzc().a(AdConfigFlags.selectEntryOnUpdate) && markSelected) {
                this.selectedEntry = entry;
            }
        }
    }
}
