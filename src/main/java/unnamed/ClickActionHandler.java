/*
 * One click listener whose behaviour is chosen by the kind byte. The five Object slots hold
 * different values for each kind, and each branch casts them back, so whoever constructs it must
 * put the right objects in the right slots for that kind. Kinds 0, 1 and 7 apply a chosen reaction
 * to a comment, post or reel holder. Kinds 2 and 6 submit a new name for a DriveFile from a
 * dialog, and kinds 3 and 5 pass reply-state views to a static bind method. Kind 4 and every other
 * value pick a generated bot avatar, keeping the only state that lasts between clicks in an
 * outside counter object.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.Glide;

import com.ixtafen.ravenlink.data.Comment;
import com.ixtafen.ravenlink.data.DriveFile;
import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.data.User;
import com.ixtafen.ravenlink.ui.MainActivity;
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity;
import com.ixtafen.ravenlink.ui.SearchActivity;
import com.ixtafen.ravenlink.ui.UserProfileActivity;

import java.util.List;

public final class ClickActionHandler
        implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 7 have their own case, and anything else falls to
     * the UserProfileActivity avatar branch.
     */
    public final byte kind;
    public final Object holder;
    public final Object helper;
    public final Object target;
    public final Object item;
    public final Object extra;

    /**
     * Typed constructor for the reply-state kinds. The two ErrorHolders, the view, the EditText
     * and the activity land in holder, helper, target, item and extra, which is the order the
     * bindReplyState calls in kinds 3 and 5 cast them back.
     */
    public ClickActionHandler(ErrorHolder errorHolder, ErrorHolder errorHolder2, View view, EditText editText, AppCompatActivity appCompatActivity, byte kind) {
        this.kind = kind;
        this.holder = errorHolder;
        this.helper = errorHolder2;
        this.target = view;
        this.item = editText;
        this.extra = appCompatActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        Object extra = this.extra;
        Object item = this.item;
        Object helper = this.helper;
        Object holder = this.holder;
        Object target = this.target;
        switch (kind) {
            case 0: {
                View actionView = (View) target;
                PopupWindow popupWindow = (PopupWindow) holder;
                CommentViewHolder commentViewHolder = (CommentViewHolder) helper;
                Comment comment = (Comment) item;
                String reaction = (String) extra;
                // Feedback and dismissing the popup happen before the reaction is applied, so the
                // picker is already closed even if applying the reaction throws.
                actionView.performHapticFeedback(3);
                popupWindow.dismiss();
                commentViewHolder.onReactionSelected(comment, reaction);
                return;
            }
            case 1: {
                View actionView = (View) target;
                PopupWindow popupWindow = (PopupWindow) holder;
                PostViewHolder postViewHolder = (PostViewHolder) helper;
                Post post = (Post) item;
                String reaction = (String) extra;
                actionView.performHapticFeedback(3);
                popupWindow.dismiss();
                postViewHolder.toggleReaction(post, reaction);
                return;
            }
            case 2: {
                EditText editText = (EditText) target;
                MainActivity mainActivity = (MainActivity) holder;
                Dialog dialog = (Dialog) helper;
                DriveFile driveFile = (DriveFile) item;
                String folderPath = (String) extra;
                int n = MainActivity.STATE_IDLE;
                
                // The input is trimmed first, so a name made only of spaces counts as empty. In
                // that case only a toast appears, and the dialog stays open for another try.
                String newName = StringUtils.trim(editText.getText().toString()).toString();
                if (newName.length() == 0) {
                    Toast.makeText(mainActivity, "Nama atau judul file tidak boleh kosong", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog closes only for a non-empty name. The work then runs as a
                    // coroutine in the activity's lifecycle scope, so it is cancelled if the
                    // activity is destroyed.
                    dialog.dismiss();
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), null,
                            new UserActionCoroutine(mainActivity, driveFile, folderPath, newName, null, (byte) 7), 3);
                }
                return;
            }
            case 3: {
                // Delegates to MainActivity's static binder, with the slots cast back to the types
                // the typed constructor stored.
                MainActivity.bindReplyState((ErrorHolder) holder, (ErrorHolder) helper,
                        (View) target, (EditText) item, (MainActivity) extra);
                return;
            }
            case 4: {
                List list = (List) target;
                MutableCountState counter = (MutableCountState) holder;
                User user = (User) helper;
                MainActivity mainActivity = (MainActivity) item;
                DialogProfileBinding dialogProfileBinding = (DialogProfileBinding) extra;
                int n = MainActivity.STATE_IDLE;
                // Cycles through the prefix list: the counter picks index count % size and is
                // bumped afterwards. With list [a, b, c] and count 4 this gives b, and the next
                // tap gives c. An empty list makes the modulo throw ArithmeticException.
                Object prefix = list.get(counter.count % list.size());
                String replaceAll = user.getName().replace(" ", "");
                // The seed is the prefix, an underscore and the user's name with spaces removed,
                // so prefix b and name "Foo Bar" give b_FooBar.
                String nameSeed = new StringBuilder().append(prefix).append("_").append(replaceAll).toString();
                counter.count++;
                String avatarUrl = "https://api.dicebear.com/7.x/bottts/png?seed=".concat(nameSeed);
                // The generated URL becomes the pending avatar and any cropped file is cleared, so
                // only one avatar source is left pending on the activity.
                mainActivity.pendingAvatarUrl = avatarUrl;
                mainActivity.avatarCropFile = null;
                // Glide shows the chosen image circle-cropped in the dialog's avatar view, and the
                // toast then echoes the seed.
                Glide.with(mainActivity).load(avatarUrl).circleCrop().into(dialogProfileBinding.avatarImage);
                Toast.makeText(mainActivity, "Avatar bot dipilih: ".concat(nameSeed), Toast.LENGTH_SHORT).show();
                return;
            }
            case 5: {
                ProfileVideoPlayerActivity.bindReplyState((ErrorHolder) holder, (ErrorHolder) helper,
                        (View) target, (EditText) item, (ProfileVideoPlayerActivity) extra);
                return;
            }
            case 6: {
                EditText editText = (EditText) target;
                SearchActivity searchActivity = (SearchActivity) holder;
                Dialog dialog = (Dialog) helper;
                DriveFile driveFile = (DriveFile) item;
                String folderPath = (String) extra;
                int n = SearchActivity.MODE;
                
                // Same flow as kind 2, but for SearchActivity, with coroutine kind 16 instead of
                // 7.
                String newName = StringUtils.trim(editText.getText().toString()).toString();
                if (newName.length() == 0) {
                    Toast.makeText(searchActivity, "Nama atau judul file tidak boleh kosong", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(searchActivity), null,
                            new UserActionCoroutine(searchActivity, driveFile, folderPath, newName, null, (byte) 16), 3);
                }
                return;
            }
            case 7: {
                View actionView = (View) target;
                PopupWindow popupWindow = (PopupWindow) holder;
                ReelViewHolder reelViewHolder = (ReelViewHolder) helper;
                Post post = (Post) item;
                String reaction = (String) extra;
                actionView.performHapticFeedback(3);
                popupWindow.dismiss();
                reelViewHolder.toggleReaction(post, reaction);
                return;
            }
            // Same avatar cycle as kind 4, but it writes to UserProfileActivity; any kind not
            // listed above ends up here.
            default: {
                List list = (List) target;
                MutableCountState counter = (MutableCountState) holder;
                User user = (User) helper;
                UserProfileActivity userProfileActivity = (UserProfileActivity) item;
                DialogProfileBinding dialogProfileBinding = (DialogProfileBinding) extra;
                int n = UserProfileActivity.DEFAULT_TAB;
                Object prefix = list.get(counter.count % list.size());
                String replaceAll = user.getName().replace(" ", "");
                String nameSeed = new StringBuilder().append(prefix).append("_").append(replaceAll).toString();
                counter.count++;
                String avatarUrl = "https://api.dicebear.com/7.x/bottts/png?seed=".concat(nameSeed);
                userProfileActivity.pendingAvatarUrl = avatarUrl;
                userProfileActivity.avatarCropFile = null;
                Glide.with(userProfileActivity).load(avatarUrl).circleCrop().into(dialogProfileBinding.avatarImage);
                Toast.makeText(userProfileActivity, "Avatar bot dipilih: ".concat(nameSeed), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * Generic constructor: each slot must match the casts in its kind's branch, or onClick throws
     * ClassCastException.
     */
    public ClickActionHandler(Object target, Object holder, Object helper, Object item, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.helper = helper;
        this.item = item;
        this.extra = extra;
    }
}
