/*
 * Returns the distributor ID of the DependencyHolder at index 0; an empty list or a different type
 * there throws.
 */
package unnamed;

import com.hyprmx.android.sdk.core.DependencyHolder;

import java.util.ArrayList;

public final class DistributorIdFunction implements ArgumentHandler {
   @Override
   public final Object handle(ArrayList args, BridgeCallContext consumer) {
      return ((DependencyHolder)args.get(0)).getDistributorId();
   }
}
