/*
 * Kotlin suspend lambda whose work depends on the mode byte. In mode 0 it checks whether the feed
 * adapter still plays the given view holder and, if so, asks the adapter to play the post's video.
 * In mode 1 it downloads a URL with OkHttp into a temporary file in the cache directory, reports
 * progress through the callback, and returns that File, or null on a logged failure. invoke calls
 * create, which builds a fresh copy bound to the new continuation, then runs invokeSuspend on that
 * copy; the fields source, target and payload hold different types in each mode.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.ixtafen.ravenlink.data.Post;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class MediaDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create and invokeSuspend cast source, target and payload by this value, so each field's type
     * must match the constructor that set it.
     */
    public final byte mode;
    public final String url;
    public final Map headers;
    public final Object payload;
    public final Object source;
    public final Object target;

    public MediaDownloadCoroutine(PostFeedAdapter postFeedAdapter, PostViewHolder postViewHolder, String url, Map headers, Post post, Continuation continuation) {
        // Arity 2 matches Function2: a coroutine scope and a continuation.
        super(2, continuation);
        this.mode = 0;
        this.source = postFeedAdapter;
        this.target = postViewHolder;
        this.url = url;
        this.headers = headers;
        this.payload = post;
    }

    public MediaDownloadCoroutine(String url, Map headers, String fileName, Context context, ProgressCallback progressCallback, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.url = url;
        this.headers = headers;
        this.source = fileName;
        this.target = context;
        this.payload = progressCallback;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (mode) {
            // Mode 0 discards the result of invokeSuspend and returns Unit; other modes return
            // that result, which in mode 1 is the File or null.
            case 0:
                ((MediaDownloadCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                return ((MediaDownloadCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte mode = this.mode;
        Object payload = this.payload;
        Object target = this.target;
        Object source = this.source;
        switch (mode) {
            case 0:
                PostFeedAdapter postFeedAdapter = (PostFeedAdapter) source;
                PostViewHolder postViewHolder = (PostViewHolder) target;
                Map map = this.headers;
                Post post = (Post) payload;
                return new MediaDownloadCoroutine(postFeedAdapter, postViewHolder, this.url, map, post, continuation);
            default:
                String url = this.url;
                Map headers = this.headers;
                String fileName = (String) source;
                Context context = (Context) target;
                ProgressCallback progressCallback = (ProgressCallback) payload;
                return new MediaDownloadCoroutine(url, headers, fileName, context, progressCallback, continuation);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            byte mode = this.mode;
            Object payload = this.payload;
            Object target = this.target;
            String url = this.url;
            Map headers = this.headers;
            Object source = this.source;
            switch (mode) {
                case 0:
                    // Throws if result carries a failure from a previous resumption, before any
                    // work starts.
                    AndroidUtils.throwIfFailure(result);
                    PostFeedAdapter postFeedAdapter = (PostFeedAdapter) source;
                    // Reference comparison: if the adapter has moved playback to another holder
                    // since this coroutine was built, nothing is played.
                    if (postFeedAdapter.playingHolder == ((PostViewHolder) target)) {
                        postFeedAdapter.playVideo(url, headers, (PostViewHolder) target, (Post) payload);
                    }
                    return Unit.INSTANCE;
                default:
                    String fileName = (String) source;
                    AndroidUtils.throwIfFailure(result);
                    File tempFile;
                    long contentLength;
                    InputStream inputStream;
                    ProgressCallback progressCallback;
                    try {
                        if (!StringChecksKt.startsWith(url, "http://", false) && !StringChecksKt.startsWith(url, "https://", false)) {
                            url = "https://".concat(url);
                        }
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        // header() replaces any earlier value for the same name; the casts require
                        // String keys and values in the headers map.
                        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                            requestBuilder.header((String) entry.getKey(), (String) entry.getValue());
                        }
                        // The desktop browser User-Agent is added only when the caller's map has
                        // no "User-Agent" key.
                        if (!headers.containsKey("User-Agent")) {
                            requestBuilder.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
                        }
                        Request request = requestBuilder.build();
                        OkHttpClient client = HttpClientProvider.INSTANCE.getClient();
                        // execute blocks the calling thread until the response arrives, so this
                        // must not run on the main thread.
                        Response response = client.newCall(request).execute();
                        // A non-success HTTP code is logged and gives null; nothing is written to
                        // the cache.
                        if (!response.isSuccessful()) {
                            Log.e("MediaDownloader", "Download failed with HTTP code: " + response.code());
                            return null;
                        }
                        ResponseBody responseBody = response.body();
                        if (responseBody == null) {
                            return null;
                        }
                        // contentLength is -1 when the server reports no length, which selects the
                        // unknown-progress branch below.
                        contentLength = responseBody.contentLength();
                        // The suffix keeps the text after the last dot, so "clip.v2.mp4" gives
                        // ".mp4" and a name without a dot gets no suffix; createTempFile puts a
                        // generated part between the prefix and the suffix.
                        tempFile = File.createTempFile("raven_url_media_", StringUtils.contains(fileName, ".", false) ? "." + kotlin.text.StringsKt.substringAfterLast(fileName, ".", fileName) : "", ((Context) target).getCacheDir());
                        inputStream = responseBody.byteStream();
                        progressCallback = (ProgressCallback) payload;
                    } catch (Exception e) {
                        Log.e("MediaDownloader", "Error downloadToCache", e);
                        return null;
                    }
                    Throwable failure;
                    // The labeled block stores the first failure from opening, writing or closing
                    // the output in failure, so the code below still closes the input stream
                    // before handling it.
                    writing: {
                        FileOutputStream fileOutputStream;
                        try {
                            fileOutputStream = new FileOutputStream(tempFile);
                        } catch (Throwable th) {
                            failure = th;
                            break writing;
                        }
                        try {
                            // The body is copied in 32768-byte reads, with one progress call after
                            // each write.
                            byte[] buffer = new byte[32768];
                            long total = 0;
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                                total += read;
                                if (contentLength > 0) {
                                    // Percent is computed in long arithmetic before narrowing:
                                    // 16384 of 65536 bytes gives 100*16384/65536 = 25, and
                                    // coerceIn keeps the value within 0 to 100 if more bytes
                                    // arrive than announced.
                                    int percent = MathUtil.coerceIn((int) ((100 * total) / contentLength), 0, 100);
                                    progressCallback.invoke(new Long(total), new Long(contentLength), new Integer(percent));
                                } else {
                                    // With no known length, the callback gets the running total,
                                    // -1 as the length and -1 as the percent.
                                    progressCallback.invoke(new Long(total), new Long(-1L), new Integer(-1));
                                }
                            }
                            fileOutputStream.flush();
                        } catch (Throwable th) {
                            // close the output stream, keeping the original error as the cause
                            try {
                                kotlin.io.CloseableKt.closeFinally(fileOutputStream, th);
                                failure = th;
                            } catch (Throwable th2) {
                                failure = th2;
                            }
                            break writing;
                        }
                        try {
                            fileOutputStream.close();
                        } catch (Throwable th) {
                            failure = th;
                            break writing;
                        }
                        try {
                            inputStream.close();
                            // The length() result is unused; the file is fully written and closed
                            // before it is returned.
                            tempFile.length();
                            // Nothing here deletes the temp file, so the caller owns it from this
                            // point.
                            return tempFile;
                        } catch (Exception e) {
                            Log.e("MediaDownloader", "Error downloadToCache", e);
                            return null;
                        }
                    }
                    try {
                        // close the input stream, then rethrow the write failure
                        kotlin.io.CloseableKt.closeFinally(inputStream, failure);
                        throw failure;
                    } catch (Exception e) {
                        Log.e("MediaDownloader", "Error downloadToCache", e);
                        return null;
                    }
            }
        } catch (Throwable th) {
            // Anything that escapes the switch, such as a failure from throwIfFailure, is rethrown
            // unchanged.
            throw rethrowUnchecked(th);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it only lets callers write throw
        // rethrowUnchecked(th) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
