/*
 * Static one-call wrappers for Android platform features: a class loader that searches the given
 * path before its parent, showing an activity over the lock screen, showing the safe-browsing
 * warning page, and turning off a WebView's text classifier.
 */
package unnamed;

import android.app.Activity;
import android.view.textclassifier.TextClassifier;
import android.webkit.SafeBrowsingResponse;
import android.webkit.WebView;

import dalvik.system.DelegateLastClassLoader;

public abstract class WindowCompatHelper {

    public static DelegateLastClassLoader createClassLoader(final ClassLoader classLoader, final String dirName) {
        // dirName is passed as the dex path and classLoader as the parent.
        return new DelegateLastClassLoader(dirName, classLoader);
    }

    public static void noOp(){

    }

    public static void enableShowWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static void showSafeBrowsingInterstitial(SafeBrowsingResponse callback) {
        callback.showInterstitial(true);
    }

    public static void disableTextClassifier(WebView trgWebview) {
        trgWebview.setTextClassifier(TextClassifier.NO_OP);
    }
}
