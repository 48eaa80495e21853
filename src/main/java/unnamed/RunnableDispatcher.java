/*
 * Packs many small deferred actions into one Runnable. The byte type chosen at construction picks
 * a switch case in run, and that case casts target to the class it expects, so a mismatched pair
 * throws ClassCastException only when run executes. Types 0 to 28 have their own cases, and any
 * other value falls to the default, which disconnects target as an HttpURLConnection. The cases
 * range from UI updates and activity navigation to posting follow-up tasks on the main thread and
 * calling into ad SDKs.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.applovin.impl.mediation.h;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.LoginActivity;
import com.ixtafen.ravenlink.ui.MainActivity;
import com.ixtafen.ravenlink.ui.SplashActivity;
import com.ixtafen.ravenlink.ui.UserProfileActivity;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;

import java.net.HttpURLConnection;
import java.util.WeakHashMap;

/** Runs one of several small tasks on its target, selected by {@code type}. */
public final class RunnableDispatcher implements Runnable {
    public final byte type;
    /**
     * Its runtime class must match what the case for type casts it to.
     */
    public final Object target;

    public RunnableDispatcher(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        byte type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                SettleRunnable settleTask = (SettleRunnable) target;
                settleTask.isPosted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) settleTask.behavior;
                // The behaviour's drag helper and setStateInternal are private: while the sheet still settles,
                // setState slides it on towards the target state, or sets that state once the sheet is there.
                if (behavior.getState() == 2) {
                    behavior.setState(settleTask.targetState);
                }
                break;
            }
            case 1: {
                // The view's detach step (private): the video surface it handed out is released.
                android.view.Surface surface = ((SphericalGLSurfaceView) target).getVideoSurface();
                if (surface != null) {
                    surface.release();
                }
                break;
            }
            case 2: {
                SplashActivity activity = (SplashActivity) target;
                // hasNavigated is set before any navigation, so a second run does nothing, and a
                // finishing or destroyed activity is never navigated from.
                if (!activity.hasNavigated && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.hasNavigated = true;
                    PreferencesManager prefs = activity.prefs;
                    if (prefs == null) {
                        // throwUninitialized is expected to throw, and the throw null after it
                        // makes sure execution never continues with a null prefs.
                        RuntimeChecks.throwUninitialized("prefs");
                        throw null;
                    }

                    Intent intent;
                    if (prefs.isLoggedIn()) {
                        intent = new Intent(activity, MainActivity.class);
                    } else {
                        intent = new Intent(activity, LoginActivity.class);
                    }

                    intent.addFlags(268468224);
                    activity.startActivity(intent);
                    // The splash activity finishes right after starting its successor, whichever
                    // of the two was chosen.
                    activity.finish();
                }
                break;
            }
            case 3: {
                DialogBinding binding = (DialogBinding) target;
                PendingAction pending = (PendingAction) binding.pendingAction;
                NodeAction nodeAction = null;
                if (pending instanceof NodeAction) {
                    nodeAction = (NodeAction) pending;
                }
                if (nodeAction != null) {
                    Node current = binding.currentNode();
                    Node destination = nodeAction.target;
                    // The transition code is 5 when the destination is the current node and 3
                    // otherwise.
                    binding.applyTransition(destination, current, current == destination ? 5 : 3, nodeAction);
                }
                break;
            }
            case 4: {
                TextInputLayout layout = (TextInputLayout) target;
                layout.getEditText().requestLayout();
                break;
            }
            case 5:
                UnityAdsImplementation.b((InternalLoadListener) target);
                break;
            case 6: {
                UserProfileActivity activity = (UserProfileActivity) target;
                PostFeedAdapter adapter = (PostFeedAdapter) activity.adapter;
                if (adapter != null) {
                    UserProfileBinding binding = activity.binding;
                    if (binding == null) {
                        RuntimeChecks.throwUninitialized("binding");
                        throw null;
                    }

                    // Autoplay is scheduled only when an adapter exists, with a 150 ms delay, and
                    // it needs binding to be set.
                    adapter.scheduleAutoplay(binding.recyclerView, 150L);
                }
                break;
            }
            case 7:
                ((AdSdkManager) target).setReady(true);
                break;
            case 8:
                ((LoadCallback) target).onFailure(new LoadError(2050, "An unknown error has occurred"));
                break;
            case 9: {
                AdError2 error = (AdError2) target;
                AdSdkManager manager = (AdSdkManager) AdSdkManager.instance.getValue();
                LoadError loadError = new LoadError(error);
                // The error is not delivered here: it is wrapped in an ErrorTask with selector 27
                // and posted to the main thread.
                ErrorTask task = new ErrorTask(manager, loadError, (byte) 27);
                MainThreadExecutor.getInstance().post(task);
                break;
            }
            case 10: {
                LoadedAd loadedAd = (LoadedAd) target;
                LoadedAdEvent event = new LoadedAdEvent(loadedAd);
                AdSdkManager manager = (AdSdkManager) AdSdkManager.instance.getValue();
                // Unlike case 9, the event comes first and the manager second, with selector 25.
                ErrorTask task = new ErrorTask(event, manager, (byte) 25);
                MainThreadExecutor.getInstance().post(task);
                break;
            }
            case 11: {
                com.startapp.sdk.internal.m8 videoMode = (com.startapp.sdk.ads.video.a) target;
                try {
                    View view = videoMode.y;
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE);
                    }
                } catch (Throwable e) {
                    // Errors go to x6.a instead of escaping run.
                    com.startapp.sdk.internal.x6.a(e);
                }
                break;
            }
            case 12:
                com.applovin.impl.sdk.b.e((com.applovin.impl.sdk.b) target);
                break;
            case 13:
                ((MediaListBuilder) target).build();
                break;
            case 14:
                com.applovin.impl.sdk.network.b.f((com.applovin.impl.sdk.network.b) target);
                break;
            case 15: {
                com.startapp.sdk.adsbase.c holder = (com.startapp.sdk.adsbase.c) target;
                // The holder's own b() result is passed straight to its a().
                holder.a(holder.b());
                break;
            }
            case 16: {
                com.startapp.sdk.internal.gf tracker = (com.startapp.sdk.internal.gf) target;
                // Only the value 1 is moved to 2; any other value of jf.x is left as it is.
                if (com.startapp.sdk.internal.jf.x == 1) {
                    com.startapp.sdk.internal.jf.x = 2;
                }

                WeakHashMap map = com.startapp.sdk.internal.tg.a;
                tracker.d = true;
                boolean flag = tracker.e;
                // The call needs e to be true and b false. Because b is set before n0.a runs,
                // repeated runs on one tracker reach n0.a at most once.
                if (flag && flag && !tracker.b) {
                    tracker.b = true;
                    com.startapp.sdk.internal.n0.a(tracker.a);
                }
                break;
            }
            case 17: {
                com.startapp.sdk.adsbase.d loader = (com.startapp.sdk.adsbase.d) target;
                Object result = loader.a(loader.f);
                // loader.a runs on the current thread; its result is wrapped in a DispatchTask
                // with selector 13 and handed to n0.a.
                com.startapp.sdk.internal.n0.a(new DispatchTask(loader, result, (byte) 13));
                break;
            }
            case 18:
                ((com.applovin.impl.a) target).b();
                break;
            case 19:
                ((com.applovin.impl.e1) target).notifyDataSetChanged();
                break;
            case 20:
                ((com.startapp.sdk.internal.f2) target).a();
                break;
            case 21:
                ((SharedPreferences.Editor) target).commit();
                break;
            case 22:
                com.applovin.impl.sdk.g.o((com.applovin.impl.sdk.g) target);
                break;
            case 23:
                h.t((h) target);
                break;
            case 24: {
                RevenueTask revenueTask = (RevenueTask) target;
                // The report is tagged with the LEVEL_PLAY mediation network and carries the
                // task's ad custom data.
                ISAdQualityCustomMediationRevenue revenue = new ISAdQualityCustomMediationRevenue.Builder()
                        .setMediationNetwork(ISAdQualityMediationNetwork.LEVEL_PLAY)
                        .setCustomData(revenueTask.adData.getCustomData()).build();
                IronSourceAdQuality.getInstance().sendCustomMediationRevenue(revenue);
                break;
            }
            case 25:
                com.applovin.impl.i6.q((com.applovin.impl.i6) target);
                break;
            case 26: {
                Runnable callback = (Runnable) target;
                // jf.y is static, so the version line is logged only on the first run of this
                // case. The callback runs on every run, and null is allowed.
                if (!com.startapp.sdk.internal.jf.y) {
                    com.startapp.sdk.internal.jf.y = true;
                    String message = "StartApp SDK initialized, version " + StartAppSDK.getVersion();
                    WeakHashMap map = com.startapp.sdk.internal.tg.a;
                    Log.println(4, "StartAppSDK", message);
                }

                if (callback != null) {
                    callback.run();
                }
                break;
            }
            case 27:
                com.applovin.impl.k5.f((com.applovin.impl.k5) target);
                break;
            case 28:
                com.applovin.impl.l6.r((com.applovin.impl.l6) target);
                break;
            // Every type outside 0 to 28, negatives included, ends here.
            default:
                ((HttpURLConnection) target).disconnect();
        }
    }

    public RunnableDispatcher(Object owner, Object target, byte type) {
        this.type = type;
        this.target = target;
    }
}
