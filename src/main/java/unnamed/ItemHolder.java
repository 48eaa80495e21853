/*
 * ItemBinder that only carries a mutable PrivacySettings reference, which the class itself never
 * sets.
 */
package unnamed;

public final class ItemHolder implements ItemBinder {
   public PrivacySettings delegate;
}
