/*
 * Each call() runs one branch of the switch on kind and builds a fresh object from the stored
 * context, in most branches a StartApp SDK class wrapping a SharedPreferences file opened by name.
 * Several branches hand further factories (TypedFactory, or this class with another kind) to the
 * objects they build, so kinds are linked: kind 9 draws on kinds 15, 16 and 17. Kind 0 is the only
 * branch that calls start() on what it builds.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.startapp.sdk.adsbase.crashreport.ANRRemoteConfig;
import com.startapp.sdk.adsbase.remoteconfig.MetaData;

import java.io.File;
import java.util.Objects;

// Creates the SDK component selected by kind for the given context.
public final class ComponentFactory implements com.startapp.sdk.internal.h5 {
    /**
     * Chooses the branch: 0 to 24 are listed, and any other value builds a t0.
     */
    public final byte kind;
    public final Context context;

    public ComponentFactory(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object call() {
        byte kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0: {
                // The remote ANR config may be absent. Then the first argument falls back to 2000
                // and the flag to false, and nothing is attached or started.
                ANRRemoteConfig h = MetaData.A().h();
                long millis = h != null ? h.c() : 2000L;
                boolean configFlag = h != null && h.g();
                com.startapp.sdk.internal.g remoteConfigThread = new com.startapp.sdk.internal.g(millis, configFlag);
                // Handlers are set and start() is called only when the config exists and h.e() is
                // true; otherwise the object is returned unstarted. The c instance is added only
                // when h.f() is also true.
                if (h != null && h.e()) {
                    remoteConfigThread.b = new AnrConfigHandler(h, (byte) 3);
                    remoteConfigThread.a = new EvalResult(context, h.h(), h.a(), h.d());
                    if (h.f()) {
                        remoteConfigThread.d = new com.startapp.sdk.components.c(context);
                    }
                    remoteConfigThread.start();
                }
                return remoteConfigThread;
            }
            case 1: {
                return new com.startapp.sdk.common.advertisingid.b(context, new com.startapp.sdk.internal.s3(""), new TypedFactory((byte) 19));
            }
            case 2: {
                return new com.startapp.sdk.internal.w3(context, new TypedFactory((byte) 20));
            }
            case 3: {
                return new com.startapp.sdk.components.e(context);
            }
            case 4: {
                // Callbacks posted to this Handler run on the main thread, whatever thread call()
                // runs on.
                return new com.startapp.sdk.internal.ea(context, new com.startapp.sdk.internal.td(context.getSharedPreferences("StartApp-b36110d5cb803404", 0)), new TypedFactory((byte) 15), new Handler(Looper.getMainLooper()));
            }
            case 5: {
                return new com.startapp.sdk.internal.ed(context, new TypedFactory((byte) 22));
            }
            case 6: {
                // Mode 0 is Context.MODE_PRIVATE, the mode used for every preferences file opened
                // in this switch.
                return new com.startapp.sdk.internal.td(context.getSharedPreferences("com.startapp.sdk", 0));
            }
            case 7: {
                return new com.startapp.sdk.internal.td(PreferenceManager.getDefaultSharedPreferences(context));
            }
            case 8: {
                return new com.startapp.sdk.internal.td(context.getSharedPreferences("com.startapp.sdk.extras", 0), new com.startapp.sdk.components.c(context));
            }
            case 9: {
                // Builds b9 holders over this class's kinds 15, 16 and 17 plus TypedFactory 16.
                // The built object receives the holders rather than the objects, so whether and
                // when those objects are built depends on b9.
                com.startapp.sdk.internal.b9 lazy = new com.startapp.sdk.internal.b9(1884457945, new ComponentFactory(context, (byte) 15));
                com.startapp.sdk.internal.b9 lazy2 = new com.startapp.sdk.internal.b9(1086635736, new TypedFactory((byte) 16));
                com.startapp.sdk.internal.b9 lazy3 = new com.startapp.sdk.internal.b9(702953915, new ComponentFactory(context, (byte) 16));
                com.startapp.sdk.internal.b9 lazy4 = new com.startapp.sdk.internal.b9(1805801805, new ComponentFactory(context, (byte) 17));
                return new com.startapp.sdk.ads.video.downloader.impl.b(lazy, lazy2, lazy3, lazy4, new Unreachable((byte) 23));
            }
            case 10: {
                return new com.startapp.sdk.internal.w7(new com.startapp.sdk.internal.td(context.getSharedPreferences("", 0)));
            }
            case 11: {
                // requireNonNull makes a null context fail here with NullPointerException, not
                // later inside the built object.
                return new com.startapp.sdk.internal.s9((Context) Objects.requireNonNull(context));
            }
            case 12: {
                return new com.startapp.sdk.internal.v7((Context) Objects.requireNonNull(context));
            }
            case 13: {
                return new com.startapp.sdk.internal.td(context.getSharedPreferences("", 0));
            }
            case 14: {
                return new com.startapp.sdk.internal.td(context.getSharedPreferences("", 0));
            }
            case 15: {
                return new com.startapp.sdk.internal.ob(context);
            }
            case 16: {
                // Unlike its neighbours, this kind returns the raw SharedPreferences without a td
                // wrapper; kind 9 passes this factory into its third holder.
                return context.getSharedPreferences("StartApp-1ca91533efd75045", 0);
            }
            case 17: {
                // Only builds the path under the cache directory; creating a File does not create
                // the directory on disk.
                return new File(context.getCacheDir(), "StartIoVideos");
            }
            case 18: {
                return new com.startapp.sdk.internal.td(context.getSharedPreferences("", 0));
            }
            case 19: {
                return new com.startapp.sdk.internal.w0(new com.startapp.sdk.internal.td(context.getSharedPreferences("", 0)));
            }
            case 20: {
                return new com.startapp.sdk.internal.td(context.getSharedPreferences("", 0));
            }
            case 21: {
                return new com.startapp.sdk.internal.ze(context, new com.startapp.sdk.internal.td(context.getSharedPreferences("", 0)), new TypedFactory((byte) 18));
            }
            case 22: {
                return new com.startapp.sdk.internal.td(context.getSharedPreferences("StartApp-3389de2c2d518660", 0));
            }
            case 23: {
                return new com.startapp.sdk.internal.td(context.getSharedPreferences("", 0));
            }
            case 24: {
                return new com.startapp.sdk.internal.td(context.getSharedPreferences("", 0));
            }
            default: {
                // Reached for any kind outside 0 to 24.
                return new com.startapp.sdk.internal.t0(context);
            }
        }
    }
}
