/*
 * Plain mutable record of one item's ids, state, flags, views, controller, presenter, host context
 * and saved Bundle, with no behaviour of its own; every field starts at its Java default.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ViewHolderState {
    public int id;
    public int index;
    public byte state;
    public int flags;
    public ViewContainer container;
    public View view;
    public View secondaryView;
    public ItemController controller;
    public ItemPresenter presenter;
    public HostContext hostContext;
    public boolean active;
    public boolean handled;
    public boolean open;
    public boolean expanded;
    public boolean dirty;
    public Bundle savedState;
}
