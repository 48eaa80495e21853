package unnamed;

/** Receives the outcome of a future: its value or its failure. */
public interface ResultObserver {
    void handleResult(Object result);

    void handleError(Throwable t);
}
