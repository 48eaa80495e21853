/*
 * Inflates or wraps the search screen layout and looks up its input, chip group, progress bar,
 * empty message and result list once, so the screen reaches them through fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtafen.ravenlink.R;

/** View binding of R.layout.activity_search. */
public final class SearchBinding {
    private final android.widget.LinearLayout rootView;
    public final android.widget.EditText searchInput;
    public final com.google.android.material.chip.ChipGroup searchChips;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView tvSearchEmpty;
    public final androidx.recyclerview.widget.RecyclerView rvSearchResults;

    /**
     * Each field is null if the layout lacks that id.
     */
    private SearchBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.searchInput = rootView.findViewById(R.id.searchInput);
        this.searchChips = rootView.findViewById(R.id.searchChips);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.tvSearchEmpty = rootView.findViewById(R.id.tvSearchEmpty);
        this.rvSearchResults = rootView.findViewById(R.id.rvSearchResults);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand, so the returned binding wraps the
        // layout root, not parent; attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SearchBinding bind(View rootView) {
        // Casting throws ClassCastException if the root is not a LinearLayout.
        return new SearchBinding((android.widget.LinearLayout) rootView);
    }
}
