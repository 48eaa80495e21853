// View binding for R.layout.activity_storage_plan, written by hand in the form the view-binding generator gives.
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import android.view.View;
import com.ixtafen.ravenlink.R;

/**
 * Holds the root LinearLayout of activity_storage_plan and the back button, progress bar and list
 * view found under it; bind and the two inflate methods are the only ways to build one.
 */
public final class ConfigContainer {
    private final LinearLayout rootView;
    public final MaterialButton btnBack;
    public final View progressBar;
    public final View listView;

    private ConfigContainer(LinearLayout rootView) {
        this.rootView = rootView;
        this.btnBack = rootView.findViewById(R.id.btnBack);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.listView = rootView.findViewById(R.id.listView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConfigContainer inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfigContainer inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_storage_plan, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ConfigContainer bind(View view) {
        // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
        return new ConfigContainer((LinearLayout) view);
    }
}
