/*
 * When the dropdown popup closes, marks the DropdownView as dismissed, stores the dismissal time
 * in wall-clock milliseconds, and collapses the view.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {

    public final DropdownView dropdown;

    public DropdownDismissListener(DropdownView dropdownView) {
        this.dropdown = dropdownView;
    }

    @Override
    public final void onDismiss() {
        DropdownView dropdownView = this.dropdown;
        dropdownView.dismissed = true;
        dropdownView.lastDismissTime = System.currentTimeMillis();
        dropdownView.setExpanded(false);
    }
}
