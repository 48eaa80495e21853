/*
 * Holds the views of one file row in a comment file list. Each child view is found once when the
 * holder is created and kept in a field, so binding a row needs no further lookups. The holder
 * keeps the adapter that created it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.ravenlink.R;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ImageView fileIcon;
    public final ImageView videoBadge;
    public final TextView fileName;
    public final TextView fileSizeAndDate;
    public final TextView privateBadge;
    public final TextView savedBadge;
    public final TextView postTypeBadge;
    
    public final View editButton;
    public final View downloadButton;
    public final View shareButton;
    public final View deleteButton;
    
    public final CommentFileAdapter adapter;

    public FileViewHolder(CommentFileAdapter commentFileAdapter, View view) {
        super(view);
        this.adapter = commentFileAdapter;
        
        View ivFileThumbnail = view.findViewById(R.id.ivFileThumbnail);
        // Each getClass call throws NullPointerException at creation if the layout lacks the id,
        // so a missing view fails here and not later during binding. The casts also need each view
        // to be the declared ImageView or TextView.
        ivFileThumbnail.getClass();
        this.thumbnail = (ImageView) ivFileThumbnail;
        
        View ivFileIcon = view.findViewById(R.id.ivFileIcon);
        ivFileIcon.getClass();
        this.fileIcon = (ImageView) ivFileIcon;
        
        View ivVideoBadge = view.findViewById(R.id.ivVideoBadge);
        ivVideoBadge.getClass();
        this.videoBadge = (ImageView) ivVideoBadge;
        
        View tvFileName = view.findViewById(R.id.tvFileName);
        tvFileName.getClass();
        this.fileName = (TextView) tvFileName;
        
        View tvFileSizeAndDate = view.findViewById(R.id.tvFileSizeAndDate);
        tvFileSizeAndDate.getClass();
        this.fileSizeAndDate = (TextView) tvFileSizeAndDate;
        
        View tvPrivateBadge = view.findViewById(R.id.tvPrivateBadge);
        tvPrivateBadge.getClass();
        this.privateBadge = (TextView) tvPrivateBadge;
        
        View tvSavedBadge = view.findViewById(R.id.tvSavedBadge);
        tvSavedBadge.getClass();
        this.savedBadge = (TextView) tvSavedBadge;
        
        View tvPostTypeBadge = view.findViewById(R.id.tvPostTypeBadge);
        tvPostTypeBadge.getClass();
        this.postTypeBadge = (TextView) tvPostTypeBadge;
        
        // The four action buttons are kept as plain View because only generic View behavior is
        // needed from them.
        View btnEdit = view.findViewById(R.id.btnEdit);
        btnEdit.getClass();
        this.editButton = btnEdit;
        
        View btnDownload = view.findViewById(R.id.btnDownload);
        btnDownload.getClass();
        this.downloadButton = btnDownload;
        
        View btnShare = view.findViewById(R.id.btnShare);
        btnShare.getClass();
        this.shareButton = btnShare;
        
        View btnDelete = view.findViewById(R.id.btnDelete);
        btnDelete.getClass();
        this.deleteButton = btnDelete;
    }
}
