package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** AppCompat's AlertDialog.Builder under the callers' name; params.message is applied on show(). */
public final class AlertDialogBuilder extends AlertDialog.Builder {
    public static final class Params {
        public CharSequence message;
    }

    public final Params params = new Params();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public AlertDialog show() {
        if (params.message != null) setMessage(params.message);
        return super.show();
    }
}
