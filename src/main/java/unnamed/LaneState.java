/*
 * Holds three long arrays of ten elements each. The default constructor copies them from a shared
 * default state, while the three-argument one keeps the given arrays without copying.
 */
package unnamed;

import java.util.Arrays;

public class LaneState {
    public final long[] a;
    public final long[] b;
    public final long[] c;

    public LaneState() {
        LaneState base = LaneStateHolder.defaultState;
        this.a = Arrays.copyOf(base.a, 10);
        this.b = Arrays.copyOf(base.b, 10);
        this.c = Arrays.copyOf(base.c, 10);
    }

    public final void conditionalMove(LaneState laneState, int i) {
        ArrayCopy.conditionalCopy(this.a, laneState.a, i);
        ArrayCopy.conditionalCopy(this.b, laneState.b, i);
        ArrayCopy.conditionalCopy(this.c, laneState.c, i);
    }

    /**
     * Copies exactly ten elements from source into target.
     */
    public void copy(long[] target, long[] source) {
        System.arraycopy(source, 0, target, 0, 10);
    }

    public LaneState(long[] a, long[] b, long[] c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
