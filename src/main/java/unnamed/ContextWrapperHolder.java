/*
 * BaseWrapper subclass that only forwards its WrapperSource to the base constructor.
 */
package unnamed;

public final class ContextWrapperHolder extends BaseWrapper {
   public ContextWrapperHolder(ProtoBase2 source) {
      super(source);
   }
}
