/*
 * Callback contract that receives each new playback speed value.
 */
package unnamed;

public interface SpeedListener {
    void onSpeedChanged(float speed);
}
