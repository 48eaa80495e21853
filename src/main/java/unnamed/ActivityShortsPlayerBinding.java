/*
 * Binds the short-video player screen: a FrameLayout root holding a media3 PlayerView, a progress
 * bar, a back button and a title text. inflate builds the layout and attaches it when asked, then
 * bind casts the root and looks up each child once, so the public fields hold for the binding's
 * whole life.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.ixtafen.ravenlink.R;

/** Views of activity_shorts_player (ShortsPlayerActivity). */
public final class ActivityShortsPlayerBinding {
    public final FrameLayout root;
    public final PlayerView playerView;
    public final ProgressBar pbShorts;
    public final ImageButton btnBackShorts;
    public final TextView tvShortsTitle;

    private ActivityShortsPlayerBinding(View v) {
        // The cast throws ClassCastException unless the given view is a FrameLayout, so bind
        // accepts only this layout's root.
        root = (FrameLayout) v;
        playerView = v.findViewById(R.id.playerView);
        pbShorts = v.findViewById(R.id.pbShorts);
        btnBackShorts = v.findViewById(R.id.btnBackShorts);
        tvShortsTitle = v.findViewById(R.id.tvShortsTitle);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityShortsPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityShortsPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View v = inflater.inflate(R.layout.activity_shorts_player, parent, false);
        // With attach true and a null parent, the add is skipped instead of throwing, and the view
        // is still bound.
        if (attach && parent != null) {
            parent.addView(v);
        }
        return bind(v);
    }

    public static ActivityShortsPlayerBinding bind(View v) {
        return new ActivityShortsPlayerBinding(v);
    }
}
