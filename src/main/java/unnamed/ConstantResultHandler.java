/*
 * Argument handler that ignores its arguments and context and returns one fixed static value.
 */
package unnamed;

import java.util.ArrayList;

public final class ConstantResultHandler implements ArgumentHandler {
  public final Object handle(ArrayList arguments, BridgeCallContext ctx) {
    return com.chartboost.sdk.g.d;
  }
}
