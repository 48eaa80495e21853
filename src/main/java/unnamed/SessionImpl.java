/*
 * An AdSession holding a names object and a kind byte, both fixed at construction.
 */
package unnamed;

public final class SessionImpl extends AdSession {
    public final Object names;
    public final byte kind;

    public SessionImpl(Object names, byte kind) {
        this.names = names;
        this.kind = kind;
    }
}
