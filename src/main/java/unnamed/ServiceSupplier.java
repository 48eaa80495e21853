/*
 * Supplier that, on each invoke, passes its ServicesRegistry to one of thirty ServiceProvider
 * methods, chosen by the serviceIndex byte fixed at construction. Indices 0 through 28 each have
 * their own case, and every other byte value, negative ones included, falls through to
 * ServiceProvider.i2. This class keeps no result, so every invoke call repeats the lookup on the
 * registry.
 */
package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

/**
 * Supplies the service selected by {@code serviceIndex} from the registry.
 */
public final class ServiceSupplier implements ZeroArgFunction {
    /**
     * Read only in invoke; the constructor accepts any byte, and values outside 0 to 28 are not
     * rejected but select the fallback.
     */
    public final byte serviceIndex;
    public final ServicesRegistry registry;

    public ServiceSupplier(ServicesRegistry registry, byte serviceIndex) {
        this.serviceIndex = serviceIndex;
        this.registry = registry;
    }

    @Override
    public Object invoke() {
        // Example: serviceIndex 5 calls ServiceProvider.S0 and 0 calls h1, while 29 or -1 match no
        // case and reach the call after the switch.
        switch (serviceIndex) {
            case 28:
                return ServiceProvider.E3(this.registry);
            case 27:
                return ServiceProvider.C1(this.registry);
            case 26:
                return ServiceProvider.e(this.registry);
            case 25:
                return ServiceProvider.h0(this.registry);
            case 24:
                return ServiceProvider.l0(this.registry);
            case 23:
                return ServiceProvider.a(this.registry);
            case 22:
                return ServiceProvider.v3(this.registry);
            case 21:
                return ServiceProvider.q1(this.registry);
            case 20:
                return ServiceProvider.f(this.registry);
            case 19:
                return ServiceProvider.j3(this.registry);
            case 18:
                return ServiceProvider.e0(this.registry);
            case 17:
                return ServiceProvider.b(this.registry);
            case 16:
                return ServiceProvider.i0(this.registry);
            case 15:
                return ServiceProvider.v(this.registry);
            case 14:
                return ServiceProvider.l3(this.registry);
            case 13:
                return ServiceProvider.P2(this.registry);
            case 12:
                return ServiceProvider.H2(this.registry);
            case 11:
                return ServiceProvider.J0(this.registry);
            case 10:
                return ServiceProvider.G2(this.registry);
            case 9:
                return ServiceProvider.O2(this.registry);
            case 8:
                return ServiceProvider.O1(this.registry);
            case 7:
                return ServiceProvider.m3(this.registry);
            case 6:
                return ServiceProvider.H0(this.registry);
            case 5:
                return ServiceProvider.S0(this.registry);
            case 4:
                return ServiceProvider.a0(this.registry);
            case 3:
                return ServiceProvider.a3(this.registry);
            case 2:
                return ServiceProvider.E(this.registry);
            case 1:
                return ServiceProvider.m0(this.registry);
            case 0:
                return ServiceProvider.h1(this.registry);

        }
        // Reached for every serviceIndex outside 0 to 28, since each case returns directly.
        return ServiceProvider.i2(this.registry);
    }
}
