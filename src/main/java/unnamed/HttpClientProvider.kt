/*
 * The one OkHttp client that the link rules and media downloads share. It carries none of the
 * app's API headers, since its requests go to outside sites.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object HttpClientProvider {
    private val shared: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
    }

    @JvmStatic
    fun getClient(): OkHttpClient = shared
}
