/*
 * Takes element 0 of the argument list, checked as a NativeAppInstallAdView by
 * AppUtils.checkedElementAt, and returns that ad view's star-rating view.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

public final class StarRatingViewExtractor implements ArgumentHandler {
   @Override
   public final Object handle(ArrayList list, BridgeCallContext consumer) {
      return ((NativeAppInstallAdView) AppUtils.checkedElementAt(list, 0, NativeAppInstallAdView.class)).getStarRatingView();
   }
}
