/*
 * Stands in for an ad SDK's error listener (a failure and a report of an error with the CPU usage) that the merged
 * AdCallbackHub and TypedHolder2 implement. Default bodies, so each implementer keeps only the members it has;
 * nothing here runs in this app.
 */
package unnamed;

public interface ErrorListener {
    default void onFailure(String type, Throwable throwable) {
    }

    default void onReportError(Throwable error, String message, float cpuUsage) {
    }
}
