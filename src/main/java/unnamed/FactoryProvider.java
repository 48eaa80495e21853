/*
 * Contract for a source of Chromium support-library boundary objects. createWebView gives a
 * provider for a given platform WebView, and the three getters give the statics, profile store and
 * webkit-to-compat converter interfaces. getSupportedFeatures lists feature names as strings.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** A WebView provider factory that hands out the support library's boundary interfaces. */
public interface FactoryProvider {
    String[] getSupportedFeatures();

    WebViewProviderBoundaryInterface createWebView(WebView webView);

    ProfileStoreBoundaryInterface getProfileStore();

    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
