/*
 * Constraint controller keyed to NetworkState values. It decides which work specs it applies to
 * and, for each tracked state, whether that work is held back.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

public final class NetworkNotRoamingController extends ConstraintController {
  static {
    Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
  }
  
  public NetworkNotRoamingController(ConstraintTracker tracker) {
    super(tracker);
  }
  
  @Override
  public final boolean hasConstraint(WorkSpec workSpec) {
    // Applies only to specs whose required network type is NOT_ROAMING.
    return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
  }
  
  @Override
  public final boolean isConstrained(Object obj) {
    NetworkState networkState = (NetworkState) obj;
    // Treats work as constrained unless the network is both connected and not roaming.
    return !networkState.isConnected() || !networkState.isNotRoaming();
  }
}
