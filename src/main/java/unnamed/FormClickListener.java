/*
 * A single click listener serves two forms, chosen by the constructor that built it. Mode 0
 * validates a password-reset form and launches ResetPasswordCoroutine. Mode 1 sends a comment or
 * reply and launches SubmitCommentCoroutine. Each field holds a different view or value per mode, and
 * onClick casts it back to the type its constructor stored, so a field must only be read under the
 * mode that set it. Both paths return at the first failed check and disable their submit control
 * before launching the coroutine.
 */
package unnamed;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.data.Comment;
import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.ui.LoginActivity;
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity;

import java.util.List;

// mode 0: password reset form on the login screen; mode 1: comment submission on the video player
public final class FormClickListener implements View.OnClickListener {
    /**
     * Set to 0 by the login constructor and 1 by the player constructor. onClick treats any
     * nonzero value as mode 1.
     */
    public final byte mode;
    public final Object phoneInputOrPost;
    public final KeyEvent.Callback telegramInputOrActivity;
    public final EditText emailOrCommentInput;
    public final Object otpInputOrUserId;
    /**
     * The holder's value is the selected contact channel string in mode 0 and the Comment being
     * replied to in mode 1.
     */
    public final ErrorHolder channelOrReplyCommentRef;
    /**
     * Holds the new-password input in mode 0, and in mode 1 an ErrorHolder whose value is the name
     * being replied to.
     */
    public final Object passwordInputOrReplyNameRef;
    public final View confirmInputOrSendButton;
    public final View submitButtonOrReplyBar;
    public final TextView textView;
    public final KeyEvent.Callback activityOrCommentList;
    public final Object dialogOrAdapter;

    /**
     * Parameter order differs from field order, because the channel holder comes first here and is
     * stored into the reply-comment slot.
     */
    public FormClickListener(ErrorHolder channelRef, TextInputEditText phoneInput, TextInputEditText telegramInput, TextInputEditText emailInput, TextInputEditText otpInput, TextInputEditText passwordInput, TextInputEditText confirmInput, MaterialButton submitButton, TextView statusText, LoginActivity activity, AlertDialog dialog) {
        this.mode = 0;
        this.channelOrReplyCommentRef = channelRef;
        this.phoneInputOrPost = phoneInput;
        this.telegramInputOrActivity = telegramInput;
        this.emailOrCommentInput = emailInput;
        this.otpInputOrUserId = otpInput;
        this.passwordInputOrReplyNameRef = passwordInput;
        this.confirmInputOrSendButton = confirmInput;
        this.submitButtonOrReplyBar = submitButton;
        this.textView = statusText;
        this.activityOrCommentList = activity;
        this.dialogOrAdapter = dialog;
    }

