package unnamed;

import android.view.View;

import com.ixtafen.ravenlink.data.DriveFile;

/** Clicks of a Drive file row: tag 0-4 (row, edit, download, share, delete) calls the adapter's open, rename, download, share or delete callback with the file; a long press acts as its tag. */
public final class FileActionClickListener implements View.OnClickListener, View.OnLongClickListener {
    public final CommentFileAdapter adapter;
    public final DriveFile file;
    public final byte tag;

    public FileActionClickListener(CommentFileAdapter adapter, DriveFile file, byte tag) {
        this.adapter = adapter;
        this.file = file;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        ActionCallback[] callbacks = {adapter.onItemClick, adapter.onRenameClick, adapter.onDownloadClick, adapter.onShareClick, adapter.onDeleteClick};
        ActionCallback callback = callbacks[tag];
        if (callback != null) callback.invoke(file);
    }

    @Override
    public final boolean onLongClick(View view) {
        onClick(view);
        return true;
    }
}
