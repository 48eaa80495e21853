/*
 * Another user's profile (EXTRA_USER_ID): name, bio and follower count, follow/unfollow, chat, join
 * the user's community, block, and the user's posts by tab (public, followers, paid, community).
 * Tapping a post opens its media. The profile comes from loadUserProfile, follow from
 * followUserCoroutine and the community from joinCommunityAction (unnamed/).
 */
package com.ixtafen.ravenlink.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.data.User
import kotlinx.coroutines.launch
import unnamed.ActionClickListener
import unnamed.ActionClickListener2
import unnamed.AppUtils
import unnamed.ClickActionHandler
import unnamed.ClickHandler
import unnamed.CommentFileAdapter
import unnamed.CommentToggleCoroutine
import unnamed.DialogProfileBinding
import unnamed.DispatchLambda
import unnamed.LoadProfilePostsCoroutine
import unnamed.MultiActionClickListener
import unnamed.MutableCountState
import unnamed.PostFeedAdapter
import unnamed.ProfileCoroutine
import unnamed.SaveToDriveCoroutine
import unnamed.StartChatClickListener
import unnamed.UserProfileBinding
import unnamed.followUserCoroutine
import unnamed.joinCommunityAction
import unnamed.loadUserProfile
import unnamed.saveUserProfile
import java.io.File
import java.util.Locale

class UserProfileActivity : AppCompatActivity() {
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    lateinit var binding: UserProfileBinding

    /** The shown user's id. */
    @JvmField var profileId = ""
    /**
     * Null until the first profile arrives through bindUser. Until then showVipPlans does nothing
     * and the edit button does nothing, and confirmBlock falls back to a generic name.
     */
    var currentUser: User? = null
    var posts: List<Post> = emptyList()
    /**
     * A tab key, not an index: public, followers, paid or community. EXTRA_INITIAL_TAB can replace
     * it at start. showTab does not write it, so each showProfile selects this key again.
     */
    var tab = "public"
    @JvmField var adapter: PostFeedAdapter? = null
    var tabAction: DispatchLambda? = null
    val savedPostIds = mutableSetOf<String>()
    var pendingPostId: String? = null
    @JvmField var pendingReferral: String? = null
    var referrer: String? = null
    /**
     * Local follow state drawn on the button and the count line. The follow tap changes it before
     * the request is sent, and showProfile overwrites it from the server's User.
     */
    var isFollowing = false
    var followersCount = 0
    /**
     * Whatever the result code, a return from the launched activity reloads the whole profile.
     */
    lateinit var checkoutLauncher: ActivityResultLauncher<Intent>
    /**
     * Both are reset each time the editor opens, so a choice from an earlier closed form does not
     * carry over.
     */
    @JvmField var pendingAvatarUrl: String? = null
    @JvmField var avatarCropFile: File? = null
    var pendingBannerFile: File? = null
    var removeBanner = false

