/*
 * Singleton BaseState with no data: any two EmptyState objects are equal and share one hash code.
 */
package unnamed;

public final class EmptyState extends BaseState {
   public static final EmptyState INSTANCE = new EmptyState();

   @Override
   public final boolean equals(Object other) {
      return other instanceof EmptyState;
   }

   @Override
   public final int hashCode() {
      return EmptyState.class.hashCode();
   }
}
