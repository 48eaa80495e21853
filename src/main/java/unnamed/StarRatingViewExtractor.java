/*
 * Takes element 0 of the argument list, checked as a NativeAppInstallAdView by
 * Methods.checkedElementAt, and returns that ad view's star-rating view.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

public final class StarRatingViewExtractor implements ArgumentHandler {
   @Override
   public final Object starRatingFrom(ArrayList list, ValueConsumer consumer) {
      return ((NativeAppInstallAdView) Methods.checkedElementAt(list, 0, NativeAppInstallAdView.class)).getStarRatingView();
   }
}
