/*
 * Each test calls ApiClient over HTTP against a fresh StubServer. setUp saves host and port with a
 * trailing slash and no scheme as the server setting, logs a user in and saves that user in the
 * client's preferences, and the tests call the client with that user's id. Calls return Kotlin
 * Result, and getOrThrow makes any server error fail the test; the login test instead checks that
 * a failure carries a message.
 */
package com.ixtafen.ravenlink.api

import org.robolectric.RuntimeEnvironment
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Drives ApiClient against the stand-in backend on this machine, set through the server setting. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var server: StubServer
    private lateinit var api: ApiClient
    private lateinit var userId: String

    @Before
    fun setUp() = runBlocking {
        server = StubServer.start(0)
        PreferencesManager(RuntimeEnvironment.getApplication()).setServerUrl("127.0.0.1:${server.port()}/")
        api = ApiClient(RuntimeEnvironment.getApplication())
        val user = api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow()
        api.preferences.saveUser(user)
        userId = user.id
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun serverSettingIsUsedAndConnectionTestAnswers() = runBlocking {
        assertEquals("http://127.0.0.1:${server.port()}", api.preferences.serverUrl)
        assertEquals(server.port(), api.testConnection().getOrThrow().port)
    }

    @Test
    fun wrongPasswordFailsWithServerMessage() = runBlocking {
        val result = api.login("ani@mail.test", "salah-sekali")
        assertTrue(result.isFailure)
        assertFalse(result.exceptionOrNull()!!.message.isNullOrBlank())
    }

    @Test
    fun postFeedLikeAndComment() = runBlocking {
        val post = api.createPost("https://media.test/a.jpg", "Halo", isVideo = false, visibility = "public",
            commentsEnabled = true, caption = "Halo semua").getOrThrow()
        assertTrue(api.getPublicFeed("public").getOrThrow().data!!.any { it.id == post.id })
        // toggleLikePost answers with the new like state, true after the first toggle.
        assertTrue(api.toggleLikePost(post.id, userId).getOrThrow())
        api.addComment(post.id, "Komentar", null, null, null).getOrThrow()
        assertEquals("Komentar", api.getComments(post.id, userId).getOrThrow().single().comment)
        assertTrue(api.getUserPosts(userId, userId, "public").getOrThrow().any { it.id == post.id })
    }

    @Test
    fun driveLinkRenameAndDelete() = runBlocking {
        val file = api.saveDriveLink("https://media.test/b.mp4", true, null, "", null, "b.mp4", 10L, "video/mp4").getOrThrow()
        assertEquals("c.mp4", api.renameDriveFile(file.id, userId, "c.mp4").getOrThrow().name)
        assertTrue(api.deleteDriveFile(file.id, userId).getOrThrow())
        // After deletion the file's id must be absent from the user's drive listing.
        assertTrue(api.getDriveFiles(userId, "all", "").getOrThrow().none { it.id == file.id })
    }

    @Test
    fun notificationsStorageAndProfile() = runBlocking {
        assertNotNull(api.getUnreadNotificationSummary(10, userId).getOrThrow())
        assertTrue(api.getStoragePlans().getOrThrow().isNotEmpty())
        val updated = api.updateProfile(userId, "ani_baru", "Ani Baru", "Halo").getOrThrow()
        // updateProfile's result is nullable, hence the !!; the new username is checked again
        // through a separate profile fetch.
        assertEquals("Ani Baru", updated!!.name)
        assertEquals("ani_baru", api.getUserProfile(userId, userId).getOrThrow().username)
    }
}
