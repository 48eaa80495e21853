/*
 * Joins FlowSource2 and CallbackBase into one type without adding members.
 */
package unnamed;

public interface CombinedCallback extends FlowSource2, CallbackBase {

}
