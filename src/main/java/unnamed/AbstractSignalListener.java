/*
 * Abstract base for SignalListener implementations that adds no members or behavior.
 */
package unnamed;

public abstract class AbstractSignalListener implements SignalListener {}
