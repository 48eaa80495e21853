/*
 * Loads the user's own posts for three profile tabs and the unread-notification summary on
 * MainActivity. Each post loader fetches with a filter string, stores the list in an activity
 * field, creates that tab's adapter on the first success, and passes the list to bindFeedList with
 * the tab's caption and RecyclerView. Each loader returns the fetched Result from onSuccess, so
 * callers can attach onFailure.
 */
package unnamed

import com.ixtafen.ravenlink.ui.MainActivity

suspend fun MainActivity.loadFollowers(username: String) = apiClient.getUserPosts(username, username, "followers").onSuccess {
    paidPosts = it
    // The adapter is built once, from the first list only. Later calls reuse it, and the fresh
    // list reaches it through bindFeedList.
    if (myPaidAdapter == null) myPaidAdapter = createFeedAdapter(username, it, PostTargetTab.GALLERY) { openPaymentFromPost(it) }
    bindFeedList(it, binding.captionTwo, binding.recyclerSecondary, myPaidAdapter!!)
}

suspend fun MainActivity.loadPaidPosts(username: String) = apiClient.getUserPosts(username, username, "paid").onSuccess {
    myPosts = it
    if (myFollowersAdapter == null) myFollowersAdapter = createFeedAdapter(username, it, PostTargetTab.VIP) { openPaymentFromPost(it) }
    bindFeedList(it, binding.captionThree, binding.recyclerTertiary, myFollowersAdapter!!)
}

suspend fun MainActivity.loadPublicPosts(username: String) = apiClient.getUserPosts(username, username, "public").onSuccess {
    communityPosts = it
    if (myCommunityAdapter == null) myCommunityAdapter = createFeedAdapter(username, it, PostTargetTab.PROFILE) { openPaymentFromPost(it) }
    bindFeedList(it, binding.captionFour, binding.recyclerQuaternary, myCommunityAdapter!!)
}

suspend fun MainActivity.loadUnreadNotifications(username: String) {
    // On failure nothing runs, so the shown notifications and the badge stay as they were.
    apiClient.getUnreadNotificationSummary(10, username).onSuccess { summary ->
        NotificationHelper.showNotifications(this, summary, prefs)
        updateNotificationBadge(summary.unreadCount, summary.notificationsEnabled)
    }
}
