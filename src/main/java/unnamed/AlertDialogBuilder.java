/*
 * Wraps AppCompat's alert dialog builder so setTitle and setButton return this subclass for
 * chaining. It also holds a Params record whose message, title and items are pushed into the
 * builder only when show is called. Because these are applied last, a non-null params.title
 * replaces any title set earlier through setTitle.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** AppCompat's AlertDialog.Builder under the callers' name; params (message, title, items, single choice) are applied on show(). */
public final class AlertDialogBuilder extends AlertDialog.Builder {
    public static final class Params {
        public CharSequence message;
        public CharSequence[] items;
        public DialogInterface.OnClickListener itemClickListener;
        public Context context;
        public CharSequence title;
        public DialogInterface.OnClickListener onClickListener;
        /**
         * -1 is the value setSingleChoiceItems takes as no item checked.
         */
        public int checkedItem = -1;
        public boolean isSingleChoice;
    }

    public final Params params = new Params();

    public AlertDialogBuilder(Context context) {
        super(context);
        params.context = context;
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
        if (params.title != null) setTitle(params.title);
        // Items appear as a single-choice list only when isSingleChoice is set, and then use
        // onClickListener with checkedItem; otherwise they form a plain list using
        // itemClickListener.
        if (params.items != null && params.isSingleChoice) setSingleChoiceItems(params.items, params.checkedItem, params.onClickListener);
        else if (params.items != null) setItems(params.items, params.itemClickListener);
        return super.show();
    }
}
