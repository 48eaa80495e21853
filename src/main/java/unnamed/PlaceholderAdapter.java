/*
 * Declares a final PlaceholderBase subclass that adds no fields or methods.
 */
package unnamed;

public final class PlaceholderAdapter extends PlaceholderBase {
}
