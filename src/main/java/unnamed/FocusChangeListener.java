/*
 * Routes a view's focus changes to one of two targets, chosen by mode.
 */
package unnamed;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener
{
    public final byte mode;  // 0=InputField, otherwise DropdownView
    public final FocusAware target;

    public FocusChangeListener(FocusAware p1, byte p2) {
        super();
        this.mode = p2;
        this.target = p1;
    }

    @Override // android.view.View$OnFocusChangeListener
    public void onFocusChange(View p7, boolean p8) {
        byte v1 = this.mode;
        FocusAware v2 = this.target;
        switch(v1) {
            case 0: {
                // The InputField path ignores the new focus state and recomputes the active flag
                // from shouldBeActive.
                InputField v0_1 = ((InputField)v2);
                boolean v1_1 = v0_1.shouldBeActive();
                v0_1.setActive(v1_1);
                return;
            }
            default: {
                DropdownView v0 = ((DropdownView)v2);
                v0.focused = p8;
                v0.refreshState();
                // On losing focus the dropdown is unchecked and its dirty flag is cleared;
                // refreshState has already run with the new focus value by then.
                if(!p8) {
                    v0.setChecked(false);
                    v0.dirty = false;
                }
                return;
            }
        }
    }
}
