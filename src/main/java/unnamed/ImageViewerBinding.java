/*
 * Wraps the inflated player layout and looks up its pager, back button and title once, so callers
 * reach those views as fields. Both inflate overloads feed bind, which feeds the private
 * constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.ixtafen.ravenlink.R;

/** Views of activity_profile_video_player (ProfileVideoPlayerActivity; the name is the one its callers use). */
public final class ImageViewerBinding {
    public final FrameLayout root;
    public final ViewPager2 viewPager;
    public final ImageButton btnBackPlayer;
    public final TextView tvPlayerTitle;

    private ImageViewerBinding(View v) {
        // The layout's root must be a FrameLayout; any other root type makes this cast throw
        // ClassCastException.
        root = (FrameLayout) v;
        viewPager = v.findViewById(R.id.viewPager);
        btnBackPlayer = v.findViewById(R.id.btnBackPlayer);
        tvPlayerTitle = v.findViewById(R.id.tvPlayerTitle);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ImageViewerBinding inflate(LayoutInflater inflater) {
        // With no parent the view is inflated detached, and the caller must attach it, for example
        // through setContentView.
        return inflate(inflater, null, false);
    }

    public static ImageViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.activity_profile_video_player, parent, attach));
    }

    public static ImageViewerBinding bind(View v) {
        return new ImageViewerBinding(v);
    }
}
