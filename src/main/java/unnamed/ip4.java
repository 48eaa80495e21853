/*
 * Supplies a new hp4 built from the set the wrapped source returns, fetching and wrapping again on
 * every zzb call.
 */
package unnamed;

import java.util.Set;

public final class ip4 implements v96 {
    public final aa6 a;

    public ip4(aa6 source) {
        this.a = source;
    }

    @Override
    public final Object zzb() {
        Set set = this.a.zzb();
        return new hp4(set);
    }
}
