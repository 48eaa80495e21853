/*
 * Lists the signed-in user's conversations, lets the user turn chat from other users on or off,
 * and opens a search dialog to start a new chat. Conversations load through
 * loadConversationsCoroutine (mode 0 from refresh, mode 1 once in onCreate), the switch writes
 * through updateChatSetting, and the dialog's list comes from loadChatUsers and
 * searchChatUsersAfterDelay. openChat and openConversation start ChatDetailActivity with the
 * peer's id, name, absolute avatar URL and CS flag. The activity finishes at once when no user id
 * is saved.
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActionFunction
import unnamed.CallbackAdapter
import unnamed.ChatInboxBinding
import unnamed.DispatchLambda
import unnamed.TransactionAdapter
import unnamed.loadChatUsers
import unnamed.loadConversationsCoroutine
import unnamed.searchChatUsersAfterDelay
import unnamed.updateChatSetting

/** The user's chat conversations, the allow-chat switch and the search for a user to chat with. */
class ChatInboxActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    lateinit var binding: ChatInboxBinding
    lateinit var convAdapter: TransactionAdapter

    /** The signed-in user's id, sent with the user search. */
    @JvmField var chatId = ""
    /** The signed-in user's id: the conversation and profile calls, and whose chat setting the switch changes. */
    @JvmField var chatUserId = ""

    /**
     * The switch is disabled at once so it can't be toggled again while updateChatSetting runs in
     * lifecycleScope; this listener does not enable it again.
     */
    private val switchListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        binding.chatSwitch.isEnabled = false
        lifecycleScope.launch { updateChatSetting(this@ChatInboxActivity, checked) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiClient = ApiClient(this)
        prefs = PreferencesManager(this)
        val userId = prefs.userId
        if (userId.isNullOrBlank()) {
            finish()
            return
        }
        chatId = userId
        chatUserId = userId
        binding = ChatInboxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Taps on conversation rows go to ActionFunction with this activity and code 8.
        convAdapter = TransactionAdapter(ActionFunction(this, 8.toByte()))
        binding.messagesList.layoutManager = LinearLayoutManager(this)
        binding.messagesList.adapter = convAdapter
        // Pull-to-refresh is handled by CallbackAdapter with code 5.
        binding.swipeRefresh.setOnRefreshListener(CallbackAdapter(this, 5.toByte()))
        binding.btnBack.setOnClickListener { finish() }
        binding.btnNewChat.setOnClickListener { showUserSearch() }
        // The locally saved setting is shown first, without firing the switch listener, until
        // applyChatPermission delivers the server's value.
        applyAllowUserChat(prefs.allowUserChat)
        // refresh(false) shows the progress bar and loads with mode 0; a second load with mode 1
        // starts next to it.
        refresh(false)
        lifecycleScope.launch { loadConversationsCoroutine(this@ChatInboxActivity, 1) }
    }

    /**
     * Coming back after the activity was stopped, for example from ChatDetailActivity, reloads the
     * list without showing the progress bar.
     */
    override fun onRestart() {
        super.onRestart()
        refresh(true)
    }

    /**
     * With fromSwipe true the progress bar is left as it is, since the swipe layout shows its own
     * indicator.
     */
    fun refresh(fromSwipe: Boolean) {
        if (!fromSwipe) binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch { loadConversationsCoroutine(this@ChatInboxActivity, 0) }
    }

    /** The allow-chat setting of the user's profile as the server holds it. */
    fun applyChatPermission(allow: Boolean) = applyAllowUserChat(allow)

    /**
     * The value is saved to preferences, and the listener is detached while isChecked is set, so
     * this update does not send the setting to the server again; the listener is then put back.
     */
    fun applyAllowUserChat(allow: Boolean) {
        prefs.allowUserChat = allow
        binding.chatSwitch.setOnCheckedChangeListener(null)
        binding.chatSwitch.isChecked = allow
        binding.chatSwitch.setOnCheckedChangeListener(switchListener)
    }

    fun openConversation(id: String, name: String, avatar: String?, isCs: Boolean) = openChat(id, name, avatar, isCs)

    fun openChat(id: String, name: String, avatar: String?, isCs: Boolean) {
        val intent = Intent(this, ChatDetailActivity::class.java)
        intent.putExtra("EXTRA_OTHER_USER_ID", id)
        intent.putExtra("EXTRA_OTHER_USER_NAME", name)
        // The avatar passes through toAbsoluteUrl before it reaches ChatDetailActivity.
        intent.putExtra("EXTRA_OTHER_USER_AVATAR", apiClient.toAbsoluteUrl(avatar))
        intent.putExtra("EXTRA_IS_CS", isCs)
        startActivity(intent)
    }

    private fun showUserSearch() {
        val view = layoutInflater.inflate(R.layout.dialog_search_chat_user, null)
        val loading = view.findViewById<ProgressBar>(R.id.pbSearchChatUser)
        val list = view.findViewById<RecyclerView>(R.id.rvSearchChatUser)
        val dialog = AlertDialog.Builder(this).setTitle("Mulai Chat").setView(view).setNegativeButton("Tutup", null).create()
        // Rows picked in the dialog go to DispatchLambda, which holds the dialog and this
        // activity, with code 0.
        val adapter = TransactionAdapter(DispatchLambda(dialog, this, 0.toByte()))
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Holds the pending search. Each text change cancels it and starts a new one, so only the
        // last text typed finishes its delayed search.
        var searchJob: Job? = null
        view.findViewById<EditText>(R.id.etSearchChatUser).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable?) {
                searchJob?.cancel()
                searchJob = lifecycleScope.launch { searchChatUsersAfterDelay(text, loading, adapter) }
            }
        })
        // The dialog opens with the progress bar showing and a load for an empty query, so the
        // list has entries before anything is typed.
        dialog.show()
        loading.visibility = View.VISIBLE
        lifecycleScope.launch { loadChatUsers("", loading, adapter) }
    }

    companion object {
        const val CLASS_INIT = 0
        const val stable = 0
    }
}
