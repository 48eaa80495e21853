/*
 * Packs many small callbacks into one function type. The kind byte picks a branch, first and
 * second hold the values that branch captured, and arg is the value supplied at call time. Each
 * branch casts its captures and arg to fixed types and returns Unit, so an instance only works
 * with the capture pair its kind expects. The branches cover chat selection, follow updates in the
 * reaction list and reels, failed ad units, opening profile media behind ad gates, and starting or
 * completing a load session.
 */
package unnamed

import android.content.Context
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.data.ChatUser
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.PostReactionUser
import com.ixtafen.ravenlink.ui.ChatInboxActivity
import com.ixtafen.ravenlink.ui.UserProfileActivity

class DispatchLambda(
    private val first: Any?,
    private val second: Any?,
    private val kind: Byte,
) : (Any?) -> Any? {
    override operator fun invoke(arg: Any?): Any? {
        // Any kind not listed, including negative values, reaches the final branch and launches a
        // session.
        when (kind.toInt()) {
            // -- ChatInboxActivity: a user was picked; close the dialog and open the chat --
            0 -> {
                val dialog = first as android.app.Dialog
                val activity = second as ChatInboxActivity
                val user = arg as ChatUser
                // The picker dialog is dismissed before openChat runs, and false is passed as
                // openChat's last argument.
                dialog.dismiss()
                activity.openChat(user.id, user.name, user.avatar, false)
                return Unit
            }

            // -- Removes the delayed callback from its handler when cancelled --
            1 -> {
                // This branch ignores arg and works only with its two captures.
                val handler = first as android.os.Handler
                val callback = second as Runnable
                handler.removeCallbacks(callback)
                return Unit
            }

            // -- Reaction user list: stores the new follow state and updates the row --
            2 -> {
                val user = first as PostReactionUser
                val reactionsAdapter = second as ReactionState
                val follow = arg as Boolean
                // The new state is written to the model as well as the row, so it persists beyond
                // this one view update.
                user.isFollowing = follow
                reactionsAdapter.updateFollowState(follow)
                return Unit
            }

            // -- Drops an ad unit that failed to load, then continues loading --
            3 -> {
                val adUnitConfig = first as ji1
                val bannerAdManager = second as ex1
                (arg as Boolean).let { loaded ->
                    if (!loaded) {
                        // Only a false result logs and removes the unit, while d() on
                        // bannerAdManager runs in both cases.
                        val message = "adunit \"" + adUnitConfig.a + "\" failed to load, removing"
                        lu0.INTERNAL.f(message)
                        bannerAdManager.e.remove(adUnitConfig)
                    }
                    bannerAdManager.d()
                }
                return Unit
            }

            // -- Reel: stores the creator's new follow state and updates the follow button --
            4 -> {
                val creator = first as Post
                val viewHolder = second as ReelViewHolder
                val following = arg as Boolean
                // Same order as the reaction branch: the model is updated first, then the button.
                creator.isFollowing = following
                viewHolder.updateFollowButton(following)
                return Unit
            }

            // -- UserProfileActivity: opens a post's media; gallery media may first require a
            // rewarded ad, videos may show an interstitial --
            5 -> {
                val type = first as String
                val profileActivity = second as UserProfileActivity
                val post = arg as Post
                // "followers" maps to GALLERY, "paid" to VIP, and every other type to PROFILE.
                val targetScope = when (type) {
                    "followers" -> VideoScope.GALLERY
                    "paid" -> VideoScope.VIP
                    else -> VideoScope.PROFILE
                }
                // Each candidate is skipped when missing or blank. For example, username " " and
                // name "B" yield "B", and the post's userName is the last fallback.
                val creatorName = profileActivity.currentUser?.username?.takeUnless { it.isBlank() }
                    ?: profileActivity.currentUser?.name?.takeUnless { it.isBlank() }
                    ?: post.userName
                // Each scope yields a display title and an event key. screenKey is used only for
                // the interstitial below.
                val labels = when (targetScope) {
                    VideoScope.GALLERY -> Pair("🖼️ Video Galeri • @$creatorName", "gallery_video_open")
                    VideoScope.VIP -> Pair("👑 Video Galeri VIP • @$creatorName", "vip_video_open")
                    VideoScope.PROFILE -> Pair("🎬 Video Profil • @$creatorName", "profile_video_open")
                }
                val title = labels.first
                val screenKey = labels.second
                val goToVideo = OpenVideoAction(post, profileActivity, targetScope, title)
                // The gate applies when either the tab type or the post's targetType is
                // "followers", the viewer is not the owner, and media exists. For example, a
                // "followers" post opened from the "paid" tab is still gated.
                val mediaRewardGate = (type == "followers" || post.targetType == "followers") &&
                        !profileActivity.isOwnProfile() &&
                        post.mediaUrl.isNotEmpty()
                if (mediaRewardGate) {
                    val adManager = MultiNetworkAdManager
                    // All three switches must be on. If any is off, gated media skips the reward
                    // step and continues to the normal open path.
                    if (adManager.config.enabled && adManager.config.formats.rewardedEnabled && adManager.config.formats.rewardedGateGallery) {
                        val entitlementManager = profileActivity.prefs
                        // The key is per post id, so unlocking one post never unlocks another. The
                        // check also receives rewardedUnlockMinutes.
                        val mediaUnlockKey = "gallery_media_${post.id}"
                        val unlocked = entitlementManager.isMediaUnlocked(
                            mediaUnlockKey,
                            adManager.config.formats.rewardedUnlockMinutes,
                        )
                        if (!unlocked) {
                            // The placement label also serves as the title when the post content
                            // is blank.
                            val placement = if (post.mediaType == "video") "Video Galeri" else "Foto Galeri"
                            adManager.requestRewardedUnlock(
                                profileActivity,
                                mediaUnlockKey,
                                placement,
                                post.content.ifBlank { placement },
                                "gallery",
                                post.userId,
                                onUnlocked = goToVideo,
                            )
                            // Returning here leaves opening to the onEarned action, which wraps
                            // goToVideo. Media that is already unlocked skips the ad and falls
                            // through.
                            return Unit
                        }
                    }
                }
                // Only a video with a URL can get an interstitial, with goToVideo wrapped as
                // onFinished. Photos and posts without media open directly, and so does gated
                // media that passed the check above.
                if (post.mediaType == "video" && post.mediaUrl.isNotEmpty()) {
                    MultiNetworkAdManager.maybeShowInterstitial(
                        profileActivity,
                        screenKey,
                        onFinished = goToVideo,
                    )
                } else {
                    goToVideo.invoke()
                }
                return Unit
            }

            // -- Passes the controller's settings along with the loaded result --
            6 -> {
                val session = first as LoadSession
                val errorHolder = second as ErrorHolder
                val result = arg as LoadResult
                // Extras are set before onResult runs, so the result handler sees them. They hold
                // a CallbackPair of the settings' name and version when settings are enabled, and
                // null otherwise.
                val settings = (errorHolder.value as Controller).settings
                val pair = if (settings.enabled) CallbackPair(settings.name as String, settings.version, 18) else null
                session.extras = pair
                session.onResult(result)
                return Unit
            }

            // -- Starts the session with the given context and parameters --
            else -> {
                val session = first as LoadSession
                val context = second as Context
                val params = arg as LoadParams
                // launch combines the context captured at construction with the params supplied at
                // call time.
                session.launch(context, params)
                return Unit
            }
        }
    }
}
