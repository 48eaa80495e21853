/*
 * Declares an abstract subclass of ProtoBase2 that adds no members of its own.
 */
package unnamed;

public abstract class AbstractProtoMessage extends ProtoBase2 {}
