/*
 * Runs the signed-in home screen: signed-out users are sent to the login screen, and otherwise it
 * wires the bottom navigation, the three profile sub-tabs, pull-to-refresh, ads and the menu, and
 * loads each tab's content in lifecycleScope coroutines. Its public fields hold the shared screen
 * state (post lists, adapters, paging flags, the selected tab, pending profile-edit picks), which
 * the listener and coroutine objects it creates read and update, so the activity passes itself
 * into them. navigateTo is the hub: it sets one tab's visibility and starts its load, and
 * refreshCurrentTab repeats it. Post actions open sheets or dialogs and redraw the affected
 * adapters after the server replies.
 */
package com.ixtafen.ravenlink.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.materialswitch.MaterialSwitch
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.AppNotificationItem
import com.ixtafen.ravenlink.data.Comment
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.launch
import unnamed.ActionClickListener
import unnamed.ActionClickListener2
import unnamed.ClickActionHandler
import unnamed.ClickHandler
import unnamed.CommentToggleListener
import unnamed.ErrorHolder
import unnamed.ProfileCoroutine
import unnamed.ReactionCallback
import unnamed.ReactionFilterListener
import unnamed.ReactionsAdapter
import unnamed.ReactionsCallback
import unnamed.ReplyCommentHandler
import unnamed.showReportSheet
import unnamed.blockUserFromMain
import unnamed.loadComments
import unnamed.loadPostReactions
import unnamed.ActivityCoroutine
import unnamed.AppUtils
import unnamed.BackgroundTask
import unnamed.CommentFileAdapter
import unnamed.CommonUtils
import unnamed.DialogProfileBinding
import unnamed.DownloadCallback
import unnamed.DriveFileOpener
import unnamed.FlowOps
import unnamed.MainActivityCallbacks
import unnamed.MainLayoutBinding
import unnamed.MainMenuClickListener
import unnamed.MainActivityActionHandler
import unnamed.MainMenuClickListener2
import unnamed.MutableCountState
import unnamed.NotificationHelper
import unnamed.HomeFeedLoader
import unnamed.PlaybackController
import unnamed.PostActionCoroutine
import unnamed.PostActionTask
import unnamed.PostFeedAdapter
import unnamed.RavenUtils
import unnamed.PostTargetTab
import unnamed.ShareLinkHelper
import unnamed.SharedLinkOpener
import unnamed.UserActionClickListener
import unnamed.VideoFeedAdapter
import unnamed.VideoScope
import unnamed.ViewPagerPageListener
import unnamed.ZeroArgFunction
import unnamed.collectActivityLifecycle
import unnamed.loadFollowers
import unnamed.loadPaidPosts
import unnamed.loadPublicPosts
import unnamed.loadUnreadNotifications
import unnamed.saveMainProfile
import unnamed.saveVipTier
import java.io.File
import java.util.Locale

