/*
 * Reacts to a request to reply to a comment by storing the comment and author name in two shared
 * holders. It then shows the reply banner with the name, sets the input hint, focuses the field
 * and asks the keyboard to open. variant picks which activity class the stored activity is cast
 * to; both branches otherwise do the same work.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;

import com.ixtafen.ravenlink.data.Comment;
import com.ixtafen.ravenlink.ui.MainActivity;
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity;

public final class ReplyCommentHandler implements SuspendFunction2 {
    /**
     * 0 means the activity is a MainActivity, and any other value means a
     * ProfileVideoPlayerActivity; a mismatch throws ClassCastException when invoke runs.
     */
    public final byte variant;
    public final ErrorHolder replyTarget;
    public final ErrorHolder replyAuthor;
    public final TextView replyLabel;
    public final View replyContainer;
    public final EditText inputField;
    public final AppCompatActivity activity;

    public ReplyCommentHandler(ErrorHolder replyTarget, ErrorHolder replyAuthor, TextView replyLabel, View replyContainer, EditText inputField, AppCompatActivity activity, byte variant) {
        this.variant = variant;
        this.replyTarget = replyTarget;
        this.replyAuthor = replyAuthor;
        this.replyLabel = replyLabel;
        this.replyContainer = replyContainer;
        this.inputField = inputField;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object comment, Object author) {
        InputMethodManager imm = null;
        switch (this.variant) {
            case 0: {
                Comment commentObj = (Comment) comment;
                String authorName = (String) author;
                // The holders are shared with whoever built this handler, so overwriting them
                // changes the reply target for every later read.
                this.replyTarget.value = commentObj;
                this.replyAuthor.value = authorName;
                // Each view is optional and skipped when null. Example: author "user1" gives the
                // label "Membalas @user1" and the hint "Balas @user1...".
                if (this.replyLabel != null) {
                    this.replyLabel.setText("Membalas @" + authorName);
                }
                if (this.replyContainer != null) {
                    this.replyContainer.setVisibility(View.VISIBLE);
                }
                if (this.inputField != null) {
                    this.inputField.setHint("Balas @" + authorName + "...");
                    this.inputField.requestFocus();
                }
                Object imService = ((MainActivity) this.activity).getSystemService("input_method");
                // When the service is not an InputMethodManager, no keyboard request is made.
                if (imService instanceof InputMethodManager) {
                    imm = (InputMethodManager) imService;
                }
                if (imm != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    imm.showSoftInput(this.inputField, 1);
                }
                return Unit.INSTANCE;
            }
            default: {
                Comment commentObj = (Comment) comment;
                String authorName = (String) author;
                this.replyTarget.value = commentObj;
                this.replyAuthor.value = authorName;
                if (this.replyLabel != null) {
                    this.replyLabel.setText("Membalas @" + authorName);
                }
                if (this.replyContainer != null) {
                    this.replyContainer.setVisibility(View.VISIBLE);
                }
                if (this.inputField != null) {
                    this.inputField.setHint("Balas @" + authorName + "...");
                    this.inputField.requestFocus();
                }
                Object imService = ((ProfileVideoPlayerActivity) this.activity).getSystemService("input_method");
                if (imService instanceof InputMethodManager) {
                    imm = (InputMethodManager) imService;
                }
                if (imm != null) {
                    imm.showSoftInput(this.inputField, 1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
