package unnamed;

/** What the follow-list dialog runs after it closes when a follow state changed in it. */
public interface RefreshCallback {
    void onRefresh();
}
