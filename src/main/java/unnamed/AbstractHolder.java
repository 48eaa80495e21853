/*
 * Abstract type joining BaseHolder with the Holder interface, adding no members.
 */
package unnamed;

public abstract class AbstractHolder extends BaseHolder implements Holder {
}
