/*
 * Extension functions that run a user's action against the API client from inside a coroutine and
 * then update the calling screen. Each takes a Kotlin Result back from the client and branches on
 * it twice: onSuccess updates local state, shows a toast and reloads where needed, and
 * exceptionOrNull shows a failure toast with the exception message. Only one of the two branches
 * runs, because a Result is either a success or a failure. They must be called from a coroutine,
 * usually the activity's lifecycleScope, since every API call suspends.
 */
package unnamed

import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.AppNotificationItem
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PostReactionUser
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import com.ixtafen.ravenlink.ui.ChatInboxActivity
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.ProfileActivity
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity
import com.ixtafen.ravenlink.ui.SearchActivity
import com.ixtafen.ravenlink.ui.SplashActivity
import com.ixtafen.ravenlink.ui.UserProfileActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun updateNotificationReadState(
    api: ApiClient,
    userId: String,
    item: AppNotificationItem,
    manager: PreferencesManager
) { 

    // The unread state is updated from the value the server returns, not from the item, so a
    // failed call leaves the stored state as it was.
    val result = api.markNotificationRead(userId, item.id)
    if (result.isSuccess) {
        NotificationHelper.updateUnreadState(
            manager,
            result.getOrThrow(),
            manager.notificationsEnabledRemote
        )
    }
}

    // Debounces the query, then starts the user search
    suspend fun ChatInboxActivity.searchChatUsersAfterDelay(
        query: CharSequence?,
        loadingIndicator: ProgressBar,
        adapter: TransactionAdapter
    ) {
        // If the calling coroutine is cancelled during this pause, for example by a newer
        // keystroke, the function stops here and no search starts.
        delay(300)

        // A null query becomes an empty string, and surrounding spaces are removed, so "  ab " is
        // searched as "ab".
        val cleanQuery = query?.toString()?.trim().orEmpty()

        loadingIndicator.visibility = View.VISIBLE
        // The load runs in the calling coroutine, so cancelling the debounce coroutine after this
        // line also stops a search that has already started.
        loadChatUsers(cleanQuery, loadingIndicator, adapter)
    }

    suspend fun ChatInboxActivity.loadChatUsers(
        cleanQuery: String,
        loadingIndicator: ProgressBar,
        adapter: TransactionAdapter
    ) {
        val result = apiClient.searchChatUsers(cleanQuery, chatId)
        // The indicator is hidden before the result is checked, so it disappears on both success
        // and failure.
        loadingIndicator.visibility = View.GONE

        result.onSuccess { users ->
            adapter.apply {
                // The adapter's item list is replaced in place rather than merged, so earlier
                // results never remain next to the new ones.
                (items as ArrayList<Any?>).clear()
                (items as ArrayList<Any?>).addAll(users)
                notifyDataSetChanged()
            }
        }

        // On failure the list is cleared and no error is shown, so a failed search looks the same
        // as one with no matches; adding emptyList() adds nothing.
        result.exceptionOrNull()?.let {
            adapter.apply {
                (items as ArrayList<Any?>).clear()
                (items as ArrayList<Any?>).addAll(emptyList())
                notifyDataSetChanged()
            }
        }
    }

    suspend fun MainActivity.blockUserFromMain(userId: String, targetUserId: String, displayName: String) {
        val result = apiClient.blockUser(userId, targetUserId)
        result.onSuccess {
            Toast.makeText(this, "Pengguna @$displayName berhasil diblokir", Toast.LENGTH_SHORT).show()
            // Only the shorts and feed tabs are reloaded after a block; with any other tab
            // selected, nothing is refreshed.
            when (binding.bottomNavigation.selectedItemId) {
                R.id.nav_shorts -> loadShortsPosts()
                R.id.nav_feed -> loadProfilePosts(null)
            }
        }
        result.exceptionOrNull()?.let {
            Toast.makeText(this, "Gagal memblokir: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun MainActivity.followFromMain(
        post: Post,
        userId: String,
        onChanged: ActionCallback
    ) {
        val result = apiClient.toggleFollowUser(post.userId, userId)
        result.onSuccess { followResult ->
            post.isFollowing = followResult.isFollowing
            onChanged(followResult.isFollowing)
            // The prefix ends in "@" and the user name is appended in the toast below.
            val msg = if (followResult.isFollowing) "✅ Berhasil mengikuti @" else "Berhenti mengikuti @"
            Toast.makeText(this, "$msg${post.userName}", Toast.LENGTH_SHORT).show()
            // Refreshing the profile and notifying the current adapter come after the model
            // update, so rebuilt rows read the new isFollowing value.
            refreshProfile()
            currentAdapter?.notifyDataSetChanged()
        }
        result.exceptionOrNull()?.let {
            Toast.makeText(this, "Gagal mengikuti: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun MainActivity.likeFromMain(post: Post, userId: String, title: String) {
        // Nothing here reads the value this call returns, so this function shows no toast and
        // changes no local state.
        apiClient.toggleLikePost(post.id, userId, title)
    }

    suspend fun MainActivity.followUserFromMain(
        listUser: PostReactionUser,
        userId: String,
        onChanged: ActionCallback
    ) {
        // The target is the reacting user's id from a reaction list, so no Post field is updated
        // here, unlike followFromMain.
        val result = apiClient.toggleFollowUser(listUser.id, userId)
        result.onSuccess { followResult ->
            onChanged(followResult.isFollowing)
            refreshProfile()
            val msg = if (followResult.isFollowing) "✅ Mengikuti ${listUser.name}" else "Berhenti mengikuti ${listUser.name}"
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
        result.exceptionOrNull()?.let {
            Toast.makeText(this, "Gagal mengubah status ikuti: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun MainActivity.renameFromMain(file: DriveFile, userId: String, newName: String) {
        val result = apiClient.renameDriveFile(file.id, userId, newName)
        result.onSuccess { renamed ->
            Toast.makeText(this, "Nama file berhasil diubah menjadi '${renamed.name}'", Toast.LENGTH_SHORT).show()
            // The drive list is reloaded with a null argument after a successful rename, and is
            // left as it was on failure.
            loadDriveFiles(null)
        }
        result.exceptionOrNull()?.let {
            Toast.makeText(this, "Gagal mengubah nama: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun ProfileActivity.unblockFromProfile(userId: String, user: User, displayName: String) { 
        val result = apiClient.unblockUser(userId, user.id)
        result.onSuccess {
            // After an unblock only a toast appears; this function reloads nothing.
            Toast.makeText(this, "Blokir @$displayName dibuka", Toast.LENGTH_SHORT).show()
        }
        result.exceptionOrNull()?.let {
            Toast.makeText(this, "Gagal: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun ProfileVideoPlayerActivity.blockFromVideoPlayer(
        userId: String,
        targetUserId: String,
        displayName: String
    ) {
        val result = apiClient.blockUser(userId, targetUserId)
        result.onSuccess {
            Toast.makeText(this, "Pengguna @$displayName berhasil diblokir", Toast.LENGTH_SHORT).show()
            // A successful block closes the player. On failure it stays open.
            finish()
        }
        result.exceptionOrNull()?.let {
            Toast.makeText(this, "Gagal memblokir: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun ProfileVideoPlayerActivity.followFromVideoPlayer(
        post: Post,
        userId: String,
        onChanged: ActionCallback
    ) {
        val result = apiClient.toggleFollowUser(post.userId, userId)
        result.onSuccess { followResult ->
            post.isFollowing = followResult.isFollowing
            onChanged(followResult.isFollowing)
            val msg = if (followResult.isFollowing) "✅ Berhasil mengikuti @" else "Berhenti mengikuti @"
            Toast.makeText(this, "$msg${post.userName}", Toast.LENGTH_SHORT).show()
        }
        result.exceptionOrNull()?.let {
            Toast.makeText(this, "Gagal mengikuti: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun ProfileVideoPlayerActivity.likeFromVideoPlayer(post: Post, userId: String, title: String) {
        // As with the other like functions, nothing reads the returned value.
        apiClient.toggleLikePost(post.id, userId, title)
    }

    suspend fun ProfileVideoPlayerActivity.followUserFromVideoPlayer(
        listUser: PostReactionUser,
        userId: String,
        onChanged: ActionCallback
    ) {
        val result = apiClient.toggleFollowUser(listUser.id, userId)
        result.onSuccess { followResult ->
            onChanged(followResult.isFollowing)
            val msg = if (followResult.isFollowing) {
                "✅ Mengikuti ${listUser.name}"
            } else {
                "Berhenti mengikuti ${listUser.name}"
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
        result.exceptionOrNull()?.let {
            Toast.makeText(this, "Gagal: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun SearchActivity.blockFromSearch(userId: String, targetUserId: String, displayName: String) {
        val result = apiClient.blockUser(userId, targetUserId)
        result.onSuccess {
            Toast.makeText(this, "Pengguna @$displayName berhasil diblokir", Toast.LENGTH_SHORT).show()
            // Reload search results
            val currentQuery = binding.searchInput.text?.toString()?.trim() ?: ""
            // Running the current query again redraws the results after the block.
            performSearch(currentQuery)
        }
        result.exceptionOrNull()?.let {
            Toast.makeText(this, "Gagal memblokir: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun SearchActivity.likeFromSearch(post: Post, userId: String, title: String) { 
        // Nothing here reads the returned value, so this function gives no feedback.
        apiClient.toggleLikePost(post.id, userId, title)
    }

    suspend fun SearchActivity.followUserFromSearch(
        listUser: PostReactionUser,
        userId: String,
        onChanged: ActionCallback
    ) {
        // The follow toggle goes to the reacting user's id, and the caller's callback receives the
        // resulting state.
        val result = apiClient.toggleFollowUser(listUser.id, userId)
        result.onSuccess { followResult ->
            onChanged(followResult.isFollowing)
            val msg = if (followResult.isFollowing) {
                "✅ Mengikuti ${listUser.name}"
            } else {
                "Berhenti mengikuti ${listUser.name}"
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
        result.exceptionOrNull()?.let {
            Toast.makeText(this, "Gagal mengubah status ikuti: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun SearchActivity.renameFromSearch(
        file: DriveFile,
        userId: String,
        newName: String
    ) {
        val result = apiClient.renameDriveFile(file.id, userId, newName)
        result.onSuccess { renamed ->
            Toast.makeText(this, "Nama file diubah menjadi '${renamed.name}'", Toast.LENGTH_SHORT).show()
            // Reload search results
            val currentQuery = binding.searchInput.text?.toString()?.trim() ?: ""
            performSearch(currentQuery)
        }
        result.exceptionOrNull()?.let {
            Toast.makeText(this, "Gagal mengubah nama: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun SplashActivity.checkDeferredInstallOnSplash(
        apiClient: ApiClient,
        handler: Handler,
        stepNextRun: RunnableDispatcher
    ) {
        // Check for a deferred install first
        ShareLinkHelper.getInstance().checkDeferredInstall(this, apiClient, prefs)

        // The next step is posted only after the deferred-install check call has returned, and
        // then runs 200 ms later on the given handler.
        handler.postDelayed(stepNextRun, 200)
    }

    suspend fun UserProfileActivity.blockFromUserProfile(
        userId: String,
        targetUserId: String,
        displayName: String
    ) {
        val result = apiClient.blockUser(userId, targetUserId)
        result.onSuccess {
            Toast.makeText(this, "Pengguna @$displayName berhasil diblokir", Toast.LENGTH_SHORT).show()
            // As in the video player, a successful block closes this screen, and a failed one
            // leaves it open.
            finish()
        }
        result.exceptionOrNull()?.let {
            Toast.makeText(this, "Gagal memblokir: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun UserProfileActivity.likeFromUserProfile(post: Post, userId: String, title: String) {
        // Nothing here reads the returned value.
        apiClient.toggleLikePost(post.id, userId, title)
    }

    suspend fun UserProfileActivity.followUserFromUserProfile(
        listUser: PostReactionUser,
        userId: String,
        onChanged: ActionCallback
    ) {
        val result = apiClient.toggleFollowUser(listUser.id, userId)
        // The callback receives the state the server returns. This screen refreshes nothing else.
        result.onSuccess { followResult ->
            onChanged(followResult.isFollowing)
            val msg = if (followResult.isFollowing) {
                "✅ Mengikuti ${listUser.name}"
            } else {
                "Berhenti mengikuti ${listUser.name}"
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
        result.exceptionOrNull()?.let {
            // The failure toast includes the exception message, which can be null and then appears
            // as "null".
            Toast.makeText(this, "Gagal mengubah status ikuti: ${it.message}", Toast.LENGTH_SHORT).show()
        }
    }
