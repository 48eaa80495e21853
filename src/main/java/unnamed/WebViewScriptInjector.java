/*
 * Builds a script for a WebView by filling placeholders in a shared template, then encodes it and
 * posts it to the UI thread for injection. The values filled in come from the SDK's JSON config,
 * fixed script parts, an optional part and the config's payload.
 */
package unnamed;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class WebViewScriptInjector extends BackgroundTask2 {
    public final WebViewConfig config;
    public final WebView webView;

    public WebViewScriptInjector(WebViewConfig webViewConfig, WebView webView) {
        this.config = webViewConfig;
        this.webView = webView;
    }

    @Override // unnamed.BackgroundTask2
    public final void execute() {
        WebViewConfig webViewConfig = this.config;
        webViewConfig.getClass();
        String script = WebViewConfig.scriptParts.template;
        try {
            String token = StringFog.decrypt("", "");
            JsonConfigHolder holder = SdkRuntime.get().configHolder;
            JSONObject json;
            // The config JSON is read under the holder's lock, and the holder's defaultValue is
            // used when the key is absent.
            synchronized (holder) {
                json = (JSONObject) holder.json;
            }
            script = script.replace(token, json.optString(StringFog.decrypt("", ""), holder.defaultValue));
            script = script.replace(StringFog.decrypt("", ""), WebViewConfig.scriptParts.baseValue);
            // includeOptional decides whether the optional part or an empty string fills its
            // placeholder.
            if (webViewConfig.includeOptional) {
                script = script.replace(StringFog.decrypt("", ""), WebViewConfig.scriptParts.optionalValue);
            } else {
                script = script.replace(StringFog.decrypt("", ""), "");
            }
            script = script.replace(StringFog.decrypt("", ""), webViewConfig.payload);
        } catch (Throwable th) {
            Logger3.log(WebViewConfig.TAG, StringFog.decrypt("", "") + th.getLocalizedMessage());
        }
        String encodedScript = ByteEncoder.encode(script.getBytes());
        UiThreadExecutor.post(new InjectScriptRunnable(this, encodedScript));
    }
}
