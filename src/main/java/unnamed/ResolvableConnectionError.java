/*
 * Exception wrapping a connection outcome, which must have a nonzero error code and a non-null
 * resolution; otherwise the constructor throws IllegalArgumentException.
 */
package unnamed;

public final class ResolvableConnectionError extends Exception {
    public final ConnectionOutcome connectionResult;

    public ResolvableConnectionError(ConnectionOutcome connectionOutcome) {
        com.google.common.base.Preconditions.checkArgument(connectionOutcome.errorCode != 0 && connectionOutcome.resolution != null, "ResolvableConnectionException can only be created with a connection result containing a resolution.");
        this.connectionResult = connectionOutcome;
    }
}
