package unnamed;

public final class ResolvableConnectionError extends Exception {
    public final ConnectionOutcome connectionResult;

    public ResolvableConnectionError(ConnectionOutcome connectionOutcome) {
        DelayUtil.check("ResolvableConnectionException can only be created with a connection result containing a resolution.", connectionOutcome.errorCode != 0 && connectionOutcome.resolution != null);
        this.connectionResult = connectionOutcome;
    }
}
