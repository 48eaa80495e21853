/*
 * Opens one conversation from the EXTRA_OTHER_USER_ID, EXTRA_OTHER_USER_NAME and
 * EXTRA_OTHER_USER_AVATAR extras, shows the peer's header and a bottom-anchored message list, and
 * hands the back, copy-id and send buttons to ChatDetailClickListener with codes 0, 1 and 2.
 * Messages are loaded by loadChatMessages, which fetchMessages launches in lifecycleScope with
 * this activity, so the id fields must be filled in onCreate before the first fetch. While the
 * screen is resumed, NotificationHelper.currentChatId holds the peer's id. Without a saved user id
 * or a peer id, the activity finishes before any view is inflated.
 */
package com.ixtafen.ravenlink.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.launch
import unnamed.ChatDetailBinding
import unnamed.ChatDetailClickListener
import unnamed.MultiTypeListAdapter
import unnamed.NotificationHelper
import unnamed.loadChatMessages

/** One conversation: the messages with EXTRA_OTHER_USER_ID ("usr-admin" for Customer Service) and the message input. */
class ChatDetailActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    lateinit var binding: ChatDetailBinding
    lateinit var messageAdapter: MultiTypeListAdapter

    /** The peer's id, copied by the copy button. */
    @JvmField var targetUserId = ""
    /**
     * True only when the saved role is exactly "admin".
     */
    @JvmField var isAdmin = false
    /** Replies are written by the server after a send: the list is fetched again shortly after. */
    @JvmField var isAiMode = false
    /** The peer's id, receiver of the messages sent. */
    @JvmField var threadId = ""
    @JvmField var currentUserId = ""
    /** The signed-in user's id and the peer's id, sent with the message list call. */
    @JvmField var chatUserId = ""
    @JvmField var chatPeerId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiClient = ApiClient(this)
        prefs = PreferencesManager(this)
        val userId = prefs.userId
        targetUserId = intent.getStringExtra("EXTRA_OTHER_USER_ID").orEmpty()
        // A blank user or peer id ends the screen here, before binding and messageAdapter are
        // assigned.
        if (userId.isNullOrBlank() || targetUserId.isBlank()) {
            finish()
            return
        }
        // The user id and the peer id are each copied into more than one field, so every field
        // read by other code gets the same value.
        currentUserId = userId
        chatUserId = userId
        threadId = targetUserId
        chatPeerId = targetUserId
        isAdmin = prefs.userRole == "admin"
        val avatar = intent.getStringExtra("EXTRA_OTHER_USER_AVATAR")
        binding = ChatDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.nameText.text = intent.getStringExtra("EXTRA_OTHER_USER_NAME") ?: targetUserId
        binding.userIdText.text = "ID: $targetUserId"
        // An empty avatar shows the default icon; otherwise Glide loads it with that icon as both
        // placeholder and error image.
        if (avatar.isNullOrEmpty()) binding.avatar.setImageResource(R.drawable.ic_account)
        else Glide.with(this).load(avatar).placeholder(R.drawable.ic_account).error(R.drawable.ic_account).into(binding.avatar)
        messageAdapter = MultiTypeListAdapter(currentUserId, avatar)
        // stackFromEnd anchors the rows to the bottom of the list, so the newest message at the
        // end stays in view.
        binding.rvChatMessages.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.rvChatMessages.adapter = messageAdapter
        binding.btnBack.setOnClickListener(ChatDetailClickListener(this, 0.toByte()))
        binding.btnCopyId.setOnClickListener(ChatDetailClickListener(this, 1.toByte()))
        binding.btnSend.setOnClickListener(ChatDetailClickListener(this, 2.toByte()))
        // The first load passes true, so a failed fetch on opening is reported.
        fetchMessages(true)
    }

    override fun onResume() {
        super.onResume()
        // The peer's id is held in NotificationHelper.currentChatId only between onResume and
        // onPause; onPause resets it to an empty string.
        NotificationHelper.currentChatId = targetUserId
    }

    override fun onPause() {
        super.onPause()
        NotificationHelper.currentChatId = ""
    }

    fun fetchMessages(showError: Boolean) {
        lifecycleScope.launch { loadChatMessages(this@ChatDetailActivity, showError) }
    }

    companion object {
        const val STABILITY = 0
    }
}
