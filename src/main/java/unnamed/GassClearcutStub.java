/*
 * Binder stub registered under the IGassClearcut interface descriptor. All its methods have empty
 * bodies, so every initialize, reset, code, flag, log and flush call is accepted and ignored.
 */
package unnamed;

public final class GassClearcutStub extends BinderStub implements GassClearcutInterface {
    public GassClearcutStub() {
        super("com.google.android.gms.gass.internal.clearcut.IGassClearcut");
    }

    @Override
    public final void initialize(ParcelableSource parcelableSource, String str) {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void setEventCode(int i) {
    }

    @Override
    public final void setEventFlags(int i) {
    }

    @Override
    public final void logEvent(byte[] bytes) {
    }

    @Override
    public final void flush() {
    }
}
