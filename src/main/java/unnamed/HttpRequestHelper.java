/*
 * Sends HTTP requests through HttpURLConnection and returns each reply's body, message, status and
 * elapsed time as an HttpResult, or null once anything throws. A POST body is the JSON text cut at
 * its last closing brace and extended with a Mac signature. With safeMode, postSigned first tries
 * encryptPayload, which needs the shared EncryptionProvider session, and sends the plain signed
 * body when that yields nothing. Encryption stores a PendingRequest under a random request id in
 * the session's key store, and readResponse needs that same id to decrypt a 200 reply.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public abstract class HttpRequestHelper {
    /**
     * Log tag used by every log call in this class; assigned once in the static initializer.
     */
    public static final String tag;

    static {
        tag = StringFog.decrypt("", "");
    }

    /**
     * Signs the JSON and returns its bytes. Above 256 characters, counted on the string and not on
     * the encoded bytes, it sets one request header and gzips the bytes, so that header appears
     * only on compressed bodies. A failure while compressing is rethrown as a RuntimeException.
     */
    public static byte[] compressBody(HttpURLConnection conn, JSONObject bodyObj)
            throws UnsupportedEncodingException {
        String bodyStr = signPayload(bodyObj);
        byte[] body = bodyStr.getBytes(StringFog.decrypt("", ""));

        if (bodyStr.length() > 256) { // Max body size without trying to compress
            conn.setRequestProperty(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            OutputStream os = null;
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                os = new GZIPOutputStream(baos);
                os.write(body);
                os.flush();
                // Closing here finishes the gzip stream, so baos holds the full trailer before
                // toByteArray; the close in finally only matters when write or flush threw.
                os.close();

                body = baos.toByteArray();
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                if (os != null)
                    try {
                        os.close();
                    } catch (Exception ignore) {
                    }
            }
        }
        return body;
    }

    /**
     * Sends a request with no body and reads the reply through readResponse with no request id, so
     * it is read as plain text. A malformed URL or any other Throwable is logged and gives null.
     */
    public static HttpResult sendGet(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) (new URL(url)).openConnection();
            conn.setRequestMethod(StringFog.decrypt("", ""));
            String stats = NetworkStatus.current;
            // The timer starts before readResponse, so dur covers connecting and reading the body.
            long startTimeMs = SystemClock.elapsedRealtime();
            String body = readResponse(conn, null);
            int code = conn.getResponseCode();
            String message = conn.getResponseMessage();
            // Only statuses of 400 and above are disconnected here; other connections are left
            // open.
            if (code >= 400) {
                conn.disconnect();
            }

            long dur = SystemClock.elapsedRealtime() - startTimeMs;
            return new HttpResult(body, message, code, dur);
        } catch (Throwable e) {
            String s = StringFog.decrypt("", "") + e.getLocalizedMessage();
            Logger3.logError(tag, tag, s, e, null, false);
            return null;
        }
    }

    /**
     * When safeMode is on and encryptPayload returns a pair, the encrypted bytes are sent and the
     * request id goes to readResponse for decryption. Otherwise, including when encryption throws,
     * compressBody's signed body is sent and the reply is read as text.
     */
    public static HttpResult postSigned(JSONObject bodyObj, String urlStr, AppKeys appKey, Context context,
                               boolean safeMode) {
        try {
            HttpURLConnection conn = openConnection2(urlStr);
            byte[] compressedBody = null;
            String requestId = null;

            try {
                if (safeMode) {
                    TaggedPair encrypted = encryptPayload(conn, bodyObj, urlStr, appKey, context);
                    if (encrypted != null) {
                        compressedBody = (byte[]) encrypted.first;
                        requestId = (String) encrypted.second;
                    }
                }
            } catch (Exception e) {
                // An encryption failure is only logged at debug level; compressedBody stays null,
                // so the plain path below runs.
                String logTag = tag;
                String message = StringFog.decrypt("", "");
                e.getMessage();
                Logger3.logDebug(logTag, logTag, false);
            }

            if (compressedBody == null) {
                compressedBody = compressBody(conn, bodyObj);
            }

            String states = NetworkStatus.current;
            long startTimeMs = SystemClock.elapsedRealtime();
            // The timer starts just before connect, so dur includes sending the body and reading
            // the reply but not building the body.
            conn.connect();
            // try-with-resources closes the output stream, ending the request body before the
            // response is read.
            try (DataOutputStream wr = new DataOutputStream(conn.getOutputStream())) {
                wr.write(compressedBody);
                wr.flush();
            }

            String body = readResponse(conn, requestId);
            int code = conn.getResponseCode();
            String message = conn.getResponseMessage();
            if (code >= 400) {
                conn.disconnect();
            }

            long dur = SystemClock.elapsedRealtime() - startTimeMs;
            return new HttpResult(body, message, code, dur);
        } catch (Throwable e) {
            String s = StringFog.decrypt("", "") + e.getLocalizedMessage();
            Logger3.logError(tag, tag, s, e, null, false);
            return null;
        }
    }

    /**
     * With a request id, decryption runs only for status 200. A missing session returns null at
     * once. An IOException while reading the status is logged and falls through, and so does any
     * other status, to plain reading, where getInputStream throws for error statuses and the
     * result is null.
     */
    public static String readResponse(HttpURLConnection conn, String requestId) {
        if (requestId != null) {
            EncryptionSession encryption = EncryptionProvider.shared.session;
            if (encryption == null) {
                Logger3.logWarning(tag, StringFog.decrypt("", "") + requestId);
                return null;
            }

            try {
                int code = conn.getResponseCode();
                if (code == 200) {
                    String decryptedResponse = readDecryptedResponse(conn, requestId, encryption);
                    if (decryptedResponse == null) {
                        Logger3.logWarning(tag, StringFog.decrypt("", ""));
                        return null;
                    }

                    return decryptedResponse;
                }
            } catch (IOException e) {
                String logTag = tag;
                String message = StringFog.decrypt("", "");
                e.getMessage();
                Logger3.logDebug(logTag, logTag, false);
            }
        }

        String result = null;
        InputStream is = null;
        BufferedReader br = null;

        try {
            is = conn.getInputStream();
            br = new BufferedReader(new InputStreamReader(is));
            // Lines are joined with '\r' only between them, so "a\nb\n" becomes "a\rb" with no
            // trailing separator.
            StringBuffer sb = new StringBuffer();

            String line;
            while ((line = br.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\r');
                }

                sb.append(line);
            }

            result = sb.toString();
        } catch (Throwable e) {
            String logTag = tag;
            Logger3.logError(logTag, logTag, StringFog.decrypt("", ""), e, null, false);
        } finally {
            // Closing the reader also closes is; closeQuietly swallows any error from the second
            // close.
            closeQuietly(is);
            closeQuietly(br);
        }

        return result;
    }

    /**
     * Reads and decrypts the response body using the provided cipher.
     */
    public static String readDecryptedResponse(HttpURLConnection conn, String requestId, EncryptionSession decryption) {
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        String result;
        try {
            is = conn.getInputStream();
            int contentLength = conn.getContentLength();
            // A known content length sizes the buffer; an unknown length (-1) falls back to 64
            // KiB. The whole body is read first because decrypt takes the complete array together
            // with the request id.
            int initialCapacity = contentLength > 0 ? contentLength : 65536;
            baos = new ByteArrayOutputStream(initialCapacity);
            byte[] buffer = new byte[65536];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                baos.write(buffer, 0, bytesRead);
            }

            byte[] decrypted = decryption.decrypt(requestId, baos.toByteArray());
            // A null from decrypt counts as failure and is logged, not thrown.
            if (decrypted == null) {
                Logger3.logWarning(tag, StringFog.decrypt("", ""));
                return null;
            }

            result = new String(decrypted, StringFog.decrypt("", ""));
        } catch (Throwable e) {
            String logTag = tag;
            Logger3.logWarning(logTag, StringFog.decrypt("", "") + e.getMessage());
            Logger3.logError(logTag, logTag, StringFog.decrypt("", ""), e, null, false);
            return null;
        } finally {
            closeQuietly(is);
            closeQuietly(baos);
        }

        return result;
    }

    /**
     * Computes the Mac with SigningConfig.secret as key and encodes it with ByteEncoding. If that
     * step throws, signature stays null and is still passed on. The result is the original JSON
     * text, with its spaces kept, cut before its last '}' and completed through DelayUtil and
     * BuilderHelper.
     */
    public static String signPayload(JSONObject bodyObj) {
        String body = bodyObj.toString();
        String signature = null;
        String signingTag = SigningConfig.TAG;

        try {
            Mac mac = Mac.getInstance(new String(new char[]{}));
            SecretKeySpec secretKey = new SecretKeySpec(SigningConfig.secret.getBytes(StringFog.decrypt("", "")),
                    mac.getAlgorithm());
            mac.init(secretKey);
            // The signature covers the text with every space and newline removed, including those
            // inside string values, while the sent body keeps them.
            String cleanBody = body.replaceAll(" ", "").replaceAll("\n", "");
            byte[] rawMac = mac.doFinal(cleanBody.getBytes(StringFog.decrypt("", "")));
            signature = ByteEncoding.encode(rawMac);
        } catch (Exception e) {
            Logger3.logInfo(SigningConfig.TAG, StringFog.decrypt("", "") + e.getLocalizedMessage());
        }

        // 125 is '}'; JSONObject text always ends with it, so lastIndexOf never returns -1 here.
        String parsedBody = body.substring(0, body.lastIndexOf(125));
        StringBuilder sb = new StringBuilder();
        sb.append(parsedBody);
        DelayUtil.appendEntry("", "", signature, sb);
        return BuilderHelper.finish("", "", sb);
    }

    /**
     * Prepares a connection that writes a body and reads a reply: caching off, input and output
     * on, 60-second connect and read timeouts. Calling connect is left to the caller.
     */
    public static HttpURLConnection openConnection2(String urlStr) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) (new URL(urlStr)).openConnection();
        conn.setRequestMethod(StringFog.decrypt("", ""));
        conn.setRequestProperty(StringFog.decrypt("", ""),
                StringFog.decrypt("", ""));
        conn.setUseCaches(false);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setConnectTimeout(60000);
        conn.setReadTimeout(60000);
        return conn;
    }

    /**
     * Returns the encrypted body and its request id as a TaggedPair. It returns null when there is
     * no app key or context, when the key is blank, when the URL has no usable last path segment,
     * when no session is active, or when crypto fails. Each null makes postSigned send the plain
     * signed body. The primary key is checked unless it is empty, in which case the fallback key
     * is checked.
     */
    public static TaggedPair encryptPayload(HttpURLConnection conn, JSONObject bodyObj, String urlStr, AppKeys appKey,
                                      Context context) throws UnsupportedEncodingException {
        String secret;
        if (appKey != null && context != null) {
            secret = !TextUtils.isEmpty(appKey.primaryKey) ? appKey.primaryKey : appKey.fallbackKey;
            if (secret != null && !secret.trim().isEmpty()) {
                // last segment of the URL path
                String sdkPrefix;
                if (!urlStr.isEmpty()) {
                    try {
                        String path = new URL(urlStr).getPath();
                        if (path != null && !path.isEmpty()) {
                            sdkPrefix = path.replaceFirst(StringFog.decrypt("", ""), "");
                            // 47 is '/'. After the leading replacement, a remainder such as
                            // "api/init" gives "init"; a path ending in '/' gives an empty segment
                            // and so null.
                            int lastSlash = sdkPrefix.lastIndexOf(47);
                            if (lastSlash >= 0) {
                                sdkPrefix = sdkPrefix.substring(lastSlash + 1);
                            }
                            if (sdkPrefix.isEmpty()) {
                                sdkPrefix = null;
                            }
                        } else {
                            sdkPrefix = null;
                        }
                    } catch (MalformedURLException e) {
                        sdkPrefix = null;
                    }
                } else {
                    sdkPrefix = null;
                }
                if (sdkPrefix == null) {
                    return null;
                }
                EncryptionSession encryption = EncryptionProvider.shared.session;
                if (encryption == null) {
                    return null;
                }
                // A fresh UUID per request links the stored pending entry to the reply
                // readResponse decrypts.
                String requestId = UUID.randomUUID().toString();
                byte[] rawPayload = signPayload(bodyObj).getBytes(StringFog.decrypt("", ""));
                KeyVersion encKeyVersion = encryption.keyVersion;
                CryptoModule cryptoModule = encryption.cryptoModule;

                byte[] contentKey;
                byte[] finalPayload;
                try {
                    byte[] appSalt = cryptoModule.keySource.getKey();
                    ServerKey serverKey = cryptoModule.cipherSuite.getServerKey();
                    CipherSuite cipherSuite = cryptoModule.cipherSuite;
                    // Each request draws a new 12-byte nonce from the cipher suite's random
                    // source; the nonce travels inside the assembled payload.
                    byte[] nonce = new byte[12];
                    cipherSuite.random.nextBytes(nonce);
                    long sessionTs = System.currentTimeMillis();
                    byte[] payloadBytes = rawPayload;
                    // Empty payloads are not gzipped. For the rest, finish writes the gzip trailer
                    // before baos is read.
                    if (rawPayload.length != 0) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream(rawPayload.length);
                        try (GZIPOutputStream gzos = new GZIPOutputStream(baos)) {
                            gzos.write(rawPayload);
                            gzos.finish();
                        }

                        payloadBytes = baos.toByteArray();
                    }

                    // The shared secret comes from the server public key and the key source bytes.
                    // The encryption key is then derived from it with the nonce and info made of
                    // KEY_INFO followed by bytes 0, 1, 2; for a 10-byte KEY_INFO that gives 13
                    // bytes.
                    contentKey = CipherSuite.deriveSharedSecret(serverKey.publicKey, appSalt);
                    byte[] info = CipherSuite.KEY_INFO;
                    byte[] hkdfInfo = new byte[info.length + 3];
                    System.arraycopy(info, 0, hkdfInfo, 0, info.length);
                    hkdfInfo[info.length] = 0;
                    hkdfInfo[info.length + 1] = 1;
                    hkdfInfo[info.length + 2] = 2;
                    byte[] protectedKey = CipherSuite.deriveKey(contentKey, nonce, hkdfInfo);
                    // The associated data binds the path segment, request id, timestamp and key
                    // version to the ciphertext. It is also placed in the payload, along with the
                    // timestamp, nonce and server key id.
                    byte[] hmacTag = cryptoModule.buildAssociatedData(sdkPrefix, requestId, sessionTs, encKeyVersion);
                    EncryptedData encryptedResult = CipherSuite.encrypt(protectedKey, nonce, payloadBytes, hmacTag);
                    finalPayload = CryptoModule.assemblePayload(sessionTs, nonce, serverKey.keyId, hmacTag,
                            encryptedResult.ciphertext);
                } catch (Exception e) {
                    // Any gzip or crypto failure is reported and returns null, so the plain body
                    // is sent instead.
                    Preconditions.reportFailure(StringFog.decrypt("", ""), e);
                    return null;
                }

                // The pending entry keeps the shared secret, not the derived key, together with
                // its creation time.
                PendingRequest metadata = new PendingRequest(requestId, System.currentTimeMillis(), contentKey);
                KeyStoreCache keyStore = encryption.keyStore;
                long now = System.currentTimeMillis();
                // Old entries are pruned only when a new request is encrypted; ConcurrentHashMap
                // iterators support remove during iteration.
                Iterator it = ((ConcurrentHashMap) keyStore.entries).entrySet().iterator();

                // drop entries older than one minute
                while (it.hasNext()) {
                    // An entry created 60001 ms before now is removed; one created exactly 60000
                    // ms before is kept.
                    if (now - ((PendingRequest) ((Map.Entry) it.next()).getValue()).createdAt > 60000L) {
                        it.remove();
                    }
                }

                ((ConcurrentHashMap) keyStore.entries).put(metadata.requestId, metadata);
                // These headers are set only when an encrypted body is returned.
                conn.setRequestProperty(StringFog.decrypt("", ""),
                        StringFog.decrypt("", ""));
                conn.setRequestProperty(StringFog.decrypt("", ""),
                        StringFog.decrypt("", ""));
                conn.setRequestProperty(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
                conn.setDoOutput(true);
                return new TaggedPair(finalPayload, requestId, (byte) 21);
            } else {
                // Both failure branches log an error the same way and return null, so the plain
                // signed body is used.
                secret = StringFog.decrypt("", "");
                Logger3.logError(tag, tag, StringHelper.join("", "", secret), null, null, true);
                return null;
            }
        } else {
            secret = StringFog.decrypt("", "");
            Logger3.logError(tag, tag, StringHelper.join("", "", secret), null, null, true);
            return null;
        }
    }

    /**
     * Accepts null and swallows any Throwable from close, so cleanup in finally blocks never
     * replaces the result being returned.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }

    }
}
