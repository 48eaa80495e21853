/*
 * Looks up every view of one ad row once, in the constructor, so MultiTypeListAdapter can bind an
 * ad by writing to fields instead of searching the view tree again. It also keeps the adapter that
 * created it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixtafen.ravenlink.R;

/** Row of MultiTypeListAdapter's ads mode (item_my_ad). */
public final class MyAdViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeListAdapter adapter;
    public final ImageView thumbnailImage;
    /**
     * Twelve TextViews share one declaration. The view with the statusChip id must be a TextView
     * or a subclass, or the assignment throws ClassCastException.
     */
    public final TextView titleText, packageText, urlBadgeText, linkText, captionText, targetText, progressText, remainingText,
            statusChip, impressionsText, clicksText, ctrText;
    public final View linkView;
    public final ProgressBar progressBar;
    public final MaterialButton toggleButton, secondaryButton;

    /**
     * findViewById returns null for an id the inflated row lacks, and the field then stays null
     * with no error raised here.
     */
    public MyAdViewHolder(MultiTypeListAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        thumbnailImage = v.findViewById(R.id.thumbnailImage);
        titleText = v.findViewById(R.id.titleText);
        packageText = v.findViewById(R.id.packageText);
        urlBadgeText = v.findViewById(R.id.urlBadgeText);
        linkText = v.findViewById(R.id.linkText);
        captionText = v.findViewById(R.id.captionText);
        targetText = v.findViewById(R.id.targetText);
        progressText = v.findViewById(R.id.progressText);
        remainingText = v.findViewById(R.id.remainingText);
        statusChip = v.findViewById(R.id.statusChip);
        impressionsText = v.findViewById(R.id.impressionsText);
        clicksText = v.findViewById(R.id.clicksText);
        ctrText = v.findViewById(R.id.ctrText);
        linkView = v.findViewById(R.id.linkView);
        progressBar = v.findViewById(R.id.progressBar);
        toggleButton = v.findViewById(R.id.toggleButton);
        secondaryButton = v.findViewById(R.id.secondaryButton);
    }
}
