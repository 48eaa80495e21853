/*
 * Deferred call that, when invoked, asks holder.checks to check the provider's handle against the
 * descriptor's header data and returns that result. The three inputs are fixed at construction,
 * but nothing is read from them until invoke runs. The handle is therefore fetched again on every
 * call.
 */
package unnamed;

public final class ResolveValueFunction extends LambdaBase implements AdLoader3 {
    public final TlsConnectionInfo provider;
    public final FieldDescriptor descriptor;
    public final ValueHolder holder;

    public ResolveValueFunction(ValueHolder holder, TlsConnectionInfo provider, FieldDescriptor descriptor) {
        super(0);
        this.holder = holder;
        this.provider = provider;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        return this.holder.checks.check(this.provider.getHandle(), this.descriptor.header.data);
    }
}
