/*
 * Inflates the profile screen layout and looks up its views once, so the activity reads them as
 * fields; inflate builds the view tree and bind wraps one already built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.ravenlink.R;

/** View binding of R.layout.activity_profile. */
public final class ProfileBinding {
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView tvProfileName;
    public final android.widget.TextView tvServerUrl;
    public final android.widget.Button btnServerConfig;
    public final android.widget.TextView tvNetworkInfo;
    public final android.widget.Button btnBlockedUsers;
    public final android.widget.Button btnLogout;

    private ProfileBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup runs once here; an id absent from the layout leaves its field null rather
        // than failing.
        this.tvProfileName = rootView.findViewById(R.id.tvProfileName);
        this.tvServerUrl = rootView.findViewById(R.id.tvServerUrl);
        this.btnServerConfig = rootView.findViewById(R.id.btnServerConfig);
        this.tvNetworkInfo = rootView.findViewById(R.id.tvNetworkInfo);
        this.btnBlockedUsers = rootView.findViewById(R.id.btnBlockedUsers);
        this.btnLogout = rootView.findViewById(R.id.btnLogout);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileBinding inflate(LayoutInflater inflater) {
        // No parent: the root gets no layout params from a container and stays unattached.
        return inflate(inflater, null, false);
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout params but not attached by the inflater, so root
        // stays the layout's own root; attaching when asked needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ProfileBinding bind(View rootView) {
        // Throws ClassCastException unless the view is a LinearLayout.
        return new ProfileBinding((android.widget.LinearLayout) rootView);
    }
}
