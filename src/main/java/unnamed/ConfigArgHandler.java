/*
 * Adapts listener arguments to a ConfigOwner by kind: 0 resolves the name in the first argument
 * with the flag false, 1 reports whether a name has been selected, and any other kind stores the
 * first argument, checked as a String, as the selected name and returns it.
 */
package unnamed;

import java.util.ArrayList;

public final class ConfigArgHandler implements ArgumentHandler {
  public final byte kind;
  public final ConfigOwner owner;

  public ConfigArgHandler(ConfigOwner owner, byte kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object handle(ArrayList listenerArgs, BridgeCallContext valueConsumer) {
    switch (this.kind) {
      case 0: {
        ConfigOwner owner = this.owner;
        String name = (String) listenerArgs.get(0);
        return owner.resolve(name, false);
      }
      case 1:
        if (this.owner.selectedName != null) {
          return true;
        }
        return false;
      default: {
        ConfigOwner owner = this.owner;
        return owner.selectedName = (String) AppUtils.checkedElementAt(listenerArgs, 0, String.class);
      }
    }
  }
}
