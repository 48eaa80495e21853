/*
 * Static helpers that either log a message at info level under the tag ContinuationErrors or throw
 * it: fail and unknownValue as IllegalStateException, reject as IllegalArgumentException.
 */
package unnamed;

import android.util.Log;

/** Shared failure and log helpers of the merged classes. */
public final class ContinuationErrors {
    public ContinuationErrors(byte kind) {
    }

    public static void log(String message) {
        Log.i("ContinuationErrors", message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unknownValue(String message) {
        throw new IllegalStateException(message);
    }
}
