package unnamed;

import android.app.Dialog;
import android.view.View;

/** Cancel button of a dialog (server setting kind 3, file rename kind 5): closes it. */
public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public final byte kind;

    public DialogCancelListener(Dialog dialog, byte kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
