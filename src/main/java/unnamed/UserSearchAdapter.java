/*
 * RecyclerView adapter that shows user search results, one item_search_user row per User in the
 * users list, which starts empty. Each bind fills the name, a stats line, the bio and the avatar,
 * and sets one action chip whose label, background and click kind depend on whether the row is the
 * current user or someone already followed. Clicks go through UserClickListener with a kind byte:
 * 0 for the user's own row, 1 for a followed user, 2 for a user not followed, 3 for a tap on the
 * whole row. The chip only gets a click listener when a FollowAction was supplied.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.User;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class UserSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public List users = Collections.emptyList();
  public final FollowAction followAction;
  public final ActionCallback itemAction;
  public final String currentUserId;
  public final ApiClient api;

  public UserSearchAdapter(
          @NonNull ApiClient api,
          String currentUserId,
          FollowAction followAction,
          ActionCallback itemAction
  ) {
    // The api is needed on every bind to resolve avatar URLs, so a null one fails here instead of
    // at the first bind.
    Objects.requireNonNull(api);
    this.api = api;
    this.currentUserId = currentUserId;
    this.followAction = followAction;
    this.itemAction = itemAction;
  }

  @Override
  public int getItemCount() {
    return users.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    SearchUserViewHolder holder = (SearchUserViewHolder) viewHolder;
    User user = (User) this.users.get(position);
    ImageView avatarView = holder.avatarView;
    UserSearchAdapter adapter = holder.adapter;
    TextView actionView = holder.actionView;
    holder.nameView.setText(user.getName());
    String username = user.getUsername();
    if (username == null) {
      if (StringUtils.contains(user.getEmail(), "@", false)) {
        username = StringUtils.substringBefore(user.getEmail(), "@");
      } else {
        String lowerName = user.getName().toLowerCase(Locale.ROOT);
        username = lowerName.replace(" ", "_");
      }
    }
    Integer postsCount = user.getPostsCount();
    // A null post count is shown as 0, for example "@a • 12 Pengikut • 0 Post".
    int posts = postsCount != null ? postsCount.intValue() : 0;
    holder.statsView.setText("@" + username + " \u2022 " + user.getFollowersCount() + " Pengikut \u2022 " + posts + " Post");
    TextView bioView = holder.bioView;
    String bio = user.getBio();
    // A null or blank bio is replaced by a fixed default line.
    bioView.setText(bio != null && !StringUtils.isBlank(bio) ? user.getBio() : "Pengguna Raven Link");
    FollowAction followAction = adapter.followAction;
    String currentUserId = adapter.currentUserId;
    if (followAction != null) {
      // The self check runs first and needs a non-blank currentUserId equal to the user's id, so
      // the own row shows Anda even when isFollowing is true.
      if (currentUserId != null && !StringUtils.isBlank(currentUserId) && Objects.equals(user.getId(), currentUserId)) {
        actionView.setText("Anda");
        actionView.setBackgroundResource(R.drawable.bg_chip_unselected);
        actionView.setTextColor(-7035976);
        actionView.setOnClickListener(new UserClickListener(adapter, user, (byte) 0));
      } else if (user.isFollowing()) {
        actionView.setText("Mengikuti");
        actionView.setBackgroundResource(R.drawable.bg_chip_unselected);
        actionView.setTextColor(-13058568);
        actionView.setOnClickListener(new UserClickListener(adapter, user, (byte) 1));
      } else {
        actionView.setText("Ikuti");
        actionView.setBackgroundResource(R.drawable.bg_chip_selected);
        actionView.setTextColor(-1);
        actionView.setOnClickListener(new UserClickListener(adapter, user, (byte) 2));
      }
    } else {
      // Without a FollowAction the chip is plain text, empty for followed users and Lihat
      // otherwise, and the null listener clears one left by an earlier bind of this recycled view.
      actionView.setText(user.isFollowing() ? "" : "Lihat");
      actionView.setOnClickListener(null);
    }
    // A null or empty resolved URL shows the placeholder icon directly, with no Glide request;
    // otherwise Glide loads it cropped to a circle with the same icon as placeholder.
    String avatarUrl = adapter.api.toAbsoluteUrl(user.getAvatar());
    if (avatarUrl != null && avatarUrl.length() != 0) {
      Glide.with(holder.itemView.getContext()).load(avatarUrl).circleCrop().placeholder(R.drawable.ic_account).into(avatarView);
    } else {
      avatarView.setImageResource(R.drawable.ic_account);
    }
    // The whole row gets its own listener with kind 3, separate from the chip's.
    holder.itemView.setOnClickListener(new UserClickListener(adapter, user, (byte) 3));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
    Objects.requireNonNull(parent);

    // Inflated with attachToRoot false, since RecyclerView attaches the row to the parent itself.
    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user, parent, false);
    return new SearchUserViewHolder(this, Objects.requireNonNull(view));
  }
}
