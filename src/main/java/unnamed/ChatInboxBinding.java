/*
 * Binds the chat inbox screen: a LinearLayout root with back and new-chat buttons, a switch, a
 * pull-to-refresh layout, the messages list, an empty-state layout and a progress bar. inflate
 * builds activity_chat_inbox, then bind casts the root and finds each child once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixtafen.ravenlink.R;

/** View binding of activity_chat_inbox. */
public final class ChatInboxBinding {
    public final LinearLayout root;
    public final Button btnBack, btnNewChat;
    public final SwitchMaterial chatSwitch;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView messagesList;
    public final LinearLayout emptyState;
    public final ProgressBar progressBar;

    /**
     * Each lookup searches under the root; a missing id leaves its field null, and a view of the
     * wrong class throws ClassCastException here.
     */
    private ChatInboxBinding(View view) {
        root = (LinearLayout) view;
        btnBack = view.findViewById(R.id.btnChatInboxBack);
        btnNewChat = view.findViewById(R.id.btnNewChat);
        chatSwitch = view.findViewById(R.id.chatSwitch);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        messagesList = view.findViewById(R.id.messagesList);
        emptyState = view.findViewById(R.id.emptyState);
        progressBar = view.findViewById(R.id.progressBar);
    }

    public static ChatInboxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater returns the new root because attach is passed as false. The view is then added
     * by hand, which needs a non-null parent when attach is true.
     */
    public static ChatInboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.activity_chat_inbox, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static ChatInboxBinding bind(View view) {
        return new ChatInboxBinding(view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
