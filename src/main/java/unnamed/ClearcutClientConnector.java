/*
 * Builds a client-info message from the app's package name, mode 2 and an event carrying the given
 * text. It then opens a new ClearcutConnection with that message and asks its client to connect.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClearcutClientConnector {
    public final Context context;
    public final Looper looper;

    public ClearcutClientConnector(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    public final void connectClient(String str) {
        // copyOnWrite comes before each setter on the builder's message b, so the message is
        // writable before it changes. The event is built on its own first, then set as a finished
        // message.
        BaseWrapper clientBuilder = ClientInfoMessage.newBuilder();
        Context context = this.context;
        String packageName = context.getPackageName();
        clientBuilder.copyOnWrite();
        ((ClientInfoMessage) clientBuilder.b).setPackageName(packageName);
        clientBuilder.copyOnWrite();
        ((ClientInfoMessage) clientBuilder.b).setMode(2);
        BaseWrapper eventBuilder = EventMessage.newBuilder();
        eventBuilder.copyOnWrite();
        ((EventMessage) eventBuilder.b).setContent(str);
        eventBuilder.copyOnWrite();
        ((EventMessage) eventBuilder.b).applyDefaults();
        clientBuilder.copyOnWrite();
        ((ClientInfoMessage) clientBuilder.b).setEvent((EventMessage) eventBuilder.build());
        ClientInfoMessage clientInfo = (ClientInfoMessage) clientBuilder.build();
        Looper looper = this.looper;
        ClearcutConnection clearcutConnection = new ClearcutConnection(context, looper, clientInfo);
        // The check and the set both happen under the connection's lock, so
        // checkAvailabilityAndConnect runs at most once for each connection object.
        synchronized (clearcutConnection.lock) {
            if (!clearcutConnection.connectRequested) {
                clearcutConnection.connectRequested = true;
                ((GassServiceClient) clearcutConnection.client).checkAvailabilityAndConnect();
            }
        }
    }
}
