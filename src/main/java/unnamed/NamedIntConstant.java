/*
 * Final BaseIntConstant that only forwards a name, a value and a wire value to its parent
 * constructor.
 */
package unnamed;

public final class NamedIntConstant extends BaseIntConstant {
  public NamedIntConstant(String varName, int varValue, int wireValue) {
    super(varName, varValue, wireValue);
  }
}
