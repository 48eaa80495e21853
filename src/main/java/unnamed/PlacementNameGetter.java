/*
 * Takes the TJPlacementData expected as the first listener argument and returns its placement name
 * as the handler's result.
 */
package unnamed;

import com.tapjoy.TJPlacementData;

import java.util.ArrayList;

public final class PlacementNameGetter implements ArgumentHandler {

  @Override
  public final Object handle(ArrayList listenerArgs, BridgeCallContext valueConsumer) {
    TJPlacementData tjPlacementData = (TJPlacementData) listenerArgs.get(0);
    return tjPlacementData.getPlacementName();
  }
}
