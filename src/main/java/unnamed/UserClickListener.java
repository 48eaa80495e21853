package unnamed;

import android.view.View;

import com.ixtafen.ravenlink.data.User;

/** Clicks of a UserSearchAdapter row: kinds 1 and 2 (unfollow/follow button) go to the follow action, 0 (own row's button) and 3 (the row) to the item action. */
public final class UserClickListener implements View.OnClickListener {
    public final UserSearchAdapter adapter;
    public final User user;
    public final byte kind;

    public UserClickListener(UserSearchAdapter adapter, User user, byte kind) {
        this.adapter = adapter;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1 || kind == 2) {
            if (adapter.followAction != null) adapter.followAction.invoke(user);
        } else if (adapter.itemAction != null) {
            adapter.itemAction.invoke(user);
        }
    }
}
