package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import com.ixtafen.ravenlink.ads.MultiNetworkAdManager;
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager$preloadAppOpenFromQueue$1;
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager$preloadAppOpenFromQueue$2;

import java.lang.reflect.Method;

public final class ActivityRecreateTask implements Runnable {
    public final byte mode;
    public final Activity activity;

    public ActivityRecreateTask(Activity activity, byte b) {
        this.mode = b;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        Activity activity = this.activity;
        switch (b) {
            case 0:
                if (!activity.isFinishing()) {
                    Handler mainHandler = RecreateReflection.mainHandler;
                    Method relaunchMethod = RecreateReflection.relaunchMethod;
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        activity.recreate();
                        return;
                    }
                    boolean recreated = false;
                    if ((sdk != 26 && sdk != 27 || relaunchMethod != null)
                            && (RecreateReflection.stopMethod != null || RecreateReflection.altStopMethod != null)) {
                        try {
                            Object token = RecreateReflection.tokenField.get(activity);
                            if (token != null) {
                                Object thread = RecreateReflection.threadField.get(activity);
                                if (thread != null) {
                                    Application application = activity.getApplication();
                                    RecreateLifecycleCallbacks callbacks = new RecreateLifecycleCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    mainHandler.post(new CallbacksTokenRunnable(callbacks, token, (byte) 2));
                                    try {
                                        if (sdk == 26 || sdk == 27) {
                                            Integer zero = 0;
                                            Boolean no = Boolean.FALSE;
                                            relaunchMethod.invoke(thread, token, null, null, zero, no, null, null, no, no);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        mainHandler.post(new CallbacksCleanupRunnable(application, callbacks, (byte) 2));
                                    }
                                    recreated = true;
                                }
                            }
                        } catch (Throwable e) {
                            // any failure falls back to a plain recreate below
                        }
                    }
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            case 1:
                MultiNetworkAdManager.showColdStartAppOpen$lambda$47(activity);
                return;
            case 2:
                MultiNetworkAdManager$preloadAppOpenFromQueue$1.run$lambda$0(activity);
                return;
            default:
                MultiNetworkAdManager$preloadAppOpenFromQueue$2.run$lambda$0(activity);
                return;
        }
    }
}
