/*
 * Receives calls from JavaScript through messageHandler, checks a hash built from the function
 * name, the params and the signer's secret, and then either runs the named method on the holder's
 * WebViewOwner or reports the call back to the page as unauthorizedMessage. Only WebViewOwner
 * methods taking one String and carrying @JavascriptInterface can run, and each runs while holding
 * the holder's lock. Errors other than a missing method go back to the page as
 * unhandledNativeException.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessControlException;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsMessageBridge {
  public final WebViewHolder holder;
  public final FailureEvent signer;

  public JsMessageBridge(WebViewHolder webView, FailureEvent signer) {
    this.holder = webView;
    this.signer = signer;
  }

  public final void invokeJsFunction(
          @NonNull String functionName,
          @NonNull String params
  ) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    synchronized (holder) {
      // getDeclaredMethod throws NoSuchMethodException when WebViewOwner has no method of that
      // name taking one String; messageHandler only logs that case.
      final Method method = WebViewOwner.class.getDeclaredMethod(functionName, String.class);
      // The annotation check keeps reflection limited to methods already exposed to JavaScript;
      // any other name ends in AccessControlException, which messageHandler sends to the page.
      if (method.isAnnotationPresent(JavascriptInterface.class)) {
        method.invoke((WebViewOwner) holder.owner, params);
      } else {
        throw new AccessControlException("Trying to access a private function: " + functionName);
      }
    }
  }

  public final void sendUnauthorizedMessage(@NonNull String functionName, @NonNull String params, @NonNull String hash) {
    JSONObject message = new JSONObject();
    try {
      message.put("functionName", JsStringEncoder.encode(functionName));
      message.put("params", JsStringEncoder.encode(params));
      message.put("hash", JsStringEncoder.encode(hash));
    } catch (JSONException e) {
      CrashReporter.reporter.report(e);
      Logger2.INTERNAL.log(e.toString());
    }
    String messageJson = message.toString();
    ((WebViewOwner) holder.owner).jsBridge.send(new JsMessage("unauthorizedMessage", messageJson, null, null).toScript());
  }

  @SuppressWarnings("unused")
  @JavascriptInterface
  public void messageHandler(
          @NonNull String functionName,
          @NonNull String params,
          @NonNull String hash
  ) {
    try {
      boolean validation;

      try {
        // The hash covers functionName, then params, then the secret, joined with no separator,
        // and is compared ignoring case; any exception while hashing counts as a failed check, not
        // an error.
        validation = hash.equalsIgnoreCase(FailureEvent.computeHash(functionName + params + signer.secret));
      } catch (Exception e) {
        CrashReporter.reporter.report(e);
        Logger2.INTERNAL.log(e.toString());
        validation = false;
      }

      if (validation) {
        invokeJsFunction(functionName, params);
      } else {
        sendUnauthorizedMessage(functionName, params, hash);
      }
    } catch (Exception e) {
      if (e instanceof NoSuchMethodException) {
        Logger2.INTERNAL.log(e.toString());
        e.getMessage();
      } else {
        String localizedMessage = e.getLocalizedMessage();
        ((WebViewOwner) holder.owner).jsBridge.send(new JsMessage("unhandledNativeException", localizedMessage, null, null).toScript());
      }
    }
  }
}
