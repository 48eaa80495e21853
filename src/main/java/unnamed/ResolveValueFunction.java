/*
 * Deferred call that, when invoked, asks holder.checks to check the provider's handle against the
 * descriptor's header data and returns that result. The three inputs are fixed at construction,
 * but nothing is read from them until invoke runs. The handle is therefore fetched again on every
 * call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;

public final class ResolveValueFunction extends Lambda implements Function0 {
    public final Handshake provider;
    public final Address descriptor;
    public final CertificatePinner holder;

    public ResolveValueFunction(CertificatePinner holder, Handshake provider, Address descriptor) {
        super(0);
        this.holder = holder;
        this.provider = provider;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        try {
            return this.holder.getCertificateChainCleaner$okhttp().clean(this.provider.peerCertificates(), this.descriptor.url().host());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
