/*
 * Callback interface that reports a chip group together with its selected chips.
 */
package unnamed;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

public interface ChipGroupListener {
    void onChipsSelected(ChipGroup chipGroup, ArrayList chips);
}
