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
        BaseWrapper clientBuilder = ClientInfoMessage.newBuilder();
        Context context = this.context;
        String packageName = context.getPackageName();
        clientBuilder.copyOnWrite();
        ((ClientInfoMessage) clientBuilder.instance).setPackageName(packageName);
        clientBuilder.copyOnWrite();
        ((ClientInfoMessage) clientBuilder.instance).setMode(2);
        BaseWrapper eventBuilder = EventMessage.newBuilder();
        eventBuilder.copyOnWrite();
        ((EventMessage) eventBuilder.instance).setContent(str);
        eventBuilder.copyOnWrite();
        ((EventMessage) eventBuilder.instance).applyDefaults();
        clientBuilder.copyOnWrite();
        ((ClientInfoMessage) clientBuilder.instance).setEvent((EventMessage) eventBuilder.build());
        ClientInfoMessage clientInfo = (ClientInfoMessage) clientBuilder.build();
        Looper looper = this.looper;
        ClearcutConnection clearcutConnection = new ClearcutConnection(context, looper, clientInfo);
        synchronized (clearcutConnection.lock) {
            if (!clearcutConnection.connectRequested) {
                clearcutConnection.connectRequested = true;
                ((GassServiceClient) clearcutConnection.client).checkAvailabilityAndConnect();
            }
        }
    }
}
