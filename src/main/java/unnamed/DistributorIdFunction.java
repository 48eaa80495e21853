/*
 * Returns the distributor ID of the DependencyHolder at index 0; an empty list or a different type
 * there throws.
 */
package unnamed;

import com.hyprmx.android.sdk.core.DependencyHolder;

import java.util.ArrayList;

public final class DistributorIdFunction implements ArgumentHandler {
   @Override
   public final Object evaluate(ArrayList args, ValueConsumer consumer) {
      return ((DependencyHolder)args.get(0)).getDistributorId();
   }
}