    public FormClickListener(Post post, ProfileVideoPlayerActivity activity, EditText commentInput, String userId, ErrorHolder replyCommentRef, ErrorHolder replyNameRef, ImageView sendButton, View replyBar, TextView infoText, RecyclerView commentList, CommentFileAdapter commentAdapter) {
        this.mode = 1;
        this.phoneInputOrPost = post;
        this.telegramInputOrActivity = activity;
        this.emailOrCommentInput = commentInput;
        this.otpInputOrUserId = userId;
        this.channelOrReplyCommentRef = replyCommentRef;
        this.passwordInputOrReplyNameRef = replyNameRef;
        this.confirmInputOrSendButton = sendButton;
        this.submitButtonOrReplyBar = replyBar;
        this.textView = infoText;
        this.activityOrCommentList = commentList;
        this.dialogOrAdapter = commentAdapter;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                ErrorHolder channelRef = this.channelOrReplyCommentRef;
                TextInputEditText phoneInput = (TextInputEditText) this.phoneInputOrPost;
                TextInputEditText telegramInput = (TextInputEditText) this.telegramInputOrActivity;
                TextInputEditText emailInput = (TextInputEditText) this.emailOrCommentInput;
                TextInputEditText otpInput = (TextInputEditText) this.otpInputOrUserId;
                TextInputEditText passwordInput = (TextInputEditText) this.passwordInputOrReplyNameRef;
                TextInputEditText confirmInput = (TextInputEditText) this.confirmInputOrSendButton;
                MaterialButton submitButton = (MaterialButton) this.submitButtonOrReplyBar;
                TextView statusText = this.textView;
                LoginActivity activity = (LoginActivity) this.activityOrCommentList;
                AlertDialog dialog = (AlertDialog) this.dialogOrAdapter;
                int loginMode = LoginActivity.mode;
                String channel = (String) channelRef.value;
                CharSequence charSequence2;
                // The contact is read from the phone input for "sms" and the telegram input for
                // "telegram". Any other channel value falls back to the email input.
                if (KotlinChecks.areEqual(channel, "sms")) {
                    Editable text = phoneInput.getText();
                    if (text == null) {
                        charSequence2 = null;
                    }
                    else {
                        charSequence2 = StringUtils.trim(text.toString());
                    }
                }
                else if (KotlinChecks.areEqual(channel, "telegram")) {
                    Editable text = telegramInput.getText();
                    if (text == null) {
                        charSequence2 = null;
                    }
                    else {
                        charSequence2 = StringUtils.trim(text.toString());
                    }
                }
                else {
                    Editable text = emailInput.getText();
                    if (text == null) {
                        charSequence2 = null;
                    }
                    else {
                        charSequence2 = StringUtils.trim(text.toString());
                    }
                }
                // A null Editable becomes an empty string, so the emptiness check below also
                // catches a field with no text object.
                String contact = charSequence2 == null ? "" : charSequence2.toString();
                Editable otpText = otpInput.getText();
                if (otpText == null) {
                    charSequence2 = null;
                }
                else {
                    charSequence2 = StringUtils.trim(otpText.toString());
                }
                String otp = charSequence2 == null ? "" : charSequence2.toString();
                String str;
                Editable passwordText = passwordInput.getText();
                if (passwordText == null) {
                    str = null;
                }
                else {
                    // The passwords are not trimmed, unlike the contact and OTP, so spaces count
                    // toward length and matching. For example, "abc12 " has length 6 and passes.
                    str = passwordText.toString();
                }
                String newPassword = str == null ? "" : str;
                Editable confirmText = confirmInput.getText();
                if (confirmText == null) {
                    str = null;
                }
                else {
                    str = confirmText.toString();
                }
                String confirmPassword = str == null ? "" : str;
                // The error goes on the input for the current channel, read again from the holder,
                // so it lands on the field the user sees.
                if (contact.length() == 0) {
                    String selectedChannel = (String) channelRef.value;
                    if (KotlinChecks.areEqual(selectedChannel, "sms")) {
                        phoneInput.setError("Nomor HP wajib diisi");
                    }
                    else if (KotlinChecks.areEqual(selectedChannel, "telegram")) {
                        telegramInput.setError("Telegram Chat ID wajib diisi");
                    }
                    else {
                        emailInput.setError("Email wajib diisi");
                    }
                    return;
                }
                // Only the length is checked: "12345" fails and "123456" passes, but so would six
                // letters.
                if (otp.length() != 6) {
                    otpInput.setError("Masukkan 6 digit kode OTP");
                    return;
                }
                if (newPassword.length() < 6) {
                    passwordInput.setError("Kata sandi minimal 6 karakter");
                    return;
                }
                // The match is exact and case-sensitive, so "Secret1" and "secret1" are rejected.
                if (!newPassword.equals(confirmPassword)) {
                    confirmInput.setError("Konfirmasi kata sandi tidak cocok");
                    return;
                }
                // The button is disabled before the launch so another tap cannot start a second
                // reset while this one is running.
                submitButton.setEnabled(false);
                statusText.setText("Menyimpan kata sandi baru...");
                statusText.setTextColor(activity.getColor(R.color.slate_400));
                // The coroutine gets the validated contact, OTP, password and channel holder,
                // along with the button, dialog and status text it may update.
                CoroutineLauncher.launch(LifecycleScopes.get(activity), null, new ResetPasswordCoroutine(activity, contact, otp, newPassword, channelRef, submitButton, dialog, statusText), 3);
                return;
            }
            default: {
                Post post = (Post) this.phoneInputOrPost;
                ProfileVideoPlayerActivity activity = (ProfileVideoPlayerActivity) this.telegramInputOrActivity;
                EditText commentInput = this.emailOrCommentInput;
                String userId = (String) this.otpInputOrUserId;
                ErrorHolder replyCommentRef = this.channelOrReplyCommentRef;
                ErrorHolder replyNameRef = (ErrorHolder) this.passwordInputOrReplyNameRef;
                ImageView sendButton = (ImageView) this.confirmInputOrSendButton;
                View replyBar = this.submitButtonOrReplyBar;
                TextView infoText = this.textView;
                RecyclerView commentList = (RecyclerView) this.activityOrCommentList;
                CommentFileAdapter commentAdapter = (CommentFileAdapter) this.dialogOrAdapter;
                List videos = ProfileVideoPlayerActivity.videos;
                // Disabled comments are refused with a toast before the input is read, and the
                // typed text is kept.
                if (post.getCommentsDisabled()) {
                    Toast.makeText(activity, "Komentar telah dinonaktifkan", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The text is trimmed, so whitespace-only input counts as empty.
                String content = StringUtils.trim(commentInput.getText().toString()).toString();
                // An empty comment or a missing user id returns with no message, and the input
                // keeps its text.
                if (content.length() == 0 || userId.length() == 0) {
                    return;
                }
                // The reply target id and name are read before clearReply is handed the same
                // holders, so the coroutine still receives them. The id is null for a top-level
                // comment.
                Comment comment0 = (Comment) replyCommentRef.value;
                String s1 = comment0 == null ? null : comment0.getId();
                String replyToName = (String) replyNameRef.value;
                // The input is cleared and the reply bar reset before sending, so the form is
                // ready for the next comment while the request runs.
                commentInput.setText("");
                ProfileVideoPlayerActivity.clearReply(replyCommentRef, replyNameRef, replyBar, commentInput, activity);
                // The send button is disabled so repeated taps cannot post the same comment twice
                // while the coroutine runs.
                sendButton.setEnabled(false);
                CoroutineLauncher.launch(LifecycleScopes.get(activity), null, new SubmitCommentCoroutine(1, activity, post, userId, content, s1, replyToName, sendButton, infoText, commentList, commentAdapter), 3);
                return;
            }
        }
    }
}
