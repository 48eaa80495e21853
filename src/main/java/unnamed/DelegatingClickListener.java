package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Hands a click on a comment's avatar (kind 0) or name (kind 1) to the row's shared action. */
public final class DelegatingClickListener implements View.OnClickListener {
    public final Function0 action;
    public final byte kind;

    public DelegatingClickListener(Function0 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        action.invoke();
    }
}