    /**
     * Tabs are added unselected and before the listener is attached. So no post list loads until
     * the first profile load reaches showProfile and its selectTab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apiClient = ApiClient(this)
        prefs = PreferencesManager(this)
        binding = UserProfileBinding.inflate(layoutInflater)
        val b = binding
        setContentView(b.root)
        profileId = intent.getStringExtra("EXTRA_USER_ID").orEmpty()
        tab = intent.getStringExtra("EXTRA_INITIAL_TAB") ?: tab
        pendingPostId = intent.getStringExtra("EXTRA_PENDING_POST_ID")
        checkoutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { load() }
        // Each tag holds the key that showTab and selectTab match on; the label is only display
        // text. This list order is the tab order.
        for ((key, label) in listOf("public" to "Publik", "followers" to "Pengikut", "paid" to "VIP", "community" to "Komunitas")) {
            b.tabs.addTab(b.tabs.newTab().setText(label).setTag(key), false)
        }
        b.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(t: TabLayout.Tab) = showTab(t.tag as String)
            override fun onTabUnselected(t: TabLayout.Tab) {}
            override fun onTabReselected(t: TabLayout.Tab) {}
        })
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.swipeRefresh.setOnRefreshListener { load() }
        // The count is updated before the request, and the values from before the tap go along
        // with it. For example, following with 10 followers shows Ikuti and 9, while not following
        // with 10 shows Mengikuti and 11. maxOf keeps a count of 0 from going to -1.
        b.btnFollow.setOnClickListener {
            val wasFollowing = isFollowing
            val count = followersCount
            isFollowing = !wasFollowing
            followersCount = if (wasFollowing) maxOf(0, count - 1) else count + 1
            refreshFollowButton()
            refreshFollowersCount()
            lifecycleScope.launch { followUserCoroutine(this@UserProfileActivity, prefs.userId.orEmpty(), pendingReferral, wasFollowing, count) }
        }
        b.btnJoinCommunity.setOnClickListener { lifecycleScope.launch { joinCommunityAction(prefs.userId.orEmpty()) } }
        b.btnBlock.setOnClickListener { confirmBlock() }
        findViewById<View>(R.id.btnSubscribe).setOnClickListener { showVipPlans() }
        // Does nothing before the first profile has loaded, because currentUser is still null.
        findViewById<View>(R.id.btnEditProfile).setOnClickListener { currentUser?.let { showProfileEditor(it) } }
        load()
    }

    /**
     * Runs at start, on pull-to-refresh, on return from checkout and from handleCallback. Each
     * call launches its own coroutine in lifecycleScope, which is cancelled when the activity is
     * destroyed.
     */
    fun load() {
        lifecycleScope.launch { loadUserProfile(prefs.userId.orEmpty()) }
    }

    /**
     * A null prefs.userId never matches, because profileId is a non-null string.
     */
    fun isOwnProfile() = profileId == prefs.userId

    /** Own profile: the owner passes the gallery gate, so autoplay is not held back. */
    fun isAdFree() = isOwnProfile()

