/*
 * Works out a download's file name and MIME type from its URL and HTTP headers. guessFileName
 * tries the RFC 5987 filename* value first, then the plain filename value, then the URL's last
 * path segment. If none gives a usable name, it builds a timestamped name. Every candidate goes
 * through baseName, so directory parts and dot-only names never come back. guessMimeType trusts
 * Content-Type unless it is missing or generic. In that case it looks up the URL extension in
 * MIME_TYPES, then the platform MimeTypeMap.
 */
package unnamed;

import android.webkit.MimeTypeMap;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentDispositionParser {
    /**
     * Captures the value after filename=, with or without quotes, and stops at a quote, newline or
     * semicolon.
     */
    public static final Pattern FILENAME_PATTERN = Pattern.compile("filename\\s*=\\s*\"?([^\"\\n;]+)\"?", Pattern.CASE_INSENSITIVE);
    /**
     * Matches only the UTF-8 form with an empty language tag, such as
     * filename*=UTF-8''na%C3%AFve.pdf. The capture runs to the next semicolon or newline.
     */
    public static final Pattern FILENAME_STAR_PATTERN = Pattern.compile("filename\\*\\s*=\\s*UTF-8''([^;\\n]+)", Pattern.CASE_INSENSITIVE);
    /**
     * Keys are lowercase extensions and are checked before MimeTypeMap.
     */
    public static final Map MIME_TYPES = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("", "video/mp4"), new kotlin.Pair("mkv", "video/x-matroska"), new kotlin.Pair("", ""), new kotlin.Pair("avi", "video/x-msvideo"), new kotlin.Pair("", "video/quicktime"), new kotlin.Pair("", ""), new kotlin.Pair("", "video/mp2t"), new kotlin.Pair("", "application/vnd.apple.mpegurl"), new kotlin.Pair("", "application/dash+xml"), new kotlin.Pair("", "audio/mpeg"), new kotlin.Pair("", "audio/aac"), new kotlin.Pair("wav", "audio/wav"), new kotlin.Pair("flac", "audio/flac"), new kotlin.Pair("ogg", "audio/ogg"), new kotlin.Pair("", "audio/mp4"), new kotlin.Pair("zip", "application/zip"), new kotlin.Pair("", "application/x-rar-compressed"), new kotlin.Pair("", "application/x-7z-compressed"), new kotlin.Pair("apk", "application/vnd.android.package-archive"), new kotlin.Pair("pdf", "application/pdf")});


    public static String guessFileName(String url, String contentDisposition) {
        // Throws NullPointerException at once if url is null.
        url.getClass();
        if (contentDisposition != null && !StringUtils.isBlank(contentDisposition)) {
            Matcher matcher = FILENAME_STAR_PATTERN.matcher(contentDisposition);
            if (matcher.find()) {
                String str = matcher.group(1);
                String str2 = str != null ? StringUtils.trim(str).toString() : null;
                if (str2 != null && !StringUtils.isBlank(str2)) {
                    try {
                        // URLDecoder turns percent escapes into characters and '+' into a space. A
                        // malformed escape such as "%G1" throws, and the catch below then uses the
                        // raw value.
                        String decode = URLDecoder.decode(str2, StandardCharsets.UTF_8.name());
                        decode.getClass();
                        // Strips directories, so "a/../x.pdf" gives "x.pdf". An empty result falls
                        // through to the next source.
                        String name = baseName(decode);
                        if (!name.isEmpty()) {
                            return name;
                        }
                    } catch (Exception e) {
                        String name = baseName(str2);
                        if (!name.isEmpty()) {
                            return name;
                        }
                    }
                }
            }

            Matcher matcher2 = FILENAME_PATTERN.matcher(contentDisposition);
            if (matcher2.find()) {
                String str3 = matcher2.group(1);
                String str4 = str3 != null ? StringUtils.trim(str3).toString() : null;
                if (str4 != null && !StringUtils.isBlank(str4)) {
                    String name = baseName(StringUtils.trim(StringChecksKt.replace(str4, "\"", "")).toString());
                    if (!name.isEmpty()) {
                        return name;
                    }
                }
            }
        }

        // Fall back to the last path segment of the URL, without query and fragment
        try {
            String str5 = (String) kotlin.text.StringsKt.split((CharSequence) kotlin.text.StringsKt.split(url, new String[]{"?"}, false, 0).get(0), new String[]{"#"}, false, 0).get(0);
            int indexOf$default = kotlin.text.StringsKt.indexOf(str5, '/', 0, false);
            if (indexOf$default != -1 && indexOf$default < str5.length() - 1) {
                String substring = str5.substring(indexOf$default + 1);
                String decodedFileName = baseName(URLDecoder.decode(substring, StandardCharsets.UTF_8.name()));
                decodedFileName.getClass();
                // The name must contain a dot, so a URL ending in "/download" falls back to the
                // timestamp name.
                if (!StringUtils.isBlank(decodedFileName) && kotlin.text.StringsKt.contains(decodedFileName, '.', false)) {
                    return decodedFileName;
                }
            }

        } catch (Exception ignored) {
        }

        // The fallback carries no extension.
        return "file_" + System.currentTimeMillis();
    }

    /**
     * Cuts at the last '/' or '\\'. When neither is present, lastIndexOf returns -1 and the whole
     * string is kept. "." and ".." become "" so callers reject them.
     */
    private static String baseName(String name) {
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(cut + 1).trim();
        if (base.equals(".") || base.equals("..")) {
            return "";
        }
        return base;
    }

    public static String guessMimeType(String url, String contentType) {
        url.getClass();
        // startsWith is case-sensitive here, so "Text/HTML" counts as specific and is returned as
        // is.
        if (contentType == null || StringUtils.isBlank(contentType) || kotlin.text.StringsKt.startsWith(contentType, "text/html", false) || kotlin.text.StringsKt.startsWith(contentType, "application/octet-stream", false)) {
            // The extension is the text after the last dot in the URL path, without query or
            // fragment, lowercased with Locale.ROOT. For example, "x/clip.MKV?t=1" gives "mkv".
            String str = kotlin.text.StringsKt.substringAfterLast((String) kotlin.text.StringsKt.split((CharSequence) kotlin.text.StringsKt.split(url, new String[]{"?"}, false, 0).get(0), new String[]{"#"}, false, 0).get(0), '.', "").toLowerCase(Locale.ROOT);
            str.getClass();
            if (!StringUtils.isBlank(str)) {
                String str3 = (String) MIME_TYPES.get(str);
                if (str3 != null) {
                    return str3;
                }
                try {
                    String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(str);
                    if (mimeTypeFromExtension != null && !StringUtils.isBlank(mimeTypeFromExtension)) {
                        return mimeTypeFromExtension;
                    }
                } catch (Throwable th) {
                }
            }
            String finalMimeType = "application/octet-stream";
            if (contentType != null) {
                // A generic header is still preferred over octet-stream. For example, "text/html;
                // charset=utf-8" becomes "text/html".
                String str4 = (String) kotlin.text.StringsKt.split(contentType, new String[]{";"}, false, 0).get(0);
                if (str4 != null) {
                    String trimmed = StringUtils.trim(str4).toString();
                    if (trimmed != null) {
                        finalMimeType = trimmed;
                    }
                }
            }
            return finalMimeType;

        }

        // Parameters are dropped: "video/mp4; codecs=avc1" gives "video/mp4".
        return StringUtils.trim((String) kotlin.text.StringsKt.split(contentType, new String[]{";"}, false, 0).get(0)).toString();
    }
}