/**
 * Home screen: bottom navigation between the feed, shorts, Cloud Drive and own-profile tabs. Its
 * fields are read and written by the unnamed/ dispatchers that carry the tabs' logic.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any network or navigation call; it stays uninitialized when onCreate
     * redirects to login.
     */
    lateinit var apiClient: ApiClient
    /**
     * Created first in onCreate because the referral parse and the login check both read it.
     */
    lateinit var prefs: PreferencesManager
    /**
     * Inflated only after the login check passes, so no method that touches views may run on the
     * redirect path.
     */
    lateinit var binding: MainLayoutBinding

    /**
     * The last profile fetched by refreshProfile; null until that request succeeds, and
     * showProfileSheet and refreshProfileHeader do nothing while it is null.
     */
    @JvmField var currentUser: User? = null
    @JvmField var currentFilter: String = "all"
    /**
     * Passed unchanged to HomeFeedLoader on every home-feed load.
     */
    @JvmField var feedType: String = "public"
    @JvmField var feedPosts: List<Post> = emptyList()
    @JvmField var shortsPosts: List<Post> = emptyList()
    @JvmField var paidPosts: List<Post> = emptyList()
    @JvmField var myPosts: List<Post> = emptyList()
    @JvmField var communityPosts: List<Post> = emptyList()
    /**
     * A mutable set owned by the activity; code that holds this reference sees later additions.
     */
    @JvmField val unlockedPostIds: MutableSet<String> = HashSet()

    // Adapters are built by the feed, shorts and drive code (PostFeedAdapter, VideoFeedAdapter,
    // CommentFileAdapter).
    @JvmField var feedAdapter: PostFeedAdapter? = null
    @JvmField var shortsAdapter: VideoFeedAdapter? = null
    @JvmField var fileAdapter: CommentFileAdapter? = null
    /**
     * Notified together with feedAdapter by reactToPost and by the boost callback, so any list
     * that shows posts should be stored in one of these fields.
     */
    @JvmField var myPaidAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var myFollowersAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var myCommunityAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var homeAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var videoAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var followingAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var trendingAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var searchAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var currentAdapter: RecyclerView.Adapter<*>? = null

    /**
     * checkConfigChange reloads the feed only when this is non-null and differs from the ad
     * manager's current native signature.
     */
    @JvmField var lastConfigSignature: String? = null
    /**
     * Guard for loadMoreInBackground: set before a page request and cleared by that request's
     * onDone, so only one extra page loads at a time.
     */
    @JvmField var isLoadingMore = false
    /**
     * When true, loadMoreInBackground returns at once and no further pages are requested.
     */
    @JvmField var feedEndReached = false
    @JvmField var lastLoadedCursor: String? = null
    @JvmField var pendingToShorts = false
    /**
     * Taken and cleared by loadShortsPosts, so a pending post is handed to the shorts load only
     * once.
     */
    @JvmField var pendingShortPost: Post? = null
    @JvmField var lastSelectedTab = 0
    @JvmField var lastShortsPosition = -1
    @JvmField var shortsSwipeReady = false
    /**
     * Read by refreshCurrentTab and checkConfigChange; starts on the feed tab, matching the first
     * navigateTo call in onCreate.
     */
    @JvmField var selectedNavId = R.id.nav_feed
    @JvmField var currentConnectDialog: Dialog? = null
    /**
     * Kept so the menu label and the menu sheet can be redrawn when notificationsEnabled changes
     * without a new count.
     */
    @JvmField var unreadCount = 0
    @JvmField var notificationsEnabled = true
    @JvmField var pendingNotification: AppNotificationItem? = null

    /**
     * Reset by showProfileEditor each time the form opens, so no pick from an earlier form carries
     * into a new save.
     */
    @JvmField var avatarCropFile: File? = null
    @JvmField var bannerCropFile: File? = null
    /**
     * Set true by the remove-banner button together with a null bannerCropFile, so a banner
     * removal is recorded apart from a new banner pick.
     */
    @JvmField var bannerPending = false
    /**
     * Point at the views of the open profile form so code outside showProfileEditor can show a
     * picked image in them.
     */
    @JvmField var avatarPreview: ImageView? = null
    @JvmField var bannerPreview: ImageView? = null
    @JvmField var bannerEditButton: View? = null
    @JvmField var pendingAvatarUrl: String? = null

    /**
     * The launchers are created at field initialization, which the Activity Result API requires
     * before the activity is started; each result goes to a fresh MainActivityCallbacks with its
     * own kind number.
     */
    @JvmField val uploadLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { MainActivityCallbacks(this, 10).onActivityResult(it) }
    /**
     * The two GetContent launchers take a MIME type string at launch and differ only in the
     * callback kind (9 and 8) their result is routed to.
     */
    @JvmField val pickFileLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { MainActivityCallbacks(this, 9).onActivityResult(it) }
    @JvmField val pickImageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { MainActivityCallbacks(this, 8).onActivityResult(it) }
    @JvmField val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { MainActivityCallbacks(this, 11).onActivityResult(it) }
    /**
     * Stored in a field so onDestroy can remove the same lambda instance it registered in
     * onCreate.
     */
    private val adConfigListener: (Boolean) -> Unit = { MainActivityActionHandler(this, 6)(it) }
    /** The system Back on the shorts tab: MainMenuClickListener 0 (landscape back to portrait; portrait to Beranda). */
    private val shortsBack = object : OnBackPressedCallback(false) {
        // The callback is created disabled; navigateTo enables it only on the shorts tab, so Back
        // elsewhere keeps the default behaviour.
        override fun handleOnBackPressed() = MainMenuClickListener(this@MainActivity, 0).onClick(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen is locked to portrait here; landscape video is handled through
        // applySystemBars.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        prefs = PreferencesManager(this)
        apiClient = ApiClient(this)
        // The referral data is read from the launching intent before the login check, so it is
        // stored even when the user still has to sign in.
        ShareLinkHelper.parseReferralIntent(intent, prefs)
        // A signed-out user gets the login screen in a new cleared task, and onCreate returns
        // before inflation so no listener or load is set up.
        if (!prefs.isLoggedIn) {
            startActivity(Intent().setClassName(this, "com.ixtafen.ravenlink.ui.LoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
            return
        }
        binding = MainLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tab positions 0, 1 and 2 follow this order and are what showProfileTab switches on.
        listOf("Publik", "Galeri", "VIP").forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it)) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting a tab reloads it the same way as selecting it, which gives the tabs a
            // tap-to-refresh.
            override fun onTabSelected(tab: TabLayout.Tab) = showProfileTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) = showProfileTab(tab.position)
        })
        // Returning true marks the item selected in the bottom bar.
        binding.bottomNavigation.setOnItemSelectedListener { navigateTo(it.itemId); true }
        // Registered with the activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, shortsBack)
        binding.pager.registerOnPageChangeCallback(ViewPagerPageListener(this, 1))
        // The three refresh layouts and the chip group each get a MainActivityCallbacks with their
        // own kind, which decides what each one reloads.
        binding.refreshPrimary.setOnRefreshListener(MainActivityCallbacks(this, 0))
        binding.refreshTertiary.setOnRefreshListener(MainActivityCallbacks(this, 1))
        binding.refreshSecondary.setOnRefreshListener(MainActivityCallbacks(this, 2))
        binding.chipGroup.setOnCheckedStateChangeListener(MainActivityCallbacks(this, 7))
        ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout, MainActivityCallbacks(this, 6))
        binding.messageButton.setOnClickListener { showVipTierEditor() }
        binding.valueThree.setOnClickListener { showProfileSheet("followers") }
        binding.valueFour.setOnClickListener { showProfileSheet("following") }
        binding.fabButton.setOnClickListener { openUploadScreen() }
        binding.secondaryButton.setOnClickListener { showMenu() }
        // A notification tap that started the activity is handled before the first navigation.
        openTappedNotification(intent)
        refreshProfile()
        // The first tab load also sets shortsBack off and the feed views visible.
        navigateTo(R.id.nav_feed)
        lifecycleScope.launch { collectActivityLifecycle() }
        lifecycleScope.launch(block = BackgroundTask(apiClient, this, null, 0))
        MultiNetworkAdManager.tryShowColdStartAppOpenAd(this)
        updateBannerAd(true, true)
        MultiNetworkAdManager.addConfigListener(adConfigListener)
        // POST_NOTIFICATIONS is a runtime permission only from API 33; the prompt flag is saved
        // before launching so the user is asked once, and on this path the unread load is not
        // started here.
        if (Build.VERSION.SDK_INT >= 33 && !prefs.hasPromptedNotificationPermission) {
            prefs.hasPromptedNotificationPermission = true
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else loadUnreadNotifications()
        // Checked after the referral parse above, so a share carried by this intent is opened in
        // the same start.
        if (!prefs.pendingShareId.isNullOrBlank()) consumePendingShare()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new one rather than the
        // first launch intent.
        setIntent(intent)
        ShareLinkHelper.parseReferralIntent(intent, prefs)
        openTappedNotification(intent)
        if (!prefs.pendingShareId.isNullOrBlank()) consumePendingShare()
    }

    /** A tapped system notification (EXTRA_NOTIF_JSON): marked read and opened by NotificationHelper.handleNotificationTap. */
    private fun openTappedNotification(intent: Intent) {
        // The JSON is read only when EXTRA_FROM_NOTIFICATION is true; with no JSON or no flag the
        // method returns before the assignment, and a present JSON is parsed with Gson into an
        // AppNotificationItem.
        pendingNotification = intent.getStringExtra("EXTRA_NOTIF_JSON")?.takeIf { intent.getBooleanExtra("EXTRA_FROM_NOTIFICATION", false) }
            ?.let { Gson().fromJson(it, AppNotificationItem::class.java) } ?: return
        NotificationHelper.handleNotificationTap(this, apiClient, prefs, pendingNotification, null)
        // Cleared right after handling, so the same tap is not handled again.
        pendingNotification = null
    }

    /** Shows the tab's views and loads its content. */
    fun navigateTo(navId: Int) {
        selectedNavId = navId
        // Back is intercepted only while the shorts tab is shown.
        shortsBack.isEnabled = navId == R.id.nav_shorts
        with(binding) {
            refreshPrimary.visibility = if (navId == R.id.nav_feed) View.VISIBLE else View.GONE
            // captionOne is only hidden here, never shown; whatever loads the feed decides when it
            // appears.
            if (navId != R.id.nav_feed) captionOne.visibility = View.GONE
            contentLayoutA.visibility = if (navId == R.id.nav_shorts) View.VISIBLE else View.GONE
            // The upload button is shown on the feed and drive tabs and hidden on shorts and
            // profile.
            fabButton.visibility = if (navId == R.id.nav_shorts || navId == R.id.nav_profile) View.GONE else View.VISIBLE
            contentLayoutB.visibility = if (navId == R.id.nav_shared) View.VISIBLE else View.GONE
            refreshSecondary.visibility = if (navId == R.id.nav_profile) View.VISIBLE else View.GONE
        }
        // An id outside these four only changes visibility and starts no load.
        when (navId) {
            R.id.nav_feed -> loadProfilePosts(null)
            R.id.nav_shorts -> loadShortsPosts()
            R.id.nav_shared -> loadDriveFiles(null)
            // selectedTabPosition is -1 when no tab is selected, which showProfileTab treats like
            // position 0.
            R.id.nav_profile -> { refreshProfile(); showProfileTab(binding.tabLayout.selectedTabPosition) }
        }
    }

    fun refreshCurrentTab() = navigateTo(selectedNavId)

    fun refreshFeed() = loadProfilePosts(null)

    private fun showProfileTab(position: Int) {
        with(binding) {
            // The three empty-state captions are hidden before each load; the loads decide whether
            // to show them.
            captionTwo.visibility = View.GONE; captionThree.visibility = View.GONE; captionFour.visibility = View.GONE
            recyclerSecondary.visibility = if (position == 1) View.VISIBLE else View.GONE
            recyclerTertiary.visibility = if (position == 2) View.VISIBLE else View.GONE
            // Any position other than 1 and 2, including -1, shows recyclerQuaternary and loads
            // through loadMyCommunityPosts, which calls loadPublicPosts.
            recyclerQuaternary.visibility = if (position != 1 && position != 2) View.VISIBLE else View.GONE
        }
        when (position) {
            // Position 1 loads through loadMyPosts, which calls loadFollowers, and position 2
            // through loadMyPaidPosts, which calls loadPaidPosts.
            1 -> loadMyPosts()
            2 -> loadMyPaidPosts()
            else -> loadMyCommunityPosts()
        }
    }

    /** Loads the home feed (pull-to-refresh and tab selection); [onDone] runs once the request returns. */
    fun loadProfilePosts(onDone: (() -> Unit)?) {
        // Each call starts a new coroutine; earlier loads are not cancelled, so two quick
        // refreshes run side by side.
        lifecycleScope.launch { HomeFeedLoader(this@MainActivity, feedType, onDone).load() }
    }

    /** The scroll pager's next page: while isLoadingMore, HomeFeedLoader appends the page after lastLoadedCursor. */
    fun loadMoreInBackground() {
        if (isLoadingMore || feedEndReached) return
        isLoadingMore = true
        // The reset runs only if HomeFeedLoader calls onDone; until then every later call returns
        // at the guard above.
        loadProfilePosts { isLoadingMore = false }
    }

    /** Loads the shorts pager (PostActionCoroutine's shorts kind), a pending post at its head. */
    fun loadShortsPosts() {
        // With no stored user id nothing loads and pendingShortPost is left in place.
        val userId = prefs.userId ?: return
        val post = pendingShortPost
        pendingShortPost = null
        lifecycleScope.launch(block = PostActionCoroutine(this, post, userId, PostActionCoroutine.KIND_LOAD_SHORTS))
    }

    /** Loads the Cloud Drive list for [currentFilter]; [onDone] runs once the request returns. */
    @JvmOverloads
    fun loadDriveFiles(onDone: (() -> Unit)? = null) {
        val userId = prefs.userId ?: return
        // The coroutine object is invoked as a function with kind 1; onDone is passed through to
        // it.
        lifecycleScope.launch { ActivityCoroutine(this@MainActivity, userId, onDone, 1)() }
    }

    fun selectDriveFile(file: DriveFile?) {
        // Only a null file redraws the drive list; a non-null file changes nothing here.
        if (file == null) fileAdapter?.notifyDataSetChanged()
    }

    fun updateDownloadProgress(used: Long, quota: Long) {
        // Integer percent with Long division: used 250 and quota 1000 give 25, and a quota of 0 or
        // less gives 0 instead of dividing by zero.
        binding.progressPrimary.progress = if (quota > 0) (used * 100 / quota).toInt() else 0
        // Both values go through formatBytes, e.g. 1536 and 1048576 show as "1.5 KB / 1.0 MB".
        binding.hintOne.text = "${formatBytes(used)} / ${formatBytes(quota)}"
    }

    /** The own-profile tabs: the loads of ProfileDataCoroutine for the signed-in user. */
    private fun loadOwnPosts(load: suspend MainActivity.(String) -> Unit) {
        val userId = prefs.userId ?: return
        lifecycleScope.launch { load(userId) }
    }

    fun loadMyPosts() = loadOwnPosts { loadFollowers(it) }
    fun loadMyPaidPosts() = loadOwnPosts { loadPaidPosts(it) }
    fun loadMyCommunityPosts() = loadOwnPosts { loadPublicPosts(it) }

    /** A list of the own-profile tab [tab]: the feed's post actions (MainActivityActionHandler); the boost button runs [onBoost]. */
    fun createFeedAdapter(userId: String, posts: List<Post>, tab: PostTargetTab, onBoost: (Post) -> Unit): PostFeedAdapter {
        // Each call of the returned lambda builds a new MainActivityActionHandler with the given
        // flag and passes it the post.
        fun act(flag: Int): (Post) -> Unit = { MainActivityActionHandler(this, flag.toByte())(it) }
        // The like slot ignores its second argument and always reacts with "like"; two slots share
        // flag 16, and the three-argument slot forwards only the post to flag 3.
        return PostFeedAdapter(posts, apiClient, userId, { p, _ -> likePost(p) }, act(16), act(16), act(20), act(0), act(5),
            { handleOpenOriginalRequested(it) }, onBoost, { p, _, _ -> act(3)(p) }, act(2))
    }

    /** Shows [posts] in [list] through [adapter], or [caption] when there are none. */
    fun bindFeedList(posts: List<Post>, caption: TextView, list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        caption.visibility = if (posts.isEmpty()) View.VISIBLE else View.GONE
        // The layout manager and adapter are set only when the list holds a different adapter, so
        // reloads keep the list's scroll state.
        if (list.adapter !== adapter) { list.layoutManager = LinearLayoutManager(this); list.adapter = adapter }
        (adapter as PostFeedAdapter).replaceItems(posts)
    }

    /** Boost button of an own post: the boost dialog, whose payment goes to checkout; a boosted post is redrawn. */
    fun openPaymentFromPost(post: Post) = FlowOps.showBoostPostDialog(this, apiClient, post, prefs.userId.orEmpty(), "Konten Media Postingan",
        "🎉 Postingan berhasil dipromosikan & langsung disiarkan!", "Gagal mempromosikan postingan", object : ZeroArgFunction {
            // The three own-profile adapters are redrawn in full; Unit is returned because the
            // callback interface returns Any?.
            override fun invoke(): Any? { listOf(myPaidAdapter, myFollowersAdapter, myCommunityAdapter).forEach { it?.notifyDataSetChanged() }; return Unit }
        })

    fun refreshProfile() {
        val userId = prefs.userId ?: return
        lifecycleScope.launch {
            // The user is both viewer and target; on failure nothing changes and no message is
            // shown.
            apiClient.getUserProfile(userId, userId).onSuccess { user ->
                prefs.saveUser(user)
                onUserChanged(user)
            }
        }
    }

    fun onUserChanged(user: User) {
        currentUser = user
        bindUser(user)
    }

    fun bindUser(user: User) {
        with(binding) {
            nameText.text = user.name
            // A null bio shows as empty and a null username as a bare "@".
            subtitleText.text = user.bio ?: ""
            detailText.text = "@" + (user.username ?: "")
            valueThree.text = "${user.followersCount} Pengikut"
            valueFour.text = "${user.followingCount} Mengikuti"
            // The click listeners are replaced on every bind so they hold the newest user object.
            primaryButton.setOnClickListener(UserActionClickListener(this@MainActivity, user, 0))
            moreButton.setOnClickListener(UserActionClickListener(this@MainActivity, user, 4))
        }
    }

    fun bindProfile(user: User) = bindUser(user)
    fun updateHeader(user: User) { binding.titleText.text = user.name }
    /**
     * Does nothing until a profile has been fetched.
     */
    fun refreshProfileHeader() { currentUser?.let { bindUser(it); updateHeader(it) } }

    fun applySystemBars(landscape: Boolean) {
        binding.bottomNavigation.visibility = if (landscape) View.GONE else View.VISIBLE
        binding.headerLayout.visibility = if (landscape) View.GONE else View.VISIBLE
        // Leaving landscape asks for a banner again with canLoadAds true.
        updateBannerAd(!landscape, true) // the landscape video takes the whole window
    }

    /** The menu's auto-play switch, applied to the built feed as HomeFeedLoader does on load: stops, or plays the visible video. */
    fun applyAutoPlaySetting() {
        // Does nothing when the feed was never built; playbackAllowed follows the same preference
        // as autoPlayEnabled.
        feedAdapter?.apply { autoPlayEnabled = prefs.isAutoPlayVideo; playbackAllowed = autoPlayEnabled; autoplayVisibleVideo(binding.recyclerPrimary) }
    }

    fun applyUnreadCount(count: Int) {
        unreadCount = count
        // The count is shown only when it is above zero and notifications are enabled, e.g. 3
        // unread gives "Menu (3)" but "Menu" when disabled.
        binding.secondaryButton.text = if (count > 0 && notificationsEnabled) "Menu ($count)" else "Menu"
        // The unread chat badge beside Menu (TaskCoroutine 6) is read again with each unread summary and on each return here.
        prefs.userId?.let { lifecycleScope.launch { unnamed.TaskCoroutine(this@MainActivity, it, findViewById<TextView>(R.id.tvChatBadge), 6).invoke(null) } }
    }

    fun applyNotificationsEnabled(enabled: Boolean) {
        notificationsEnabled = enabled
        // Redraws the label with the stored count so a change of the setting shows at once.
        applyUnreadCount(unreadCount)
    }

    /**
     * Sets the flag before the count, so the label is drawn with the new setting.
     */
    fun updateNotificationBadge(count: Int, enabled: Boolean) {
        notificationsEnabled = enabled
        applyUnreadCount(count)
    }

    fun loadUnreadNotifications() {
        // Without a stored auth token nothing is requested; the call inside the coroutine is the
        // imported loader that takes the token.
        val token = prefs.authToken ?: return
        lifecycleScope.launch { loadUnreadNotifications(token) }
    }

    fun openUploadScreen() {
        // The "drive" mode extra is always sent; the result comes back through uploadLauncher,
        // kind 10.
        uploadLauncher.launch(Intent().setClassName(this, "com.ixtafen.ravenlink.ui.UploadActivity").putExtra("EXTRA_MODE", "drive"))
    }

    /** Followers or following list of the signed-in user. */
    fun showProfileSheet(type: String) {
        val user = currentUser ?: return
        // A null username is passed as an empty string; the trailing lambda re-fetches the
        // profile.
        RavenUtils.showFollowListDialog(this, apiClient, prefs, user.id, user.name, user.username.orEmpty(), type,
            user.followersCount, user.followingCount) { refreshProfile() }
    }

    /**
     * The profile form (AppUtils.bindUsernameFields): avatar (tap: a picked image, MainMenuClickListener 23; Avatar Bot:
     * ClickActionHandler 4), banner (tap: MainMenuClickListener 21; Hapus Banner), privacy and chat switches. Simpan runs
     * ActionClickListener 6 (name, username, bio); once the form is valid, the chat setting and then saveMainProfile,
     * whose reply the screen keeps.
     */
    fun showProfileEditor(user: User) {
        val form = DialogProfileBinding.inflate(layoutInflater)
        AppUtils.bindUsernameFields(form, user); form.switchPrivate.isChecked = user.isPrivate
        // Pending picks from an earlier form are cleared so Simpan sends only what is chosen in
        // this form.
        pendingAvatarUrl = null; avatarCropFile = null; bannerCropFile = null; bannerPending = false
        // The banner and its remove button are stored on the activity as well as used locally, so
        // code outside this method can update them.
        val banner = form.root.findViewById<ImageView>(R.id.bannerImage).also { bannerPreview = it }
        val removeBanner = form.root.findViewById<View>(R.id.btnRemoveBanner).also { bannerEditButton = it }
        avatarPreview = form.avatarImage
        apiClient.toAbsoluteUrl(user.avatar)?.let { Glide.with(this).load(it).circleCrop().into(form.avatarImage) }
        // The remove button shows only when the user has a banner whose URL resolves.
        apiClient.toAbsoluteUrl(user.banner)?.let { Glide.with(this).load(it).centerCrop().into(banner); removeBanner.visibility = View.VISIBLE }
        form.avatarImage.setOnClickListener(MainMenuClickListener(this, 23))
        banner.setOnClickListener(MainMenuClickListener(this, 21))
        // A removal marks bannerPending, drops any cropped banner and clears the preview.
        removeBanner.setOnClickListener { bannerPending = true; bannerCropFile = null; banner.setImageDrawable(null); it.visibility = View.GONE }
        form.root.findViewById<View>(R.id.btnBotAvatar).setOnClickListener(ClickActionHandler(listOf("robot", "pixel", "neon"), MutableCountState(), user, this, form, 4))
        val dialog = AlertDialog.Builder(this).setView(form.root).create()
        form.btnSave.setOnClickListener {
            ActionClickListener(form, this, dialog, 6).onClick(it)
            // The save goes on only when ActionClickListener left the button disabled; an enabled
            // button ends the click here.
            if (form.btnSave.isEnabled) return@setOnClickListener
            lifecycleScope.launch {
                // The chat setting is sent only when the switch differs from the stored value, and
                // it finishes before saveMainProfile starts since both run in one coroutine.
                if (form.allowChatSwitch.isChecked != user.allowUserChat) apiClient.updateUserChatSetting(user.id, form.allowChatSwitch.isChecked).onSuccess { prefs.saveUser(it) }
                // The username is trimmed and one leading "@" removed, so " @abc " is sent as
                // "abc"; email and phone come from the user unchanged.
                saveMainProfile(this@MainActivity, form, dialog, form.bioInput.text.toString().trim(), form.usernameInput.text.toString().trim().removePrefix("@"), user.email, user.phone.orEmpty())
            }
        }
        dialog.show()
    }

    /** VIP gallery prices (monthly, 3 months, 6 months, annual, lifetime), saved through saveVipTier. */
    fun showVipTierEditor() {
        val userId = prefs.userId ?: return
        val tier = currentUser?.paidTier
        val labels = listOf("Bulanan", "3 Bulan", "6 Bulan", "Tahunan", "Seumur hidup")
        // The number keyboard allows decimals but no sign.
        val inputs = labels.map { EditText(this).apply { hint = it; inputType = android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL } }
        // Existing prices fill the fields in label order; with no tier the fields stay empty.
        tier?.let { listOf(it.priceMonthly, it.price3Months, it.price6Months, it.priceAnnual, it.priceLifetime).forEachIndexed { i, v -> inputs[i].setText(v.toString()) } }
        val form = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; inputs.forEach { addView(it) } }
        AlertDialog.Builder(this).setTitle("Tarif VIP Galeri").setView(form)
            .setPositiveButton("Simpan") { _, _ ->
                val p = inputs.map { it.text.toString().toDoubleOrNull() ?: 0.0 }
                // The five prices are passed in the label order: monthly, 3 months, 6 months,
                // annual, lifetime.
                lifecycleScope.launch { saveVipTier(userId, true, p[0], p[1], p[2], p[3], p[4]) }
            }.setNegativeButton("Batal", null).show()
    }

    /** The menu sheet: each row runs MainMenuClickListener2's entry (they close the sheet) or MainMenuClickListener's. */
    private fun showMenu() {
        val sheet = BottomSheetDialog(this)
        val rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        fun row(label: String, action: (View) -> Unit) = rows.addView(TextView(this).apply {
            text = label; setPadding(48, 32, 48, 32); setOnClickListener(action)
        })
        // The sheet is closed before the listener runs, and the tapped row view is passed to it.
        fun menu(kind: Int): (View) -> Unit = { sheet.dismiss(); MainMenuClickListener(this, kind.toByte()).onClick(it) }
        row("Pesan", MainMenuClickListener2(sheet, this, 3)::onClick)
        row("Customer Service", MainMenuClickListener2(sheet, this, 6)::onClick)
        row("Cari", menu(2))
        // Labels are computed when the sheet opens, so a count that changes while it is open is
        // not shown.
        row(if (unreadCount > 0 && notificationsEnabled) "Notifikasi ($unreadCount)" else "Notifikasi", menu(3))
        // The music rows appear only while PlaybackController has a current item.
        if (PlaybackController.currentItem() != null) { row("Pemutar Musik", menu(18)); row("Lagu Berikutnya", menu(19)) }
        row("Pengaturan Akun") { sheet.dismiss(); startActivity(Intent(this, ProfileActivity::class.java)) }
        row("Paket Penyimpanan", menu(6))
        row("Muat Ulang", menu(5))
        row("Pusat Iklan", MainMenuClickListener2(sheet, this, 4)::onClick)
        row("Monetisasi", MainMenuClickListener2(sheet, this, 5)::onClick)
        row(getString(R.string.lang_picker_title), MainMenuClickListener2(sheet, this, 7)::onClick)
        row(if (prefs.isAutoPlayVideo) "Auto-play video: Aktif" else "Auto-play video: Nonaktif", menu(4))
        row("Pengaturan Server", menu(17))
        row("Ketentuan Layanan", menu(12))
        row("Kebijakan Privasi", menu(13))
        row("Keluar", menu(14))
        // Rows sit in a NestedScrollView so a long menu scrolls inside the bottom sheet.
        sheet.setContentView(NestedScrollView(this).apply { addView(rows) })
        sheet.show()
    }

    /**
     * Any exception, such as ActivityNotFoundException when no app handles the URL, shows a short
     * toast instead of crashing.
     */
    private fun openLink(url: String) = try {
        startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    } catch (e: Exception) {
        Toast.makeText(this, "Tidak dapat membuka tautan", Toast.LENGTH_SHORT).show()
    }

    fun logout() {
        prefs.logout()
        // The cleared task keeps Back from returning to this screen after logout.
        startActivity(Intent().setClassName(this, "com.ixtafen.ravenlink.ui.LoginActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    /** Opens a pending shared link (post, file or profile) through SharedLinkOpener. */
    fun consumePendingShare() {
        // When preferences return no pending share, nothing opens.
        val share = prefs.consumePendingShare() ?: return
        lifecycleScope.launch { SharedLinkOpener(this@MainActivity, share.type, share.id, prefs.userId.orEmpty(), share.refCode, 0).execute() }
    }

    /** A shared post's media: a video in the player with [posts] in [scope], an image in the viewer. */
    fun openMedia(post: Post, scope: VideoScope, posts: List<Post>) {
        // Only a mediaType of exactly "video" goes to the player; every other type opens the image
        // viewer.
        if (post.mediaType == "video") CommonUtils.startVideoPlayback(this, scope, "@" + post.userName, posts, post.id)
        else startActivity(Intent(this, ImageViewerActivity::class.java).putExtra("EXTRA_IMAGE_URL", post.mediaUrl)
            .putExtra("EXTRA_TITLE", post.content.ifBlank { "Foto oleh ${post.userName}" }).putExtra("EXTRA_POST_ID", post.id))
    }

    fun openPostDetail(index: Int, post: Post) = showCommentsSheet(post)
    /**
     * The post is looked up only in feedPosts; an id not there opens nothing.
     */
    fun showComments(postId: String, userName: String) { feedPosts.firstOrNull { it.id == postId }?.let { showCommentsSheet(it) } }

    /**
     * The comment sheet (dialog_comment): comments load through loadComments, a reply goes through
     * ReplyCommentHandler 0, the send button is ActionClickListener2 kind 0 and the owner's switch
     * CommentToggleCoroutine kind 0.
     */
    @Suppress("UNCHECKED_CAST")
    fun showCommentsSheet(post: Post) {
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
        // The two holders carry the reply target and name shared by the reply handler, the cancel
        // button and the send button.
        val replyTo = ErrorHolder(); val replyName = ErrorHolder()
        val userId = prefs.userId.orEmpty()
        view.findViewById<View>(R.id.btnCloseCommentSheet).setOnClickListener { sheet.dismiss() }
        view.findViewById<View>(R.id.btnCancelReply).setOnClickListener(ClickActionHandler(replyTo, replyName, replyBar, input, this, 3))
        // The input row, banner and empty text first follow the post's own commentsDisabled value.
        renderCommentsState(inputRow, banner, empty, post.commentsDisabled)
        // The switch that turns comments off shows only on the signed-in user's own posts.
        view.findViewById<View>(R.id.layoutOwnerCommentToggle).visibility = if (post.userId == prefs.userId) View.VISIBLE else View.GONE
        view.findViewById<MaterialSwitch>(R.id.switchToggleCommentsDisabled).apply {
            isChecked = post.commentsDisabled
            setOnCheckedChangeListener(CommentToggleListener(this@MainActivity, post, inputRow, banner, empty, 0))
        }
        // The unchecked cast lets the handler be passed where a (Comment, String) -> Unit is
        // expected.
        val reply = ReplyCommentHandler(replyTo, replyName, view.findViewById(R.id.tvReplyingTo), replyBar, input, this, 0) as (Comment, String) -> Unit
        val adapter = CommentFileAdapter(apiClient, userId, post.userId, reply, object : ReactionCallback {
            // The returned Job is the callback's result; the three arguments are cast to Comment,
            // the reaction string and a result callback.
            override fun invoke(p1: Any, p2: Any, p3: Any): Any = lifecycleScope.launch {
                ProfileCoroutine().reactToComment(this@MainActivity, post, p1 as Comment, userId, p2 as String, p3 as (Boolean?, Int, String?) -> Unit)
            }
        })
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        send.setOnClickListener(ActionClickListener2(post, this, input, replyTo, replyName, send, replyBar, empty, list, adapter, 0))
        // Comments load only after the adapter and the send listener are set up.
        lifecycleScope.launch { loadComments(this@MainActivity, post, null, empty, list, null, adapter) }
        sheet.show()
    }

    /** Who reacted (dialog_post_reactions), filled by loadPostReactions mode 0; a row's follow button follows from here. */
    fun showReactionsSheet(post: Post) {
        val sheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_post_reactions, null)
        sheet.setContentView(view)
        view.findViewById<View>(R.id.btnCloseReactions).setOnClickListener { sheet.dismiss() }
        val empty = view.findViewById<TextView>(R.id.tvEmptyReactions)
        val userId = prefs.userId.orEmpty()
        val adapter = ReactionsAdapter(apiClient, ReactionsCallback(this, userId, 0))
        // The adapter is attached before the chips get their filter listener, so filtering always
        // has a list to act on.
        view.findViewById<RecyclerView>(R.id.rvReactionsUsers).also { it.layoutManager = LinearLayoutManager(this); it.adapter = adapter }
        view.findViewById<ChipGroup>(R.id.chipGroupReactions).setOnCheckedStateChangeListener(ReactionFilterListener(adapter, empty, 0))
        fun chip(id: Int) = view.findViewById<Chip>(id)
        lifecycleScope.launch {
            loadPostReactions(0, view.findViewById(R.id.pbLoadingReactions), empty, this@MainActivity, post, userId, view.findViewById(R.id.tvTotalReactionsBadge),
                chip(R.id.chipAllReactions), chip(R.id.chipLike), chip(R.id.chipLove), chip(R.id.chipCare), chip(R.id.chipHaha), chip(R.id.chipWow), chip(R.id.chipSad), chip(R.id.chipAngry), adapter)
        }
        sheet.show()
    }

    fun handleLikeRequested(post: Post) = likePost(post)

    fun likePost(post: Post) = reactToPost(post, "like")

    /** A shorts page shown (VideoFeedAdapter.selectPosition): PostActionCoroutine's kind 4 counts the view. */
    fun countView(post: Post) {
        val userId = prefs.userId ?: return
        // With no stored user id the view is not counted.
        lifecycleScope.launch(block = PostActionCoroutine(this, post, userId, 4))
    }

    /** Sends the reaction (the server toggles it), then takes the post's reactions, own one and count from the server. */
    fun reactToPost(post: Post, reaction: String) {
        val userId = prefs.userId ?: return
        lifecycleScope.launch {
            // The reactions are re-read only after the toggle succeeds; the local post is then
            // overwritten from the server's list.
            apiClient.toggleLikePost(post.id, userId, reaction).onSuccess {
                apiClient.getPostReactions(post.id, userId).onSuccess { r ->
                    post.reactions = r.reactions.associate { it.userId to it.reaction }
                    post.likedUserIds = r.reactions.map { it.userId }
                    post.likesCount = r.total
                    post.userReaction = post.reactions?.get(userId)
                }
                // The adapters are redrawn even when the reactions fetch failed, in which case
                // they show the post's earlier values.
                listOf(feedAdapter, myPaidAdapter, myFollowersAdapter, myCommunityAdapter).forEach { it?.notifyDataSetChanged() }
            }.onFailure { Toast.makeText(this@MainActivity, "Gagal: ${it.message}", Toast.LENGTH_SHORT).show() }
        }
    }

    /** A sponsored card's button: the ad's target opens and the click is counted (ViewCountCoroutine kind 1). */
    fun openAdTarget(post: Post) {
        // A post with no targetUrl opens nothing, but the click is still counted when the feed
        // adapter exists.
        post.targetUrl?.let { openLink(it) }
        feedAdapter?.let { lifecycleScope.launch { unnamed.ViewCountCoroutine(it, post, 1).run() } }
    }

    fun followAuthor(post: Post) {
        // A missing user id is passed as an empty string instead of returning.
        lifecycleScope.launch(block = PostActionCoroutine(this, post, prefs.userId ?: "", PostActionCoroutine.KIND_FOLLOW))
    }

    fun sharePost(post: Post) = ShareLinkHelper.sharePost(this, apiClient, prefs, post)

    /** The save sheet (dialog_save_or_download): Cloud Drive (PostActionTask 1) or the device (ClickHandler 3, behind a rewarded unlock). */
    fun showSaveOrDownloadSheet(post: Post) {
        val sheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_save_or_download, null)
        sheet.setContentView(view)
        view.findViewById<TextView>(R.id.tvSheetMediaName).text = post.content.ifBlank { "Berkas Media" }
        // The sheet is closed before the Cloud Drive save starts.
        view.findViewById<View>(R.id.cardOptionCloudDrive).setOnClickListener { sheet.dismiss(); handleSaveChanged(post.id, post) }
        // The handler holds the sheet and the post's media URL and caption.
        view.findViewById<View>(R.id.cardOptionDownloadDevice).setOnClickListener(ClickHandler(sheet, this, post.mediaUrl, post.content, 3))
        view.findViewById<View>(R.id.btnCancelSheet).setOnClickListener { sheet.dismiss() }
        sheet.show()
    }

    fun handleSaveChanged(postId: String, post: Post) {
        PostActionTask(this, post, 1).invoke()
    }

    fun handleDownloadRequested(postId: String, post: Post) = handleOpenOriginalRequested(post)

    fun handleOpenOriginalRequested(post: Post) {
        // The source URL is preferred over the media URL; nothing opens when neither resolves to
        // an absolute URL.
        apiClient.toAbsoluteUrl(post.sourceUrl ?: post.mediaUrl)?.let { openLink(it) }
    }

    fun handleRefreshLinkRequested(postId: String, post: Post) {
        // On success the whole home feed reloads; a failure changes nothing.
        lifecycleScope.launch { apiClient.refreshPostOnServer(postId, post.sourceUrl).onSuccess { refreshFeed() } }
    }

    fun handleRefreshTranscodeRequested(postId: String, post: Post) = handleRefreshLinkRequested(postId, post)

    fun handleTranscodeRequested(profile: String) {}

    fun showReportDialog(post: Post) = showReportSheet(this, post, prefs.userId.orEmpty(), prefs.userName)

    fun blockUser(post: Post) {
        val userId = prefs.userId ?: return
        // Blocking needs confirmation; Batal closes the dialog with no action.
        AlertDialog.Builder(this).setTitle("Blokir @${post.userName}?")
            .setPositiveButton("Blokir") { _, _ -> blockUserNow(userId, post) }
            .setNegativeButton("Batal", null).show()
    }

    fun blockUserNow(userId: String, post: Post) {
        // The user is blocked by the post's author id and name, not by a comment or profile.
        lifecycleScope.launch { blockUserFromMain(userId, post.userId, post.userName) }
    }

    fun openSupportChat() = startSupportChat()

    /** Opens the file by its type (DriveFileOpener kind 0) once its rewarded "drive" gate is passed. */
    fun openDriveFile(file: DriveFile) {
        val isAudio = PlaybackController.isAudioFile(file); val isImage = PlaybackController.isImageFile(file); val isVideo = PlaybackController.isVideoFile(file)
        // The checks run audio first, then video, then image, so a file matching more than one
        // type gets the first label.
        val mediaMode = if (isAudio) "Musik Cloud" else if (isVideo) "Video Galeri" else if (isImage) "Foto Galeri" else "File"
        // The unlock key includes the file id; the file opens only in the unlock callback.
        MultiNetworkAdManager.requestRewardedUnlock(this, "drive_file_${file.id}", mediaMode, file.name, "drive") { DriveFileOpener(isAudio, this, file, isVideo, isImage, 0)() }
    }

    fun downloadDriveFile(file: DriveFile) {
        val downloadUrl = apiClient.toAbsoluteUrl("/api/drive/files/${file.id}/download")
        // The download URL is built from the file id; when it does not resolve nothing happens,
        // and the download runs only after the unlock.
        if (!downloadUrl.isNullOrEmpty()) MultiNetworkAdManager.requestRewardedUnlock(this, "download_file_${file.id}", "Unduh File", file.name, "download", onUnlocked = DownloadCallback(this, downloadUrl, file, 5))
    }

    fun shareFile(client: ApiClient, preferences: PreferencesManager, file: DriveFile) = ShareLinkHelper.shareFile(this, client, preferences, file)

    /** The bottom_bar banner above the bottom navigation: loaded again when its unit changed (canLoadAds), cleared once banners are off. */
    fun updateBannerAd(visible: Boolean, canLoadAds: Boolean) {
        val container = findViewById<FrameLayout>(R.id.bannerAdContainer)
        val config = MultiNetworkAdManager.getConfig()
        // A hidden banner clears the container; when visible, attachBanner runs if canLoadAds is
        // true or if ads or the banner format are switched off in the config, and otherwise
        // nothing changes.
        if (!visible) MultiNetworkAdManager.clearBannerContainer(container)
        else if (canLoadAds || !config.enabled || !config.formats.bannerEnabled) MultiNetworkAdManager.attachBanner(this, container)
    }

    /** The feed is loaded again when the native ad config it was laid out with (HomeFeedLoader's lastConfigSignature) changed. */
    fun checkConfigChange() {
        // Only the feed tab reloads, and only after a load has recorded a signature.
        if (selectedNavId == R.id.nav_feed && lastConfigSignature != null && lastConfigSignature != MultiNetworkAdManager.nativeConfigSignature()) loadProfilePosts(null)
    }

    override fun onDestroy() {
        // The listener lambda captures this activity, so it is removed before destruction to stop
        // the ad manager from holding a reference to it.
        MultiNetworkAdManager.removeConfigListener(adConfigListener)
        super.onDestroy()
    }

    companion object {
        @JvmField val STATE_IDLE = 0
        @JvmField val stability = 0

        /** Ends a reply (after a send, or the reply bar's cancel: ClickActionHandler 3): holders cleared, bar hidden. */
        @JvmStatic
        fun bindReplyState(replyComment: unnamed.ErrorHolder, replyName: unnamed.ErrorHolder, replyBar: View, input: EditText, activity: MainActivity) {
            // Both holders are cleared so the next send is a plain comment, not a reply.
            replyComment.value = null
            replyName.value = null
            replyBar.visibility = View.GONE
            // The hint is reset from the reply prompt to the default comment prompt.
            input.hint = "Tulis komentar..."
        }

        @JvmStatic
        fun renderCommentsState(container: View, statusText: TextView, hintText: TextView, commentsDisabled: Boolean) =
            UserProfileActivity.renderCommentsState(container, statusText, hintText, commentsDisabled)

        @JvmStatic
        fun formatBytes(bytes: Long): String {
            // Values below 1024, including negatives, print as whole bytes, e.g. 512 gives "512
            // B".
            if (bytes < 1024) return "$bytes B"
            val units = arrayOf("KB", "MB", "GB", "TB")
            var value = bytes / 1024.0
            var i = 0
            // Divides by 1024 while another unit exists: 5368709120 bytes gives 5.0 GB; past TB
            // the value keeps growing, so 1024^5 bytes prints as "1024.0 TB".
            while (value >= 1024 && i < units.size - 1) { value /= 1024; i++ }
            // Locale.US fixes the decimal point, so the text does not follow the device locale.
            return String.format(Locale.US, "%.1f %s", value, units[i])
        }
    }
}
