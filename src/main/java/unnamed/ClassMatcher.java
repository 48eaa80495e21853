/*
 * Tests a field node against a target class in one of three ways selected by kind.
 */
package unnamed;

public final class ClassMatcher extends ListenerSetBase {
   public final byte kind;

   public ClassMatcher(Class target, byte kind) {
      super(target);
      this.kind = kind;
   }

   @Override
   public final boolean matches(FieldNode node) {
      switch(this.kind) {
      // Kind 0 needs the declared field type to be exactly the target.
      case 0:
         return ((Class)this.target).equals(node.field.getType());
      case 1:
         // Kind 1 checks the field's current runtime value instead of its declared type.
         return ((Class)this.target).isInstance(node.value());
      default:
         // Any other kind accepts the target or any subtype as the declared type.
         return ((Class)this.target).isAssignableFrom(node.field.getType());
      }
   }
}
