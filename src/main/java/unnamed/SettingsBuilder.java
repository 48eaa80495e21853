/*
 * Builder over a ProtoBase2 message; all of its behaviour comes from BaseWrapper.
 */
package unnamed;

public final class SettingsBuilder extends BaseWrapper {
   public SettingsBuilder(ProtoBase2 message) {
      super(message);
   }
}
