/*
 * Wraps one private SharedPreferences file that holds the signed-in account's profile, auth token
 * and server URL. The same file also keeps app settings, notification bookkeeping, per-media
 * unlock timestamps and a pending deep-link share. Getters supply defaults when a key is missing,
 * and some derive values from others: the username from the email or name, and the referral code
 * from the username. setAuthToken and logout also push the token change to ApiClient, so the
 * stored token and the client's token change together. Direct edits use apply(), so later reads
 * see them at once while the disk write happens in the background.
 */
package com.ixtafen.ravenlink.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtafen.ravenlink.api.ApiClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CollectionUtil;
import unnamed.EmptyItems;
import unnamed.MathUtil;
import unnamed.ProtoUtil;
import unnamed.StringChecksKt;
import unnamed.StringUtils;
import unnamed.SubscriptionPlan;

public final class PreferencesManager {
    /**
     * Backing store for every accessor. Instances built from any Context of this app get the same
     * named file, so a value written through one instance is read by another.
     */
    private final SharedPreferences prefs;

    public static final String DEFAULT_PRODUCTION_URL = "https://links.example";
    public static final String DEFAULT_EMULATOR_URL = "https://links.example";
    public static final String DEFAULT_DEVICE_URL = "https://links.example";

    private static final String KEY_SERVER_URL = "key_server_url";
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_AUTH_TOKEN = "key_auth_token";
    private static final String KEY_USER_NAME = "key_user_name";
    private static final String KEY_USER_USERNAME = "key_user_username";
    private static final String KEY_USER_REFERRAL_CODE = "key_user_referral_code";
    private static final String KEY_USER_EMAIL = "key_user_email";
    private static final String KEY_USER_AVATAR = "key_user_avatar";
    private static final String KEY_USER_BANNER = "key_user_banner";
    private static final String KEY_USER_ROLE = "key_user_role";
    private static final String KEY_STORAGE_USED = "key_storage_used";
    private static final String KEY_STORAGE_QUOTA = "key_storage_quota";
    private static final String KEY_PLAN = "key_plan";
    private static final String KEY_USER_BIO = "key_user_bio";
    private static final String KEY_FOLLOWERS_COUNT = "key_followers_count";
    private static final String KEY_FOLLOWING_COUNT = "key_following_count";
    private static final String KEY_AUTO_PLAY_VIDEO = "key_auto_play_video";
    private static final String KEY_NOTIF_PERM_PROMPTED = "key_notif_perm_prompted";
    /**
     * Joined with a media id, this gives one timestamp key per unlocked item. logout does not
     * remove these keys.
     */
    private static final String KEY_UNLOCK_PREFIX = "key_ad_unlock_";
    private static final String KEY_PENDING_SHARE_TYPE = "key_pending_share_type";
    private static final String KEY_PENDING_SHARE_ID = "key_pending_share_id";
    private static final String KEY_PENDING_REFERRAL_CODE = "key_pending_referral_code";
    private static final String KEY_DEFERRED_INSTALL_CHECKED = "key_deferred_install_checked";
    private static final String KEY_LAST_APP_OPEN_AD_AT = "key_last_app_open_ad_at";
    private static final String KEY_NOTIF_POLL_SEC = "key_notif_poll_sec";
    private static final String KEY_NOTIF_ENABLED_REMOTE = "key_notif_enabled_remote";
    private static final String KEY_NOTIF_UNREAD_COUNT = "key_notif_unread_count";
    private static final String KEY_AD_NETWORK_CONFIG_JSON = "key_ad_network_config_json";
    private static final String KEY_USD_TO_IDR_RATE = "";

    public static final Companion Companion = new Companion();

