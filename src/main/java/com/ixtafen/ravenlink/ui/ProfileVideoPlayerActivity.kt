/*
 * Builds a swipeable video feed from the posts in the companion's pendingPosts. These must be set
 * before the activity starts, because onCreate copies them into posts only once. A
 * VideoFeedAdapter renders the pages, and each of its callbacks is wrapped so that it lands back
 * in one of this activity's methods: like, comments, share, save, report, block, options or
 * follow. The lock check combines three things: the post's own flag, the unlocks recorded in
 * unlockTimes for this screen, and a time-limited unlock stored in prefs under
 * "gallery_media_<id>". The comment and save sheets are built fresh each time they open, and the
 * companion holds the reply-reset and comments-disabled helpers that the comment sheet uses.
 */
package com.ixtafen.ravenlink.ui

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.Comment
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.launch
import unnamed.ActionCallback
import unnamed.ActionClickListener
import unnamed.ClickActionHandler
import unnamed.ClickHandler
import unnamed.CommentFileAdapter
import unnamed.CommentToggleCoroutine
import unnamed.DialogClickListener
import unnamed.ErrorHolder
import unnamed.FormClickListener
import unnamed.GalleryPostCallback
import unnamed.ImageViewerBinding
import unnamed.ProfileCoroutine
import unnamed.ProfileVideoSuspendLambda
import unnamed.ReactionCallback
import unnamed.ReplyCommentHandler
import unnamed.ShareLinkHelper
import unnamed.SuspendFunction2
import unnamed.VideoFeedAdapter
import unnamed.VideoPageCallback
import unnamed.ViewPagerPageListener
import unnamed.blockFromVideoPlayer
import unnamed.followFromVideoPlayer
import unnamed.incrementPostViews
import unnamed.loadComments
import unnamed.showReportSheet

/**
 * Swipe pager of a creator's videos (profile, gallery or VIP list), started by
 * CommonUtils.startVideoPlayback with the posts in [pendingPosts]. Gallery videos that are gated
 * stay locked until a rewarded ad unlocks them (MultiNetworkAdManager.requestRewardedUnlock).
 */
class ProfileVideoPlayerActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    lateinit var binding: ImageViewerBinding
    /**
     * Null until onCreate builds it; onPause and onDestroy call it through a safe call, so they do
     * nothing if it was never set.
     */
    @JvmField var feedAdapter: VideoFeedAdapter? = null
    /**
     * A snapshot of pendingPosts taken in onCreate; markMediaViewed looks posts up here by id.
     */
    @JvmField var posts: List<Post> = emptyList()
    /**
     * Read by like to choose the state it passes to VideoPageCallback: 1 when the id is present,
     * else 0.
     */
    @JvmField val likedIds = mutableSetOf<String>()
    @JvmField val savedPostIds = mutableSetOf<String>()
    /** Post id to the time it was unlocked by a rewarded ad in this screen. */
    @JvmField val unlockTimes = mutableMapOf<String, Long>()
    /**
     * Set to the start page in onCreate.
     */
    @JvmField var currentPosition = 0
    /**
     * Stays false while onCreate jumps to the start page, and turns true only when the runnable
     * posted to the pager runs, after that jump.
     */
    @JvmField var trackSwipes = false
    /** The VideoScope id: "profile", "gallery" or "vip". */
    @JvmField var source = "profile"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiClient = ApiClient(this)
        prefs = PreferencesManager(this)
        binding = ImageViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing scope extra falls back to "profile", and a missing title extra to an empty
        // string.
        source = intent.getStringExtra("EXTRA_VIDEO_SCOPE") ?: "profile"
        binding.tvPlayerTitle.text = intent.getStringExtra("EXTRA_PLAYER_TITLE") ?: ""
        binding.btnBackPlayer.setOnClickListener { finish() }
        // When nothing was handed over, the list is empty, the pager has no pages and the start
        // index below is 0.
        posts = pendingPosts
        val userId = prefs.userId
        // Callback order as MainActivity's shorts adapter: react, comments, share, save, page
        // shown, orientation, report, block, reaction pick, options menu, follow.
        val adapter = VideoFeedAdapter(posts, apiClient, userId, object : SuspendFunction2 {
            override fun invoke(p1: Any, p2: Any): Any? = like(p1 as Post)
        }, action(::showComments), action(::sharePost), action(::showSaveOrDownloadSheet), null, null, action(::showReportDialog),
            action(::blockUser), null, action(::showOptions), object : SuspendFunction2 {
                override fun invoke(p1: Any, p2: Any): Any? = follow(p1 as Post, p2)
            }, null, null)
        feedAdapter = adapter
        binding.viewPager.adapter = adapter
        // Page changes go to ViewPagerPageListener kind 2, bound to this activity.
        binding.viewPager.registerOnPageChangeCallback(ViewPagerPageListener(this, 2))
        // indexOfFirst gives -1 when no post matches the extra or the extra is missing, and
        // coerceAtLeast(0) turns that into the first page; for posts [a, b, c] and start id "c"
        // the start is 2, and for an unknown id it is 0.
        val start = posts.indexOfFirst { it.id == intent.getStringExtra("EXTRA_START_POST_ID") }.coerceAtLeast(0)
        currentPosition = start
        // Passing false jumps straight to the page with no scroll animation.
        binding.viewPager.setCurrentItem(start, false)
        binding.viewPager.post { trackSwipes = true }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the playback of every page when the screen leaves the foreground.
        feedAdapter?.pauseAll()
    }

    override fun onDestroy() {
        // Releases the players before super.onDestroy runs.
        feedAdapter?.releaseAll()
        super.onDestroy()
    }

    /** The liked state of a page; VideoPageCallback then redraws the adapter's page. */
    fun highlightPostById(postId: String) { likedIds.add(postId) }

    fun clearHighlight(postId: String) { likedIds.remove(postId) }

    /**
     * Keeps the page index in the title view's tag; currentPosition is not changed here.
     */
    fun updateSelectedPage(position: Int) { binding.tvPlayerTitle.tag = position }

    /**
     * A video counts as locked only when all three hold: the post is flagged locked, it was not
     * unlocked in this screen, and prefs has no unlock for "gallery_media_<id>" within the
     * rewarded-unlock minutes from the ad config. A locked post "p1" with no entry in unlockTimes
     * and no stored unlock stays locked, while an entry in either place opens it.
     */
    fun isMediaLocked(post: Post) = post.isLocked && post.id !in unlockTimes &&
        !prefs.isMediaUnlocked("gallery_media_${post.id}", MultiNetworkAdManager.getConfig().formats.rewardedUnlockMinutes)

    fun isLocked(post: Post) = isMediaLocked(post)

    /**
     * Removes only the unlock made in this screen; a stored unlock in prefs that has not run out
     * still keeps isMediaLocked false.
     */
    fun relockMedia(postId: String) {
        unlockTimes.remove(postId)
    }

    fun showUnlockPrompt(post: Post) {
        // Playback is paused before the prompt shows; Cancel just closes the dialog and leaves the
        // video paused.
        feedAdapter?.pauseAll()
        AlertDialog.Builder(this)
            .setTitle("🔒 Video Galeri terkunci")
            .setMessage("Tonton iklan reward untuk membuka video ini.")
            .setPositiveButton("Tonton & Buka") { _, _ -> unlockWithRewardAd(post) }
            .setNegativeButton("Batal", null)
            .show()
    }

    fun unlockWithRewardAd(post: Post) {
        // Uses the same "gallery_media_<id>" key that isMediaLocked checks in prefs. A blank post
        // text falls back to "Video Galeri" as the description, and GalleryPostCallback kind 0
        // receives this post once the ad reports the unlock.
        MultiNetworkAdManager.requestRewardedUnlock(this, "gallery_media_${post.id}", "Video Galeri",
            post.content.ifBlank { "Video Galeri" }, "gallery", post.userId, onUnlocked = GalleryPostCallback(this, post, 0))
    }

    /**
     * Adapts a (Post) -> Unit method to the adapter's ActionCallback; an argument that is not a
     * Post throws ClassCastException.
     */
    private fun action(block: (Post) -> Unit) = object : ActionCallback {
        override fun invoke(p1: Any): Any? = block(p1 as Post)
    }

    fun like(post: Post) {
        // Does nothing when no user is signed in.
        val userId = prefs.userId ?: return
        lifecycleScope.launch(block = ProfileVideoSuspendLambda(this, userId, post, 2))
        // launch returns without waiting for the request, so the page is redrawn right away from
        // the current contents of likedIds.
        VideoPageCallback(this, post, if (post.id in likedIds) 1 else 0).invoke()
    }

    /** Options menu of a page; DialogClickListener kind 3 runs the picked entry. */
    fun showOptions(post: Post) {
        // The block entry is left out for the viewer's own posts, so the menu has three or four
        // entries. The same array goes to DialogClickListener to map the tapped index: on an own
        // post index 1 is copy link, and on someone else's post it is block.
        val items = listOfNotNull("🚩 Laporkan Video", if (post.userId != prefs.userId) "🚫 Blokir @${post.userName}" else null,
            "🔗 Salin Tautan", "💾 Simpan ke Cloud Drive").toTypedArray()
        AlertDialog.Builder(this).setTitle("Pilihan Video (@${post.userName})")
            .setItems(items, DialogClickListener(items, this, post, 3)).show()
    }

    fun markMediaViewed(postId: String) {
        // An id not found in posts is ignored, and with no signed-in user the coroutine returns
        // before counting a view.
        val post = posts.firstOrNull { it.id == postId } ?: return
        lifecycleScope.launch { incrementPostViews(this@ProfileVideoPlayerActivity, prefs.userId ?: return@launch, post) }
    }

    /**
     * A signed-out user is passed as an empty id.
     */
    fun showReportDialog(post: Post) = showReportSheet(this, post, prefs.userId.orEmpty(), prefs.userName)

    fun sharePost(post: Post) = ShareLinkHelper.sharePost(this, apiClient, prefs, post)

    /**
     * The comment sheet (dialog_comment): comments load through loadComments, a reply goes through
     * ReplyCommentHandler 1, the send button is FormClickListener mode 1 and the owner's switch
     * CommentToggleCoroutine kind 1.
     */
    @Suppress("UNCHECKED_CAST")
    fun showComments(post: Post) {
        val sheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_comment, null)
        sheet.setContentView(view)
        val list = view.findViewById<RecyclerView>(R.id.rvComments)
        val empty = view.findViewById<TextView>(R.id.tvNoComments)
        val input = view.findViewById<EditText>(R.id.etCommentInput)
        val send = view.findViewById<ImageView>(R.id.btnSendComment)
        val inputRow = view.findViewById<View>(R.id.layoutCommentInputRow)
        val banner = view.findViewById<TextView>(R.id.tvCommentsDisabledBanner)
        val replyBar = view.findViewById<View>(R.id.layoutReplyBar)
        // The reply target and its name live in these two holders, which the cancel button, the
        // reply handler and the send listener share, so all three see the same reply state.
        val replyTo = ErrorHolder(); val replyName = ErrorHolder()
        // Empty when signed out; the owner toggle below shows only when post.userId equals this
        // value.
        val userId = prefs.userId.orEmpty()
        view.findViewById<View>(R.id.btnCloseCommentSheet).setOnClickListener { sheet.dismiss() }
        view.findViewById<View>(R.id.btnCancelReply).setOnClickListener(ClickActionHandler(replyTo, replyName, replyBar, input, this, 5))
        // Starts from the post's own flag, showing either the input row or the banner.
        renderCommentsState(inputRow, banner, empty, post.commentsDisabled)
        view.findViewById<View>(R.id.layoutOwnerCommentToggle).visibility = if (post.userId == userId) View.VISIBLE else View.GONE
        view.findViewById<CompoundButton>(R.id.switchToggleCommentsDisabled).apply {
            isChecked = post.commentsDisabled
            // off is the new checked state, so true means comments are being switched off; the
            // switch is disabled at once, before the coroutine is launched.
            setOnCheckedChangeListener { b, off -> b.isEnabled = false; lifecycleScope.launch { CommentToggleCoroutine(this@ProfileVideoPlayerActivity, post, userId, off, b, inputRow, banner, empty, 1).run() } }
        }
        // Unchecked cast of the handler to the function type that the comment adapter takes.
        val reply = ReplyCommentHandler(replyTo, replyName, view.findViewById(R.id.tvReplyingTo), replyBar, input, this, 1) as (Comment, String) -> Unit
        val adapter = CommentFileAdapter(apiClient, userId, post.userId, reply, object : ReactionCallback {
            // The reaction callback returns the launched Job; its third argument is cast to the
            // result callback that reactToComment receives.
            override fun invoke(p1: Any, p2: Any, p3: Any): Any = lifecycleScope.launch {
                ProfileCoroutine().reactToComment(this@ProfileVideoPlayerActivity, post, p1 as Comment, userId, p2 as String, p3 as (Boolean?, Int, String?) -> Unit)
            }
        })
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        send.setOnClickListener(FormClickListener(post, this, input, userId, replyTo, replyName, send, replyBar, empty, list, adapter))
        // Loads only after the adapter is attached to the list, and the sheet is shown without
        // waiting for the load.
        lifecycleScope.launch { loadComments(post, userId, null, empty, list, null, adapter) }
        sheet.show()
    }

    fun blockUser(post: Post) {
        // Does nothing when no user is signed in.
        val userId = prefs.userId ?: return
        lifecycleScope.launch { blockFromVideoPlayer(userId, post.userId, post.userName) }
    }

    /** A page's Follow (FollowClickListener): followFromVideoPlayer follows and hands the new state to [done], which redraws the button. */
    @Suppress("UNCHECKED_CAST")
    fun follow(post: Post, done: Any) {
        // done is cast to a function only when the follow result is delivered, and it must accept
        // one argument.
        val userId = prefs.userId ?: return
        lifecycleScope.launch { followFromVideoPlayer(post, userId, object : ActionCallback { override fun invoke(p1: Any) = (done as (Any) -> Any?)(p1) }) }
    }

    /** The save sheet (dialog_save_or_download): Cloud Drive (ClickHandler 4) or the device (ActionClickListener 10, behind a rewarded unlock). */
    fun showSaveOrDownloadSheet(post: Post) {
        val sheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_save_or_download, null)
        sheet.setContentView(view)
        view.findViewById<TextView>(R.id.tvSheetMediaName).text = post.content.ifBlank { "Berkas Media" }
        // The user id is passed as it is and may be null.
        view.findViewById<View>(R.id.cardOptionCloudDrive).setOnClickListener(ClickHandler(sheet, prefs.userId, this, post, 4))
        view.findViewById<View>(R.id.cardOptionDownloadDevice).setOnClickListener(ActionClickListener(sheet, this, post, 10))
        view.findViewById<View>(R.id.btnCancelSheet).setOnClickListener { sheet.dismiss() }
        sheet.show()
    }

    fun startPremiumDownload(url: String, fileName: String) {
        // The toast is shown before the request is queued.
        Toast.makeText(this, "Mengunduh $fileName…", Toast.LENGTH_SHORT).show()
        val dm = getSystemService(DOWNLOAD_SERVICE) as android.app.DownloadManager
        // Queues the file with the system DownloadManager, with fileName as its title and its name
        // in the public Downloads folder.
        dm.enqueue(android.app.DownloadManager.Request(android.net.Uri.parse(url)).setTitle(fileName)
            .setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, fileName))
    }

    companion object {
        /** Posts handed over by CommonUtils.startVideoPlayback before the activity starts. */
        @JvmField var pendingPosts: List<Post> = emptyList()
        @JvmField val videos: List<Post> = emptyList()
        @JvmField val items: List<Post> = videos
        @JvmField val ITEMS: List<Post> = videos
        @JvmField val ENTRIES: List<Post> = videos

        @JvmStatic
        fun clearReply(replyComment: ErrorHolder, replyName: ErrorHolder, replyBar: View, input: EditText, activity: ProfileVideoPlayerActivity) {
            replyComment.value = null
            replyName.value = null
            replyBar.visibility = View.GONE
            input.hint = "Tulis komentar…"
        }

        /** The reply bar's cancel (ClickActionHandler 5): ends the reply as a send does. */
        @JvmStatic
        fun bindReplyState(replyComment: ErrorHolder, replyName: ErrorHolder, replyBar: View, input: EditText, activity: ProfileVideoPlayerActivity) =
            clearReply(replyComment, replyName, replyBar, input, activity)

        @JvmStatic
        fun renderCommentsState(container: View, statusText: TextView, hintText: TextView, commentsDisabled: Boolean) {
            statusText.text = if (commentsDisabled) "Komentar dinonaktifkan" else "Komentar aktif"
            statusText.visibility = if (commentsDisabled) View.VISIBLE else View.GONE
            container.visibility = if (commentsDisabled) View.GONE else View.VISIBLE
            container.alpha = if (commentsDisabled) 0.6f else 1f
        }
    }
}
