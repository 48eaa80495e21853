package unnamed;

import android.view.View;

/** ViewBindings.findChildViewById as the hand-written bindings call it. */
public final class ViewBindingUtil {
    public static View findChildViewById(int id, View root) {
        return root.findViewById(id);
    }
}
