/*
 * Runs one WebView action on the owner's controller, chosen by action: resume, pause, removal of a
 * JavaScript interface, or for any other value setting mixed content mode 0,
 * WebSettings.MIXED_CONTENT_ALWAYS_ALLOW.
 */
package unnamed;

public final class WebViewTask implements Runnable {
    public final byte action;
    public final WebViewOwner owner;

    public WebViewTask(WebViewOwner owner, byte action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.owner.controller.resume();
                break;
            case 1:
                this.owner.controller.pause();
                break;
            case 2:
                this.owner.controller.webView.removeJavascriptInterface("GenerateTokenForMessaging");
                break;
            default:
                // Any action other than 0, 1 and 2 lands here, including negative values.
                this.owner.controller.webView.getSettings().setMixedContentMode(0);
                break;
        }
    }
}
