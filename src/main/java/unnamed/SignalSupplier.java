/*
 * On every get call, asks its UtilProvider for a new value and wraps it in a fresh UtilAction
 * tagged with this supplier's type.
 */
package unnamed;

public final class SignalSupplier implements java.util.function.Supplier {
    public final byte type;
    public final UtilProvider source;

    public SignalSupplier(UtilProvider utilProvider, byte b) {
        this.type = b;
        this.source = utilProvider;
    }

    @Override // unnamed.SignalListener
    public final Object get() {
        switch (this.type) {
            case 0:
                return new UtilAction(this.source.provide(), (byte) 0);
            case 1:
                return new UtilAction(this.source.provide(), (byte) 1);
            case 2:
                return new UtilAction(this.source.provide(), (byte) 2);
            // Any type other than 0 to 2 yields tag 3.
            default:
                return new UtilAction(this.source.provide(), (byte) 3);
        }
    }
}
