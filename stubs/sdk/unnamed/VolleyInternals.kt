/*
 * Stands in for Volley (not served here) pieces that HttpStack, a copy of Volley's HttpURLConnection stack, uses: the
 * request it sends, the response and error types, the body stream that disconnects on close and the header list.
 * Called members only.
 */
package unnamed

import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection

interface HttpRequest {
    fun getHeaders(): Map<String, String>
    fun getUrl(): String
    fun getTimeoutMs(): Int
    fun getMethod(): Int
    fun getBody(): ByteArray?
}

class HttpResponse(@JvmField val statusCode: Int, @JvmField val headers: List<Pair<String, String>>, @JvmField val contentLength: Int, @JvmField val content: InputStream?)

class HttpException : Exception()

class ConnectionBody(private val connection: HttpURLConnection) :
    FilterInputStream(try { connection.inputStream } catch (e: IOException) { connection.errorStream }) {
    override fun close() {
        super.close()
        connection.disconnect()
    }
}

object HeaderUtils {
    @JvmStatic fun toHeaderMap(fields: Map<String?, List<String>>) = fields.filterKeys { it != null }.flatMap { (name, values) -> values.map { name!! to it } }
}
