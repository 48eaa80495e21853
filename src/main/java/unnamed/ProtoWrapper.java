/*
 * Final wrapper that only hands a ProtoBase2 to the BaseWrapper constructor and adds no behavior.
 */
package unnamed;

public final class ProtoWrapper extends BaseWrapper {
  public ProtoWrapper(ProtoBase2 proto) {
    super(proto);
  }
}
