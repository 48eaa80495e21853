/*
 * Defers a call to one of three SimpleBasePlayer static methods, selected by type, on a stored
 * state and index until get is called.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

public final class PlayerStateSupplier implements Supplier {

    public final byte type;
    public final SimpleBasePlayer.State state;
    public final int index;

    public PlayerStateSupplier(SimpleBasePlayer.State state, int index, byte type) {
        this.type = type;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object get() {
        // A type of 0 uses w and 1 uses O. Every other value falls through to u.
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.w(this.state, this.index);
            case 1:
                return SimpleBasePlayer.O(this.state, this.index);
            default:
                return SimpleBasePlayer.u(this.state, this.index);
        }
    }
}
