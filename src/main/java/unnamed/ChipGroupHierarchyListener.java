/*
 * Keeps the chip group's selection bookkeeping in step with its children. When a Chip is added
 * directly to this group, it gets an id, is stored by that id in the map held by chipGroup.h, is
 * selected if it is already checked, and gets an internal check listener. On removal the listener
 * is cleared and the id is dropped from both the map and the checked set. The delegate, if set, is
 * then called for every child change, whether or not the child is a chip.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.HashMap;
import java.util.HashSet;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Optional outer listener that receives every add and remove after the bookkeeping; null means
     * nothing is forwarded.
     */
    public ViewGroup.OnHierarchyChangeListener delegate;
    public final ChipGroup chipGroup;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View view, View view1) {
        ChipGroup chipGroup = this.chipGroup;
        if (view == chipGroup && (view1 instanceof Chip)) {
            // The chip is keyed by its id, so a chip with NO_ID gets a generated one before it is
            // stored.
            if (view1.getId() == View.NO_ID) {
                view1.setId(View.generateViewId());
            }

            ClearcutConnection clearcutConnection = chipGroup.h;
            Chip chip = (Chip) view1;
            ((HashMap)clearcutConnection.chipMap).put(chip.getId(), chip);
            // A chip that is already checked when added is selected at once, so the selection
            // state includes it from the start.
            if (chip.isChecked()) {
                clearcutConnection.selectChip(chip);
            }

            chip.setInternalOnCheckedChangeListener(new CheckedChangeListener(clearcutConnection, (byte) 3));
        }

        if (this.delegate != null) {
            this.delegate.onChildViewAdded(view, view1);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view1) {
        ChipGroup chipGroup = this.chipGroup;
        // Only direct Chip children of this group are unregistered; nested or non-chip views go
        // straight to the delegate.
        if (view == chipGroup && (view1 instanceof Chip)) {
            ClearcutConnection clearcutConnection = chipGroup.h;
            clearcutConnection.getClass();
            Chip chip = (Chip) view1;
            chip.setInternalOnCheckedChangeListener(null);
            ((HashMap)clearcutConnection.chipMap).remove(Integer.valueOf(chip.getId()));
            ((HashSet)clearcutConnection.checkedIds).remove(chip.getId());
        }

        if (this.delegate != null) {
            this.delegate.onChildViewRemoved(view, view1);
        }

    }
}
