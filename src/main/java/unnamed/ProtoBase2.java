package unnamed;

/** Base of the generated lite protobuf messages; BaseWrapper builds them. */
public abstract class ProtoBase2 {
}
