/*
 * Runs one of three actions for a post inside a MainActivity, chosen by mode: opening the image
 * viewer, saving the post's media through a coroutine, or opening the post as a short video or an
 * image. The two-argument constructor fixes mode to 2, which falls into the default branch, and
 * the three-argument one takes any mode. Blank post content is replaced by a caption built from
 * the user name.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.ImageViewerActivity;
import com.ixtafen.ravenlink.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PostActionTask implements ZeroArgFunction {
    public final byte mode;
    public final Post post;
    public final MainActivity activity;

    public PostActionTask(Post post, MainActivity activity) {
        this.mode     = (byte) 2;
        this.post     = post;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Any mode other than 0 and 1 takes the default branch, so mode 2 and every higher or
        // negative value behave alike.
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(this.activity, ImageViewerActivity.class);
                intent.putExtra("EXTRA_IMAGE_URL", this.post.getMediaUrl());
                String content = this.post.getContent();
                // Example: content "  " gives the title "Foto oleh " followed by the user name.
                if (StringUtils.isBlank(content)) {
                    content = "Foto oleh " + this.post.getUserName();
                }
                intent.putExtra("EXTRA_TITLE", content);
                intent.putExtra("EXTRA_POST_ID", this.post.getId());
                this.activity.startActivity(intent);
                return Unit.INSTANCE;
            case 1:
                MainActivity activityRef = this.activity;
                PreferencesManager prefs = activityRef.prefs;
                // prefs is a late-initialized property, and reaching here before it is set throws
                // instead of dereferencing null.
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String userId = prefs.getUserId();
                // With no stored user id nothing happens and no message is shown.
                if (userId != null) {
                    Post targetPost = this.post;
                    String mediaUrl = targetPost.getMediaUrl();
                    // A null or empty media URL shows a short toast instead of launching the save
                    // coroutine.
                    if (mediaUrl != null && mediaUrl.length() != 0) {
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activityRef), null, new PostActionCoroutine(activityRef, targetPost, userId, (byte) 2), 3);
                    } else {
                        Toast.makeText(activityRef, "Postingan ini tidak memiliki file media untuk disimpan", Toast.LENGTH_SHORT).show();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Video posts with a non-empty URL are stored in pendingShortPost and routed to
                // the shorts tab.
                if (Intrinsics.areEqual(this.post.getMediaType(), "video") && this.post.getMediaUrl().length() > 0) {
                    this.activity.pendingShortPost = this.post;
                    MainLayoutBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int selectedItemId = binding.bottomNavigation.getSelectedItemId();
                    // Records the current tab in selectedNavId unless it is already the shorts tab
                    // or the id is 0.
                    if (selectedItemId != R.id.nav_shorts && selectedItemId != 0) {
                        activity.selectedNavId = selectedItemId;
                    }
                    MainLayoutBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // When the shorts tab is already selected, the posts are reloaded directly.
                    // Otherwise only the tab selection changes.
                    if (binding3.bottomNavigation.getSelectedItemId() == R.id.nav_shorts) {
                        activity.loadShortsPosts();
                    } else {
                        MainLayoutBinding binding4 = activity.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding4.bottomNavigation.setSelectedItemId(R.id.nav_shorts);
                    }
                } else if (Intrinsics.areEqual(post.getMediaType(), "image") && post.getMediaUrl().length() > 0) {
                    Intent intent2 = new Intent(activity, ImageViewerActivity.class);
                    intent2.putExtra("EXTRA_IMAGE_URL", post.getMediaUrl());
                    String content2 = post.getContent();
                    if (StringUtils.isBlank(content2)) {
                        content2 = "Foto oleh " + post.getUserName();
                    }
                    intent2.putExtra("EXTRA_TITLE", content2);
                    intent2.putExtra("EXTRA_POST_ID", post.getId());
                    activity.startActivity(intent2);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Constructor taking an explicit mode, where 0 picks the viewer action and 1 picks the save
     * action.
     */
    public PostActionTask(MainActivity activity, Post post, byte mode) {
        this.mode     = mode;
        this.activity = activity;
        this.post     = post;
    }
}
