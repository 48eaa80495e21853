package unnamed

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import okhttp3.OkHttpClient

/** Data sources of the feed's player: the app's OkHttp client with the headers a resolved link needs. */
object CacheDataSourceProvider {
    private val directMedia = Regex(".*\\.(mp4|mov|webm|mkv|m3u8|mpd)$", RegexOption.IGNORE_CASE)

    /** A web link (not a direct media file) that must be resolved before it plays. */
    fun isWebVideoUrl(url: String?): Boolean =
        url != null && (url.startsWith("http://") || url.startsWith("https://")) && !directMedia.matches(url.substringBefore('?'))

    fun create(context: Context, client: OkHttpClient, url: String, headers: Map<String, String>): DataSource.Factory =
        DefaultDataSource.Factory(context, OkHttpDataSource.Factory(client).setDefaultRequestProperties(headers))
}
