/*
 * Dialog click handler whose type byte picks one of six actions and decides how the three Object
 * fields are cast. Types 0 and 3 read the clicked label from a String array and act on a post
 * according to the label's leading emoji: report, block, copy a link, or open a save sheet. Types
 * 1 and 4 launch a TaskCoroutine on a drive file with a folder name. Type 2 opens an unblock
 * confirmation for a chosen user. The default sends a priced storage plan to checkout and
 * otherwise starts a coroutine task. Any Throwable escapes unchanged.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.DriveFile;
import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.data.StoragePlan;
import com.ixtafen.ravenlink.data.User;
import com.ixtafen.ravenlink.ui.MainActivity;
import com.ixtafen.ravenlink.ui.PaymentCheckoutActivity;
import com.ixtafen.ravenlink.ui.ProfileActivity;
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity;
import com.ixtafen.ravenlink.ui.SearchActivity;
import com.ixtafen.ravenlink.ui.StoragePlanActivity;

import java.util.List;

import org.json.JSONObject;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final byte type;
    public final Object context;
    public final Object data;
    public final Object payload;

    /**
     * Generic constructor: the first argument becomes data, the second context and the third
     * payload. Callers must pass them in the order the chosen type later casts them.
     */
    public DialogClickListener(Object object, Object object2, Object object3, byte by) {
        this.type = by;
        this.data = object;
        this.context = object2;
        this.payload = object3;
    }

    /**
     * Always builds type 3. The int argument is not stored.
     */
    public DialogClickListener(String[] strArray, ProfileVideoPlayerActivity profileVideoPlayerActivity, Post post, int n) {
        this.type = 3;
        this.data = strArray;
        this.context = profileVideoPlayerActivity;
        this.payload = post;
    }

    /**
     * Always builds type 1, with the activity as context, the file as data and the folder name as
     * payload.
     */
    public DialogClickListener(MainActivity mainActivity, DriveFile driveFile, String string) {
        this.type = 1;
        this.context = mainActivity;
        this.data = driveFile;
        this.payload = string;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        try {
            byte b = this.type;
            Object object = this.context;
            switch (b) {
                case 0: {
                    MainActivity mainActivity = (MainActivity) object;
                    Post post = (Post) this.payload;
                    // n is the index of the clicked item. Labels are matched only by their emoji
                    // prefix, so a label starting with none of the four prefixes does nothing.
                    String label = ((String[]) this.data)[n];
                    if (StringChecksKt.startsWith(label, "🚩", false)) {
                        mainActivity.showReportDialog(post);
                    } else if (StringChecksKt.startsWith(label, "🚫", false)) {
                        mainActivity.blockUser(post);
                    } else if (StringChecksKt.startsWith(label, "🔗", false)) {
                        ApiClient apiClient = mainActivity.apiClient;
                        if (apiClient == null) {
                            // If apiClient was never set, this reports it by name. The throw null
                            // that follows makes sure the branch cannot go on with a null client.
                            KotlinChecks.throwUninitialized("apiClient");
                            throw null;
                        }

                        String serverUrl = apiClient.preferences.getServerUrl();
                        String postId = post.getId();
                        PreferencesManager prefs = mainActivity.prefs;
                        if (prefs == null) {
                            KotlinChecks.throwUninitialized("prefs");
                            throw null;
                        }

                        // The shared link is built from the configured server URL, the post id,
                        // and a referral or user id taken from prefs.
                        String link = ShareLinkHelper.buildPostUrl(serverUrl, postId, ShareLinkHelper.getReferralOrUserId(prefs));
                        Object service = mainActivity.getSystemService("clipboard");
                        // If getSystemService gives anything other than a ClipboardManager, the
                        // copy is skipped but the toast below still shows.
                        ClipboardManager clipboard = service instanceof ClipboardManager ? (ClipboardManager) service : null;
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(ClipData.newPlainText("Raven Link Video", link));
                        }

                        Toast.makeText(mainActivity, "🔗 Tautan preview aplikasi disalin", Toast.LENGTH_SHORT).show();
                    } else if (StringChecksKt.startsWith(label, "💾", false)) {
                        mainActivity.showSaveOrDownloadSheet(post);
                    }
                    break;
                }

                case 1: {
                    MainActivity mainActivity = (MainActivity) object;
                    DriveFile file = (DriveFile) this.data;
                    String folderName = (String) this.payload;
                    // Runs in the coroutine scope obtained for the activity. Mode byte 5 selects
                    // the TaskCoroutine job for this file and folder name.
                    CoroutineLauncher.launch(LifecycleScopes.get(mainActivity), null, new TaskCoroutine(mainActivity, file, folderName, (byte) 5), 3);
                    break;
                }

                case 2: {
                    List users = (List) this.data;
                    ProfileActivity profileActivity = (ProfileActivity) object;
                    String userId = (String) this.payload;
                    // n indexes the user list the dialog was built from. An index past its end
                    // throws IndexOutOfBoundsException.
                    User user = (User) users.get(n);
                    String username = user.getUsername();
                    // A null username becomes empty, and a blank one falls back to the display
                    // name. For example, a user with no username gets a title ending in @ plus
                    // their name.
                    if (username == null) {
                        username = "";
                    }
                    if (StringUtils.isBlank(username)) {
                        username = user.getName();
                    }
                    AlertDialogBuilder builder = new AlertDialogBuilder(profileActivity).setTitle("Buka Blokir @" + username + "?");
                    String message = "Postingan dan Shorts dari " + user.getName()
                            + " akan kembali tampil di beranda Anda.";
                    // The message is written straight into the builder's params rather than
                    // through a setter.
                    builder.params.message = message;
                    // Only the positive button acts, passing the profile's user id, the chosen
                    // user and the shown username to UnblockClickListener. The negative button
                    // gets no listener.
                    builder.setPositiveButton("Buka Blokir", new UnblockClickListener(profileActivity, userId, user, username));
                    builder.setNegativeButton("Batal", null);
                    builder.show();
                    break;
                }

                case 3: {
                    ProfileVideoPlayerActivity playerActivity = (ProfileVideoPlayerActivity) object;
                    Post post = (Post) this.payload;
                    List items = ProfileVideoPlayerActivity.items;
                    String option = ((String[]) this.data)[n];
                    if (StringChecksKt.startsWith(option, "🚩", false)) {
                        playerActivity.showReportDialog(post);
                    } else if (StringChecksKt.startsWith(option, "🚫", false)) {
                        playerActivity.blockUser(post);
                    } else if (StringChecksKt.startsWith(option, "🔗", false)) {
                        // A locked post is never copied. The user gets a toast and the reward-ad
                        // unlock flow starts instead.
                        if (playerActivity.isLocked(post)) {
                            Toast.makeText(playerActivity, "🔒 Tonton iklan reward untuk membuka video ini terlebih dahulu.", Toast.LENGTH_SHORT).show();
                            playerActivity.unlockWithRewardAd(post);
                        } else {
                            Object service = playerActivity.getSystemService("clipboard");
                            ClipboardManager clipboard = service instanceof ClipboardManager ? (ClipboardManager) service : null;
                            // Prefers the post's source URL. When that is null, the media URL is
                            // made absolute through the api client, which must already be set.
                            String sourceUrl = post.getSourceUrl();
                            if (sourceUrl == null) {
                                ApiClient apiClient = playerActivity.apiClient;
                                if (apiClient == null) {
                                    KotlinChecks.throwUninitialized("apiClient");
                                    throw null;
                                }

                                sourceUrl = apiClient.toAbsoluteUrl(post.getMediaUrl());
                            }

                            if (clipboard != null) {
                                clipboard.setPrimaryClip(ClipData.newPlainText("Raven Link Video", sourceUrl));
                            }

                            Toast.makeText(playerActivity, "🔗 Tautan video disalin", Toast.LENGTH_SHORT).show();
                        }
                    } else if (StringChecksKt.startsWith(option, "💾", false)) {
                        playerActivity.showSaveOrDownloadSheet(post);
                    }
                    break;
                }

                case 4: {
                    SearchActivity searchActivity = (SearchActivity) this.data;
                    // These fields are reversed compared with type 1: data holds the activity and
                    // context holds the file, matching the generic constructor's order.
                    DriveFile file = (DriveFile) object;
                    String folderName = (String) this.payload;
                    // Mode byte 14 selects the TaskCoroutine job for search results.
                    CoroutineLauncher.launch(LifecycleScopes.get(searchActivity), null, new TaskCoroutine(searchActivity, file, folderName, (byte) 14), 3);
                    break;
                }

                default: {
                    // The default branch also handles any type byte above 4, and it reads data as
                    // the activity, context as the type string and payload as the plan.
                    StoragePlanActivity storageActivity = (StoragePlanActivity) this.data;
                    String type = (String) object;
                    StoragePlan plan = (StoragePlan) this.payload;
                    // A price above zero goes to checkout. A price of zero or less skips payment
                    // and runs the coroutine task below.
                    if (plan.getPrice() > 0.0D) {
                        // The checkout screen gets the plan code inside a one-field JSON object
                        // under the key planCode.
                        JSONObject obj = new JSONObject();
                        obj.put("planCode", plan.getCode());
                        String params = obj.toString();
                        androidx.activity.result.ActivityResultLauncher<Intent> launcher = storageActivity.paymentLauncher;
                        String title = "Upgrade Storage " + plan.getName();
                        double price = plan.getPrice();
                        Intent intent = new Intent(storageActivity, PaymentCheckoutActivity.class);
                        intent.putExtra("extra_product_type", "storage_upgrade");
                        intent.putExtra("extra_product_title", title);
                        intent.putExtra("extra_params_json", params);
                        intent.putExtra("extra_price_usd_hint", price);
                        launcher.launch(intent);
                        // This break leaves the switch, so the progress bar and task below run
                        // only for plans not sent to checkout.
                        break;
                    }

                    ConfigContainer binding = storageActivity.binding;
                    if (binding == null) {
                        KotlinChecks.throwUninitialized("binding");
                        throw null;
                    }

                    ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
                    // The progress bar is made visible before the task starts. Mode byte 16 passes
                    // both the type string and the plan to the job.
                    CoroutineLauncher.launch(LifecycleScopes.get(storageActivity), null, new TaskCoroutine(storageActivity, type, plan, (byte) 16), 3);
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including Errors and unchecked exceptions, leaves onClick as the same
            // object and is never wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw, and no value is ever
        // returned.
        throw (T) thrown;
    }
}
