package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Row tap of TransactionAdapter: hands the row's item to the adapter's callback (kind 0: the conversation
 * to ActionFunction, kind 14: the user to DispatchLambda).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final TransactionAdapter adapter;
    public final Object item;
    public final byte kind;

    public ItemClickListener(TransactionAdapter adapter, Object item, byte kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ((ActionFunction) adapter.source).invoke(item);
        } else {
            ((Function1) adapter.source).invoke(item);
        }
    }
}
