/*
 * Takes the first argument as a NativeContentAdView, checked by AppUtils.checkedElementAt, and
 * returns that view's body view.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

public final class NativeContentBodyExtractor implements ArgumentHandler {
  @Override
  public final Object handle(ArrayList args, BridgeCallContext context) {
    NativeContentAdView bodyView = (NativeContentAdView) AppUtils.checkedElementAt(args, 0, NativeContentAdView.class);
    return bodyView.getBodyView();
  }
}
