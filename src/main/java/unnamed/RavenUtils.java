/*
 * Static helpers for several parts of the app: a bottom sheet listing a user's followers and
 * following, App Set ID fetching, JSON, intent, regex, text, hashing and version helpers, and a
 * seek-table reader. The follow-list sheet keeps its state in mutable holders for the selected
 * tab, the cached lists, the counts and the adapter. showFollowListDialog creates them and hands
 * the same objects to the tab listeners, the filter watcher, FollowToggleHandler and
 * FollowListCoroutine. loadFollowList picks between a cached list and a fetch, filterFollowUsers
 * renders the active tab's list, and updateFollowTabs redraws the tab labels. The App Set ID
 * client and task are static state guarded by appSetLock.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.TooltipCompat;
import androidx.media3.common.util.ParsableByteArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.shape.ShapePath;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.data.User;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * Every member except drawCornerPath is static, so that one method needs an instance of a concrete
 * subclass.
 */
public abstract class RavenUtils {

    public static final String[] packagePrefixes = {"com.ironsource.", "", "", ""};
    public static final BytePool emptyValue = new BytePool((byte) 12);

    /**
     * fetchAppSetId reads and replaces appSetIdClient and appSetIdTask only while holding this
     * lock.
     */
    public static final Object appSetLock = new Object();
    /**
     * Latest App Set ID request; a pending or successful one is reused, so concurrent callers
     * share one request instead of starting several.
     */
    public static Task appSetIdTask;
    /**
     * Built once from the first context passed to fetchAppSetId and kept for every later call.
     */
    public static AppSetIdClient appSetIdClient;

    /**
     * Draws one straight diagonal edge: the path starts at (0, scaleY * scaleX) and runs to
     * (scaleY * scaleX, 0), because the x factor is the constant 1.0 and sin 0 is 0. For example
     * scaleX 2 and scaleY 10 give a line from (0, 20) to (20, 0). The 180 and 90 passed to reset
     * are the start and sweep angles ShapePath uses for its compat shadow.
     */
    public void drawCornerPath(ShapePath path, float scaleX, float scaleY) {
        path.reset(0.0F, scaleY * scaleX, 180.0F, 90.0F);
        double radius = scaleY;
        double scale = scaleX;
        path.lineTo((float) (1.0 * radius * scale), (float) (Math.sin(Math.toRadians(0.0)) * radius * scale));
    }

