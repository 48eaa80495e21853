// Stand-in for the RavenLink app's backend server, which can't be had.
// This file: reading requests (query, JSON, multipart) and writing replies (JSON envelopes, bytes).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shared by the request parser and the reply writers; every reply goes out through send(),
 * redirect() or sendBytes(), and each of these closes the exchange.
 */
final class Http {
    /** Nulls are written out, so every key the app reads is present (nullable ones as null). */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {}

    /** Thrown by handlers and the store; turned into a JSON error envelope with this status. */
    static final class ApiError extends RuntimeException {
        final int status;
        final Object data;

        ApiError(int status, String message, Object data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    static ApiError err(int status, String message) {
        return new ApiError(status, message, null);
    }

    /** An error reply that still carries a payload (e.g. the order that stays unpaid). */
    static ApiError err(int status, String message, Object data) {
        return new ApiError(status, message, data);
    }

    /** One uploaded file of a multipart body. */
    record Part(String name, String filename, String contentType, byte[] data) {}

    /** A parsed request: values are looked up in the JSON body, then the form parts, then the query. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        String[] groups = new String[0];

        /**
         * The whole body is read into memory first, and only one body form is filled: multipart
         * goes to form and files, urlencoded goes to form, and anything else is tried as JSON.
         */
        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            this.path = ex.getRequestURI().getRawPath();
            parseQuery(ex.getRequestURI().getRawQuery(), query);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = header("Content-Type");
            String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("multipart/")) {
                parseMultipart(body, boundaryOf(type));
            } else if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), form);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty()) {
                    try {
                        JsonElement el = JsonParser.parseString(text);
                        if (el.isJsonObject()) json = el.getAsJsonObject();
                    } catch (RuntimeException e) {
                        // A body that fails to parse is rejected only when the Content-Type
                        // mentions json. Any other unparsable body just leaves json as an empty
                        // object.
                        if (lower.contains("json")) throw err(400, "JSON tidak valid");
                    }
                }
            }
        }

        /** Path segment captured by the route pattern (URL-decoded). */
        String group(int i) {
            return decode(groups[i]);
        }

        /** First non-blank value among the given names; JSON null and the literal text "null" count as absent. */
        String str(String... names) {
            for (String n : names) {
                String v = raw(n);
                // The strings "null" and "undefined" also count as absent, so str("a", "b") with
                // {"a":"undefined","b":"x"} returns "x".
                if (v != null && !v.isEmpty() && !v.equals("null") && !v.equals("undefined")) return v;
            }
            return null;
        }

        private String raw(String name) {
            JsonElement el = json.get(name);
            if (el != null && !el.isJsonNull()) return el.isJsonPrimitive() ? el.getAsString() : el.toString();
            if (form.containsKey(name)) return form.get(name);
            return query.get(name);
        }

        /** The value as given, "" when absent (for fields where an empty string is meaningful). */
        String text(String name) {
            String v = str(name);
            return v == null ? "" : v;
        }

        boolean bool(String name, boolean def) {
            String v = str(name);
            if (v == null) return def;
            v = v.trim().toLowerCase(Locale.ROOT);
            if (v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on")) return true;
            if (v.equals("false") || v.equals("0") || v.equals("no") || v.equals("off")) return false;
            return def;
        }

        boolean has(String name) {
            return str(name) != null;
        }

        double num(String name, double def) {
            String v = str(name);
            if (v == null) return def;
            try {
                // A comma is read as the decimal point, so "2,5" gives 2.5.
                return Double.parseDouble(v.trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                throw err(400, "Nilai '" + name + "' bukan angka");
            }
        }

        int integer(String name, int def) {
            // The cast truncates toward zero, so "2,9" becomes 2 and "-1,5" becomes -1.
            return (int) num(name, def);
        }

        /** A list of strings sent as a JSON array, as a JSON-array string (multipart) or comma separated. */
        List<String> list(String name) {
            List<String> out = new ArrayList<>();
            JsonElement el = json.get(name);
            if (el == null || el.isJsonNull()) {
                String v = str(name);
                if (v == null) return out;
                v = v.trim();
                if (v.startsWith("[")) {
                    try {
                        el = JsonParser.parseString(v);
                    } catch (RuntimeException e) {
                        throw err(400, "Daftar '" + name + "' tidak valid");
                    }
                } else {
                    for (String s : v.split(",")) if (!s.isBlank()) out.add(s.trim());
                    return out;
                }
            }
            if (el.isJsonArray()) {
                for (JsonElement e : el.getAsJsonArray()) {
                    if (!e.isJsonNull() && !e.getAsString().isBlank()) out.add(e.getAsString().trim());
                }
            } else if (el.isJsonPrimitive() && !el.getAsString().isBlank()) {
                out.add(el.getAsString().trim());
            }
            return out;
        }

        /** A nested JSON object (sent as an object, or as a JSON string in a form part). */
        JsonObject obj(String name) {
            JsonElement el = json.get(name);
            if (el != null && el.isJsonObject()) return el.getAsJsonObject();
            String v = str(name);
            if (v == null) return new JsonObject();
            try {
                JsonElement p = JsonParser.parseString(v);
                return p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw err(400, "Objek '" + name + "' tidak valid");
            }
        }

        Part file(String name) {
            Part p = files.get(name);
            return p == null || p.data().length == 0 ? null : p;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** Token of an "Authorization: Bearer ..." header, or null. */
        String bearer() {
            String h = header("Authorization");
            if (h == null) return null;
            h = h.trim();
            if (h.regionMatches(true, 0, "Bearer ", 0, 7)) h = h.substring(7).trim();
            return h.isEmpty() ? null : h;
        }

        String ip() {
            String fwd = header("X-Forwarded-For");
            if (fwd != null && !fwd.isBlank()) return fwd.split(",")[0].trim();
            return ex.getRemoteAddress().getAddress().getHostAddress();
        }

        /** Base URL the client used to reach this server (from the Host header). */
        String base() {
            String host = header("Host");
            if (host == null || host.isBlank()) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            return "http://" + host;
        }

        private void parseMultipart(byte[] body, String boundary) {
            if (boundary == null) throw err(400, "Boundary multipart tidak ada");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                // Two dashes right after a boundary mark the closing delimiter and end the loop.
                // Otherwise the CRLF after the boundary is skipped, and the part ends two bytes
                // before the next boundary so its trailing CRLF is dropped.
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2;
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int end = Math.max(start, next - 2);
                int h = indexOf(body, headEnd, start);
                if (h >= 0 && h <= end) {
                    String headers = new String(body, start, h - start, StandardCharsets.UTF_8);
                    byte[] data = Arrays.copyOfRange(body, Math.min(h + 4, end), end);
                    String name = param(headers, "name");
                    String filename = param(headers, "filename");
                    String ctype = null;
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) ctype = line.substring(13).trim();
                    }
                    if (name != null) {
                        // A later part with the same name replaces an earlier one, unlike
                        // parseQuery, which keeps the first value of a repeated key.
                        if (filename != null) files.put(name, new Part(name, filename, ctype, data));
                        else form.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }
    }

    private static String param(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                    return v;
                }
            }
        }
        return null;
    }

    private static String boundaryOf(String contentType) {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring(9);
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            // The first occurrence wins, so "a=1&a=2" stores a=1, and a pair without "=" stores
            // its key with "".
            into.putIfAbsent(k, v);
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // ---------------------------------------------------------------- replies

    /** The standard ApiResponse envelope: success, message, data (+ count for lists). */
    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("message", message == null ? "OK" : message);
        m.put("data", data);
        if (data instanceof Collection<?> c) m.put("count", c.size());
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return ok("OK", data);
    }

    static Map<String, Object> fail(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        send(ex, status, "application/json; charset=utf-8", bytes);
    }

    static void sendText(HttpExchange ex, int status, String contentType, String text) throws IOException {
        send(ex, status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        // A length of -1 tells HttpExchange that no body follows. HEAD requests and empty byte
        // arrays both take that path.
        ex.sendResponseHeaders(status, head ? -1 : (bytes.length == 0 ? -1 : bytes.length));
        if (!head && bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    static void redirect(HttpExchange ex, String url) throws IOException {
        ex.getResponseHeaders().set("Location", url);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    /** Serves stored bytes, honouring a single "Range: bytes=a-b" (for media streaming). */
    static void sendBytes(HttpExchange ex, String contentType, byte[] data, String downloadName) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (downloadName != null) {
            ex.getResponseHeaders().set("Content-Disposition",
                    "attachment; filename=\"" + downloadName.replace("\"", "") + "\"");
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        // A header listing several ranges, or an empty array, falls through to a full 200 reply.
        // For 1000 bytes, "bytes=-200" serves 800-999, "bytes=500-" serves 500-999 and
        // "bytes=900-5000" is clipped to 900-999.
        if (range != null && range.startsWith("bytes=") && !range.contains(",") && data.length > 0) {
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            long start, end;
            try {
                if (dash == 0) {
                    long n = Long.parseLong(spec.substring(1));
                    start = Math.max(0, data.length - n);
                    end = data.length - 1;
                } else {
                    start = Long.parseLong(spec.substring(0, dash));
                    end = dash == spec.length() - 1 ? data.length - 1 : Long.parseLong(spec.substring(dash + 1));
                }
            } catch (NumberFormatException e) {
                // An unparsable range still gets a 206 reply, but one that covers the whole array.
                start = 0;
                end = data.length - 1;
            }
            if (start >= data.length || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            end = Math.min(end, data.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
            byte[] slice = Arrays.copyOfRange(data, (int) start, (int) end + 1);
            ex.getResponseHeaders().set("Content-Type", contentType);
            boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
            ex.sendResponseHeaders(206, head ? -1 : slice.length);
            if (!head) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(slice);
                }
            }
            ex.close();
            return;
        }
        send(ex, 200, contentType, data);
    }
}
