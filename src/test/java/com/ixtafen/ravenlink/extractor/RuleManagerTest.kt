/*
 * Checks RuleManager's URL resolution without reaching the network. A JDK HttpServer on a loopback
 * port answers from the pages map by path, and an OkHttp interceptor sends every request there, so
 * any host a rule calls is served by the test. Each test registers the paths a rule fetches,
 * resolves a URL through the shared RuleManager instance and checks rule name, title, resolved
 * URL, size, MIME type or children. The server stops after each test.
 */
package com.ixtafen.ravenlink.extractor

import com.ixtafen.ravenlink.extractor.rules.CustomRegexRule
import com.ixtafen.ravenlink.extractor.rules.RuleManager
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each rule the engine picks turns a page it knows, served from loopback, into media items. */
@RunWith(RobolectricTestRunner::class)
class RuleManagerTest {
    /** Content type and body by path; the server answers every host the rules name from here. */
    private val pages = mutableMapOf<String, Pair<String, String>>()
    /**
     * Port 0 takes a free port, read back through server.address.port, and backlog 0 uses the
     * system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val (type, body) = pages[ex.requestURI.path] ?: ("text/plain" to "")
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", type)
            // Length -1 sends headers only, so a HEAD request gets the Content-Type but no body;
            // other methods get the body's byte count.
            ex.sendResponseHeaders(if (type == "text/plain") 404 else 200, if (ex.requestMethod == "HEAD") -1 else bytes.size.toLong())
            if (ex.requestMethod != "HEAD") ex.responseBody.write(bytes)
            ex.close()
        }
        start()
    }
    /** Sends each request to the loopback server; the response still carries the URL the rule asked for. */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val asked = chain.request()
        val local = asked.url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()
        // Setting the response's request back to the asked one makes the rule see its original
        // https URL and host on the response, not 127.0.0.1.
        chain.proceed(asked.newBuilder().url(local).build()).newBuilder().request(asked).build()
    }.build()
    private val rules = RuleManager.getInstance(RuntimeEnvironment.getApplication())

    private fun resolve(url: String) = runBlocking { rules.resolveUrl(url, client) }

    @After
    fun stop() = server.stop(0)

    @Test
    fun directFileAndPageWithVideoTag() {
        pages["/media/clip.mp4"] = "video/mp4" to "x".repeat(2048)
        pages["/watch/1"] = "text/html" to """<title>Trailer</title><video controls src="/media/clip.mp4"></video>"""
        val file = resolve("https://videos.test/media/clip.mp4")
        assertEquals(listOf("Direct Media Link", "clip.mp4", "https://videos.test/media/clip.mp4", "video/mp4"), listOf(file.ruleName, file.title, file.resolvedUrl, file.mimeType))
        val page = resolve("https://videos.test/watch/1")
        // The page's relative src /media/clip.mp4 comes back absolute on the page's host, and the
        // page title plus .mp4 gives Trailer.mp4.
        assertEquals(listOf("Generic Video Sniffer", "Trailer.mp4", "https://videos.test/media/clip.mp4", "video/mp4"), listOf(page.ruleName, page.title, page.resolvedUrl, page.mimeType))
    }

    @Test
    fun teraBoxShareListsItsFiles() {
        pages["/wap/share/filelist"] = "text/html" to """<script>window.__INITIAL_STATE__ = {"share":{"shareInfo":{"shareid":5,"uk":6,"sign":"sg","timestamp":9},
            "fileList":[{"server_filename":"a.mp4","fs_id":"1","size":10},{"server_filename":"b.mp4","fs_id":"2","size":20}]}};</script>"""
        // The share path /s/1AbC is answered through /wap/share/filelist; two files of 10 and 20
        // bytes give fileSize 30 and a title carrying the count 2, and the second child's stream
        // URL uses its fs_id 2 and the short URL AbC without the leading 1.
        val media = resolve("https://www.terabox.com/s/1AbC")
        assertEquals("TeraBox Folder (2 Berkas)", media.title)
        assertEquals(30L, media.fileSize)
        assertEquals(listOf("a.mp4", "b.mp4"), media.children.map { it.name })
        assertEquals("https://www.1024tera.com/share/streaming?app_id=250528&shorturl=AbC&shareid=5&uk=6&fid=2&sign=sg&timestamp=9&clienttype=8&channel=chunlei&type=M3U8_AUTO_480", media.children[1].streamUrl)
    }

    @Test
    fun youTubePlayerResponseGivesVideoAndAudio() {
        pages["/youtubei/v1/player"] = "application/json" to """{"playabilityStatus":{"status":"OK"},"videoDetails":{"title":"Clip","author":"Ani"},
            "streamingData":{"formats":[{"itag":18,"url":"https://media.test/18.mp4","contentLength":"100"}],
            "adaptiveFormats":[{"itag":140,"mimeType":"audio/mp4","url":"https://media.test/140.m4a","bitrate":128000}]}}"""
        val media = resolve("https://www.youtube.com/watch?v=abcdefghijk")
        assertEquals("Clip - Ani", media.title)
        assertEquals("https://media.test/18.mp4", media.resolvedUrl)
        // The one muxed format gives resolvedUrl; the children list two video entries then two
        // music entries, and the third child streams the .m4a URL.
        assertEquals(listOf("video", "video", "music", "music"), media.children.map { it.category })
        assertEquals("https://media.test/140.m4a", media.children[2].streamUrl)
    }

    @Test
    fun tikTokVideoWithHdSdAndMusic() {
        pages["/api/"] = "application/json" to """{"code":0,"data":{"id":"77","title":"Dance: night","cover":"https://media.test/c.jpg",
            "hdplay":"//media.test/hd.mp4","hd_size":900,"play":"https://media.test/sd.mp4","music":"https://media.test/m.mp3"}}"""
        val media = resolve("https://www.tiktok.com/@ani/video/77")
        // The colon in the title becomes a space, so Dance: night turns into Dance  night with two
        // spaces, and the hdplay value //media.test/hd.mp4 gains https.
        assertEquals("Dance  night", media.title)
        assertEquals("https://media.test/hd.mp4", media.resolvedUrl)
        assertEquals(900L, media.fileSize)
        assertEquals(listOf("https://media.test/hd.mp4", "https://media.test/sd.mp4", "https://media.test/m.mp3"), media.children.map { it.downloadUrl })
    }

    @Test
    fun facebookPageGivesItsVideo() {
        pages["/reel/9"] = "text/html" to """<meta property="og:title" content="Pantai"><script>{"playable_url":"https:\/\/media.test\/fb.mp4"}</script>"""
        val media = resolve("https://www.facebook.com/reel/9")
        assertEquals(listOf("Pantai.mp4", "https://media.test/fb.mp4"), listOf(media.title, media.resolvedUrl))
    }

    @Test
    fun driveSharesResolveToTheirFiles() {
        pages["/s/ab12"] = "text/html" to """<script>window.__INITIAL_PROPS__ = {"initialData":{"stokenDetail":{"stoken":"st"},
            "shareDetail":{"list":[{"fid":"f1","file_name":"film.mp4","share_fid_token":"t1","size":0}]}}};</script>"""
        pages["/1/clouddrive/share/sharepage/video_preview"] = "application/json" to """{"data":{"play_info":{"url":"https://media.test/uc.mp4","size":500}}}"""
        val uc = resolve("https://drive.uc.cn/s/ab12")
        // Two fetches resolve the share: the page's file list, then the video_preview answer,
        // whose size 500 replaces the listed size 0.
        assertEquals(listOf("film.mp4", "https://media.test/uc.mp4", "UC Drive Extractor (Direct OSS)"), listOf(uc.title, uc.resolvedUrl, uc.ruleName))
        assertEquals(500L, uc.fileSize)
        pages["/uc"] = "text/html" to """<title>movie.mp4 - Google Drive</title><form action="/uc?id=F1&amp;confirm=Ab9">"""
        val gd = resolve("https://drive.google.com/file/d/F1/view")
        // The confirm token is read from the form action, with &amp; decoded, and joined with id
        // F1 into an export=download URL; the title drops the text after the file name.
        assertEquals(listOf("movie.mp4", "https://drive.google.com/uc?export=download&id=F1&confirm=Ab9", "video/mp4"), listOf(gd.title, gd.resolvedUrl, gd.mimeType))
    }

    @Test
    fun customRegexRuleRewritesMatchingLinks() {
        rules.addCustomRule(CustomRegexRule("Mirror", "", """files\.test/v/(\w+)""", "https://cdn.files.test/dl/$1.mp4"))
        try {
            val media = resolve("https://files.test/v/abc")
            assertEquals(listOf("Mirror", "abc.mp4", "https://cdn.files.test/dl/abc.mp4", "video/mp4"), listOf(media.ruleName, media.title, media.resolvedUrl, media.mimeType))
        } finally {
            // RuleManager.getInstance returns one shared instance, so the rule is removed even
            // when the assertion fails.
            rules.removeCustomRule("Mirror")
        }
    }
}