    public PreferencesManager(@NotNull Context context) {
        // MODE_PRIVATE limits the file to this app. The file name must stay fixed, or all saved
        // state, including the login, is no longer found.
        SharedPreferences sharedPreferences = context.getSharedPreferences("raven_link_prefs", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
    }

    @Nullable
    public final String getCachedAdNetworkConfigJson() {
        return prefs.getString(KEY_AD_NETWORK_CONFIG_JSON, null);
    }

    public final void setCachedAdNetworkConfigJson(@Nullable String json) {
        ProtoUtil.putString(prefs, KEY_AD_NETWORK_CONFIG_JSON, json);
    }

    @NotNull
    public final String getServerUrl() {
        String stored = prefs.getString(KEY_SERVER_URL, null);
        if (stored != null) {
            // Replace a stored legacy host with the default one
            if (StringUtils.contains(stored, "api.links.example", false)) {
                ProtoUtil.putString(prefs, KEY_SERVER_URL, DEFAULT_PRODUCTION_URL);
                return DEFAULT_PRODUCTION_URL;
            }
            return stored;
        }
        return detectDefaultServerUrl();
    }

    private String detectDefaultServerUrl() {
        return DEFAULT_PRODUCTION_URL;
    }

    public final void setServerUrl(@NotNull String urlInput) {
        String url = StringUtils.trim(urlInput).toString();
        if (!StringChecksKt.startsWith(url, "http://", false) && !StringChecksKt.startsWith(url, "https://", false)) {
            url = "http://" + url;
        }
        if (StringChecksKt.endsWith(url, "/", false)) {
            url = url.substring(0, url.length() - 1);
        }
        ProtoUtil.putString(prefs, KEY_SERVER_URL, url);
    }

    @Nullable
    public final String getUserId() {
        return prefs.getString(KEY_USER_ID, null);
    }

    public final void setUserId(@Nullable String id) {
        ProtoUtil.putString(prefs, KEY_USER_ID, id);
    }

    @Nullable
    public final String getAuthToken() {
        return prefs.getString(KEY_AUTH_TOKEN, null);
    }

    public final void setAuthToken(@Nullable String token) {
        // A null or blank token deletes the key instead of storing it, so isLoggedIn treats it as
        // absent. ApiClient still receives the raw value in either case.
        if (token != null && !StringUtils.isBlank(token)) {
            ProtoUtil.putString(prefs, KEY_AUTH_TOKEN, token);
        } else {
            prefs.edit().remove(KEY_AUTH_TOKEN).apply();
        }
        ApiClient.instance.updateAuthToken(token);
    }

    @NotNull
    public final String getUserName() {
        String stored = prefs.getString(KEY_USER_NAME, "Pengguna");
        if (stored == null) stored = "Pengguna";
        return stored;
    }

    public final void setUserName(@NotNull String name) {
        ProtoUtil.putString(prefs, KEY_USER_NAME, name);
    }

    @NotNull
    public final String getUserUsername() {
        String stored = prefs.getString(KEY_USER_USERNAME, null);
        if (stored == null || stored.length() == 0) {
            String email = getUserEmail();
            return StringUtils.contains(email, "@", false)
                    ? StringUtils.substringBefore(email, "@")
                    : StringChecksKt.replace(getUserName().toLowerCase(Locale.ROOT), " ", "_");
        }
        return stored;
    }

    public final void setUserUsername(@NotNull String username) {
        ProtoUtil.putString(prefs, KEY_USER_USERNAME, username);
    }

    @NotNull
    public final String getReferralCode() {
        String stored = prefs.getString(KEY_USER_REFERRAL_CODE, null);
        // A blank or missing code falls back to the username, so this is empty only when the
        // username is.
        return (stored == null || StringUtils.isBlank(stored)) ? getUserUsername() : stored;
    }

    public final void setReferralCode(@NotNull String code) {
        ProtoUtil.putString(prefs, KEY_USER_REFERRAL_CODE, code);
    }

    @NotNull
    public final String getUserEmail() {
        String stored = prefs.getString(KEY_USER_EMAIL, "");
        return stored == null ? "" : stored;
    }

    public final void setUserEmail(@NotNull String email) {
        ProtoUtil.putString(prefs, KEY_USER_EMAIL, email);
    }

    @Nullable
    public final String getUserAvatar() {
        return prefs.getString(KEY_USER_AVATAR, null);
    }

    public final void setUserAvatar(@Nullable String avatar) {
        ProtoUtil.putString(prefs, KEY_USER_AVATAR, avatar);
    }

    @Nullable
    public final String getUserBanner() {
        return prefs.getString(KEY_USER_BANNER, null);
    }

    public final void setUserBanner(@Nullable String banner) {
        ProtoUtil.putString(prefs, KEY_USER_BANNER, banner);
    }

    @NotNull
    public final String getUserRole() {
        String stored = prefs.getString(KEY_USER_ROLE, "user");
        return stored == null ? "user" : stored;
    }

    public final void setUserRole(@NotNull String role) {
        ProtoUtil.putString(prefs, KEY_USER_ROLE, role);
    }

    public final long getStorageUsed() {
        return prefs.getLong(KEY_STORAGE_USED, 0L);
    }

    public final void setStorageUsed(long bytes) {
        prefs.edit().putLong(KEY_STORAGE_USED, bytes).apply();
    }

    public final long getStorageQuota() {
        // The default of 21474836480 bytes is 20 × 1024³.
        return prefs.getLong(KEY_STORAGE_QUOTA, 21474836480L);
    }

    public final void setStorageQuota(long bytes) {
        prefs.edit().putLong(KEY_STORAGE_QUOTA, bytes).apply();
    }

    @NotNull
    public final String getPlan() {
        String stored = prefs.getString(KEY_PLAN, "FREE_20GB");
        return stored == null ? "FREE_20GB" : stored;
    }

    public final void setPlan(@NotNull String plan) {
        ProtoUtil.putString(prefs, KEY_PLAN, plan);
    }

    @NotNull
    public final String getUserBio() {
        String stored = prefs.getString(KEY_USER_BIO, "Pengguna Raven Link " + '•' + " Penikmat Cloud & Video Shorts");
        return stored == null ? "Pengguna Raven Link" : stored;
    }

    public final void setUserBio(@NotNull String bio) {
        ProtoUtil.putString(prefs, KEY_USER_BIO, bio);
    }

    public final int getFollowersCount() {
        return prefs.getInt(KEY_FOLLOWERS_COUNT, 0);
    }

    public final void setFollowersCount(int count) {
        prefs.edit().putInt(KEY_FOLLOWERS_COUNT, count).apply();
    }

    public final int getFollowingCount() {
        return prefs.getInt(KEY_FOLLOWING_COUNT, 0);
    }

    public final void setFollowingCount(int count) {
        prefs.edit().putInt(KEY_FOLLOWING_COUNT, count).apply();
    }

    @NotNull
    public final String getAppLanguage() {
        String stored = prefs.getString("key_app_language", "");
        return stored == null ? "" : stored;
    }

    public final void setAppLanguage(@NotNull String language) {
        ProtoUtil.putString(prefs, "key_app_language", language);
    }

    public final boolean isAutoPlayVideo() {
        return prefs.getBoolean(KEY_AUTO_PLAY_VIDEO, true);
    }

    public final void setAutoPlayVideo(boolean enabled) {
        prefs.edit().putBoolean(KEY_AUTO_PLAY_VIDEO, enabled).apply();
    }

    public final boolean getHasPromptedNotificationPermission() {
        return prefs.getBoolean(KEY_NOTIF_PERM_PROMPTED, false);
    }

    public final void setHasPromptedNotificationPermission(boolean prompted) {
        prefs.edit().putBoolean(KEY_NOTIF_PERM_PROMPTED, prompted).apply();
    }

    public final boolean getAllowUserChat() {
        // Defaults to true. saveUser overwrites it from the user object, and logout leaves it in
        // place.
        return prefs.getBoolean("key_allow_user_chat", true);
    }

    public final void setAllowUserChat(boolean allow) {
        prefs.edit().putBoolean("key_allow_user_chat", allow).apply();
    }

    @NotNull
    private String shownNotifsStorageKey(@Nullable String userId) {
        // Each user gets a separate newline-joined list, and null or blank ids share the 'anon'
        // list. For example, userId '42' maps to key_shown_system_notifs_42.
        String u = (userId == null || StringUtils.isBlank(userId)) ? "anon" : userId;
        return "key_shown_system_notifs_".concat(u);
    }

    public final boolean hasShownSystemNotification(@Nullable String userId, @NotNull String key) {
        // A blank key reports as already shown, so callers skip it; markSystemNotificationShown
        // likewise never records blank keys.
        if (StringUtils.isBlank(key)) return true;
        SharedPreferences prefs = this.prefs;
        String storageKey = shownNotifsStorageKey(userId);
        String stored = prefs.getString(storageKey, "");
        if (stored == null) stored = "";
        if (stored.length() == 0) return false;
        // Matching is on whole lines, so key 'a' does not match a stored 'ab'.
        return StringUtils.split(stored, new char[]{'\n'}).contains(key);
    }

    public final void markSystemNotificationShown(@Nullable String userId, @NotNull String key) {
        if (StringUtils.isBlank(key)) return;
        SharedPreferences prefs = this.prefs;
        String storageKey = shownNotifsStorageKey(userId);
        String stored = prefs.getString(storageKey, "");
        if (stored == null) stored = "";
        // Rebuilds the list without blank lines before the new key is appended.
        Iterable lines = StringUtils.split(stored, new char[]{'\n'});
        List cleaned = new ArrayList();
        for (Object item : lines) {
            if (!StringUtils.isBlank((String) item)) {
                cleaned.add(item);
            }
        }
        ArrayList list = new ArrayList(cleaned);
        List result = list;
        // A duplicate returns early without writing, so each key appears at most once and keeps
        // its original position.
        if (list.contains(key)) return;
        list.add(key);
        // Keep only the 250 most recent entries
        if (list.size() > 250) {
            int size = list.size();
            if (250 >= size) {
                result = CollectionUtil.toList(result);
            } else {
                List slice = new ArrayList(250);
                // Copies the tail of the list. With 251 entries, i runs from 1 to 250, which drops
                // the oldest entry at index 0.
                for (int i = size - 250; i < size; i++) {
                    slice.add(list.get(i));
                }
                result = slice;
            }
        }
        prefs.edit().putString(storageKey, CollectionUtil.joinToString(result, "\n", null, null, null, 62)).apply();
    }

    public final void setNotificationPollIntervalSec(int seconds) {
        // Clamped to 10..300 seconds on write and again on read, so any stored value is bounded.
        // For example, 5 becomes 10 and 600 becomes 300; the unset default is 20.
        prefs.edit().putInt(KEY_NOTIF_POLL_SEC, MathUtil.coerceIn(seconds, 10, 300)).apply();
    }

    public final int getNotificationPollIntervalSec() {
        return MathUtil.coerceIn(prefs.getInt(KEY_NOTIF_POLL_SEC, 20), 10, 300);
    }

    public final void setNotificationsEnabledRemote(boolean enabled) {
        prefs.edit().putBoolean(KEY_NOTIF_ENABLED_REMOTE, enabled).apply();
    }

    public final boolean getNotificationsEnabledRemote() {
        return prefs.getBoolean(KEY_NOTIF_ENABLED_REMOTE, true);
    }

    public final void setUnreadNotificationsCount(int count) {
        // Negative counts are stored as 0.
        prefs.edit().putInt(KEY_NOTIF_UNREAD_COUNT, count < 0 ? 0 : count).apply();
    }

    public final int getUnreadNotificationsCount() {
        return prefs.getInt(KEY_NOTIF_UNREAD_COUNT, 0);
    }

    public final void setUsdToIdrRate(double rate) {
        // Rates below 100 are ignored and the old value is kept. The rate is stored as a float, so
        // very precise rates are rounded.
        if (rate >= 100.0) {
            prefs.edit().putFloat(KEY_USD_TO_IDR_RATE, (float) rate).apply();
        }
    }

    public final double getUsdToIdrRate() {
        double stored = (double) prefs.getFloat(KEY_USD_TO_IDR_RATE, 16000.0f);
        // Falls back to 16000 when nothing is stored or the stored value is below 100.
        return stored >= 100.0 ? stored : 16000.0;
    }

    public final boolean isLoggedIn() {
        String userId = getUserId();
        // Requires both a non-empty user id and a non-blank token; either one alone reads as
        // logged out.
        if (userId != null && userId.length() != 0) {
            String token = getAuthToken();
            return token != null && !StringUtils.isBlank(token);
        }
        return false;
    }

    public final boolean isMediaUnlocked(@NotNull String mediaId, int intervalMins) {
        // Blank ids and non-positive intervals never count as unlocked.
        if (StringUtils.isBlank(mediaId) || intervalMins <= 0) return false;
        long startTime = prefs.getLong(KEY_UNLOCK_PREFIX + mediaId, 0L);
        if (startTime <= 0L) return false;
        long elapsed = System.currentTimeMillis() - startTime;
        // The unlock lasts intervalMins from markMediaUnlocked. With 30 minutes the window is
        // 1,800,000 ms: at 1,799,999 ms elapsed the media is still unlocked, and at 1,800,000 it
        // is not. A clock moved backwards gives a negative elapsed time, which reads as unlocked.
        return elapsed < (long) intervalMins * 60_000L;
    }

    public final void markMediaUnlocked(@NotNull String mediaId) {
        if (StringUtils.isBlank(mediaId)) return;
        // Stores the current wall-clock time, so marking the same media again restarts its window.
        prefs.edit().putLong(KEY_UNLOCK_PREFIX + mediaId, System.currentTimeMillis()).apply();
    }

    @NotNull
    private String viewedStorageKey(@NotNull String entityType, @Nullable String viewerUserId) {
        // Keys combine type and viewer, so each viewer and type has its own set. For example,
        // ('video', null) gives key_viewed_video_anon.
        String actor = (viewerUserId == null || StringUtils.isBlank(viewerUserId)) ? "anon" : viewerUserId;
        return "key_viewed_" + entityType + "_" + actor;
    }

    public final boolean hasViewedEntity(@NotNull String entityType, @Nullable String viewerUserId, @NotNull String itemId) {
        // Blank item ids count as already viewed, which matches markEntityViewed never recording
        // them.
        if (StringUtils.isBlank(itemId)) return true;
        Set viewed = prefs.getStringSet(viewedStorageKey(entityType, viewerUserId), null);
        return viewed != null && viewed.contains(itemId);
    }

    public final void markEntityViewed(@NotNull String entityType, @Nullable String viewerUserId, @NotNull String itemId) {
        if (StringUtils.isBlank(itemId)) return;
        String key = viewedStorageKey(entityType, viewerUserId);
        Set existing = prefs.getStringSet(key, EmptyItems.INSTANCE);
        Set previousSet = existing == null ? EmptyItems.INSTANCE : existing;
        // The set returned by getStringSet must not be modified, so a copy is edited and written
        // back. Nothing is written when the id was already present.
        Set next = new HashSet(previousSet);
        if (next.add(itemId)) {
            prefs.edit().putStringSet(key, next).apply();
        }
    }

    @Nullable
    public final String getPendingShareType() {
        return prefs.getString(KEY_PENDING_SHARE_TYPE, null);
    }

    public final void setPendingShareType(@Nullable String type) {
        ProtoUtil.putString(prefs, KEY_PENDING_SHARE_TYPE, type);
    }

    @Nullable
    public final String getPendingShareId() {
        return prefs.getString(KEY_PENDING_SHARE_ID, null);
    }

    public final void setPendingShareId(@Nullable String id) {
        ProtoUtil.putString(prefs, KEY_PENDING_SHARE_ID, id);
    }

    @Nullable
    public final String getPendingReferralCode() {
        return prefs.getString(KEY_PENDING_REFERRAL_CODE, null);
    }

    public final void setPendingReferralCode(@Nullable String code) {
        ProtoUtil.putString(prefs, KEY_PENDING_REFERRAL_CODE, code);
    }

    public final void logout() {
        // The client's token is cleared first, so the client stops holding the old token even
        // before the stored keys are removed.
        ApiClient.instance.updateAuthToken(null);
        // Only the account, profile and unread-count keys below are removed. Server URL, language,
        // auto-play, chat permission, notification history, viewed sets, unlock times and the
        // pending share all survive a logout.
        prefs.edit()
                .remove(KEY_USER_ID)
                .remove(KEY_AUTH_TOKEN)
                .remove(KEY_USER_NAME)
                .remove(KEY_USER_USERNAME)
                .remove(KEY_USER_REFERRAL_CODE)
                .remove(KEY_USER_EMAIL)
                .remove(KEY_USER_AVATAR)
                .remove(KEY_USER_BANNER)
                .remove(KEY_USER_ROLE)
                .remove(KEY_STORAGE_USED)
                .remove(KEY_STORAGE_QUOTA)
                .remove(KEY_PLAN)
                .remove(KEY_USER_BIO)
                .remove(KEY_FOLLOWERS_COUNT)
                .remove(KEY_FOLLOWING_COUNT)
                .remove(KEY_NOTIF_UNREAD_COUNT)
                .apply();
    }

    public final void saveUser(@NotNull User user) {
        setUserId(user.getId());
        // A missing or blank token leaves the stored token untouched, so saving a profile without
        // a token keeps the current session.
        if (user.getToken() != null && !StringUtils.isBlank(user.getToken())) {
            setAuthToken(user.getToken());
        }
        setUserName(user.getName());
        String username = user.getUsername();
        // Uses the same derivation as getUserUsername, but here the result is persisted.
        if (username == null) {
            username = StringUtils.contains(user.getEmail(), "@", false)
                    ? StringUtils.substringBefore(user.getEmail(), "@")
                    : StringChecksKt.replace(user.getName().toLowerCase(Locale.ROOT), " ", "_");
        }
        setUserUsername(username);
        // A null or blank code becomes the username, read back through getUserUsername. That read
        // depends on setUserUsername having run just above.
        String referralCode = user.getReferralCode();
        if (referralCode != null) {
            referralCode = StringUtils.isBlank(referralCode) ? null : referralCode;
            if (referralCode == null) referralCode = getUserUsername();
        } else {
            referralCode = getUserUsername();
        }
        setReferralCode(referralCode);
        setUserEmail(user.getEmail());
        setUserAvatar(user.getAvatar());
        setUserBanner(user.getBanner());
        String role = user.getRole();
        if (role == null) role = "user";
        setUserRole(role);
        setStorageUsed(user.getStorageUsed());
        setStorageQuota(user.getStorageQuota());
        String plan = user.getPlan();
        if (plan == null) plan = "FREE_20GB";
        setPlan(plan);
        String bio = user.getBio();
        // A null bio is stored as an empty string, not as the getter's default text.
        setUserBio(bio == null ? "" : bio);
        setFollowersCount(user.getFollowersCount());
        setFollowingCount(user.getFollowingCount());
        setAllowUserChat(user.getAllowUserChat());
    }

    public final long getLastAppOpenAdShownAt() {
        return prefs.getLong(KEY_LAST_APP_OPEN_AD_AT, 0L);
    }

    public final void setLastAppOpenAdShownAt(long timeMs) {
        prefs.edit().putLong(KEY_LAST_APP_OPEN_AD_AT, timeMs).apply();
    }

    public final boolean getHasCheckedDeferredInstall() {
        return prefs.getBoolean(KEY_DEFERRED_INSTALL_CHECKED, false);
    }

    public final void setHasCheckedDeferredInstall(boolean checked) {
        prefs.edit().putBoolean(KEY_DEFERRED_INSTALL_CHECKED, checked).apply();
    }

    /**
     * Reads and clears the pending share; returns null when no share id is stored.
     */
    @Nullable
    public final SubscriptionPlan consumePendingShare() {
        String pendingId = getPendingShareId();
        // All three values are trimmed. The type defaults to 'auto' and the referral to an empty
        // string.
        String id = pendingId == null ? "" : StringUtils.trim(pendingId).toString();
        String pendingType = getPendingShareType();
        String typeVal = pendingType == null ? "auto" : StringUtils.trim(pendingType).toString();
        String pendingReferral = getPendingReferralCode();
        String referral = pendingReferral == null ? "" : StringUtils.trim(pendingReferral).toString();
        // All three keys are removed even when no id is stored, so a type or referral left without
        // an id is discarded as well.
        prefs.edit()
                .remove(KEY_PENDING_SHARE_TYPE)
                .remove(KEY_PENDING_SHARE_ID)
                .remove(KEY_PENDING_REFERRAL_CODE)
                .apply();
        return StringUtils.isBlank(id) ? null : new SubscriptionPlan(typeVal, id, referral);
    }

    public static final class Companion {
        private Companion() {}
    }
}
