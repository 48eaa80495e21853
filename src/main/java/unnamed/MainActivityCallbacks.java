/*
 * Routes several MainActivity callback interfaces through one object, with the kind byte picking
 * the behavior inside each method. Window insets become density-scaled padding, and picked image
 * URIs are copied into cache files and shown as avatar or banner previews. Launch and boolean
 * results trigger refreshes, pull-to-refresh reloads posts, drive files or the selected tab, and
 * chip selections set the drive filter. All work reads or writes fields of the activity given at
 * construction.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import com.google.android.material.chip.ChipGroup;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityCallbacks implements ActivityResultCallback<Object>, ChipGroup.OnCheckedStateChangeListener,
        SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    /**
     * Selects the branch in every method. Any value with no case of its own takes that method's
     * default branch; for example, kind 6 takes the default in both onResult and onRefresh.
     */
    public final byte kind;
    public final MainActivity activity;

    public MainActivityCallbacks(final MainActivity activity, final byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        final AppCompatActivity host = this.activity;
        switch (kind) {
            case 6 -> {
                Insets systemInsets = insets.getInsets(129);
                // Horizontal and vertical margins scaled by screen density, added below the top inset
                int horizontal = (int) (14.0F * host.getResources().getDisplayMetrics().density);
                // With density 2.0 this gives 28 px sideways and 16 px vertically. The int cast
                // truncates, so density 2.625 gives 36 and 21.
                int vertical = (int) (8.0F * host.getResources().getDisplayMetrics().density);
                // Only the top inset is added, and the bottom gets the plain margin. The insets
                // are returned unchanged for any further handling.
                view.setPadding(horizontal, systemInsets.top + vertical, horizontal, vertical);
                return insets;
            }
            default -> {
                Insets systemInsets = insets.getInsets(129);
                // Default kinds use 16 and 10 instead, for example 48 and 30 px at density 3.0.
                int horizontal = (int) (16.0F * host.getResources().getDisplayMetrics().density);
                int vertical = (int) (10.0F * host.getResources().getDisplayMetrics().density);
                view.setPadding(horizontal, systemInsets.top + vertical, horizontal, vertical);
                return insets;
            }
        }
    }

    @Override
    public final void onActivityResult(final Object result) {
        final MainActivity host = this.activity;
        switch (kind) {
            case 8 -> {
                final Uri uri = (Uri) result;
                // A null URI returns early and leaves the current avatar file and preview as they
                // were.
                if (uri == null) {
                    return;
                }
                try (InputStream input = host.getContentResolver().openInputStream(uri)) {
                    // The timestamp suffix gives each pick a new cache file name, so a later pick
                    // does not overwrite an earlier file.
                    File destFile = new File(host.getCacheDir(), "avatar_main_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream fos = new FileOutputStream(destFile);
                    // If the resolver returns no stream, the copy is skipped and an empty file is
                    // still stored as the avatar.
                    if (input != null) {
                        try {
                            ByteStreamsKt.copyTo(input, fos, 8192);
                        } catch (Throwable copyError) {
                            // On a copy failure the output stream is closed with the error before
                            // it is rethrown. An Exception thrown here reaches the outer catch and
                            // its toast.
                            CloseableKt.closeFinally(fos, copyError);
                            throw copyError;
                        }
                    }
                    fos.close();
                    host.avatarCropFile = destFile;
                    host.pendingAvatarUrl = null;
                    ImageView preview = host.avatarPreview;
                    if (preview != null) {
                        Glide.with(host).load(destFile).circleCrop().into(preview);
                    }
                } catch (Exception e) {
                    // A failure before the fields are assigned leaves them unchanged and only
                    // shows a short toast with the exception message.
                    Toast.makeText(host, "Gagal memuat foto: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 9 -> {
                final Uri uri2 = (Uri) result;
                if (uri2 == null) {
                    return;
                }
                try (InputStream input2 = host.getContentResolver().openInputStream(uri2)) {
                    File destFile2 = new File(host.getCacheDir(), "banner_main_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream fos2 = new FileOutputStream(destFile2);
                    if (input2 != null) {
                        try {
                            ByteStreamsKt.copyTo(input2, fos2, 8192);
                        } catch (Throwable copyError) {
                            CloseableKt.closeFinally(fos2, copyError);
                            throw copyError;
                        }
                    }
                    fos2.close();
                    // Mirrors the avatar path but clears bannerPending, uses a different Glide
                    // transform and also makes the banner edit button visible.
                    host.bannerCropFile = destFile2;
                    host.bannerPending = false;
                    ImageView preview2 = host.bannerPreview;
                    if (preview2 != null) {
                        Glide.with(host).load(destFile2).centerCrop().into(preview2);
                    }
                    View view = host.bannerEditButton;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e2) {
                    Toast.makeText(host, "Gagal memuat banner: " + e2.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 10 -> {
                final ActivityResult launchResult = (ActivityResult) result;
                // Any result code other than RESULT_OK skips both refreshes.
                if (launchResult.getResultCode() == Activity.RESULT_OK) {
                    host.refreshCurrentTab();
                    host.refreshProfile();
                }
            }
            default -> {
                final Boolean bool = (Boolean) result;
                // Unboxing means a null result would throw here. Only true triggers the
                // unread-notification load.
                if (bool) {
                    host.loadUnreadNotifications();
                }
            }
        }
    }

    @Override
    public final void onRefresh() {
        final MainActivity host = this.activity;
        switch (kind) {
            case 0 -> {
                // Kind 0 reloads profile posts and kind 1 reloads drive files, each passing a
                // callback built on the same activity with its own kind byte.
                host.loadProfilePosts(new AdCallbackAction(host, (byte) 5));
            }
            case 1 -> {
                host.loadDriveFiles(new AdCallbackAction(host, (byte) 1));
            }
            default -> {
                // refreshProfile runs before the binding check, so it is called even when the
                // binding is missing.
                host.refreshProfile();
                MainLayoutBinding binding = host.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Tab 1 loads the user's posts and tab 2 loads paid posts. Every other position,
                // including 0, loads community posts.
                int selectedTabPosition = binding.tabLayout.getSelectedTabPosition();
                if (selectedTabPosition != 1) {
                    if (selectedTabPosition != 2) {
                        host.loadMyCommunityPosts();
                    } else {
                        host.loadMyPaidPosts();
                    }
                } else {
                    host.loadMyPosts();
                }
                // The refresh indicator is turned off as soon as the load calls return.
                MainLayoutBinding binding2 = host.binding;
                if (binding2 != null) {
                    binding2.refreshSecondary.setRefreshing(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onCheckedChanged(final ChipGroup group, final List<Integer> selectedIds) {
        // Checks chip ids in a fixed order and uses the first match. With Public and Video both
        // selected the filter is "public", and no match gives "all".
        String str = selectedIds.contains(Integer.valueOf(R.id.chipDrivePublic)) ? "public"
                : selectedIds.contains(Integer.valueOf(R.id.chipDriveFollowers)) ? "followers"
                : selectedIds.contains(Integer.valueOf(R.id.chipDrivePaid)) ? "paid"
                : selectedIds.contains(Integer.valueOf(R.id.chipDriveSaved)) ? "saved"
                : selectedIds.contains(Integer.valueOf(R.id.chipDriveVideo)) ? "video"
                : selectedIds.contains(Integer.valueOf(R.id.chipDriveImage)) ? "image"
                : selectedIds.contains(Integer.valueOf(R.id.chipDriveAudio)) ? "audio"
                : selectedIds.contains(Integer.valueOf(R.id.chipDriveDocument)) ? "document"
                : selectedIds.contains(Integer.valueOf(R.id.chipDriveShared)) ? "shared"
                : "all";

        final MainActivity host = this.activity;
        host.currentFilter = str;
        // The filter is stored on the activity before loadDriveFiles runs, so the reload sees it.
        // Null is passed where onRefresh passes a callback.
        host.loadDriveFiles(null);
    }
}
