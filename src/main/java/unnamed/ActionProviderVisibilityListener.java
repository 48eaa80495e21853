/*
 * Marks the owning presenter's container as needing an update and refreshes it whenever an action
 * provider reports a visibility change. Nothing happens until owner is set, and the isVisible
 * value itself is not consulted.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {

    /**
     * Assigned after construction; while it is null, visibility changes are ignored.
     */
    public OwnerHolder owner;
    public final ActionProvider provider;

    public ActionProviderVisibilityListener(MenuItemAdapter menuItemAdapter, ActionProvider actionProvider) {
        this.provider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        OwnerHolder ownerHolder = this.owner;
        if (ownerHolder != null) {
            Object rootPresenter = ownerHolder.controller;

            // The controller must be a MenuPresenter; any other type throws ClassCastException
            // here.
            MenuPresenter menuPresenter = (MenuPresenter) rootPresenter;
            ViewContainer container = menuPresenter.container;
            container.pendingUpdate = true;
            container.refresh(true);
        }
    }
}