    /**
     * Rebuilds every profile-dependent view from one User, so any optimistic follow change is
     * replaced by the server's values. Subscribe shows only for another user whose tier is enabled
     * and not yet subscribed. Ends by reloading the posts of the current tab.
     */
    fun showProfile(user: User) {
        isFollowing = user.isFollowing
        followersCount = user.followersCount
        bindUser(user)
        val b = binding
        b.btnChat.setOnClickListener(StartChatClickListener(false, this, user))
        val own = isOwnProfile()
        b.btnFollow.visibility = if (own) View.GONE else View.VISIBLE
        b.btnChat.visibility = b.btnFollow.visibility
        b.btnBlock.visibility = b.btnFollow.visibility
        findViewById<View>(R.id.btnEditProfile).visibility = if (own) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btnSubscribe).visibility = if (!own && user.paidTier?.enabled == true && !user.paidTier.isSubscribed) View.VISIBLE else View.GONE
        // A shared link to a locked VIP post (SharedLinkOpener) asks for the plan choice once.
        if (intent.getBooleanExtra("EXTRA_PROMPT_UNLOCK", false) && tab == "paid") { intent.removeExtra("EXTRA_PROMPT_UNLOCK"); showVipPlans() }
        refreshFollowButton()
        refreshFollowersCount()
        selectTab(tab)
    }

    fun bindUser(user: User) {
        currentUser = user
        bindUserInfo()
    }

    fun bindUserInfo() {
        val user = currentUser ?: return
        val b = binding
        // A null or blank username shows the name alone; otherwise it shows as "Name (@username)".
        b.tvProfileName.text = if (user.username.isNullOrBlank()) user.name else "${user.name} (@${user.username})"
        b.tvProfileBio.text = user.bio.orEmpty()
        val community = user.community
        // A null community counts as false in both checks. So a user with no community data gets
        // no join button, and its label would read Gabung Komunitas.
        b.btnJoinCommunity.visibility = if (community?.hasCommunity == true && !isOwnProfile()) View.VISIBLE else View.GONE
        b.btnJoinCommunity.text = if (community?.isMember == true) "Keluar Komunitas" else "Gabung Komunitas"
    }

    fun refreshProfile() = bindUserInfo()

    fun refreshFollowButton() {
        binding.btnFollow.text = if (isFollowing) "Mengikuti" else "Ikuti"
    }

    fun refreshFollowersCount() {
        // The follower figure is the local value, which a tap may already have changed. The
        // following figure comes from currentUser and is 0 before it loads.
        binding.tvFollowersCount.text = "$followersCount Pengikut • ${currentUser?.followingCount ?: 0} Mengikuti"
    }

    /** Selects the tab of that key; an already selected tab is loaded again. */
    fun selectTab(key: String) {
        val tabs = binding.tabs
        // Returns quietly when no tab has this key. select() on an unselected tab fires
        // onTabSelected and so showTab. A tab that is already selected fires nothing, so showTab
        // is called directly to reload its posts.
        val target = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.tag == key } ?: return
        if (target.isSelected) showTab(key) else target.select()
    }

    /** Loads one tab of the user's posts into the list. */
    fun showTab(key: String) {
        lifecycleScope.launch {
            LoadProfilePostsCoroutine(this@UserProfileActivity, profileId, key).run()
            // The pull-to-refresh spinner is cleared only after the posts coroutine's run returns.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /** The list has its new adapter: the visible video may start. */
    fun onListReady() { adapter?.autoplayVisibleVideo(binding.recyclerView) }

    /** After a full-screen ad (ProfileAction kind 0): the visible video plays on. */
    fun resumeAfterAd() { adapter?.resumeVisiblePlayer(binding.recyclerView) }

    /** ProfileAction's other no-argument kind: loads the profile again. */
    fun handleCallback() = load()

    /**
     * The post callbacks of the list (ProfileAction kinds 1-6): 1 (follow button) follows the user, 2 the author's
     * profile (another user's) or, on a locked VIP post, the plan choice, 3 (card and comment button) the comments, 4 lists the reactions, 5 opens the post's
     * source link, 6 offers to save the post to Cloud Drive or download it.
     */
    fun onPostAction(kind: Int, post: Post) {
        val me = prefs.userId
        when (kind) {
            // Only follows: when already following it does nothing. It goes through the header
            // button's click, so the optimistic update and the request stay in one place.
            1 -> if (!isFollowing) binding.btnFollow.performClick()
            // On this same user's post it does not open the profile again. It shows the plan
            // choice only when the post is locked with lockedReason "paid"; otherwise it does
            // nothing.
            2 -> if (post.userId != profileId) startActivity(Intent(this, UserProfileActivity::class.java).putExtra("EXTRA_USER_ID", post.userId))
                else if (post.isLocked && post.lockedReason == "paid") showVipPlans()
            4 -> lifecycleScope.launch {
                // A failed request shows nothing. On success each row reads "name: reaction" and
                // has no click action.
                apiClient.getPostReactions(post.id, me).onSuccess { r ->
                    AlertDialog.Builder(this@UserProfileActivity).setTitle("Reaksi")
                        .setItems(r.reactions.map { "${it.name}: ${it.reaction}" }.toTypedArray(), null).setNegativeButton("Tutup", null).show()
                }
            }
            // A post without a sourceUrl does nothing.
            5 -> post.sourceUrl?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            3 -> showComments(post)
            // Saving needs a stored user id; without one this kind does nothing. Any kind not
            // listed opens the post's media.
            6 -> if (me != null) showSaveOrDownloadSheet(post, me)
            else -> openPost(post)
        }
    }

    /** Comments sheet of a post: ProfileCoroutine.loadComments fills it, MultiActionClickListener's send posts one. */
    fun showComments(post: Post) {
        val sheet = BottomSheetDialog(this)
        val v = layoutInflater.inflate(R.layout.dialog_comment, null)
        sheet.setContentView(v)
        v.findViewById<View>(R.id.btnCloseCommentSheet)?.setOnClickListener { sheet.dismiss() }
        val list = v.findViewById<RecyclerView>(R.id.rvComments)
        val empty = v.findViewById<TextView>(R.id.tvNoComments)
        val inputRow = v.findViewById<View>(R.id.layoutCommentInputRow)
        val banner = v.findViewById<TextView>(R.id.tvCommentsDisabledBanner)
        // The input row and banner take the post's flag before the comment list loads.
        renderCommentsState(inputRow, banner, empty, post.commentsDisabled)
        // Only the post's owner gets the switch that turns its comments off (CommentToggleCoroutine).
        val own = post.userId == prefs.userId
        v.findViewById<View>(R.id.layoutOwnerCommentToggle).visibility = if (own) View.VISIBLE else View.GONE
        // isChecked is set before the listener is attached, so the initial state does not send a
        // toggle. On a change the switch disables itself while CommentToggleCoroutine runs with
        // the new value and the views it redraws.
        if (own) v.findViewById<CompoundButton>(R.id.switchToggleCommentsDisabled).apply {
            isChecked = post.commentsDisabled
            setOnCheckedChangeListener { b, off -> b.isEnabled = false; lifecycleScope.launch { CommentToggleCoroutine(this@UserProfileActivity, post, post.userId, off, b, inputRow, banner, empty, 3).run() } }
        }
        val comments = CommentFileAdapter(apiClient, "", "", null, null)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = comments
        // Loading runs in the activity's scope, not the sheet's, so it is cancelled only when the
        // activity goes.
        lifecycleScope.launch { ProfileCoroutine().loadComments(this@UserProfileActivity, post, null, empty, list, comments) }
        v.findViewById<ImageView>(R.id.btnSendComment).setOnClickListener(
            MultiActionClickListener(post, this, v.findViewById(R.id.etCommentInput), v.findViewById(R.id.btnSendComment), empty, list, comments))
        sheet.show()
    }

    fun openPost(post: Post) = openPostMedia(post)

    /** The save sheet (dialog_save_or_download): Cloud Drive (SaveToDriveCoroutine) or the device (ClickHandler 5, behind a rewarded unlock). */
    fun showSaveOrDownloadSheet(post: Post, me: String) {
        val sheet = BottomSheetDialog(this)
        val v = layoutInflater.inflate(R.layout.dialog_save_or_download, null)
        sheet.setContentView(v)
        // A blank post text shows as "Berkas Media".
        v.findViewById<TextView>(R.id.tvSheetMediaName).text = post.content.ifBlank { "Berkas Media" }
        // The sheet is dismissed first. The save keeps running in the activity's scope after the
        // sheet is gone.
        v.findViewById<View>(R.id.cardOptionCloudDrive).setOnClickListener { sheet.dismiss(); lifecycleScope.launch { SaveToDriveCoroutine(this@UserProfileActivity, post, me).saveToDrive() } }
        v.findViewById<View>(R.id.cardOptionDownloadDevice).setOnClickListener(ClickHandler(sheet, this, post.mediaUrl, post.content, 5))
        v.findViewById<View>(R.id.btnCancelSheet).setOnClickListener { sheet.dismiss() }
        sheet.show()
    }

    /** The VIP plan choice, priced from the creator's tier; its button goes to checkout through ActionClickListener2 kind 1. */
    fun showVipPlans() {
        // Nothing opens until a user is loaded and that user has a paid tier.
        val user = currentUser ?: return
        val tier = user.paidTier ?: return
        val plans = listOf("1 Bulan" to tier.priceMonthly, "3 Bulan" to tier.price3Months, "6 Bulan" to tier.price6Months,
            "1 Tahun" to tier.priceAnnual, "Lifetime" to tier.priceLifetime)
            .map { (label, price) -> RadioButton(this).apply { id = View.generateViewId(); text = String.format(Locale.US, "%s • US$%.2f", label, price) } }
        // The first plan starts checked, so one choice is always selected.
        val group = RadioGroup(this).apply { plans.forEach { addView(it) }; check(plans[0].id) }
        val confirm = Button(this).apply { text = "Lanjut ke Pembayaran" }
        // setPadding takes pixels, not dp.
        val form = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 0); addView(group); addView(confirm) }
        val dialog = AlertDialog.Builder(this).setTitle("Langganan Galeri VIP ${user.name}").setView(form).setNegativeButton("Batal", null).create()
        // The five rows go in list order, 1 Bulan to Lifetime, together with the tier, the dialog
        // and the creator's name.
        confirm.setOnClickListener(ActionClickListener2(plans[0], tier, plans[1], plans[2], plans[3], plans[4], this, referrer, dialog, user.name, 1))
        dialog.show()
    }

    /**
     * Own profile's form: Simpan runs ActionClickListener's default (name, username, bio) and, once the form is valid,
     * the chat setting and then saveUserProfile (bot avatar from ClickActionHandler's default, privacy), whose reply the screen keeps.
     */
    fun showProfileEditor(user: User) {
        val form = DialogProfileBinding.inflate(layoutInflater)
        AppUtils.bindUsernameFields(form, user); form.switchPrivate.isChecked = user.isPrivate
        pendingAvatarUrl = null; avatarCropFile = null
        form.root.findViewById<View>(R.id.bannerImage).visibility = View.GONE
        form.root.findViewById<View>(R.id.btnBotAvatar).setOnClickListener(ClickActionHandler(listOf("robot", "pixel", "neon"), MutableCountState(), user, this, form, 8))
        val dialog = AlertDialog.Builder(this).setView(form.root).create()
        form.btnSave.setOnClickListener {
            // The ActionClickListener check runs first. A Simpan button that is still enabled is
            // taken to mean the form did not pass, and the save stops here.
            ActionClickListener(form, this, dialog, 12).onClick(it)
            if (form.btnSave.isEnabled) return@setOnClickListener
            lifecycleScope.launch {
                // The chat setting is sent only when the switch differs from the user's value, and
                // a success is stored with prefs.saveUser. The call is awaited before the profile
                // save starts, and a failure does not stop that save.
                if (form.allowChatSwitch.isChecked != user.allowUserChat) apiClient.updateUserChatSetting(user.id, form.allowChatSwitch.isChecked).onSuccess { prefs.saveUser(it) }
                // The username is trimmed and a leading @ is removed, so " @raven " becomes
                // "raven". A null phone is sent as an empty string.
                saveUserProfile(this@UserProfileActivity, form, dialog, form.bioInput.text.toString().trim(), form.usernameInput.text.toString().trim().removePrefix("@"), user.email, user.phone.orEmpty())
            }
        }
        dialog.show()
    }

    fun confirmBlock() {
        // The dialog name is the username unless it is null or blank, then the display name, then
        // a generic phrase when no user is loaded.
        val name = currentUser?.username?.takeUnless { it.isBlank() } ?: currentUser?.name ?: "pengguna ini"
        // No dialog appears when no user id is stored.
        val userId = prefs.userId ?: return
        AlertDialog.Builder(this)
            .setTitle("Blokir @$name?")
            .setMessage("Anda tidak akan lagi melihat postingan atau video dari @$name.")
            .setPositiveButton("Blokir") { _, _ ->
                lifecycleScope.launch {
                    // The logged-in user blocks profileId. On success the screen closes; on
                    // failure it stays open and a toast shows the error's message.
                    apiClient.blockUser(userId, profileId)
                        .onSuccess {
                            Toast.makeText(this@UserProfileActivity, "Pengguna @$name berhasil diblokir", Toast.LENGTH_SHORT).show()
                            finish()
                        }
                        .onFailure { Toast.makeText(this@UserProfileActivity, "Gagal memblokir: ${it.message}", Toast.LENGTH_SHORT).show() }
                }
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    fun openSupportChat() = startSupportChat()

    companion object {
        const val CLASS_INIT_TRIGGER = 0
        const val DEFAULT_TAB = 0
        const val STATE_IDLE = 0

        /** Shows the comment input row, or the banner that comments are off. */
        @JvmStatic
        fun renderCommentsState(container: View, statusText: TextView, hintText: TextView, commentsDisabled: Boolean) {
            // Disabled comments hide the input row and the empty hint and show the banner. Enabled
            // comments show the row and hide the banner, but the hint is left as the caller set
            // it.
            container.visibility = if (commentsDisabled) View.GONE else View.VISIBLE
            statusText.visibility = if (commentsDisabled) View.VISIBLE else View.GONE
            if (commentsDisabled) hintText.visibility = View.GONE
        }
    }
}
