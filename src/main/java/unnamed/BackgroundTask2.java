/*
 * Base for Runnables whose work goes in execute(). run() catches any Throwable from execute and
 * passes it to reportError, and it also swallows any Throwable thrown while reporting, so nothing
 * escapes run. Subclasses may override reportError.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;

public abstract class BackgroundTask2
implements Runnable {
    public static final String TAG = StringFog.decrypt("", "");

    public abstract void execute() throws JSONException;

    @Override
    public final void run() {
        try {
            this.execute();
        }
        catch (Throwable error) {
            try {
                this.reportError(error);
                return;
            }
            catch (Throwable ignored) {
            }
        }
    }

    public void reportError(Throwable th) {
        String tag = TAG;
        String message = StringFog.decrypt("", "") + this.getClass().getName();
        String details = StringBuilderUtil.appendAll("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(this.getClass().getName()));
        // A failure inside logError is swallowed so that the two Logger3 calls below still run.
        try {
            ErrorLogger.logError(tag, message, details, th, null, null, false, false, false);
        }
        catch (Throwable ignored) {}
        // Each log line ends with the runtime subclass name, so reports identify which task
        // failed.
        Logger3.log(tag, StringFog.decrypt("", "") + this.getClass().getName());
        Logger3.logThrowable(tag, tag, StringFog.decrypt("", ""), th, null, false);
    }
}
