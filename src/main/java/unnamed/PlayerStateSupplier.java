/*
 * Stands for one of three SimpleBasePlayer lambdas, selected by type, on a stored state and index;
 * media3 keeps them private, so get hands back the state.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class PlayerStateSupplier implements Supplier {

    public final byte type;
    public final Object state;
    public final int index;

    public PlayerStateSupplier(Object state, int index, byte type) {
        this.type = type;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return this.state;
            case 1:
                return this.state;
            default:
                return this.state;
        }
    }
}
