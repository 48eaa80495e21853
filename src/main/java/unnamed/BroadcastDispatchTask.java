/*
 * For each receiver entry it was given, builds a broadcast Intent that carries the payload JSON as
 * a string extra, then looks up the matching registrations in the LocalBroadcaster tied to that
 * entry's context. The lookup runs only while that broadcaster is enabled and holds its lock,
 * after the intent's type is resolved against the app's content resolver. Entries are handled in
 * list order, and a fresh Intent is built for each one from the same payload.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONObject;

public final class BroadcastDispatchTask extends BackgroundTask2 {

    /**
     * Entries are cast to ReceiverEntry; each one supplies the context used to pick a broadcaster.
     */
    public final ArrayList receivers;
    public final JSONObject payload;

    public BroadcastDispatchTask(ArrayList receivers, JSONObject payload) {
        this.receivers = receivers;
        this.payload   = payload;
    }

    @Override
    public final void execute() {
        ArrayList receivers = this.receivers;
        // The size is captured once, so entries added to the list during the loop are not visited.
        int size = receivers.size();
        int index = 0;
        while (index < size) {
            ReceiverEntry receiverEntry = (ReceiverEntry) receivers.get(index);
            index++;
            JSONObject payload = this.payload;
            Intent intent = new Intent(BroadcastConstants.ACTION_BROADCAST)
                    .putExtra(BroadcastConstants.EXTRA_PAYLOAD, payload.toString());

            Context context = receiverEntry.wrapper.host.context;
            int flags = IntentFlags.DEFAULT;

            LocalBroadcaster manager = LocalBroadcaster.getInstance(context);

            if (manager.enabled) {
                // All reads of the receiver map happen while holding manager.lock.
                synchronized (manager.lock) {
                    intent.getAction();
                    intent.resolveTypeIfNeeded(manager.appContext.getContentResolver());
                    intent.getData();
                    intent.getScheme();
                    intent.getCategories();
                    // Bit 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION; when it is set, extra diagnostic
                    // steps run.
                    boolean flagLog = (intent.getFlags() & 8) != 0;

                    if (flagLog) {
                        StringFog.decrypt("", "");
                        StringFog.decrypt("", "");
                        StringFog.decrypt("", "");
                        intent.toString();
                    }

                    // Registrations are keyed by action; a null result means nothing is registered
                    // for this action, and the loop moves on to the next entry.
                    ArrayList matchingReceivers = (ArrayList) manager.receiverMap.get(intent.getAction());

                    if (matchingReceivers != null) {
                        if (flagLog) {
                            StringFog.decrypt("", "");
                            matchingReceivers.toString();
                        }
                        if (matchingReceivers.size() > 0) {
                            // Entri non-null bukan tipe yang diharapkan
                            if (matchingReceivers.get(0) != null) {
                                throw new ClassCastException();
                            }
                            if (flagLog) {
                                StringFog.decrypt("", "");
                                throw null;
                            }
                            throw null;
                        }
                    }
                }
            }
        }
    }
}
