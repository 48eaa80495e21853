/*
 * Search of posts, users and files. Typing waits 280 ms before it searches; the chips choose which
 * kind of result is listed (searchType "posts", "users", "files", or "all" with none chosen).
 * Tapping a user opens the profile, a post opens its media, a file opens by its type. Posts alone
 * ("posts") show as feed cards whose buttons open the post sheets (comments, reactions, save, report).
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.SearchResult
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import unnamed.PostFeedAdapter
import unnamed.SearchActionHandler
import unnamed.SearchBinding
import unnamed.SearchPostCoroutine

class SearchActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    lateinit var binding: SearchBinding
    @JvmField var searchType = "all"
    var searchResult: SearchResult? = null
    lateinit var postAdapter: RecyclerView.Adapter<*>
    private val rows = RowsAdapter<Any>(emptyList(), ::title, ::subtitle, ::open)
    private var searchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiClient = ApiClient(this)
        prefs = PreferencesManager(this)
        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        postAdapter = rows
        binding.rvSearchResults.layoutManager = LinearLayoutManager(this)
        binding.rvSearchResults.adapter = rows
        binding.searchChips.setOnCheckedStateChangeListener(ChipGroup.OnCheckedStateChangeListener { _, ids ->
            searchType = when {
                ids.contains(R.id.chipSearchPosts) -> "posts"
                ids.contains(R.id.chipSearchUsers) -> "users"
                ids.contains(R.id.chipSearchFiles) -> "files"
                else -> "all"
            }
            search(binding.searchInput.text?.toString()?.trim() ?: "")
        })
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = search(s?.toString()?.trim() ?: "")
        })
    }

    /** Searches after a 280 ms pause; a newer call cancels the waiting one. */
    fun search(query: String) {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            delay(280L)
            performSearch(query)
        }
    }

    fun performSearch(query: String) {
        binding.progressBar.visibility = View.VISIBLE
        searchJob = lifecycleScope.launch {
            val result = apiClient.searchAll(query, prefs.userId)
            ensureActive()
            binding.progressBar.visibility = View.GONE
            result
                .onSuccess {
                    searchResult = it
                    showResults(query)
                }
                .onFailure { Toast.makeText(this@SearchActivity, "Gagal mencari: " + it.message, Toast.LENGTH_SHORT).show() }
        }
    }

    /** Lists the results of the chosen kind, or all of them. */
    fun showResults(query: String) {
        val result = searchResult ?: SearchResult()
        rows.items = when (searchType) {
            "posts" -> result.posts
            "users" -> result.users
            "files" -> result.files
            else -> result.users + result.posts + result.files
        }
        rows.notifyDataSetChanged()
        // Found posts show as feed cards whose buttons open SearchActionHandler's sheets.
        postAdapter = if (searchType == "posts") postCards(result.posts) else rows
        binding.rvSearchResults.adapter = postAdapter
        binding.tvSearchEmpty.visibility = if (rows.items.isEmpty()) View.VISIBLE else View.GONE
        binding.tvSearchEmpty.text = "Tidak ada hasil untuk \"$query\""
    }

    private fun title(item: Any) = when (item) {
        is User -> item.name
        is Post -> item.content.ifBlank { item.mediaType }
        else -> (item as DriveFile).name
    }

    private fun subtitle(item: Any) = when (item) {
        is User -> "@${item.username.orEmpty()} • ${item.followersCount} Pengikut"
        is Post -> "oleh ${item.userName}"
        else -> (item as DriveFile).mimeType
    }

    /**
     * Cards of the found posts: like (SearchPostCoroutine), and SearchActionHandler's media (2), comments (0),
     * reactions (6), save/download (3) and, from the more button, report (4), block (5) or share (1).
     */
    private fun postCards(posts: List<Post>): PostFeedAdapter {
        fun act(kind: Int): (Post) -> Unit = { SearchActionHandler(this, kind.toByte()).invoke(it) }
        val author: (Post) -> Unit = { startActivity(Intent(this, UserProfileActivity::class.java).putExtra("EXTRA_USER_ID", it.userId)) }
        val more: (Post, Any?, Any?) -> Unit = { p, _, _ ->
            AlertDialog.Builder(this).setItems(arrayOf("🚩 Laporkan", "🚫 Blokir", "🔗 Bagikan")) { _, i -> act(intArrayOf(4, 5, 1)[i])(p) }.show()
        }
        return PostFeedAdapter(posts, apiClient, prefs.userId, { p, _ -> prefs.userId?.let { u -> lifecycleScope.launch { SearchPostCoroutine(this@SearchActivity, p, u)(this) } } },
            act(2), author, author, act(0), act(6), act(2), null, more, act(3))
    }

    /** A user opens the profile, a post its media, a file by its type (SearchActionHandler 7, 2, 8). */
    private fun open(item: Any) {
        SearchActionHandler(this, when (item) { is User -> 7; is Post -> 2; else -> 8 }).invoke(item)
    }

    fun openSupportChat() = startSupportChat()

    companion object {
        const val CLASS_INIT = 0
        const val MODE = 0
        const val STABILITY = 0
        @JvmField var stability = 0
        const val STATE_IDLE = 0

        /** Shows the comment input row, or the banner that comments are off. */
        @JvmStatic
        fun renderCommentsState(container: View, statusText: TextView, hintText: TextView, commentsDisabled: Boolean) =
            UserProfileActivity.renderCommentsState(container, statusText, hintText, commentsDisabled)
    }
}
