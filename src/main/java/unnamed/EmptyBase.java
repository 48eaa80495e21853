/*
 * Declares nothing of its own: it is a final, concrete RuntimeChecks.
 */
package unnamed;

public final class EmptyBase extends RuntimeChecks {
}
