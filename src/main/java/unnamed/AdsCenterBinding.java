// View binding for R.layout.activity_ads_center, written by hand in the form the view-binding generator gives.
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.google.android.material.button.MaterialButton;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.ixtafen.ravenlink.R;

/**
 * Holds references to the ad-center screen's views under a refreshable root. These are back and
 * create buttons; text inputs for brand, title, caption, media URL, button text and target URL; a
 * has-URL checkbox; a package radio group; the ads list; stat texts; and an empty view.
 */
public final class AdsCenterBinding {
    private final SwipeRefreshLayout rootView;
    /**
     * Looked up under the root like every field; if the root itself carries this id, findViewById
     * returns the root, so this field and rootView are one object.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialButton btnBack;
    public final MaterialButton btnCreateAd;
    public final EditText brandInput;
    public final EditText titleInput;
    public final EditText captionInput;
    public final EditText mediaUrlInput;
    public final EditText buttonTextInput;
    public final EditText targetUrlInput;
    public final CheckBox hasUrlCheckBox;
    public final RadioGroup packageRadioGroup;
    public final RecyclerView adsList;
    public final TextView activeAdsText;
    public final TextView impressionsText;
    public final TextView clicksText;
    public final TextView emptyView;

    /**
     * Private, so bind is the only way in. Lookups run once here, so a field stays null for good
     * if its id is absent at binding time.
     */
    private AdsCenterBinding(SwipeRefreshLayout rootView) {
        this.rootView = rootView;
        this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        this.btnBack = rootView.findViewById(R.id.btnBack);
        this.btnCreateAd = rootView.findViewById(R.id.btnCreateAd);
        this.brandInput = rootView.findViewById(R.id.brandInput);
        this.titleInput = rootView.findViewById(R.id.titleInput);
        this.captionInput = rootView.findViewById(R.id.captionInput);
        this.mediaUrlInput = rootView.findViewById(R.id.mediaUrlInput);
        this.buttonTextInput = rootView.findViewById(R.id.buttonTextInput);
        this.targetUrlInput = rootView.findViewById(R.id.targetUrlInput);
        this.hasUrlCheckBox = rootView.findViewById(R.id.hasUrlCheckBox);
        this.packageRadioGroup = rootView.findViewById(R.id.packageRadioGroup);
        this.adsList = rootView.findViewById(R.id.adsList);
        this.activeAdsText = rootView.findViewById(R.id.activeAdsText);
        this.impressionsText = rootView.findViewById(R.id.impressionsText);
        this.clicksText = rootView.findViewById(R.id.clicksText);
        this.emptyView = rootView.findViewById(R.id.emptyView);
    }

    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static AdsCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false returns the new root, not the parent, which is what bind needs.
     * The root is then added by hand, so parent must be non-null when attachToParent is true.
     */
    public static AdsCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ads_center, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The cast to SwipeRefreshLayout rejects any other view with ClassCastException, so callers
     * must pass this layout's root.
     */
    public static AdsCenterBinding bind(View view) {
        return new AdsCenterBinding((SwipeRefreshLayout) view);
    }
}
