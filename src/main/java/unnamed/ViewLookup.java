package unnamed;

import android.view.View;

/** The view-binding runtime's child lookup (ViewBindings.findChildViewById) under the names the decompiled callers use. */
public final class ViewLookup {
    private ViewLookup() {}

    public static <T extends View> T findById(int id, View root) {
        return root.findViewById(id);
    }

    public static <T extends View> T findChild(int id, View root) {
        return root.findViewById(id);
    }
}
