/*
 * Sends one HttpRequest over HttpURLConnection and wraps the status, the headers and, when there
 * is one, a streamed body in an HttpResponse. Headers are merged first, then the method and any
 * optional body are written. The status code decides whether the connection stays open for the
 * body or is disconnected in the finally block. A returned ConnectionBody is handed the still-open
 * connection.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpStack {
    public final HttpResponse performRequest(HttpRequest request, Map<String, String> additionalHeaders) throws IOException, HttpException {
        HashMap<String, String> map = new HashMap<String, String>();
        // additionalHeaders go in first so a request header with the same name overrides them; if
        // both set Accept, the request's value is kept.
        map.putAll(additionalHeaders);
        map.putAll(request.getHeaders());
        URL url = new URL(request.getUrl());
        HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
        httpURLConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        // One timeout value serves both connecting and reading.
        int timeoutMs = request.getTimeoutMs();
        httpURLConnection.setConnectTimeout(timeoutMs);
        httpURLConnection.setReadTimeout(timeoutMs);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setDoInput(true);
        url.getProtocol();
        // Set once a streamed response takes over the open connection
        boolean disconnected = false;
        try {
            for (final String name : map.keySet()) {
                httpURLConnection.setRequestProperty(name, (String)map.get(name));
            }
            // Method 0 is GET; any other value is sent as POST.
            if (request.getMethod() == 0) {
                httpURLConnection.setRequestMethod("GET");
            } else {
                httpURLConnection.setRequestMethod("POST");
                byte[] body;
                if ((body = request.getBody()) != null) {
                    httpURLConnection.setDoOutput(true);
                    // The form-encoded default applies only when no Content-Type was set among the
                    // merged headers.
                    if (!httpURLConnection.getRequestProperties().containsKey("Content-Type")) {
                        httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    }
                    OutputStream stream = new DataOutputStream(httpURLConnection.getOutputStream());
                    stream.write(body);
                    stream.close();
                }
            }
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode != -1) {
                request.getMethod();
                // 1xx, 204 and 304 responses carry no body, so they get length -1 and a null body
                // and are disconnected in finally; any other code, such as 200 or 404, keeps the
                // connection open for ConnectionBody.
                if ((responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
                    disconnected = true;
                    return new HttpResponse(responseCode, HeaderUtils.toHeaderMap(httpURLConnection.getHeaderFields()), httpURLConnection.getContentLength(), new ConnectionBody(httpURLConnection));
                }
                return new HttpResponse(responseCode, HeaderUtils.toHeaderMap(httpURLConnection.getHeaderFields()), -1, null);
            }
            else {
                // HttpURLConnection returns -1 when no status code can be read; the connection is
                // still disconnected in finally.
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
        }
        finally {
            if (disconnected == false) {
                httpURLConnection.disconnect();
            }
        }
    }
}
