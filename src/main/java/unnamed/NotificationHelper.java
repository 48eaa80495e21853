package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.gson.Gson;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.AppNotificationItem;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.data.UnreadNotificationSummary;
import com.ixtafen.ravenlink.ui.ChatDetailActivity;
import com.ixtafen.ravenlink.ui.MainActivity;
import com.ixtafen.ravenlink.ui.MonetizationActivity;
import com.ixtafen.ravenlink.ui.UserProfileActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NotificationHelper {

    public static final MutableStateFlow<Integer> unreadCountFlow = StateFlowKt.MutableStateFlow(0);

    public static final MutableStateFlow<Boolean> notificationsEnabledFlow = StateFlowKt.MutableStateFlow(Boolean.TRUE);

    public static volatile String currentScreen = "";

    public static volatile String currentChatId = "";

    public static final Gson gson = new Gson();

    /**
     * membuat notification channel (android O ke atas).
     */
    public static void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            Object systemService = context.getSystemService("notification");
            NotificationManager notificationManager = null;
            if (systemService instanceof NotificationManager) {
                notificationManager = (NotificationManager) systemService;
            }
            if (notificationManager != null) {
                NotificationChannel[] channels = new NotificationChannel[4];
                ChannelApiHelper.prepare();
                NotificationChannel socialChannel = new NotificationChannel("raven_notif_social", "Interaksi Sosial", NotificationManager.IMPORTANCE_DEFAULT);
                socialChannel.setDescription("Like, reaksi, komentar, pengikut baru, dan komunitas");
                channels[0] = socialChannel;
                ChannelApiHelper.prepare();
                NotificationChannel chatChannel = new NotificationChannel("raven_notif_chat", "Pesan & Customer Service", NotificationManager.IMPORTANCE_HIGH);
                chatChannel.setDescription("Pesan chat masuk dan balasan Customer Service");
                channels[1] = chatChannel;
                ChannelApiHelper.prepare();
                NotificationChannel monetizationChannel = new NotificationChannel("raven_notif_monetization", "Monetisasi & Referral", NotificationManager.IMPORTANCE_DEFAULT);
                monetizationChannel.setDescription("Komisi referral, langganan VIP, dan status penarikan saldo");
                channels[2] = monetizationChannel;
                ChannelApiHelper.prepare();
                NotificationChannel adminChannel = new NotificationChannel("raven_notif_admin", "Pengumuman Admin", NotificationManager.IMPORTANCE_HIGH);
                adminChannel.setDescription("Informasi penting dan broadcast resmi dari Example Connect");
                channels[3] = adminChannel;

                for (NotificationChannel channel : Arrays.asList(channels)) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
        }
    }

    /**
     * konversi date ke waktu relatif.
     * contoh: 'Baru saja', '5 menit lalu', '3 hari lalu'; lebih dari seminggu jadi tanggal.
     */
    public static String formatRelativeTime(String createdAt) {
        boolean isEmpty;
        Date date;
        String trim;
        if (createdAt == null) {
            trim = null;
        } else {
            trim = StringUtils.trim(createdAt).toString();
        }
        if (trim == null) {
            trim = "";
        }
        isEmpty = trim.length() == 0;
        if (!isEmpty) {
            try {
                Iterator iterator = Arrays.asList(new String[]{"", "yyyy-MM-dd'T'HH:mm:ss'Z'"}).iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        date = null;
                        break;
                    }
                    String str = (String) iterator.next();
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat(str, Locale.US);
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date parsed = sdf.parse(trim);
                        if (parsed == null) continue;
                        date = parsed;
                        break;
                    } catch (Exception e2) {
                    }
                }
                if (date == null) {
                    return "";
                }
                long timeMillis = date.getTime();
                if (timeMillis <= 0) {
                    return "";
                }
                long currentTimeMillis = System.currentTimeMillis() - timeMillis;
                long seconds = currentTimeMillis / 1000L;
                if (seconds < 0) {
                    seconds = 0L;
                }
                if (seconds < 60) {
                    return "Baru saja";
                } else if (seconds < 3600) {
                    return (seconds / 60) + " menit lalu";
                } else if (seconds < 86400) {
                    return (seconds / 3600) + " jam lalu";
                } else if (seconds < 604800) {
                    return (seconds / 86400) + " hari lalu";
                } else {
                    SimpleDateFormat outputSdf = new SimpleDateFormat("dd MMM yyyy", new Locale("", ""));
                    return outputSdf.format(Long.valueOf(timeMillis));
                }
            } catch (Exception e3) {
            }
        }
        return "";
    }

    /**
     * fungsi klik notifikasi: tandai sudah dibaca,
     * navigasi activity berdasarkan targetType,
     * dan dialog fallback untuk targetType lain.
     */
    public static void handleNotificationTap(
            AppCompatActivity activity,
            ApiClient apiClient,
            PreferencesManager prefs,
            AppNotificationItem notif,
            kotlin.jvm.functions.Function1 onOpenPost
    ) {
        String userId = prefs.getUserId();
        String currentUserId = userId == null ? "" : userId;
        boolean isBlankUserId = StringUtils.isBlank(currentUserId);
        boolean isNotificationUnread = !notif.getRead();
        boolean isValidUserId = !isBlankUserId;

        if (isValidUserId && isNotificationUnread && !StringUtils.isBlank(notif.getId())) {
            // optimistic local ui state
            notif.setRead(true);

            // turunkan badge unread
            int decrementedUnread = prefs.getUnreadNotificationsCount() - 1;
            int safeUnread = (decrementedUnread < 0) ? 0 : decrementedUnread;
            boolean remoteEnabled = prefs.getNotificationsEnabledRemote();
            updateUnreadState(prefs, safeUnread, remoteEnabled);

            // lanjutkan di coroutine lifecycle activity
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new UserActionCoroutine(apiClient, currentUserId, notif, prefs, null, (byte) 0), 3);
        }

        boolean isTargetPresent;
        String actorAvatar;

        switch (ProtoUtil.lowercase(Locale.ROOT, notif.getTargetType(), Locale.ROOT)) {
            case "post":
                String postId = StringUtils.trim(notif.getTargetId()).toString();
                boolean isPostValid = !StringUtils.isBlank(postId);

                if (isPostValid) {
                    if (onOpenPost != null) {
                        onOpenPost.invoke(postId);
                    } else {
                        prefs.setPendingShareType("post");
                        prefs.setPendingShareId(postId);
                        Intent mainIntent = new Intent(activity, MainActivity.class);
                        mainIntent.setFlags(603979776); // FLAG_ACTIVITY_CLEAR_TOP | SINGLE_TOP
                        mainIntent.putExtra("EXTRA_TRIGGER_PENDING_SHARE", true);
                        activity.startActivity(mainIntent);
                    }
                }
                return;

            case "chat":
                Map<String, Object> notifExtra = notif.getExtra();
                String extraOtherUserId = null;

                if (notifExtra != null) {
                    Object rawExtra = notifExtra.get("otherUserId");
                    if (rawExtra != null) {
                        String strExtra = rawExtra.toString();
                        if (strExtra != null) {
                            isValidUserId = !StringUtils.isBlank(strExtra);
                            if (isValidUserId) {
                                extraOtherUserId = strExtra;
                            }
                        }
                    }
                }

                String otherUserId = extraOtherUserId;
                if (otherUserId == null) {
                    otherUserId = notif.getTargetId();
                    isTargetPresent = !StringUtils.isBlank(otherUserId);

                    if (!isTargetPresent) {
                        otherUserId = notif.getActorId();
                    }
                }

                Map<String, Object> notifExtraCs = notif.getExtra();

                Boolean isCs = null;
                if (notifExtraCs != null) {
                    Object extraCs = notifExtraCs.get("isCs");
                    if (extraCs instanceof Boolean) {
                        isCs = (Boolean) extraCs;
                    }
                }
                boolean isCsBoolean = isCs != null ? isCs : Objects.equals(otherUserId, "usr-admin");

                String otherUserNameResolved = null;
                Map<String, Object> notifExtraName = notif.getExtra();
                if (notifExtraName != null) {
                    Object rawName = notifExtraName.get("otherUserName");
                    if (rawName != null) {
                        String strName = rawName.toString();
                        if (strName != null) {
                            isValidUserId = !StringUtils.isBlank(strName);
                            if (isValidUserId) {
                                otherUserNameResolved = strName;
                            }
                        }
                    }
                }

                String finalOtherUserName = otherUserNameResolved;
                if (finalOtherUserName == null) {
                    finalOtherUserName = notif.getActorName();
                    if (StringUtils.isBlank(finalOtherUserName)) {
                        finalOtherUserName = isCsBoolean ? "Customer Service Example Connect" : "Pengguna";
                    }
                }

                String otherUserAvatarResolved = null;
                Map<String, Object> notifExtraAvatar = notif.getExtra();
                if (notifExtraAvatar != null) {
                    Object rawAvatar = notifExtraAvatar.get("otherUserAvatar");
                    if (rawAvatar != null) {
                        String strAvatar = rawAvatar.toString();
                        if (strAvatar != null) {
                            isValidUserId = !StringUtils.isBlank(strAvatar);
                            if (isValidUserId) {
                                otherUserAvatarResolved = strAvatar;
                            }
                        }
                    }
                }
                String finalOtherUserAvatar = otherUserAvatarResolved;
                if (finalOtherUserAvatar == null) {
                    actorAvatar = notif.getActorAvatar();
                    finalOtherUserAvatar = StringUtils.isBlank(actorAvatar) ? null : actorAvatar;
                }

                isTargetPresent = !StringUtils.isBlank(otherUserId);
                if (isTargetPresent) {
                    Intent chatIntent = new Intent(activity, ChatDetailActivity.class);
                    chatIntent.putExtra("EXTRA_OTHER_USER_ID", otherUserId);
                    chatIntent.putExtra("EXTRA_OTHER_USER_NAME", finalOtherUserName);
                    chatIntent.putExtra("EXTRA_OTHER_USER_AVATAR", finalOtherUserAvatar);
                    chatIntent.putExtra("EXTRA_IS_CS", isCsBoolean);
                    activity.startActivity(chatIntent);
                }
                return;

            case "user":
                String targetUserId = notif.getTargetId();
                boolean isTargetUserBlank = StringUtils.isBlank(targetUserId);
                if (isTargetUserBlank) {
                    targetUserId = notif.getActorId();
                }
                isTargetPresent = !StringUtils.isBlank(targetUserId);
                if (isTargetPresent) {
                    Intent userIntent = new Intent(activity, UserProfileActivity.class);
                    userIntent.putExtra("EXTRA_USER_ID", targetUserId);
                    activity.startActivity(userIntent);
                }
                return;

            case "monetization":
                activity.startActivity(new Intent(activity, MonetizationActivity.class));
                return;

            default:
                // fallback alert dialog
                AlertDialogBuilder alertBuilder = new AlertDialogBuilder(activity);

                // cek target title maupun message
                String notificationTitle = notif.getTitle();
                isNotificationUnread = StringUtils.isBlank(notificationTitle);
                if (isNotificationUnread) {
                    notificationTitle = "Informasi Example Connect";
                }
                AlertDialogBuilder titledBuilder = alertBuilder.setTitle(notificationTitle);

                StringBuilder sb = new StringBuilder();
                sb.append(notif.getMessage());

                String relTime = formatRelativeTime(notif.getCreatedAt());
                isBlankUserId = StringUtils.isBlank(relTime);
                if (!isBlankUserId) {
                    sb.append("\n\nDikirim ");
                    sb.append(relTime);
                }

                titledBuilder.params.message = sb.toString();
                titledBuilder.setButton("Tutup", null);
                titledBuilder.show();
        }
    }

    /**
     * sinkronisasi ringkasan notifikasi ke local storage dan state global,
     * lalu tampilkan notifikasi sistem yang belum pernah tampil;
     * jika user berada di layar notifikasi, hanya tandai sudah tampil.
     */
    public static void showNotifications(
            Context context,
            UnreadNotificationSummary summary,
            PreferencesManager prefs
    ) {
        // simpan value sync data server
        prefs.setNotificationsEnabledRemote(summary.getNotificationsEnabled());
        prefs.setNotificationPollIntervalSec(summary.getPollIntervalSeconds());
        prefs.setUnreadNotificationsCount(summary.getUnreadCount());

        // update global static flow states
        notificationsEnabledFlow.setValue(summary.getNotificationsEnabled());
        unreadCountFlow.setValue(summary.getNotificationsEnabled() ? summary.getUnreadCount() : 0);

        boolean permissionGranted = summary.getNotificationsEnabled();
        if (permissionGranted) {
            int permissionResult = Build.VERSION.SDK_INT >= 33 ? ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") : 0;
            boolean notificationGranted = permissionResult == 0;
            if (notificationGranted) {
                String currentUserId = prefs.getUserId();
                if (currentUserId != null) {
                    String trimmedUserId = StringUtils.isBlank(currentUserId) ? null : currentUserId;
                    if (trimmedUserId != null) {
                        boolean isNotificationScreen = Objects.equals(currentScreen, "NotificationsActivity");
                        if (isNotificationScreen) {
                            for (AppNotificationItem item : summary.getLatestUnread()) {
                                AppNotificationItem notif = item;
                                prefs.markSystemNotificationShown(trimmedUserId, notif.getId());
                            }
                        } else {
                            // create channels
                            createNotificationChannels(context);

                            // wrapper notification manager
                            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

                            List<AppNotificationItem> latestUnreadList = summary.getLatestUnread();
                            if (latestUnreadList instanceof Collection && latestUnreadList.size() <= 1) {
                                // If empty or single item, reversing is unnecessary
                                latestUnreadList = CollectionUtil.toList(latestUnreadList);
                            } else {
                                // multi-item: balik urutan list
                                latestUnreadList = CollectionUtil.toMutableList(latestUnreadList);
                                Collections.reverse(latestUnreadList);
                            }

                            for (AppNotificationItem item : latestUnreadList) {
                                String notif = item.getId();

                                boolean notifIdNotEmpty = !StringUtils.isBlank(notif);
                                if (notifIdNotEmpty) {
                                    boolean alreadyShown = prefs.hasShownSystemNotification(trimmedUserId, notif);

                                    if (!alreadyShown) {
                                        if (Objects.equals(item.getTargetType(), "chat")
                                                && Objects.equals(currentScreen, "ChatDetailActivity")
                                                && Objects.equals(currentChatId, item.getTargetId())) {
                                            prefs.markSystemNotificationShown(trimmedUserId, notif);
                                        } else {
                                            String category = item.getCategory();
                                            Locale locale = Locale.ROOT;

                                            String categoryLower = ProtoUtil.lowercase(locale, category, locale);
                                            String channelId;
                                            switch (categoryLower) {
                                                case "chat":
                                                    channelId = "raven_notif_chat";
                                                    break;
                                                case "monetization":
                                                    channelId = "raven_notif_monetization";
                                                    break;
                                                default: {
                                                    channelId = categoryLower.equals("admin") ? "raven_notif_admin" : "raven_notif_social";
                                                    break;
                                                }
                                            }

                                            // intent klik pindah ke mainactivity membawa JSON notif
                                            Intent tapIntent = new Intent(context, MainActivity.class);
                                            tapIntent.setFlags(603979776);
                                            tapIntent.putExtra("EXTRA_FROM_NOTIFICATION", true);
                                            tapIntent.putExtra("EXTRA_NOTIF_JSON", gson.toJson(item));

                                            int hashId = item.getId().hashCode();
                                            int safeHashId = hashId & 2147483647;

                                            int requestCode = (safeHashId < 100) ? 100 : safeHashId;
                                            // create pending intent
                                            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, tapIntent, 201326592);

                                            // build notifikasi
                                            NotificationBuilder builder = new NotificationBuilder(context, channelId);
                                            builder.notification.icon = R.drawable.ic_notifications;

                                            String displayTitle = item.getTitle();
                                            if (StringUtils.isBlank(displayTitle)) {
                                                displayTitle = "Example Connect";
                                            }
                                            builder.contentTitle = NotificationBuilder.asCharSequence(displayTitle);
                                            builder.contentText = NotificationBuilder.asCharSequence(item.getMessage());

                                            // style dengan teks pesan
                                            ExpandedTextStyle style = new ExpandedTextStyle((byte) 0);
                                            style.text = NotificationBuilder.asCharSequence(item.getMessage());
                                            builder.setStyle(style);

                                            builder.setFlag(16, true);
                                            boolean highPriority = channelId.equals("raven_notif_chat") || channelId.equals("raven_notif_admin");
                                            builder.priority = (highPriority) ? 1 : 0;
                                            builder.contentIntent = pendingIntent;

                                            try {
                                                // tampilkan notifikasi
                                                notificationManager.notify(requestCode, builder.build());

                                                // tandai notifikasi sudah ditembak agar tidak double-notif
                                                prefs.markSystemNotificationShown(trimmedUserId, notif);
                                            } catch (SecurityException ignored) {
                                                // SecurityException diabaikan
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static void updateUnreadState(PreferencesManager prefs, int unreadCount, boolean enabled) {
        int unread = unreadCount < 0 ? 0 : unreadCount;
        prefs.setUnreadNotificationsCount(unread);
        prefs.setNotificationsEnabledRemote(enabled);
        notificationsEnabledFlow.setValue(enabled);
        unreadCountFlow.setValue(enabled ? unread : 0);
    }
}
