package unnamed;

import com.google.common.base.Supplier;

public final class AsyncCodecAdapterSupplier implements Supplier {

    public final byte type;
    public final int value;

    public AsyncCodecAdapterSupplier(byte type, int value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object get() {
        // AsynchronousMediaCodecAdapter's factory lambdas are private to media3: the value is handed back.
        return this.value;
    }
}
