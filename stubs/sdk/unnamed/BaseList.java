/*
 * Stands in for an unidentified library's list base taking a mutability flag, the base of the merged
 * ImmutableListBase. Called members only.
 */
package unnamed;

public abstract class BaseList {
    protected BaseList(boolean isMutable) {
    }
}
