/*
 * Gives named constants that also act as an AdLoadListener rejecting every request: execute always
 * returns an ErrorResult saying the method with this name is unsupported. Kind 0, used by the
 * three constants, makes toString return the bare name, while the one-argument constructor sets
 * kind 2, which gives Object's default text.
 */
package unnamed;

import android.content.Context;

public final class NamedVariant implements AdLoadListener {

  public final String name;

  public final byte kind;
  public static final NamedVariant TINK = new NamedVariant("TINK", (byte) 0);
  public static final NamedVariant CRUNCHY = new NamedVariant("CRUNCHY", (byte) 0);
  public static final NamedVariant NO_PREFIX = new NamedVariant("NO_PREFIX", (byte) 0);

  public NamedVariant(String name, byte kind) {
    this.kind = kind;
    this.name = name;
  }

  public NamedVariant(String name) {
    this.kind = 2;
    this.name = name;
  }

  @Override
  public final AdIntent execute(Context context, MethodRequest request) {
    return new ErrorResult("method " + this.name + " is unsupported");
  }

  @Override
  public final String toString() {
    switch (this.kind) {
      case 0:
        return this.name;
      default:
        return super.toString();
    }
  }
}
