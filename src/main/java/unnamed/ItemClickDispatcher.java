/*
 * Routes a list item click to one of two popup types chosen by kind. Kind 0 treats target as a
 * PopupDialog: it moves the dialog list's selection, forwards a click to that list's own listener
 * and dismisses. Any other kind treats target as a DropdownPopup: it records the chosen item,
 * forwards the click to the dropdown's listener and dismisses its controller.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final Object target;
    /**
     * Selects the branch in onItemClick; target must be of the matching class, or the cast there
     * throws ClassCastException.
     */
    public final byte kind;

    public ItemClickDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(
        AdapterView<?> parent,
        View view,
        int position,
        long id
    ) {
        switch (this.kind) {
            case 0: {
                PopupDialog popupDialog = (PopupDialog) this.target;
                AdapterView<?> listView = popupDialog.listView;
                listView.setSelection(position);
                // The item id is taken from the dialog's adapter at the same position, and
                // performItemClick runs only when a listener is set on listView.
                if (listView.getOnItemClickListener() != null) {
                    listView.performItemClick(view, position, popupDialog.adapter.getItemId(position));
                }
                popupDialog.dismiss();
                return;
            }
            default: {
                DropdownPopup dropdownPopup = (DropdownPopup) this.target;
                PopupController popupController = dropdownPopup.controller;
                Object obj = null;
                // A negative position means no row was given, so the item falls back to the
                // controller list's current selection while its window shows, and null otherwise.
                if (position < 0) {
                    if (popupController.popupWindow.isShowing()) {
                        obj = popupController.listView.getSelectedItem();
                    }
                } else {
                    obj = dropdownPopup.getAdapter().getItem(position);
                }
                dropdownPopup.setSelectedItem(obj);
                AdapterView.OnItemClickListener onItemClickListener = dropdownPopup.getOnItemClickListener();
                if (onItemClickListener != null) {
                    // With no view or a negative position, view, position and id are read from the
                    // showing controller list; if it is hidden they become null, -1 and
                    // Long.MIN_VALUE.
                    if (view == null || position < 0) {
                        view = !popupController.popupWindow.isShowing() ? null : popupController.listView.getSelectedView();
                        position = !popupController.popupWindow.isShowing() ? -1 : popupController.listView.getSelectedItemPosition();
                        id = !popupController.popupWindow.isShowing() ? Long.MIN_VALUE : popupController.listView.getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(popupController.listView, view, position, id);
                }
                popupController.dismiss();
                return;
            }
        }
    }
}
