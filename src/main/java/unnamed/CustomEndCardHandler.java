/*
 * Returns whether the Ad given as the first argument has a custom end card enabled.
 */
package unnamed;

import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

public final class CustomEndCardHandler implements ArgumentHandler {
   @Override
   public final Object handle(ArrayList args, BridgeCallContext context) {
      return ((Ad)args.get(0)).isCustomEndCardEnabled();
   }
}
