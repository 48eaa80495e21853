/*
 * Creates an Icon from a content Uri through Icon.createWithAdaptiveBitmapContentUri, the
 * adaptive-bitmap variant.
 */
package unnamed;

public abstract class AdaptiveIconFactory  {
    public static android.graphics.drawable.Icon createAdaptiveIcon(android.net.Uri uri) {
      return android.graphics.drawable.Icon.createWithAdaptiveBitmapContentUri(uri);
    }

}
