/*
 * Binds the chat conversation screen: a LinearLayout root with back, copy-id and send buttons, an
 * avatar, name and user-id texts, the messages list, a progress bar and the message input. inflate
 * builds activity_chat_detail and passes its root to bind, whose private constructor finds each
 * view once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixtafen.ravenlink.R;

/** View binding of activity_chat_detail; messagesList and rvChatMessages name the same list. */
public final class ChatDetailBinding {
    public final LinearLayout root;
    public final Button btnBack, btnCopyId, btnSend;
    public final ShapeableImageView avatar;
    public final TextView nameText, userIdText;
    public final RecyclerView messagesList, rvChatMessages;
    public final ProgressBar progressBar;
    public final EditText messageInput;

    /**
     * The cast needs a LinearLayout root; any other view type throws ClassCastException before any
     * lookup.
     */
    private ChatDetailBinding(View view) {
        root = (LinearLayout) view;
        btnBack = view.findViewById(R.id.btnChatBack);
        btnCopyId = view.findViewById(R.id.btnCopyChatId);
        btnSend = view.findViewById(R.id.btnSendMessage);
        avatar = view.findViewById(R.id.ivChatAvatar);
        nameText = view.findViewById(R.id.tvChatName);
        userIdText = view.findViewById(R.id.tvChatUserId);
        // A chained assignment stores one findViewById result in both fields, so they are either
        // the same RecyclerView or both null.
        messagesList = rvChatMessages = view.findViewById(R.id.rvChatMessages);
        progressBar = view.findViewById(R.id.progressBar);
        messageInput = view.findViewById(R.id.messageInput);
    }

    public static ChatDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attach true needs a non-null parent; inflating with attach false keeps the returned view as
     * the new root for bind.
     */
    public static ChatDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.activity_chat_detail, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static ChatDetailBinding bind(View view) {
        return new ChatDetailBinding(view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
