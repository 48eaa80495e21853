/*
 * Runnable holding a weak reference to either an EditText or a Refreshable, with kind recording
 * which constructor was used. run refreshes a Refreshable that is still reachable and does nothing
 * for an EditText; runFallback sets the EditText's mode to 1 through TextFieldHelper or refreshes
 * the Refreshable. The weak reference lets the target be garbage-collected while the runner is
 * pending.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class WeakActionRunner extends BaseRunnable {

    // 0 = target EditText, 1 = target Refreshable
    public final byte kind;
    public final WeakReference target;

    // Constructor untuk EditText
    public WeakActionRunner(EditText editText) {
        super();
        this.kind = 0;
        this.target = new WeakReference(editText);
    }

    // Constructor untuk Refreshable
    public WeakActionRunner(Refreshable refreshable) {
        super();
        this.kind = 1;
        this.target = new WeakReference(refreshable);
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            Refreshable r = (Refreshable) this.target.get();
            // A collected target reads as null and is skipped.
            if (r != null) {
                r.refresh();
            }
        }
    }

    @Override
    public final void runFallback() {
        if (this.kind == 0) {
            // EditText path
            TextFieldHelper.setMode((EditText) this.target.get(), 1);
        } else {
            // Refreshable path — panggil refresh() kalau belum di-GC
            Refreshable r = (Refreshable) this.target.get();
            if (r != null) {
                r.refresh();
            }
        }
    }
}
