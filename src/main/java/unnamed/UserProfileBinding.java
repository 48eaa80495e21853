/*
 * Gives a screen typed fields for the views of the activity_user_profile layout. inflate builds
 * the layout, adds it to a parent only when asked, and passes the root to bind; bind casts it to
 * LinearLayout and the constructor finds each child once by id, so later access is a plain field
 * read. findViewById yields null for an id the layout lacks, so such a field would hold null
 * instead of the lookup failing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.ravenlink.R;

/** View binding of R.layout.activity_user_profile. */
public final class UserProfileBinding {
    private final android.widget.LinearLayout rootView;
    public final android.widget.ProgressBar loadingView;
    public final android.widget.TextView tvProfileName;
    public final android.widget.TextView tvProfileBio;
    public final android.widget.TextView tvFollowersCount;
    public final android.widget.Button btnFollow;
    public final android.widget.Button btnChat;
    public final android.widget.Button btnJoinCommunity;
    public final android.widget.Button btnBlock;
    public final com.google.android.material.tabs.TabLayout tabs;
    public final android.widget.TextView emptyView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    private UserProfileBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.loadingView = rootView.findViewById(R.id.loadingView);
        this.tvProfileName = rootView.findViewById(R.id.tvProfileName);
        this.tvProfileBio = rootView.findViewById(R.id.tvProfileBio);
        this.tvFollowersCount = rootView.findViewById(R.id.tvFollowersCount);
        this.btnFollow = rootView.findViewById(R.id.btnFollow);
        this.btnChat = rootView.findViewById(R.id.btnChat);
        this.btnJoinCommunity = rootView.findViewById(R.id.btnJoinCommunity);
        this.btnBlock = rootView.findViewById(R.id.btnBlock);
        this.tabs = rootView.findViewById(R.id.tabs);
        this.emptyView = rootView.findViewById(R.id.emptyView);
        this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static UserProfileBinding inflate(LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes have no container to build params
        // from and are ignored.
        return inflate(inflater, null, false);
    }

    public static UserProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the layout's own root rather than the parent;
        // attachToParent true therefore needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static UserProfileBinding bind(View rootView) {
        return new UserProfileBinding((android.widget.LinearLayout) rootView);
    }
}
