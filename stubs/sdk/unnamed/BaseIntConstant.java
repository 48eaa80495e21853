/*
 * Stands in for an unidentified library's named int constant (name, value, wire value), the base of
 * the merged NamedIntConstant. Called members only.
 */
package unnamed;

public abstract class BaseIntConstant {
    protected BaseIntConstant(String name, int value, int wireValue) {
    }
}
