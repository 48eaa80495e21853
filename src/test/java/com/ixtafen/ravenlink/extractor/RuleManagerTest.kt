package com.ixtafen.ravenlink.extractor

import com.ixtafen.ravenlink.extractor.rules.RuleManager
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.HttpClientProvider

/** The rule engine resolves a direct media link served from loopback. */
@RunWith(RobolectricTestRunner::class)
class RuleManagerTest {
    @Test
    fun directMediaLinkResolvesToItsFile() = runBlocking {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/media/clip.mp4") { ex ->
                ex.responseHeaders.add("Content-Type", "video/mp4")
                ex.sendResponseHeaders(200, if (ex.requestMethod == "HEAD") -1 else 2048)
                if (ex.requestMethod != "HEAD") ex.responseBody.write(ByteArray(2048))
                ex.close()
            }
            start()
        }
        try {
            val url = "http://127.0.0.1:${server.address.port}/media/clip.mp4"
            val media = RuleManager.getInstance(RuntimeEnvironment.getApplication()).resolveUrl(url, HttpClientProvider.getClient())
            assertEquals("clip.mp4", media.title)
            assertEquals(url, media.resolvedUrl)
            assertEquals("video/mp4", media.mimeType)
            assertTrue(media.isStreamable)
            assertEquals("Direct Media Link", media.ruleName)
        } finally {
            server.stop(0)
        }
    }
}
