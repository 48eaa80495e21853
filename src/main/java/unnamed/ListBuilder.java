/*
 * Builder over a ProtoBase2 message; all of its behaviour comes from BaseWrapper.
 */
package unnamed;

public final class ListBuilder extends BaseWrapper {
   public ListBuilder(ProtoBase2 message) {
      super(message);
   }
}
