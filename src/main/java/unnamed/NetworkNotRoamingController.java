/*
 * Constraint controller keyed to NetworkState values. It decides which work specs it applies to
 * and, for each tracked state, whether that work is held back.
 */
package unnamed;

public final class NetworkNotRoamingController extends ConstraintController {
  static {
    Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
  }
  
  public NetworkNotRoamingController(ConstraintTracker tracker) {
    super(tracker);
  }
  
  @Override
  public final boolean hasConstraint(WorkSpec workSpec) {
    // Applies only to specs whose constraints field a equals 4.
    return workSpec.constraints.a == 4;
  }
  
  @Override
  public final boolean isConstrained(Object obj) {
    NetworkState networkState = (NetworkState) obj;
    // Treats work as constrained unless both a and d of the NetworkState are true.
    return !networkState.a || !networkState.d;
  }
}
