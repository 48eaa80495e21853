/*
 * Hides one part of a reel view holder when run, chosen by the action code: 0 hides the mini mute
 * button if it exists, 1 the landscape top view, 2 the landscape bottom view, and any other code
 * the portrait container, but only while an entry is pending.
 */
package unnamed;

import android.view.View;

public final class ViewHider implements Runnable {

    public final byte action;
    public final ReelViewHolder view;

    public ViewHider(ReelViewHolder reelViewHolder, byte action) {
        this.action = action;
        this.view = reelViewHolder;
    }

    @Override
    public final void run() {
        byte action = this.action;
        ReelViewHolder view = this.view;
        switch (action) {
            case 0:
                View miniMuteButton = view.miniMuteButton;
                if (miniMuteButton != null) {
                    miniMuteButton.setVisibility(View.GONE);
                    break;
                }
                break;
            case 1:
                // Unlike the mute button, the landscape views are not null-checked, so they must
                // exist when this task runs.
                view.landscapeTop.setVisibility(View.GONE);
                break;
            case 2:
                view.landscapeBottom.setVisibility(View.GONE);
                break;
            default:
                if (view.isEntryPending) {
                    view.portraitContainer.setVisibility(View.GONE);
                    break;
                }
                break;
        }
    }
}
