/*
 * Shows a feed of posts in a RecyclerView, inserts native ad slots between them, and runs one
 * shared ExoPlayer for inline video. The list given to the constructor passes through
 * withNativeAds into items, and onBindViewHolder fills each post card and wires its controls to
 * the injected callbacks. Ad slots are handed to MultiNetworkAdManager. Scroll state changes reach
 * handleScrollState, which delays autoplayVisibleVideo through the main-thread handler; that
 * method picks the most visible unlocked video and calls playHolder, which plays the media URL
 * directly or first resolves a stream off the main thread. The fields player, playingHolder,
 * loadJob, pendingAutoplay and muted are shared by all these paths, stopPlayback resets them, and
 * releasePlayer is the only place the player is released.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.Post
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * onBindViewHolder calls the function parameters only from click listeners, each time with the
 * bound post. The follow action calls captionStyler, avatar and name taps call avatarLoader, the
 * comment button and an unlocked card tap call dateFormatter, save calls actionHandler and share
 * shares the post's link. The like button calls feedSettings, a long-press on like or the more
 * button calls scrollHelper, and reaction and like-count taps call countFormatter. Ad CTA taps call
 * adConfigRouter, the boost button calls actionHandlerArg, and image or player taps call
 * imageLoader.
 */
class PostFeedAdapter(
    list: List<Post>,
    val apiClient: ApiClient,
    val currentUserId: String?,
    @JvmField val feedSettings: (Post, Any?) -> Unit,
    @JvmField val imageLoader: (Post) -> Unit,
    @JvmField val avatarLoader: (Post) -> Unit,
    @JvmField val captionStyler: (Post) -> Unit,
    @JvmField val dateFormatter: (Post) -> Unit,
    val countFormatter: (Post) -> Unit,
    @JvmField val adConfigRouter: (Post) -> Unit,
    private val actionHandlerArg: ((Post) -> Unit)? = null,
    @JvmField val scrollHelper: (Post, Any?, Any?) -> Unit,
    @JvmField val actionHandler: (Post) -> Unit,
    private val nativeAdsEnabled: Boolean = false,
    var autoPlayEnabled: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        // Item ids come from getItemId, which hashes each post id. A post therefore keeps the same
        // id across notifyDataSetChanged and replaceItems, whatever its position.
        setHasStableIds(true)
    }

    /**
     * Delayed autoplay checks are posted here, so they run on the main thread, where views and the
     * player can be read.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One player serves every holder. playVideo creates it lazily, and only releasePlayer sets it
     * back to null. Only the playing holder's feedPlayer view is attached to it.
     */
    var player: ExoPlayer? = null
    /**
     * This is the holder whose feedPlayer currently shows the player, or null when nothing is
     * loaded. playHolder sets it and stopPlayback clears it.
     */
    @JvmField var playingHolder: PostViewHolder? = null
    /**
     * This is the background job that resolves a source URL. It is cancelled before a new one
     * starts and in stopPlayback, so a late result cannot start playback in a holder that has
     * moved on.
     */
    private var loadJob: Job? = null
    /**
     * At most one delayed autoplay check is pending at a time, because scheduling a new one first
     * removes this one from the handler.
     */
    private var pendingAutoplay: Runnable? = null
    /**
     * The flag is shared by all posts: any mute icon toggles it, and it is applied to the player
     * as volume 0 or 1.
     */
    private var muted: Boolean = true // feed videos start muted
    /**
     * When false, autoplayVisibleVideo stops playback and resumeVisiblePlayer returns at once. A
     * direct tap still reaches playHolder, which does not check it.
     */
    var playbackAllowed: Boolean = true
    /** Whether the server has more pages of the public feed (read by the home feed's scroll pager). */
    var hasMorePublicFeed: Boolean = true

    /**
     * Adapter positions index into this list, ad slots included, not into the caller's list. Only
     * init and replaceItems assign it.
     */
    var items: List<Post> = listOf()
        private set

    init {
        // This block runs after the declaration above, so the empty default is replaced.
        // nativeAdsEnabled is a constructor property and is already set when withNativeAds reads
        // it.
        items = withNativeAds(list)
    }

    /**
     * Slot posts get the native ad type, so onCreateViewHolder inflates the ad layout for them and
     * NativeAdViewHolder binds them.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].isNativeAdSlot) VIEW_TYPE_NATIVE_AD else VIEW_TYPE_POST

    fun autoplayVisibleVideo(recyclerView: RecyclerView) {
        if (!playbackAllowed) {
            stopPlayback()
            return
        }

        // This only works with a LinearLayoutManager; with any other layout manager the method
        // returns and nothing changes.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleIndex = layoutManager.findLastVisibleItemPosition()

        // Either index is NO_POSITION when nothing is laid out, for example with an empty list,
        // and then there is no range to scan.
        if (firstVisible == RecyclerView.NO_POSITION || lastVisibleIndex == RecyclerView.NO_POSITION) return

        var bestHolder: PostViewHolder? = null
        var bestVisibleHeight = 0
        val visibleRect = Rect()

        for (position in firstVisible..lastVisibleIndex) {
            val itemView = layoutManager.findViewByPosition(position) ?: continue
            val holder = recyclerView.getChildViewHolder(itemView) as? PostViewHolder ?: continue
            val post = holder.post ?: continue
            // A post counts as a video when its mediaType is "video" or its URL ends in .mp4 or
            // .mov, ignoring case. Locked videos are skipped because their binding hides the
            // player.
            val isVideo = post.mediaType == "video" || post.mediaUrl.endsWith(".mp4", true) || post.mediaUrl.endsWith(".mov", true)
            if (!isVideo || post.isLocked) continue

            val thumbnailView = holder.videoThumbnailContainer
            // getGlobalVisibleRect returns false for a view that is entirely off screen, so that
            // holder is ignored.
            if (!thumbnailView.getGlobalVisibleRect(visibleRect)) continue
            val visibleHeight = visibleRect.height()
            // A candidate needs at least 35% of its laid-out height on screen. For a 600 px
            // container that threshold is 210 px, so 250 px visible qualifies and 200 px does not.
            // Because the comparison is strictly greater, a tie keeps the earlier position.
            if (visibleHeight > bestVisibleHeight && visibleHeight >= thumbnailView.height * 0.35) {
                bestVisibleHeight = visibleHeight
                bestHolder = holder
            }
        }

        // No video is visible enough: pause the current one.
        if (bestHolder == null) {
            // pausePlayback keeps the holder and its media, so resumeVisiblePlayer can continue
            // from the same point.
            pausePlayback()
            return
        }

        // When the winner is already playing, buffering or about to play, the method returns.
        // Repeated idle events then do not reload the video.
        if (playingHolder == bestHolder) {
            val playbackState = player?.playbackState
            if ((playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING) &&
                (player?.isPlaying == true || player?.playWhenReady == true)
            ) return
        }
        // playHolder stops whatever else is loaded before it attaches the player to this holder.
        playHolder(bestHolder)
    }

    /**
     * Cancels any pending autoplay check and pauses the player. The media, playingHolder and the
     * player view all stay in place.
     */
    fun pausePlayback() {
        pendingAutoplay?.let(mainHandler::removeCallbacks)
        player?.pause()
    }

    fun resumeVisiblePlayer(recyclerView: RecyclerView) {
        if (!playbackAllowed) return
        val activeHolder = playingHolder
        // Playback resumes directly only when a holder is still attached and the player is READY.
        // Otherwise, for example after stopPlayback, a fresh check runs after 120 ms, and that
        // check acts only if autoPlayEnabled is true.
        if (activeHolder != null && player?.playbackState == Player.STATE_READY) {
            player?.play()
        } else {
            scheduleAutoplay(recyclerView, delayMs = 120L)
        }
    }

    fun handleScrollState(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            // Reaching idle schedules a check after 120 ms. A short flick that comes back to rest
            // therefore makes only one selection.
            RecyclerView.SCROLL_STATE_IDLE -> scheduleAutoplay(recyclerView, delayMs = 120L)
            // Dragging or settling cancels the pending check, so no new video starts mid-scroll. A
            // video that is already playing is not paused here.
            RecyclerView.SCROLL_STATE_DRAGGING,
            RecyclerView.SCROLL_STATE_SETTLING -> pendingAutoplay?.let(mainHandler::removeCallbacks).also { pendingAutoplay = null }
        }
    }

    /**
     * Returns the list unchanged unless native ads are enabled in the constructor, in the config,
     * for the native format, and for at least one native network. For example, with a frequency of
     * 3, seven posts become P1 P2 P3 ad1 P4 P5 P6 ad2 P7.
     */
    fun withNativeAds(list: List<Post>): List<Post> {
        val adConfig = MultiNetworkAdManager.config
        if (!nativeAdsEnabled || !adConfig.enabled || !adConfig.formats.nativeEnabled) return list
        if (MultiNetworkAdManager.getOrderedNetworks("native").isEmpty()) return list
        // An empty feed stays empty instead of becoming a lone ad.
        if (list.isEmpty()) return list

        // The frequency is held to at least 2. A configured 0 or 1 therefore becomes an ad after
        // every second post, and the modulo below never divides by zero.
        val frequency = adConfig.formats.nativeFrequency.coerceAtLeast(2)
        val result = mutableListOf<Post>()
        var slotCount = 0

        list.forEachIndexed { index, post ->
            result += post
            if ((index + 1) % frequency == 0) {
                slotCount += 1
                // Slot ids count up from 1 within this list. onBindViewHolder compares them to
                // tell whether an ad holder already shows this slot.
                result += Post(
                    id = "native_ad_slot_$slotCount",
                    mediaType = "native_ad",
                    userName = "Sponsor",
                    isAd = true,
                    isNativeAdSlot = true,
                    ctaText = "",
                    userId = "",
                    createdAt = ""
                )
            }
        }

        // A feed shorter than the frequency still gets one native slot at the end.
        if (slotCount == 0) {
            slotCount += 1
            result += Post(
                id = "native_ad_slot_$slotCount",
                mediaType = "native_ad",
                userName = "Sponsor",
                isAd = true,
                isNativeAdSlot = true,
                ctaText = "",
                userId = "",
                createdAt = ""
            )
        }
        return result
    }

    /**
     * The Long comes from the hash of the post id. A position outside items falls back to the
     * position itself.
     */
    override fun getItemId(position: Int): Long =
        items.getOrNull(position)
            ?.id
            ?.hashCode()
            ?.toLong()
            ?: position.toLong()

    /**
     * The ad type gets the native ad layout and holder. Every other type gets a post card, whose
     * PostViewHolder receives this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_NATIVE_AD) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_feed_native_ad, parent, false)
            return NativeAdViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_post, parent, false)
        return PostViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val post = items[position]
        if (holder is NativeAdViewHolder) {
            // A new ad is loaded only when the holder shows a different slot, the ad config
            // signature has changed, or its frame has no children. Rebinding the same slot keeps
            // the ad it has.
            val signature = MultiNetworkAdManager.nativeConfigSignature()
            if (holder.boundPostId != post.id || holder.boundSignature != signature || holder.adFrame.childCount <= 0) {
                holder.boundPostId = post.id
                holder.boundSignature = signature
                // The lambda clears boundSignature, so after the manager invokes it the next bind
                // of this holder loads again.
                MultiNetworkAdManager.loadNativeFeedAd(holder.itemView.context, holder.adFrame, holder.adLabel) {
                    holder.boundSignature = null
                }
            }
            return
        }
        if (holder !is PostViewHolder) return
        with(holder) {
            val currentUser = currentUserId

            // holder.post is set first because autoplayVisibleVideo and playHolder read the post
            // from the holder, not from items.
            holder.post = post
            holder.expanded = false
            userName.text = post.userName

            val dateStr = post.createdAt
            // The timestamp is cut at the first "." or at "Z" and parsed as UTC. A parse failure
            // throws into the catch, which shows the text before "T".
            postTime.text = try {
                // Memotong string waktu yang mungkin tidak seragam
                val cleanDateStr = if (dateStr.contains(".")) {
                    dateStr.substringBefore(".") // Memotong bagian detik desimal dan 'Z'
                } else {
                    dateStr.substringBefore("Z") // Memotong 'Z' jika tidak ada desimal
                }

                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                format.timeZone = TimeZone.getTimeZone("UTC")
                val date = format.parse(cleanDateStr)
                if (date != null) {
                    // A timestamp in the future gives a negative difference. That falls under 60
                    // seconds, so it shows "Baru saja".
                    val diff = System.currentTimeMillis() - date.time
                    val seconds = diff / 1000
                    val minutes = seconds / 60
                    val hours = minutes / 60
                    val days = hours / 24

                    when {
                        // The divisions are integer, so each unit rounds down. For example, 90 000
                        // ms is 90 s, which is 1 minute and shows "1 mnt"; 3 days 20 hours shows
                        // "3 hr".
                        seconds < 60 -> "Baru saja"
                        minutes < 60 -> "$minutes mnt"
                        hours < 24 -> "$hours jam"
                        days < 7 -> "$days hr"
                        else -> {
                            // From seven days on, the label is the day and short month name in the
                            // id-ID locale, with no year.
                            val localFormat = SimpleDateFormat("d MMM", Locale.forLanguageTag("id-ID"))
                            localFormat.format(date)
                        }
                    }
                } else {
                    dateStr.substringBefore("T")
                }
            } catch (e: Exception) {
                dateStr.substringBefore("T")
            }

            // Audience privacy icon
            audienceIcon.visibility = View.VISIBLE
            if (post.isFollowersOnly || post.isCommunity || post.isPaid) {
                audienceIcon.setImageResource(R.drawable.ic_lock)
            } else {
                audienceIcon.setImageResource(R.drawable.ic_globe)
            }

            // Follow action
            val isMine = post.userId == currentUser
            // The follow action is hidden for your own posts and for authors you already follow.
            // The listener is cleared because a recycled holder would otherwise keep the previous
            // post's click.
            if (isMine || post.isFollowing) {
                followAction.visibility = View.GONE
                followAction.setOnClickListener(null)
            } else {
                followAction.visibility = View.VISIBLE
                followAction.setOnClickListener {
                    captionStyler(post)
                }
            }

            // Caption, expandable when long or spanning several lines.
            with(CaptionFormatter) {
                val content = post.content
                val seeMoreLabel = postContent.context.getString(R.string.caption_see_more)
                val seeLessLabel = postContent.context.getString(R.string.caption_see_less)
                // A caption is expandable when it is longer than 110 characters or has three or
                // more line breaks. For example, a 100-character caption with three breaks still
                // gets the toggle.
                val manyNewlines = content.count { it == '\n' } >= 3
                val expandable = content.length > 110 || manyNewlines
                // LinkMovementMethod lets the clickable spans from highlight react to taps. The
                // transparent highlight color hides the tap background.
                postContent.movementMethod = LinkMovementMethod.getInstance()
                postContent.highlightColor = Color.TRANSPARENT
                if (!expandable) {
                    postContent.text = highlight(content)
                    seeMore.visibility = View.GONE
                    seeMore.setOnClickListener(null)
                } else {
                    // A fresh state object is created on each bind and captured by the click
                    // listener, so a toggle affects only the current binding.
                    val state = ExpandableCaption()
                    val collapsed = collapsedText(content, 110)
                    applyExpansion(state, content, collapsed, postContent, seeMore, seeLessLabel, seeMoreLabel)
                    seeMore.visibility = View.VISIBLE
                    seeMore.setOnClickListener {
                        state.expanded = !state.expanded
                        applyExpansion(state, content, collapsed, postContent, seeMore, seeLessLabel, seeMoreLabel)
                    }
                }
            }

            // Media presence — check both direct mediaUrl and sourceUrl fallback
            val hasDirectMedia = !post.mediaUrl.isNullOrEmpty()
            // A post counts as having media even with an empty mediaUrl, as long as it has a
            // sourceUrl or its mediaType is "video" or "image".
            val hasMedia = hasDirectMedia ||
                    !post.sourceUrl.isNullOrEmpty() ||
                    post.mediaType == "video" ||
                    post.mediaType == "image"

            // Media counts as external when mediaUrl is an absolute http or https URL, in any
            // case, or when a sourceUrl exists. It is used only to choose the save button's state.
            val isExternalMedia = post.mediaUrl.startsWith("http://", ignoreCase = true) ||
                    post.mediaUrl.startsWith("https://", ignoreCase = true) ||
                    !post.sourceUrl.isNullOrEmpty()

            val boostButtonView = boostButton
            val boostStatusView = boostStatus
            // The boost views are nullable, so every call uses ?. and does nothing when a view is
            // null. The colors are ARGB literals converted to Int.
            if (isMine && !post.isAd) {
                boostButtonView?.visibility = View.VISIBLE
                if (post.isBoosted) {
                    boostStatusView?.text = "🚀 Dipromosikan"
                    boostStatusView?.setTextColor(0xFF34D399.toInt())
                } else {
                    boostStatusView?.text = "🚀 Promosi"
                    boostStatusView?.setTextColor(0xFF38BDF8.toInt())
                }
                boostButtonView?.setOnClickListener {
                    actionHandlerArg?.invoke(post)
                }
            } else {
                boostButtonView?.visibility = View.GONE
            }

            // Sponsored Ads handling
            if (post.isAd) {
                // An ad shows brandName when present and falls back to the author name.
                userName.text = post.brandName ?: post.userName
                audienceIcon.visibility = View.GONE
                cloudSizeBadge.visibility = View.GONE

                // A null hasUrl counts as true, so only an explicit false takes the broadcast
                // branch below.
                if (post.hasUrl != false) {
                    postTime.text = "Bersponsor · 🌐"
                    followAction.visibility = View.GONE
                    postTypeBadge.visibility = View.VISIBLE
                    postTypeBadge.text = "IKLAN"
                    postTypeBadge.setTextColor(itemView.context.getColor(R.color.accent_cyan))

                    adCtaBar?.visibility = View.VISIBLE
                    val domainStr = try {
                        Uri.parse(post.targetUrl ?: "").host?.removePrefix("www.")?.uppercase(Locale.ROOT) ?: "IKLAN SPONSOR"
                    } catch (e: Exception) {
                        "IKLAN SPONSOR"
                    }
                    adDomain?.text = domainStr
                    // Long ad text is cut to 55 characters plus "...". For example, 60 characters
                    // become the first 55 followed by "...".
                    adHeadline?.text = if (post.content.length > 55) post.content.take(55) + "..." else post.content
                    (adCtaAction as? TextView)?.text = post.ctaText ?: "Pelajari Selengkapnya"

                    // Both the bar and the action button route through the same lambda, so either
                    // tap calls adConfigRouter once with this post.
                    val openAd = { adConfigRouter(post) }
                    adCtaBar?.setOnClickListener { openAd() }
                    adCtaAction?.setOnClickListener { openAd() }
                } else {
                    postTime.text = "Disiarkan ke Pengguna · 🚀"
                    followAction.visibility = if (isMine) View.GONE else View.VISIBLE
                    postTypeBadge.visibility = View.VISIBLE
                    postTypeBadge.text = "KONTEN PILIHAN"
                    postTypeBadge.setTextColor(0xFFF59E0B.toInt())
                    adCtaBar?.visibility = View.GONE
                    adCtaBar?.setOnClickListener(null)
                    adCtaAction?.setOnClickListener(null)
                }

                // Track Sponsored record impression
                CoroutineScope(Dispatchers.IO).launch {
                    // An impression request (ViewCountCoroutine kind 0, for the ad's campaign) is
                    // sent on every bind of an ad post, including rebinds, and its failures are
                    // swallowed. Non-ad posts instead count a view in playVideo when playback starts.
                    runCatching { ViewCountCoroutine(this@PostFeedAdapter, post, 0).run() }
                }
            } else {
                adCtaBar?.visibility = View.GONE
                adCtaBar?.setOnClickListener(null)
                adCtaAction?.setOnClickListener(null)

                // The badge text is the icon followed by PostViewHolder.formatCount of mediaSize.
                // Image posts get the camera icon and everything else the cloud icon.
                if (post.mediaSize > 0) {
                    cloudSizeBadge.visibility = View.VISIBLE
                    val icon = if (post.mediaType == "image") "📷 " else "☁️ "
                    val formattedSize = PostViewHolder.formatCount(post.mediaSize)
                    cloudSizeBadge.text = "$icon$formattedSize"
                } else {
                    cloudSizeBadge.visibility = View.GONE
                }

                // Post type badges
                if (post.isPaid || post.targetType == "paid") {
                    // The paid check comes first, so a post that is both paid and followers-only
                    // shows the VIP badge.
                    postTypeBadge.visibility = View.VISIBLE
                    postTypeBadge.text = "⭐ VIP"
                    postTypeBadge.setTextColor(itemView.context.getColor(R.color.accent_amber))
                } else if (post.isFollowersOnly || post.targetType == "followers" || post.isCommunity || post.targetType == "community") {
                    postTypeBadge.visibility = View.VISIBLE
                    postTypeBadge.text = "🖼️ Galeri"
                    postTypeBadge.setTextColor(itemView.context.getColor(R.color.accent_cyan))
                } else {
                    postTypeBadge.visibility = View.GONE
                }
            }

            // Avatar
            val avatarUrl = apiClient.toAbsoluteUrl(post.userAvatar)
            // A null or empty URL from toAbsoluteUrl sets the account icon directly; otherwise
            // Glide shows that icon while it loads and crops the image to a circle.
            if (!avatarUrl.isNullOrEmpty()) {
                Glide.with(itemView.context)
                    .load(avatarUrl)
                    .circleCrop()
                    .placeholder(R.drawable.ic_account)
                    .into(avatar)
            } else {
                avatar.setImageResource(R.drawable.ic_account)
            }

            // Tapping the avatar or author name opens the author's profile.
            val openAuthorProfile = { avatarLoader(post) }
            // Locked posts reuse the same lambda for their caption, overlay and card taps, so
            // every path leads to avatarLoader.
            avatar.setOnClickListener { openAuthorProfile() }
            userName.setOnClickListener { openAuthorProfile() }

            // Determine locked state and reasons
            val isVideo = post.mediaType == "video" || post.mediaUrl.endsWith(".mp4", ignoreCase = true) || post.mediaUrl.endsWith(".mov", ignoreCase = true)
            // A locked post shows either a blurred media preview with an overlay or a text-only
            // lock panel, depending on hasMedia.
            if (post.isLocked) {
                // Apply blur effect on text if supported (API 31+)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // RenderEffect exists only from API 31. On older devices the locked caption
                    // stays readable and only the overlays mark it as locked.
                    postContent.setRenderEffect(RenderEffectFactory.textBlur())
                }
                postContent.setOnClickListener { openAuthorProfile() }

                if (hasMedia) {
                    // Locked post with media: show blurred preview and overlay
                    mediaContainer.visibility = View.VISIBLE
                    lockedOverlay.visibility = View.VISIBLE
                    textLockedContainer.visibility = View.GONE
                    // The preview uses mediaUrl even for videos; the video branch below prefers
                    // thumbnailUrl when it is not blank.
                    val previewImageUrl = apiClient.toAbsoluteUrl(post.mediaUrl)

                    // Distinguishing between Follow and VIP (paid) based on post.lockedReason
                    val isVipPost = post.lockedReason == "paid"
                    // A lockedReason of "paid" gets amber VIP styling; any other reason, null
                    // included, gets cyan follower styling.
                    if (isVipPost) {
                        lockIcon.imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.accent_amber)
                        lockedTitle.text = "⭐ Galeri VIP"
                        lockedDesc.text = "Berlangganan ke ${post.userName} untuk membuka Galeri VIP ini"
                        unlockButton.text = "Langganan Galeri VIP"
                        unlockButton.setBackgroundTintList(ContextCompat.getColorStateList(itemView.context, R.color.accent_amber))
                        unlockButton.setTextColor(itemView.context.getColor(R.color.slate_950))
                    } else {
                        lockIcon.imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.accent_cyan)
                        lockedTitle.text = "🔒 Galeri Pengikut"
                        lockedDesc.text = "Ikuti ${post.userName} untuk membuka Galeri ini"
                        unlockButton.text = "Ikuti Profil"
                        unlockButton.setBackgroundTintList(ContextCompat.getColorStateList(itemView.context, R.color.accent_cyan))
                        unlockButton.setTextColor(itemView.context.getColor(R.color.white))
                    }

                    // post.isLocked is read when the tap happens, not at bind time. If the flag
                    // has been cleared since binding, the tap plays the video or calls imageLoader
                    // instead of opening the profile.
                    val onUnlockClick = {
                        if (post.isLocked && !isVipPost && MultiNetworkAdManager.config.formats.rewardedUnlockFollowerPreview) {
                            // A followers-gallery post may be previewed behind a rewarded ad (GalleryUnlockClickListener).
                            androidx.appcompat.app.AlertDialog.Builder(itemView.context).setTitle("🔒 Galeri Pengikut")
                                .setMessage("Tonton iklan untuk pratinjau, atau ikuti ${post.userName}.")
                                .setPositiveButton("Tonton Iklan", GalleryUnlockClickListener(itemView.context as android.app.Activity, post, isVideo, holder, this@PostFeedAdapter))
                                .setNegativeButton("Ikuti Profil") { _, _ -> openAuthorProfile() }.show()
                        } else if (post.isLocked) {
                            openAuthorProfile()
                        } else if (isVideo) {
                            playHolder(holder)
                        } else {
                            imageLoader(post)
                        }
                    }

                    unlockButton.setOnClickListener { onUnlockClick() }

                    // Also attach onUnlockClick to the lockedOverlay root view container click
                    lockedOverlay.setOnClickListener { onUnlockClick() }

                    if (isVideo) {
                        postImage.visibility = View.GONE
                        videoThumbnailContainer.visibility = View.VISIBLE
                        feedPlayer.visibility = View.GONE
                        // The player is detached and every playback control hidden, so a recycled
                        // holder cannot show a previous video over the locked preview.
                        feedPlayer.player = null
                        bufferingProgress.visibility = View.GONE
                        playButton.visibility = View.GONE
                        playHint.visibility = View.GONE
                        muteIcon.visibility = View.GONE
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            videoThumbnail.setRenderEffect(RenderEffectFactory.imageBlur())
                        }
                        // Locked video: blurred thumbnail, falling back to the media URL
                        val thumbUrl = post.thumbnailUrl?.takeIf { it.isNotBlank() }
                            ?.let { apiClient.toAbsoluteUrl(it) ?: it }
                            ?: previewImageUrl
                        // A non-blank thumbnailUrl is made absolute, keeping the raw value when
                        // toAbsoluteUrl returns null; otherwise the preview URL is used. The
                        // bitmap is sized to 640 by 360 and cached on disk in every form.
                        Glide.with(itemView.context).asBitmap().load(thumbUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(640, 360)
                            .transform(LockedPreviewTransformation())
                            .into(videoThumbnail)
                    } else {
                        videoThumbnailContainer.visibility = View.GONE
                        postImage.visibility = View.VISIBLE
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            postImage.setRenderEffect(RenderEffectFactory.imageBlur())
                        }
                        Glide.with(itemView.context)
                            .load(previewImageUrl)
                            .transform(LockedPreviewTransformation())
                            .into(postImage)
                    }
                } else {
                    // Locked text-only story: hide the media container and its overlay completely
                    mediaContainer.visibility = View.GONE
                    lockedOverlay.visibility = View.GONE
                    textLockedContainer.visibility = View.VISIBLE

                    // Distinguishing based on lockedReason
                    val isVipTextPost = post.lockedReason == "paid"
                    if (isVipTextPost) {
                        textLockIcon.imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.accent_amber)
                        textLockedTitle.text = "⭐ Galeri VIP"
                        textLockedDesc.text = "Berlangganan ke ${post.userName} untuk membaca postingan Galeri VIP ini"
                        textUnlockButton.text = "Langganan Galeri VIP"
                        textUnlockButton.setBackgroundTintList(ContextCompat.getColorStateList(itemView.context, R.color.accent_amber))
                        textUnlockButton.setTextColor(itemView.context.getColor(R.color.slate_950))
                    } else {
                        textLockIcon.imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.accent_cyan)
                        textLockedTitle.text = "🔒 Galeri Pengikut"
                        textLockedDesc.text = "Ikuti ${post.userName} untuk membaca postingan Galeri ini"
                        textUnlockButton.text = "Ikuti Profil"
                        textUnlockButton.setBackgroundTintList(ContextCompat.getColorStateList(itemView.context, R.color.accent_cyan))
                        textUnlockButton.setTextColor(itemView.context.getColor(R.color.white))
                    }

                    // Click to unlock handler
                    textUnlockButton.setOnClickListener { openAuthorProfile() }
                    textLockedContainer.setOnClickListener { openAuthorProfile() }
                }
            } else {
                // Blur left over from a locked post that this holder showed before is removed
                // before unlocked content appears.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    RenderEffectFactory.clearText(postContent)
                    RenderEffectFactory.clearImage(postImage)
                    RenderEffectFactory.clearImage(videoThumbnail)
                }
                // The caption click from a locked binding is removed, so tapping the caption falls
                // through to the card's own click.
                postContent.setOnClickListener(null)
                lockedOverlay.visibility = View.GONE
                textLockedContainer.visibility = View.GONE
                if (hasMedia) {
                    mediaContainer.visibility = View.VISIBLE
                    // Load media image URL
                    val mediaUrl = apiClient.toAbsoluteUrl(post.mediaUrl)
                    if (isVideo) {
                        postImage.visibility = View.GONE
                        videoThumbnailContainer.visibility = View.VISIBLE
                        muteIcon.visibility = View.VISIBLE
                        // The icon reflects the shared mute flag, so a change made on another card
                        // shows here on the next bind.
                        muteIcon.setImageResource(
                            if (muted) R.drawable.ic_volume_off
                            else R.drawable.ic_volume_up
                        )
                        // Use thumbnail URL from server if available; otherwise fall back to mediaUrl.
                        val videoThumbUrl = post.thumbnailUrl?.takeIf { it.isNotBlank() }
                            ?.let { apiClient.toAbsoluteUrl(it) ?: it }
                            ?: mediaUrl
                        // The thumbnail stays underneath the player view and is visible whenever
                        // the player is hidden.
                        Glide.with(itemView.context).asBitmap().load(videoThumbUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(640, 360)
                            .into(videoThumbnail)

                        // When a rebind hits the holder that is already playing, the player view
                        // stays visible. Every other holder is reset to the idle state with the
                        // play button.
                        if (playingHolder == holder) {
                            feedPlayer.visibility = View.VISIBLE
                            playButton.visibility = View.GONE
                            playHint.visibility = View.GONE
                        } else {
                            feedPlayer.visibility = View.GONE
                            feedPlayer.player = null
                            bufferingProgress.visibility = View.GONE
                            playButton.visibility = View.VISIBLE
                            playHint.visibility = View.VISIBLE
                        }

                        playButton.setOnClickListener {
                            playHolder(holder)
                        }

                        videoThumbnailContainer.setOnClickListener {
                            playHolder(holder)
                        }

                        // Once the player view is visible it covers the thumbnail, so taps go to
                        // imageLoader instead of restarting playback.
                        feedPlayer.setOnClickListener {
                            imageLoader(post)
                        }
                        // Only this holder's icon is updated. Other visible cards pick up the new
                        // state when they are rebound or when playHolder runs.
                        muteIcon.setOnClickListener {
                            muted = !muted
                            player?.volume = if (muted) 0f else 1f
                            holder.muteIcon.setImageResource(
                                if (muted) R.drawable.ic_volume_off
                                else R.drawable.ic_volume_up
                            )
                        }
                    } else {
                        videoThumbnailContainer.visibility = View.GONE
                        postImage.visibility = View.VISIBLE
                        Glide.with(itemView.context)
                            .load(mediaUrl)
                            .into(postImage)

                        postImage.setOnClickListener {
                            imageLoader(post)
                        }
                    }
                } else {
                    mediaContainer.visibility = View.GONE
                }
            }

            // Engagement counters
            val enEng = CountLabels.isEnglish(null)
            // The labels are English or Indonesian depending on CountLabels.isEnglish(null).
            when {
                // Disabled comments take priority over any count, and the comment button is dimmed
                // to 55% opacity.
                post.commentsDisabled -> {
                    commentsCount.text = if (enEng) "Comments off" else "Komentar nonaktif"
                    commentsCount.visibility = View.VISIBLE
                    commentButton.alpha = 0.55f
                }
                post.commentsCount > 0 -> {
                    commentsCount.text = "${post.commentsCount}${if (enEng) " comments" else " komentar"}"
                    commentsCount.visibility = View.VISIBLE
                    commentButton.alpha = 1f
                }
                else -> {
                    commentsCount.visibility = View.GONE
                    commentButton.alpha = 1f
                }
            }
            if (post.sharesCount > 0) {
                sharesCount.text = "${post.sharesCount}${if (enEng) " shares" else " dibagikan"}"
                sharesCount.visibility = View.VISIBLE
            } else {
                sharesCount.visibility = View.GONE
            }
            // This reads the visibilities set just above, so it must stay after both counters. The
            // separator appears only when both counters are shown.
            sharesSeparator.visibility = if (commentsCount.visibility == View.VISIBLE && sharesCount.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Feed-wide Reactions
            bindReactions(post)
            // Reaction details
            reactionsPreview.setOnClickListener {
                countFormatter(post)
            }
            // Clicking the like badge opens reaction details as well
            likesCount.setOnClickListener {
                countFormatter(post)
            }

            // Like: tap and long-press
            likeButton.setOnClickListener {
                feedSettings(post, holder)
            }
            // Returning true consumes the long-press, so no ordinary click follows it.
            likeButton.setOnLongClickListener {
                scrollHelper(post, holder, it)
                true
            }

            commentButton.setOnClickListener {
                dateFormatter(post)
            }
            shareButton.setOnClickListener {
                ShareLinkHelper.sharePost(itemView.context, apiClient, apiClient.preferences, post)
            }

            // Simpan ke Drive (khusus media). Untuk milik sendiri yang belum external,
            // tombol berubah menjadi "Unduh".
            val mySource = isMine && !isExternalMedia
            // Your own non-external media always shows "Download", whatever isSavedToDrive says.
            // All three states call actionHandler on tap.
            if (hasMedia) {
                saveDriveButton?.visibility = View.VISIBLE
                val enS = CountLabels.isEnglish(null)
                if (mySource) {
                    saveDriveText?.text = if (enS) "Download" else "Unduh"
                    saveDriveIcon?.setImageResource(R.drawable.ic_download)
                    saveDriveIcon?.setColorFilter(itemView.context.getColor(R.color.accent_cyan))
                } else if (post.isSavedToDrive) {
                    saveDriveText?.text = if (enS) "Saved" else "Tersimpan"
                    saveDriveIcon?.setImageResource(R.drawable.ic_check)
                    saveDriveIcon?.setColorFilter(itemView.context.getColor(R.color.accent_cyan))
                } else {
                    saveDriveText?.text = if (enS) "Save" else "Simpan"
                    saveDriveIcon?.setImageResource(R.drawable.ic_cloud)
                    saveDriveIcon?.setColorFilter(itemView.context.getColor(R.color.accent_cyan))
                }
                saveDriveButton?.setOnClickListener {
                    actionHandler(post)
                }
            } else {
                saveDriveButton?.visibility = View.GONE
            }

            // More menu
            moreButton.setOnClickListener {
                scrollHelper(post, holder, it)
            }

            // Card click
            itemView.setOnClickListener {
                // The card tap follows the lock state captured in this binding: a locked post
                // opens the author and any other post calls dateFormatter.
                if (post.isLocked) openAuthorProfile() else dateFormatter(post)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // A playing card that leaves the screen is fully stopped, not paused. Its media is cleared
        // and its controls go back to the play button.
        if (holder == playingHolder) stopPlayback()
    }

    /**
     * Recycling applies the same reset, in case a holder is rebound to another post while it still
     * owns the player.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder == playingHolder) stopPlayback()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Memperbarui data pemilik post secara lokal.
     */
    fun updateAuthor(userId: String, name: String, handle: String?, avatarUrl: String?) {
        // Post objects are changed in place and ad slots are skipped. The handle is replaced only
        // when the new one is not blank, but the avatar is always replaced, even by null. The
        // whole list is refreshed only if some post matched.
        var changed = false
        items.forEach { post ->
            if (!post.isNativeAdSlot && post.userId == userId) {
                post.userName = name
                if (!handle.isNullOrBlank()) post.userHandle = handle
                post.userAvatar = avatarUrl
                changed = true
            }
        }
        if (changed) notifyDataSetChanged()
    }

    fun replaceItems(list: List<Post>) {
        // Playback stops first because positions and holders change after the refresh, and
        // playingHolder would otherwise point at a card showing another post.
        stopPlayback()
        items = withNativeAds(list)
        notifyDataSetChanged()
    }

    fun scheduleAutoplay(recyclerView: RecyclerView, delayMs: Long) {
        pendingAutoplay?.let(mainHandler::removeCallbacks)
        // The runnable reads autoPlayEnabled when it runs, so with autoplay off a scroll reaching
        // idle changes nothing.
        val runnable = Runnable {
            if (autoPlayEnabled) autoplayVisibleVideo(recyclerView)
        }
        pendingAutoplay = runnable
        mainHandler.postDelayed(runnable, delayMs)
    }

    private fun playHolder(holder: PostViewHolder) {
        val post = holder.post ?: return
        // The same holder is not restarted while it is ready or buffering and either playing or
        // set to play. A repeated tap therefore does not reload the video.
        if (playingHolder == holder) {
            val playbackState = player?.playbackState
            if (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING) {
                if (player?.isPlaying == true) return
                if (player?.playWhenReady == true) return
            }
        }
        // The previous holder is reset and the player's media cleared before this holder takes
        // over.
        stopPlayback()
        // Only an unmuted start pauses PlaybackController.player when it is playing or set to
        // play. A muted start leaves it alone.
        if (!muted) {
            // Pause any other audible player before this one starts with sound.
            val otherPlayer = PlaybackController.player
            if (otherPlayer != null && (otherPlayer.isPlaying || otherPlayer.playWhenReady)) {
                otherPlayer.pause()
                PlaybackController.notifyStateChanged()
            }
        }
        // playingHolder is set before loading begins, so the player listener shows and hides this
        // holder's buffering spinner.
        playingHolder = holder
        holder.feedPlayer.visibility = View.VISIBLE
        holder.playButton.visibility = View.GONE
        holder.playHint.visibility = View.GONE
        holder.bufferingProgress.visibility = View.VISIBLE
        holder.muteIcon.visibility = View.VISIBLE
        holder.muteIcon.setImageResource(
            if (muted) R.drawable.ic_volume_off
            else R.drawable.ic_volume_up
        )
        // The media is resolved first only when CacheDataSourceProvider.isWebVideoUrl accepts
        // mediaUrl and a non-blank sourceUrl exists. Otherwise mediaUrl plays directly with no
        // extra headers.
        val shouldResolveWebVideo = CacheDataSourceProvider.isWebVideoUrl(post.mediaUrl) &&
            !post.sourceUrl.isNullOrBlank()
        if (shouldResolveWebVideo) {
            holder.expanded = true
            resolveSourceUrl(post, holder)
        } else {
            playVideo(post.mediaUrl, emptyMap(), holder, post)
        }
    }

    private fun resolveSourceUrl(post: Post, holder: PostViewHolder) {
        val sourceUrl = post.sourceUrl ?: return
        val context = holder.itemView.context

        holder.bufferingProgress.visibility = View.VISIBLE
        // A new request cancels the previous one, so only the latest resolution can start
        // playback.
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            val extracted = SourceExtractor.extract(context, sourceUrl)

            // The outcome is handled on the main thread, because it touches views and the player,
            // both of which this adapter otherwise uses from the main thread.
            withContext(Dispatchers.Main) {
                if (extracted.success && extracted.streamUrl != null) {
                    playVideo(extracted.streamUrl, extracted.headers, holder, post)
                } else {
                    holder.bufferingProgress.visibility = View.GONE
                    // On failure the spinner is hidden, and a toast appears only when a message
                    // was returned. The play controls stay as playHolder left them.
                    if (!extracted.errorMessage.isNullOrBlank()) {
                        Toast.makeText(context, extracted.errorMessage, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    fun playVideo(url: String, headers: Map<String, String>, holder: PostViewHolder, post: Post) {
        val context: Context = holder.itemView.context
        // The player is built once and reused for every post. Its listener reads playingHolder
        // when each state change arrives, so the spinner follows whichever holder is current at
        // that moment.
        var exo = player
        if (exo == null) {
            // Compact buffer: 1.5–8 s, 250 ms to start, 600 ms after a rebuffer.
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(1_500, 8_000, 250, 600)
                .setPrioritizeTimeOverSizeThresholds(true)
                .build()
            // applicationContext is used so the shared player does not hold on to the context of
            // one card's view.
            exo = ExoPlayer.Builder(context.applicationContext)
                .setLoadControl(loadControl)
                .build().apply {
                    // REPEAT_MODE_ALL loops the single media item for as long as the card stays
                    // selected.
                    repeatMode = Player.REPEAT_MODE_ALL
                    volume = if (muted) 0f else 1f
                    addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            // The spinner is shown only while buffering; ready, idle and ended
                            // states all hide it.
                            playingHolder?.bufferingProgress?.visibility =
                                if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                        }
                    })
                }
            player = exo
        }
        // The view is attached before the new source is set, so the first frame renders in this
        // holder.
        holder.feedPlayer.player = exo
        val absoluteUrl = if (url.startsWith("http://") || url.startsWith("https://")) {
            url
        } else {
            apiClient.toAbsoluteUrl(url) ?: url
        }
        // The data source comes from CacheDataSourceProvider with the shared HTTP client and any
        // headers from resolution. DefaultMediaSourceFactory builds the media source for the URI
        // from it.
        val cacheFactory = CacheDataSourceProvider.create(context, ApiClient.httpClient, absoluteUrl, headers)
        val mediaSource = DefaultMediaSourceFactory(cacheFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(absoluteUrl)))
        exo.setMediaSource(mediaSource)
        // Mute state carries over from one post to the next.
        exo.volume = if (muted) 0f else 1f
        // With playWhenReady set, playback starts once 250 ms is buffered, as set by the load
        // control above.
        exo.prepare()
        exo.playWhenReady = true
        // A view is counted each time a non-ad post with an id starts playing, on a background
        // coroutine whose failures are ignored.
        if (!post.isAd && post.id.isNotBlank()) {
            CoroutineScope(Dispatchers.IO).launch {
                runCatching { apiClient.postPostView(post.id) }
            }
        }
    }

    /**
     * Cancels the pending check and any resolution job, resets the old holder's views, then stops
     * the player and clears its items. The player object is kept for reuse.
     */
    fun stopPlayback() {
        pendingAutoplay?.let(mainHandler::removeCallbacks)
        loadJob?.cancel()
        loadJob = null
        // The previous holder goes back to its idle state: player detached and hidden, play button
        // and hint shown, spinner hidden.
        playingHolder?.let {
            it.feedPlayer.player = null
            it.feedPlayer.visibility = View.GONE
            it.playButton.visibility = View.VISIBLE
            it.playHint.visibility = View.VISIBLE
            it.bufferingProgress.visibility = View.GONE
        }
        playingHolder = null
        player?.stop()
        player?.clearMediaItems()
    }

    /**
     * Also releases and drops the player, so the next playVideo call builds a new one.
     */
    fun releasePlayer() {
        pendingAutoplay?.let(mainHandler::removeCallbacks)
        pendingAutoplay = null
        stopPlayback()
        player?.release()
        player = null
    }

    companion object {
        /**
         * These values are returned by getItemViewType and compared in onCreateViewHolder.
         */
        private const val VIEW_TYPE_POST = 0
        private const val VIEW_TYPE_NATIVE_AD = 1
    }
}
