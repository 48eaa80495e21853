package unnamed;

import androidx.media3.exoplayer.mediacodec.AsynchronousMediaCodecAdapter;

public final class AsyncCodecAdapterSupplier implements h62 {

    public final byte type;
    public final int value;

    public AsyncCodecAdapterSupplier(byte type, int value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.type != 0 ? AsynchronousMediaCodecAdapter.Factory.a(this.value) : AsynchronousMediaCodecAdapter.Factory.b(this.value);
    }
}
