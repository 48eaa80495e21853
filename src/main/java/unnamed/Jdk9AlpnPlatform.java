/*
 * Configures and reads TLS ALPN through the standard SSLSocket and SSLParameters methods. A static
 * check sets alpnSupported once when the class loads. configureTlsExtensions offers the allowed
 * protocol names, and getSelectedProtocol reads the one negotiated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import kotlin.text.StringsKt;
import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

public final class Jdk9AlpnPlatform extends Platform {
    public static final boolean alpnSupported;

    static {
        Integer version;
        String property = System.getProperty("java.specification.version");
        boolean supported = false;
        if (property != null) {
            version = StringsKt.toIntOrNull(property);
        } else {
            version = null;
        }
        // When the spec version is absent or not an integer, support depends on whether SSLSocket
        // declares getApplicationProtocol; otherwise version 9 or above counts as supported.
        if (version == null) {
            try {
                SSLSocket.class.getMethod("getApplicationProtocol", new Class[0]);
                supported = true;
            } catch (NoSuchMethodException ignored) {
            }
        } else if (version.intValue() >= 9) {
            supported = true;
        }
        alpnSupported = supported;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) {
        SSLParameters sslParameters = socket.getSSLParameters();
        Iterable iterable = (Iterable) protocols;
        ArrayList arrayList = new ArrayList<>();
        for (Object next : iterable) {
            // HTTP_1_0 is never offered; the remaining protocols keep their order and are sent by
            // their value strings. The hostname is unused.
            if (((Protocol) next) != Protocol.HTTP_1_0) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList<>(arrayList.size());
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object protocol = arrayList.get(i);
            i++;
            arrayList2.add(((Protocol) protocol).toString());
        }
        sslParameters.setApplicationProtocols((String[]) arrayList2.toArray(new String[0]));
        // getSSLParameters returns a copy, so the changes take effect only once set back on the
        // socket.
        socket.setSSLParameters(sslParameters);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        try {
            String applicationProtocol = socket.getApplicationProtocol();
            // Both an empty result, meaning nothing was negotiated, and an unsupported operation
            // yield null.
            if (!(applicationProtocol == null || applicationProtocol.equals(""))) {
                return applicationProtocol;
            }
        } catch (UnsupportedOperationException ignored) {
        }
        return null;
    }
}
