/*
 * Four fixed kinds: video controls, close-ad control, not visible, and other.
 */
package unnamed;

public enum FriendlyObstruction {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
