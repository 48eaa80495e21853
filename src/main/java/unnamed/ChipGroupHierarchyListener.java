/*
 * Gives a Chip added directly to this group an id if it has none. The selection bookkeeping (the
 * group's CheckableGroup) is left to ChipGroup's own listener, as material keeps that group private.
 * The delegate, if set, is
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
            // A chip with NO_ID gets a generated one.
            if (view1.getId() == View.NO_ID) {
                view1.setId(View.generateViewId());
            }
        }

        if (this.delegate != null) {
            this.delegate.onChildViewAdded(view, view1);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view1) {
        ChipGroup chipGroup = this.chipGroup;
        if (this.delegate != null) {
            this.delegate.onChildViewRemoved(view, view1);
        }

    }
}
