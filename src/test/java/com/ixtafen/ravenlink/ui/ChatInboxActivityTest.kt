/*
 * Signs two users in turn into the inbox, user search and conversation screens against a local
 * StubServer on a free port. One test has Ani find Budi by search and send two messages, then Budi
 * opens them from his own inbox and replies; the reply is checked on the server. The other tests
 * check that blank input is dropped, that a sender who turned chat off gets the app's message and
 * no stored message, and that a customer-service thread shows a reply. The test switches the
 * current user by saving a different user to preferences between screens.
 */
package com.ixtafen.ravenlink.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.ChatMessage
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** J27/J28: inbox, user search and conversation screens against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ChatInboxActivityTest {
    /**
     * A fresh server, client and pair of users are made before each test, so no state carries over
     * between tests.
     */
    private lateinit var server: StubServer
    private lateinit var api: ApiClient
    private lateinit var ani: User
    private lateinit var budi: User
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = runBlocking {
        server = StubServer.start(0)
        PreferencesManager(app).setServerUrl("http://127.0.0.1:${server.port()}")
        api = ApiClient(app)
        // Google login by email creates both accounts up front; the screens are driven only after
        // both exist on the server.
        ani = api.googleLogin(null, "ani@mail.test", "Ani", null, null).getOrThrow()
        budi = api.googleLogin(null, "budi@mail.test", "Budi", null, null).getOrThrow()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Screens act as whichever user is saved here, which is how a single test plays both sides of
     * a chat.
     */
    private fun signIn(user: User) = PreferencesManager(app).saveUser(user)

    /**
     * Each round sleeps 40 ms of real time so network threads can finish, then advances the paused
     * main looper by 100 ms so their posted results run; the default 12 rounds take about half a
     * second.
     */
    private fun settle(rounds: Int = 12) = repeat(rounds) {
        Thread.sleep(40)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        // Exact 480 by 800 specs give the list a real size, so it creates holders for the visible
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun openChat(from: Activity): ChatDetailActivity {
        // Robolectric only records the intent the inbox or search dialog started, so the chat
        // screen is built from that intent by hand.
        val intent: Intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(ChatDetailActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun send(chat: ChatDetailActivity, text: String) {
        chat.binding.messageInput.setText(text)
        chat.binding.btnSend.performClick()
        settle()
    }

    /**
     * The adapter's list is cast to read the ChatMessage fields in assertions.
     */
    private fun messages(chat: ChatDetailActivity) = chat.messageAdapter.messages as List<ChatMessage>

    @Test
    fun twoUsersChatThroughSearchAndInbox() {
        signIn(ani)
        val inbox = Robolectric.buildActivity(ChatInboxActivity::class.java).setup().get()
        settle()
        inbox.findViewById<View>(R.id.btnNewChat).performClick()
        // The new-chat button opens a search dialog; typing "budi" and settling lets the search
        // results arrive before the first row is clicked.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etSearchChatUser).setText("budi")
        settle()
        clickRow(dialog.findViewById(R.id.rvSearchChatUser), 0)
        val chat = openChat(inbox)
        // The opened chat's thread id is the other user's id.
        assertEquals(budi.id, chat.threadId)
        send(chat, "Halo Budi")
        send(chat, "Apa kabar?")
        assertEquals(listOf("Halo Budi", "Apa kabar?"), messages(chat).map { it.content })

        signIn(budi)
        val budiInbox = Robolectric.buildActivity(ChatInboxActivity::class.java).setup().get()
        settle()
        val row = budiInbox.binding.messagesList
        clickRow(row, 0)
        // Checked right after the click, Budi's first inbox row still shows both of Ani's messages
        // as unread.
        assertEquals("2", row.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvConvUnread).text)
        val reply = openChat(budiInbox)
        assertEquals(2, messages(reply).size)
        send(reply, "Baik, Ani!")
        // The reply is read back from the server for the thread between the two users, so this
        // proves it was stored, not only shown.
        assertEquals("Baik, Ani!", runBlocking { api.getChatMessages(budi.id, ani.id).getOrThrow().last().content })
    }

    @Test
    fun emptyMessageIsIgnoredAndForbiddenChatGetsAppMessage() {
        signIn(ani)
        val inbox = Robolectric.buildActivity(ChatInboxActivity::class.java).setup().get()
        settle()
        // Clicking the switch is expected to turn Ani's allowUserChat off on her server profile,
        // as the next line checks.
        inbox.binding.chatSwitch.performClick()
        settle()
        assertEquals(false, runBlocking { api.getUserProfile(ani.id, ani.id).getOrThrow().allowUserChat })
        val intent = Intent(app, ChatDetailActivity::class.java).putExtra("EXTRA_OTHER_USER_ID", budi.id)
        val chat = Robolectric.buildActivity(ChatDetailActivity::class.java, intent).setup().get()
        settle()
        // The toast record is cleared so a toast from an earlier step cannot satisfy the checks
        // below.
        ShadowToast.reset()
        // Whitespace-only text produces no toast.
        send(chat, "   ")
        assertEquals(null, ShadowToast.getLatestToast())
        send(chat, "Halo")
        // A real message is refused with the app's message; the typed text stays in the input and
        // nothing reaches the server.
        assertEquals("Chat antar pengguna sedang Anda nonaktifkan. Aktifkan kembali untuk mengirim pesan.", ShadowToast.getTextOfLatestToast())
        assertEquals("Halo", chat.binding.messageInput.text.toString())
        assertEquals(0, runBlocking { api.getChatMessages(ani.id, budi.id).getOrThrow().size })
    }

    @Test
    fun customerServiceReplyShowsAfterSend() {
        signIn(ani)
        // EXTRA_IS_CS opens the thread with usr-admin as a customer-service chat.
        val intent = Intent(app, ChatDetailActivity::class.java).putExtra("EXTRA_OTHER_USER_ID", "usr-admin").putExtra("EXTRA_IS_CS", true)
        val chat = Robolectric.buildActivity(ChatDetailActivity::class.java, intent).setup().get()
        settle()
        send(chat, "Tolong bantu")
        // After one send, the list holds Ani's message and then a message from usr-admin.
        assertEquals(listOf(ani.id, "usr-admin"), messages(chat).map { it.senderId })
    }
}
