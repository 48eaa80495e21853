/*
 * Stands in for Okio's private AsyncTimeout watchdog thread that WatchdogTimeout starts. Okio keeps it private, so this
 * one runs nothing: the app's sockets time out through okio.AsyncTimeout (TimeoutSocketCloser), not this copy.
 */
package unnamed;

public final class WatchdogThread extends Thread {
    public WatchdogThread(String name) {
        super(name);
    }
}
