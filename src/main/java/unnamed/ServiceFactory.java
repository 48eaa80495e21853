/*
 * Builds one SDK component per call. The kind byte fixed at construction picks a branch of call(),
 * which takes shared dependencies from the components holder and the Android context and returns a
 * new object. Kinds 0 to 11 have their own cases, and every other value falls to the default
 * branch. Several branches pass along further ComponentFactory, TypedFactory or nested
 * ServiceFactory instances, so those parts are built by the same pattern. Remote configuration
 * from MetaData.A() picks the variant in kind 0 and the timeouts in the default branch.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.startapp.sdk.adsbase.remoteconfig.HttpClientConfig;
import com.startapp.sdk.adsbase.remoteconfig.MetaData;
import com.startapp.sdk.adsbase.remoteconfig.TimeoutConfig;
import com.startapp.sdk.adsbase.remoteconfig.WeightedChoice;
import com.startapp.sdk.adsbase.remoteconfig.WvfMetadata;
import com.startapp.sdk.jobs.SchedulerService;

import java.io.File;
import java.util.concurrent.Executor;

public final class ServiceFactory implements com.startapp.sdk.internal.h5 {
    public final byte kind;
    public final com.startapp.sdk.components.a components;
    public final Context context;

    public ServiceFactory(com.startapp.sdk.components.a components, Context context, byte kind) {
        this.kind = kind;
        this.components = components;
        this.context = context;
    }

    @Override
    public final Object call() {
        byte kind = this.kind;
        Context context = this.context;
        com.startapp.sdk.components.a components = this.components;
        switch (kind) {
            case 0: {
                com.startapp.sdk.internal.b9 dependencyG = components.G;
                com.startapp.sdk.internal.b9 dependencyE = components.E;
                WvfMetadata metadata = MetaData.A().a0();
                // A missing metadata or choice leaves type null.
                WeightedChoice choice = metadata != null ? metadata.c() : null;
                String type = choice != null ? choice.a() : null;
                // "simple" builds vi from the context alone, and "dynamic" builds ui with
                // dependencies E and G. Any other value, including null, builds xi with its own
                // component factory and error handler.
                return "simple".equals(type) ? new com.startapp.sdk.internal.vi(context) : "dynamic".equals(type) ? new com.startapp.sdk.internal.ui(context, dependencyE, dependencyG, new com.startapp.sdk.internal.b9(1670135801, new TypedFactory((byte) 23)), new MetadataFunction(metadata, (byte) 1)) : new com.startapp.sdk.internal.xi(context, new com.startapp.sdk.internal.b9(1057091746, new ComponentFactory(context, (byte) 20)), dependencyE, dependencyG, new com.startapp.sdk.internal.b9(235492539, new TypedFactory((byte) 24)), new MetadataFunction(metadata, (byte) 1), new ContinuationErrors((byte) 0));
            }
            case 1: {
                com.startapp.sdk.internal.b9 dependencyH = components.H;
                return new com.startapp.sdk.internal.t2(context, dependencyH, new com.startapp.sdk.internal.b9(237933654, new ComponentFactory(context, (byte) 13)), components.i, components.F, new TypedFactory((byte) 13));
            }
            case 2:
                Object classState = com.startapp.sdk.internal.x9.e;
                return new com.startapp.sdk.internal.x9(context, new TypedFactory((byte) 28), components.F, components.H);
            case 3:
                return new com.startapp.sdk.internal.ke(context, new com.startapp.sdk.internal.b9(1517755370, new ComponentFactory(context, (byte) 18)), components.i, components.F, new TypedFactory((byte) 17));
            case 4:
                Object sharedState = com.startapp.sdk.internal.pd.k;
                return new com.startapp.sdk.internal.pd(context, components.E, new TypedFactory((byte) 12));
            case 5:
                // The registry comes from components.v and is cast to components.e.
                com.startapp.sdk.components.e registry = (com.startapp.sdk.components.e) components.v.a();
                // The pair bundles an s8 bound to SchedulerService and an ag over the registry;
                // its halves become r8's two arguments.
                Pair pair = new Pair<>(new com.startapp.sdk.internal.s8(context, SchedulerService.class), new com.startapp.sdk.internal.ag(registry));
                return new com.startapp.sdk.internal.r8((com.startapp.sdk.internal.zd) pair.first, (com.startapp.sdk.internal.zd) pair.second);
            case 6:
                return new com.startapp.sdk.internal.je(context, new TypedFactory((byte) 29), components.g, new com.startapp.sdk.internal.b9(763579592, new ComponentFactory(context, (byte) 23)));
            case 7:
                return new com.startapp.sdk.internal.x3(context, components.H, components.g);
            case 8:
                // The nested ServiceFactory uses kind 12, which has no case, so its call() runs
                // the default branch.
                return new com.startapp.sdk.internal.i5(new Unreachable((byte) 24), new com.startapp.sdk.internal.b9(971860059, new ServiceFactory(components, context, (byte) 12)));
            case 9:
                // This case passes the largest set of shared dependencies from the components
                // holder, in a fixed order that r's constructor expects.
                return new com.startapp.sdk.internal.r(context, new com.startapp.sdk.internal.b9(1785144547, new ComponentFactory(context, (byte) 22)), components.H, components.D, components.L, components.i, components.S, components.U, components.a, components.l, components.m, components.B, components.x, components.b, components.O, components.V);
            case 10:
                return new com.startapp.sdk.internal.s(context, components.g, new TypedFactory((byte) 26));
            case 11:
                com.startapp.sdk.internal.b9 dependencyE = components.E;
                File cacheDir = context.getCacheDir();
                // The directory sits under the app's cache dir with a fixed name. Creating the
                // File object does not create the directory on disk.
                return new com.startapp.sdk.internal.qa(dependencyE, new File(cacheDir, "StartApp-68962b1486d766d9"), new TypedFactory((byte) 14));
            default:
                HttpClientConfig httpConfig = MetaData.A().u();
                // Without HTTP client config or its timeout part, the shared default
                // TimeoutConfig.a is used.
                TimeoutConfig timeouts = httpConfig != null ? httpConfig.c() : null;
                if (timeouts == null) {
                    timeouts = TimeoutConfig.a;
                }
                // The first two timeouts are narrowed to int by cast, and the third stays long.
                int firstTimeout = (int) timeouts.a();
                int secondTimeout = (int) timeouts.b();
                long thirdTimeout = timeouts.c();
                com.startapp.sdk.internal.b9 dependencyA = components.a;
                // The executor is taken from components.B and passed, together with the three
                // timeouts, as wb's last arguments.
                return new com.startapp.sdk.internal.wb(new com.startapp.sdk.internal.k2(context, dependencyA, components.g, components.c, components.l, components.I, components.H), new com.startapp.sdk.internal.h6(new com.startapp.sdk.internal.a((byte) 3), new com.startapp.sdk.internal.a((byte) 5), new com.startapp.sdk.internal.a((byte) 4)), new com.startapp.sdk.internal.ae(components.A, false, null, (byte) 2), new RequestFunction((byte) 1), (Executor) components.B.a(), firstTimeout, secondTimeout, thirdTimeout);
        }
    }
}
