/*
 * Supplier that returns one listener from a bundle based on kind: 0 gives the second, 1 the first,
 * any other the third.
 */
package unnamed;

public final class ValueSelector implements java.util.function.Supplier {
   public final byte kind;
   public final ListenerBundle select;

   public ValueSelector(ListenerBundle bundle, byte kind) {
      this.kind = kind;
      this.select = bundle;
   }

   @Override
   public final Object get() {
      switch(this.kind) {
      case 0:
         return this.select.secondListener;
      case 1:
         return this.select.firstListener;
      default:
         return this.select.thirdListener;
      }
   }
}
