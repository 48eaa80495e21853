package unnamed;

/** The shared default LaneState (the neutral element: first limbs of a and b are 1, c is zero) that LaneState() copies. */
public final class LaneStateHolder {
    public static final LaneState defaultState = new LaneState(new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0}, new long[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 0}, new long[10]);
}
