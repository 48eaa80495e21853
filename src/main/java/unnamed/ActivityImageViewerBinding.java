/*
 * Inflates activity_image_viewer and looks each view up once by id, keeping them in final public
 * fields. Both inflate overloads end in bind. bind casts the root to FrameLayout, so a layout with
 * any other root fails there. A missing id leaves its field null instead of failing at bind time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtafen.ravenlink.R;

/** Views of activity_image_viewer (ImageViewerActivity). */
public final class ActivityImageViewerBinding {
    public final FrameLayout root;
    public final ImageView ivFullImage;
    public final LinearLayout controls;
    public final ImageButton btnCloseViewer;
    public final TextView tvImageTitle;
    public final ImageButton btnDownloadImage;
    public final ImageButton btnShareImage;

    private ActivityImageViewerBinding(View v) {
        root = (FrameLayout) v;
        ivFullImage = v.findViewById(R.id.ivFullImage);
        controls = v.findViewById(R.id.controls);
        btnCloseViewer = v.findViewById(R.id.btnCloseViewer);
        tvImageTitle = v.findViewById(R.id.tvImageTitle);
        btnDownloadImage = v.findViewById(R.id.btnDownloadImage);
        btnShareImage = v.findViewById(R.id.btnShareImage);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityImageViewerBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the caller must set the returned root as content itself.
        return inflate(inflater, null, false);
    }

    public static ActivityImageViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.activity_image_viewer, parent, attach));
    }

    /**
     * Accepts any already inflated view, but its root must be a FrameLayout.
     */
    public static ActivityImageViewerBinding bind(View v) {
        return new ActivityImageViewerBinding(v);
    }
}