    /**
     * Replaces in place each value that is a java.util.List with its elements joined by commas, so
     * ["a", "b"] becomes "a,b"; other values, JSONArray included, stay as they are, and a null
     * object is ignored. Only existing keys are overwritten, so the key set does not change while
     * it is being iterated.
     */
    public static void joinListValues(JSONObject json) throws JSONException {
        if (json != null) {
            Iterator keys = json.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = json.opt(key);
                if (value instanceof List) {
                    json.put(key, TextUtils.join(",", (List) value));
                }
            }
        }
    }

    /**
     * Acts as a state check: it returns quietly when condition is true and throws
     * IllegalStateException carrying message when it is false.
     */
    public static void reportFailure(String message, boolean condition) {
        if(condition) {
            return;
        }

        throw new IllegalStateException(message);
    }

    /**
     * Passes message to UnreachableKt.reportNull only when obj is null; a non-null obj causes
     * nothing.
     */
    public static void requireNonNullWithMessage(Object obj, String message) {
        if (obj == null) {
            UnreachableKt.reportNull(message);
        }
    }

    /**
     * A status that carries a resolution becomes a ResolvableApiException, which a caller can
     * catch to start that resolution; any other status becomes a plain ApiException.
     */
    public static ApiException statusToResult(Status status) {
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }

    /**
     * Folds the high 32 bits into the low 32 with XOR, the same mix Long.hashCode uses; for
     * 0x1_0000_0001 both halves are 1, they cancel, and the result is 0.
     */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    /**
     * TooltipCompat sets the tooltip on older API levels as well as on newer ones.
     */
    public static void setTooltipText(View view, CharSequence tooltipText) {
        TooltipCompat.setTooltipText(view, tooltipText);
    }

    /**
     * Builds the follow-list bottom sheet for targetUserId, wires its tabs, filter and close
     * button, shows it, and starts a forced load of the starting tab.
     */
    public static void showFollowListDialog(
            AppCompatActivity activity,
            ApiClient apiClient,
            PreferencesManager preferencesManager,
            String targetUserId,
            String displayName,
            String username,
            String initialTab,
            int initialFollowersCount,
            int initialFollowingCount,
            Function0 onRefresh
    ) {
        // Returns before building anything when the target id is blank or the activity is
        // finishing or destroyed, so no dialog is attached to a window that is going away.
        if (StringUtils.isBlank(targetUserId)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        View contentView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_follow_list, null);
        bottomSheetDialog.setContentView(contentView);

        // 3 is BottomSheetBehavior.STATE_EXPANDED; skipping the collapsed state means a drag down
        // hides the sheet instead of stopping at the peek height.
        bottomSheetDialog.getBehavior().setState(3);
        bottomSheetDialog.getBehavior().setSkipCollapsed(true);

        bottomSheetDialog.setOnShowListener(new ExpandOnShowListener(bottomSheetDialog));

        TextView tvFollowListTitle = contentView.findViewById(R.id.tvFollowListTitle);
        TextView tvFollowListSubtitle = contentView.findViewById(R.id.tvFollowListSubtitle);
        ImageView btnCloseFollowList = contentView.findViewById(R.id.btnCloseFollowList);
        TextView btnTabFollowersList = contentView.findViewById(R.id.btnTabFollowersList);
        TextView btnTabFollowingList = contentView.findViewById(R.id.btnTabFollowingList);
        EditText etFilterFollowUsers = contentView.findViewById(R.id.etFilterFollowUsers);
        ProgressBar pbLoadingFollowList = contentView.findViewById(R.id.pbLoadingFollowList);
        TextView tvEmptyFollowList = contentView.findViewById(R.id.tvEmptyFollowList);
        RecyclerView rvFollowUsersList = contentView.findViewById(R.id.rvFollowUsersList);

        // A blank display name falls back to the generic title.
        tvFollowListTitle.setText(StringUtils.isBlank(displayName) ? "Profil Pengguna" : displayName);
        // The username is trimmed and one leading @ is removed before exactly one is added back,
        // so " @demo " shows as "@demo"; a handle that ends up blank shows the generic subtitle
        // instead.
        String handle = StringsKt.removePrefix(StringUtils.trim(username).toString(), "@");
        tvFollowListSubtitle.setText(
                !StringUtils.isBlank(handle) ? "@" + handle : "Daftar Pengikut & Mengikuti"
        );

        btnCloseFollowList.setOnClickListener(clickedView -> bottomSheetDialog.dismiss());

        // currentToken holds the value of getUserId() and is given to both the adapter and
        // FollowToggleHandler.
        String currentToken = preferencesManager.getUserId();

        ErrorHolder selectedTab = new ErrorHolder();
        // Any initialTab other than "following" opens the followers tab.
        selectedTab.value = initialTab.equals("following") ? "following" : "followers";

        // Cached follower and following lists; loadFollowList treats a null value as not loaded
        // yet and fetches instead of filtering.
        ErrorHolder loadedFollowers = new ErrorHolder();
        ErrorHolder loadedFollowing = new ErrorHolder();

        MutableCountState followersCount = new MutableCountState();
        followersCount.count = initialFollowersCount;
        MutableCountState followingCount = new MutableCountState();
        followingCount.count = initialFollowingCount;

        // Passed only to FollowToggleHandler; as a LinkedHashSet it keeps ids unique in insertion
        // order.
        LinkedHashSet followingIds = new LinkedHashSet<>();
        ExpandableCaption shouldRefreshOnDismiss = new ExpandableCaption();

        // The holder exists before the adapter so FollowToggleHandler, built as one of the
        // adapter's own arguments, can reach that adapter later; it is filled just after
        // construction, and filterFollowUsers reads the adapter from it.
        ErrorHolder adapter = new ErrorHolder();

        UserSearchAdapter userSearchAdapter = new UserSearchAdapter(
                apiClient,
                currentToken,
                new FollowToggleHandler(
                        currentToken,
                        activity,
                        followingIds,
                        apiClient,
                        bottomSheetDialog,
                        loadedFollowers,
                        loadedFollowing,
                        targetUserId,
                        followingCount,
                        shouldRefreshOnDismiss,
                        btnTabFollowersList,
                        followersCount,
                        btnTabFollowingList,
                        selectedTab,
                        etFilterFollowUsers,
                        pbLoadingFollowList,
                        rvFollowUsersList,
                        tvEmptyFollowList,
                        adapter
                ),
                new OpenProfileHandler(bottomSheetDialog, targetUserId, activity, (byte) 1)
        );
        adapter.value = userSearchAdapter;

        rvFollowUsersList.setLayoutManager(new LinearLayoutManager(activity));
        rvFollowUsersList.setAdapter((UserSearchAdapter) adapter.value);

        // Tab clicks pass force false, so a list already cached for that tab is only filtered
        // again and not fetched.
        btnTabFollowersList.setOnClickListener(clickedView ->
                loadFollowList(
                        selectedTab,
                        loadedFollowers,
                        loadedFollowing,
                        pbLoadingFollowList,
                        tvEmptyFollowList,
                        rvFollowUsersList,
                        activity,
                        btnTabFollowersList,
                        followersCount,
                        btnTabFollowingList,
                        followingCount,
                        etFilterFollowUsers,
                        adapter,
                        apiClient,
                        targetUserId,
                        currentToken,
                        bottomSheetDialog,
                        "followers",
                        false
                )
        );

        btnTabFollowingList.setOnClickListener(clickedView ->
                loadFollowList(
                        selectedTab,
                        loadedFollowers,
                        loadedFollowing,
                        pbLoadingFollowList,
                        tvEmptyFollowList,
                        rvFollowUsersList,
                        activity,
                        btnTabFollowersList,
                        followersCount,
                        btnTabFollowingList,
                        followingCount,
                        etFilterFollowUsers,
                        adapter,
                        apiClient,
                        targetUserId,
                        currentToken,
                        bottomSheetDialog,
                        "following",
                        false
                )
        );

        // Every text change filters the active tab's cached list locally; no request is made.
        etFilterFollowUsers.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
                filterFollowUsers(
                        selectedTab,
                        loadedFollowers,
                        loadedFollowing,
                        etFilterFollowUsers,
                        pbLoadingFollowList,
                        rvFollowUsersList,
                        tvEmptyFollowList,
                        adapter
                );
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // The dismiss listener receives the same refresh flag object that FollowToggleHandler
        // holds, together with onRefresh.
        bottomSheetDialog.setOnDismissListener(new FollowDialogDismissListener(shouldRefreshOnDismiss, onRefresh));

        bottomSheetDialog.show();

        // The first load passes force true, so the starting tab is always fetched, and it runs
        // after show so the sheet is already on screen while it loads.
        loadFollowList(
                selectedTab,
                loadedFollowers,
                loadedFollowing,
                pbLoadingFollowList,
                tvEmptyFollowList,
                rvFollowUsersList,
                activity,
                btnTabFollowersList,
                followersCount,
                btnTabFollowingList,
                followingCount,
                etFilterFollowUsers,
                adapter,
                apiClient,
                targetUserId,
                currentToken,
                bottomSheetDialog,
                (String) selectedTab.value,
                true
        );
    }

    /**
     * Shows the active tab's cached list narrowed by the filter text, or an empty-state message. A
     * list that is still null counts as empty. The query is trimmed and lower-cased with
     * Locale.ROOT, and a user is kept when the lower-cased name, username or bio contains it; a
     * missing username or bio counts as empty text. For example the query " Dev " becomes "dev"
     * and keeps a user whose bio is "Android developer". The progress bar is hidden on every path.
     */
    public static final void filterFollowUsers(
            ErrorHolder activeTab,
            ErrorHolder loadedFollowers,
            ErrorHolder loadedFollowing,
            EditText filterInput,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            TextView emptyTextView,
            ErrorHolder adapterHolder
    ) {
        List users = (List) (Intrinsics.areEqual(activeTab.value, "followers")
                ? loadedFollowers.value
                : loadedFollowing.value);
        if (users == null) users = Collections.emptyList();

        Editable text = filterInput.getText();
        String rawQuery = text != null ? text.toString() : null;
        String trimmedQuery = rawQuery != null ? StringUtils.trim(rawQuery).toString() : null;
        String query = trimmedQuery != null ? trimmedQuery.toLowerCase(Locale.ROOT) : null;

        if (query == null) {
            query = "";
        }

        // An empty query skips filtering and hands the cached list itself to the adapter.
        if (query.length() != 0) {
            // Keep users whose name, username or bio contains the query.
            ArrayList matchingUsers = new ArrayList<>();
            for (Object item : (Iterable) users) {
                User user = (User) item;
                Locale locale = Locale.ROOT;
                String name = user.getName().toLowerCase(locale);
                if (!StringUtils.contains(name, query, false)) {
                    String userName = user.getUsername();
                    if (userName == null) {
                        userName = "";
                    }
                    if (!StringUtils.contains(userName.toLowerCase(locale), query, false)) {
                        String bio = user.getBio();
                        if (bio == null) {
                            bio = "";
                        }
                        if (!StringUtils.contains(bio.toLowerCase(locale), query, false)) {
                            continue;
                        }
                    }
                }
                matchingUsers.add(item);
            }
            users = matchingUsers;
        }

        progressBar.setVisibility(View.GONE);

        boolean noUsers = users.isEmpty();
        if (noUsers) {
            recyclerView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);

            // With a query the message quotes the processed query, so trimmed and lower-cased;
            // without one the wording depends on the active tab.
            boolean hasQuery = query.length() > 0;
            if (hasQuery) {
                emptyTextView.setText("Tidak ada akun yang cocok dengan \"" + query + "\".");
            } else {
                String emptyMessage = Intrinsics.areEqual(activeTab.value, "followers")
                        ? "Belum ada pengikut."
                        : "Belum mengikuti akun siapa pun.";
                emptyTextView.setText(emptyMessage);
            }
            return;
        }

        emptyTextView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Replaces the adapter's users and redraws every row, since no per-item change is
        // computed.
        UserSearchAdapter userAdapter = (UserSearchAdapter) adapterHolder.value;
        userAdapter.users = users;
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Switches the sheet to currentMode, then either filters a cached list or fetches a new one.
     * The tab labels are redrawn first, so the selection changes at once even while a fetch is
     * running. When that mode's list is cached and force is false, the result comes from
     * filterFollowUsers; otherwise FollowListCoroutine is launched in the scope LifecycleScopes
     * gives for the activity, carrying the holders and views it needs.
     */
    public static final void loadFollowList(
            ErrorHolder activeTab,
            ErrorHolder loadedFollowers,
            ErrorHolder loadedFollowing,
            ProgressBar progressBar,
            TextView emptyTextView,
            RecyclerView recyclerView,
            AppCompatActivity activity,
            TextView followersTabText,
            MutableCountState activeFollowerCount,
            TextView followingTabText,
            MutableCountState activeFollowingCount,
            EditText filterInput,
            ErrorHolder adapterHolder,
            ApiClient asyncApiClient,
            String targetUserId,
            String currentUserId,
            BottomSheetDialog targetBottomSheet,
            String currentMode,
            boolean force
    ) {
        activeTab.value = currentMode;
        updateFollowTabs(
                followersTabText,
                activeFollowerCount,
                followingTabText,
                activeFollowingCount,
                activeTab
        );

        // Any mode other than "followers" reads the following cache.
        List cachedUsers = Intrinsics.areEqual(currentMode, "followers")
                ? (List) loadedFollowers.value
                : (List) loadedFollowing.value;

        if (cachedUsers != null && !force) {
            filterFollowUsers(
                    activeTab,
                    loadedFollowers,
                    loadedFollowing,
                    filterInput,
                    progressBar,
                    recyclerView,
                    emptyTextView,
                    adapterHolder
            );
        } else {
            // Hiding both the empty text and the list keeps old rows or messages from showing
            // while the request runs.
            progressBar.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            CoroutineLauncher.launch(
                    LifecycleScopes.get(activity),
                    null,
                    new FollowListCoroutine(
                            currentMode,
                            asyncApiClient,
                            targetUserId,
                            currentUserId,
                            targetBottomSheet,
                            activity,
                            loadedFollowers,
                            activeFollowerCount,
                            loadedFollowing,
                            activeFollowingCount,
                            activeTab,
                            followersTabText,
                            followingTabText,
                            filterInput,
                            progressBar,
                            recyclerView,
                            emptyTextView,
                            adapterHolder,
                            null
                    ),
                    3
            );
        }
    }

    /**
     * Writes the counts into the tab labels, so a follower count of 12 gives "Pengikut (12)". The
     * active tab gets the selected chip background and text colour -1, opaque white as an ARGB
     * int; the other gets the unselected background and a fixed ARGB colour. Any tab value other
     * than "followers" styles the following tab as active.
     */
    public static final void updateFollowTabs(
            TextView followersTabText,
            MutableCountState activeFollowerCount,
            TextView followingTabText,
            MutableCountState activeFollowingCount,
            ErrorHolder activeTab
    ) {
        followersTabText.setText("Pengikut (" + activeFollowerCount.count + ")");
        followingTabText.setText("Mengikuti (" + activeFollowingCount.count + ")");

        if (Intrinsics.areEqual(activeTab.value, "followers")) {
            followersTabText.setBackgroundResource(R.drawable.bg_chip_selected);
            followersTabText.setTextColor(-1);
            followingTabText.setBackgroundResource(R.drawable.bg_chip_unselected);
            followingTabText.setTextColor(-7035976);
        } else {
            followersTabText.setBackgroundResource(R.drawable.bg_chip_unselected);
            followersTabText.setTextColor(-7035976);
            followingTabText.setBackgroundResource(R.drawable.bg_chip_selected);
            followingTabText.setTextColor(-1);
        }
    }

    /**
     * Starts or refreshes the shared App Set ID request; nothing is returned, so callers read
     * appSetIdTask afterwards.
     */
    public static void fetchAppSetId(Context context, boolean bypassSupportedCheck) {

        synchronized (appSetLock) {
            if (appSetIdClient == null) {
                appSetIdClient = AppSet.getClient(context);
            }

            // A new request is made when there is no task, when the last one finished with a
            // failure, or when bypassSupportedCheck is true and the last one has finished; a
            // pending task, or a successful one without the flag, is kept.
            if (appSetIdTask == null ||
                    (appSetIdTask.isComplete() && !appSetIdTask.isSuccessful()) ||
                    (bypassSupportedCheck && appSetIdTask.isComplete())) {

                try {
                    AppSetIdClient client = appSetIdClient;
                    Objects.requireNonNull(client, "the appSetIdClient shouldn't be null");
                    appSetIdTask = client.getAppSetIdInfo();
                } catch (ArrayIndexOutOfBoundsException exception) {
                    String messageText = String.valueOf(exception.getMessage());

                    // 31 is the length of the fixed prefix, so the builder is sized for the whole
                    // message.
                    zze.zza(new StringBuilder(messageText.length() + 31)
                            .append("Failed to get app set ID info: ")
                            .append(messageText)
                            .toString());

                    // A failed task replaces the request, so readers still find a task, and the
                    // next call sees it as finished and unsuccessful and tries again.
                    appSetIdTask = Tasks.forException(exception);
                }
            }
        }
    }

    public static boolean isNullOrEmpty(String target) {
        return target == null || target.isEmpty();
    }

    /**
     * Returns false if the text contains an unpaired surrogate character.
     */
    public static boolean isValidText(String text) {
        int length = text.length();

        for (int i = 0; i != length; ) {
            char currChar = text.charAt(i);
            int nextIndex = i + 1;

            // A surrogate is accepted only as a high surrogate followed by a low one, and the pair
            // is skipped as a unit; a low surrogate first, or a high surrogate at the end, fails.
            // For "a" followed by U+D83D U+DE00 the index goes 0, 1, 3 and the text is valid.
            if (Character.isSurrogate(currChar)) {
                if (Character.isLowSurrogate(currChar) || nextIndex == length || !Character.isLowSurrogate(text.charAt(nextIndex))) {
                    return false;
                }

                i += 2;
            } else {
                i = nextIndex;
            }
        }

        return true;
    }

    /**
     * Only NumberFormatException is wrapped as IOException; Gson's other parse failures are
     * unchecked and reach the caller unchanged.
     */
    public static JsonElement parseJsonElement(String stringText) throws IOException {
        try {
            return JsonParser.parseReader(new JsonReader(new StringReader(stringText)));
        } catch (NumberFormatException exception) {
            throw new IOException(exception);
        }
    }

    /**
     * Returns the activity the system picks by default for intent, but only when its class name
     * also appears among the activities matching intent; otherwise it returns null. 65536 is
     * PackageManager.MATCH_DEFAULT_ONLY, so both lookups consider only activities that accept
     * CATEGORY_DEFAULT. Each matching ResolveInfo is appended to browserPackageNames. Any
     * Throwable is logged through zzt.zzh().d, and whatever had been found by then is returned.
     */
    public static final ResolveInfo resolveDefaultBrowser(Intent intent, ArrayList browserPackageNames, Context context) {
        ResolveInfo resolveInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            List<ResolveInfo> matchingActivities = packageManager.queryIntentActivities(intent, 65536);
            ResolveInfo defaultActivity = packageManager.resolveActivity(intent, 65536);
            if (matchingActivities != null && defaultActivity != null) {
                for (int index = 0; index < matchingActivities.size(); index++) {
                    ResolveInfo candidate = matchingActivities.get(index);
                    // Candidates are compared by activity class name only, not by package.
                    if (defaultActivity.activityInfo.name.equals(candidate.activityInfo.name)) {
                        resolveInfo = defaultActivity;
                        break;
                    }
                }
            }
            browserPackageNames.addAll(matchingActivities);
        } catch (Throwable throwable) {
            zzt.zzh().d("OpenSystemBrowserHandler.getDefaultBrowserResolverForIntent", throwable);
        }
        return resolveInfo;
    }

    /**
     * Reads a length-prefixed table of seek points from data and leaves the position at the
     * table's end. One leading byte is skipped, then a 24-bit length gives the table size in
     * bytes. Each point is an 8-byte sample number, an 8-byte offset and 2 skipped bytes. For a
     * length of 54 there is room for 3 points; if the second sample number read is -1, both arrays
     * are cut to one entry and the rest of the table is skipped.
     */
    public static TypedHolder parseSeekTable(ParsableByteArray data) {
        data.skipBytes(1);
        int length = data.readUnsignedInt24();
        long endPosition = data.getPosition() + length;
        // Each seek point takes 18 bytes.
        int pointCount = length / 18;
        long[] sampleNumbers = new long[pointCount];
        long[] offsets = new long[pointCount];
        for (int index = 0; index < pointCount; index++) {
            long sampleNumber = data.readLong();
            // A sample number of -1 ends the list: both arrays are trimmed to the points read so
            // far.
            if (sampleNumber == -1) {
                sampleNumbers = Arrays.copyOf(sampleNumbers, index);
                offsets = Arrays.copyOf(offsets, index);
                break;
            }
            sampleNumbers[index] = sampleNumber;
            offsets[index] = data.readLong();
            data.skipBytes(2);
        }
        // Skipping to endPosition consumes the bytes left after an early stop, plus any remainder
        // when length is not a multiple of 18.
        data.skipBytes((int) (endPosition - data.getPosition()));
        return new TypedHolder(sampleNumbers, offsets, (byte) 24);
    }

    /**
     * Copies intent and pins the copy to the resolved activity's package and class, so it opens
     * that activity directly; the original intent keeps its own target.
     */
    public static final Intent buildExplicitIntent(Intent intent, ResolveInfo resolveInfo) {
        Intent explicitIntent = new Intent(intent);
        explicitIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        return explicitIntent;
    }

    /**
     * Digests value with a MessageDigest and writes each digest byte using a fixed format pattern;
     * the algorithm, charset and pattern all come from StringFog.decrypt. A null value gives null,
     * and so does an unavailable algorithm or an unsupported charset, each after being logged.
     */
    public static String hashToHex(String value) {
        if (value == null) {
            return null;
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringFog.decrypt("", ""));
            byte[] digest = messageDigest.digest(value.getBytes(StringFog.decrypt("", "")));
            // Sized for two characters per digest byte.
            StringBuilder stringBuilder = new StringBuilder(digest.length << 1);

            byte[] keysAsBytes = digest;

            for (byte item : keysAsBytes) {
                // & 0xFF turns the signed byte into 0 to 255, so a byte of -1 is formatted as 255
                // instead of a negative number.
                stringBuilder.append(String.format(StringFog.decrypt("", ""), item & 0XFF));
            }

            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException exception) {
            UnreachableKt.logError(StringFog.decrypt("", ""), exception);
        } catch (UnsupportedEncodingException exception) {
            ErrorLog.log(exception);
        }

        return null;
    }

    /**
     * Collects the matches of the regex matchText in string, in order. When the pattern has
     * capture groups, each match adds every group from 1 upward, and a group that took no part
     * adds null; with no groups the whole match is added. With isFindingOnlyOne the first value
     * added is also the last, so "(a)(b)" on "abab" gives [a, b, a, b] normally and [a] with the
     * flag. No match gives an empty list; an invalid pattern throws PatternSyntaxException.
     */
    public static ArrayList findAllMatches(String string, String matchText, boolean isFindingOnlyOne) {
        ArrayList matchData = new ArrayList();

        Pattern regexPattern = Pattern.compile(matchText);
        Matcher regexMatcher = regexPattern.matcher(string);

        while(regexMatcher.find()) {
            if(regexMatcher.groupCount() != 0) {
                int groupIndex = 1;
                while(groupIndex <= regexMatcher.groupCount()) {
                    matchData.add(regexMatcher.group(groupIndex));
                    if(isFindingOnlyOne) {
                        return matchData;
                    } else {
                        ++groupIndex;
                    }
                }
            } else {
                matchData.add(regexMatcher.group());
                if(isFindingOnlyOne) {
                    break;
                }
            }
        }

        return matchData;
    }

    /**
     * Returns true when gzip decodes as default Base64 and the bytes start with a valid gzip
     * header; the GZIPInputStream constructor reads only the header, so a damaged body further on
     * still passes. Any Throwable, such as a bad Base64 character or a ZipException, gives false,
     * and so does every call made on the main thread.
     */
    public static boolean isGzipBase64(String gzip) {
        boolean check = false;
        Handler mainHandler = MainThread.handler;

        // The check is never done on the main thread.
        if (!(Looper.myLooper() == Looper.getMainLooper())) {
            try {
                byte[] decode = Base64.decode(gzip, 0);

                GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(decode));
                gzipInputStream.close();

                check = true;
            } catch (Throwable throwable) {
                // Not valid Base64-encoded gzip data.
            }
        }

        return check;
    }

    /**
     * Returns -1, 0 or 1 by comparing oldVersion with newVersion after both are cleaned and split
     * with patterns from StringFog.decrypt. splittedNewVersion holds the parts of oldVersion, so a
     * positive result means oldVersion is the larger. Equal leading parts are skipped, and the
     * first differing pair is compared as integers: parts 1, 2, 10 against 1, 2, 9 give 1, where a
     * text comparison would give -1. A part that is not an integer throws NumberFormatException.
     */
    public static int compareVersions(String oldVersion, String newVersion) {
        String oldVersString = oldVersion.replaceAll(StringFog.decrypt("", ""), "");
        String newVersString = newVersion.replaceAll(StringFog.decrypt("", ""), "");

        String[] splittedNewVersion = oldVersString.split(StringFog.decrypt("", ""));
        String[] splittedOldVersion = newVersString.split(StringFog.decrypt("", ""));

        int index = 0;
        while(index < splittedNewVersion.length && index < splittedOldVersion.length && splittedNewVersion[index].equals(splittedOldVersion[index])) {
            ++index;
        }

        if(index < splittedNewVersion.length && index < splittedOldVersion.length) {
            // When one part list is a prefix of the other, the longer list is the larger, and
            // equal lists give 0.
            return Integer.signum(Integer.valueOf(splittedNewVersion[index]).compareTo(Integer.valueOf(splittedOldVersion[index])));
        } else {
            return Integer.signum(splittedNewVersion.length - splittedOldVersion.length);
        }
    }

    /**
     * Returns the first value findAllMatches gives for match with the one-only flag set: the first
     * capture group of the first match when the pattern has groups, which can be null, otherwise
     * the whole match. It returns null when nothing matches. When isExpectOnlyOne is set and match
     * is not empty, fixed text is first added at its start through BitHash.concat and at its end
     * through TextBuilders.finish, each only if match does not already start or end with a fixed
     * string tested there.
     */
    public static String extractFirstMatch(String string, String match, boolean isExpectOnlyOne) {
        if(isExpectOnlyOne && !TextUtils.isEmpty(match)) {
            if(!match.startsWith(StringFog.decrypt("", ""))) {
                match = BitHash.concat("", "", match);
            }

            if(!match.endsWith(StringFog.decrypt("", ""))) {
                match = TextBuilders.finish("", "", new StringBuilder().append(match));
            }
        }

        ArrayList matches = findAllMatches(string, match, true);
        return matches.size() > 0 ? (String)matches.get(0) : null;
    }

    /**
     * Checks whether a string is non-empty and at most {@code range} characters long.
     */
    public static boolean isLengthInRange(int range, String string) {
        // TextUtils.isEmpty already rules out null and length 0, so only the upper bound decides;
        // a range below 1 always gives false. With range 3, "abc" passes and "abcd" fails.
        return !TextUtils.isEmpty(string) && string.length() >= 1 && string.length() <= range;
    }
}
