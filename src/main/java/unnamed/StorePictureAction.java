/*
 * Bridge action registered under the name "storePicture" that keeps the host's activity, captured
 * when constructed.
 */
package unnamed;

import android.app.Activity;

import java.util.Map;

public final class StorePictureAction extends BridgeAction {
   public final Activity activity;

   public StorePictureAction(BridgeContext host, Map params) {
      super(host, "storePicture", (byte)0);
      this.activity = host.getHostActivity();
   }
}
