/*
 * Reacts to the app's lifecycle, acting only on start and stop. Both callbacks work on the same
 * initJob field of RavenLinkApp. onStart replaces it with a new job from xk5.y in appScope. onStop
 * calls a(null) on it, clears it and passes the application context to dl0.i.
 */
package unnamed;

import android.content.Context;

import com.ixtafen.ravenlink.RavenLinkApp;
import com.ixtafen.ravenlink.util.NotificationPollJobService;

public final class AppLifecycleObserver implements a10 {
    public final RavenLinkApp app;

    public AppLifecycleObserver(RavenLinkApp ravenLinkApp) {
        this.app = ravenLinkApp;
    }

    @Override
    public final void onCreate(yz0 owner) {
    }

    @Override
    public final void onDestroy(yz0 owner) {
    }

    @Override
    public final void onPause(yz0 owner) {
    }

    @Override
    public final void onResume(yz0 owner) {
    }

    // Restarts the app's job each time the app comes to the foreground
    @Override
    public final void onStart(yz0 owner) {
        RavenLinkApp ravenLinkApp = this.app;
        fw0 job = ravenLinkApp.initJob;
        if (job != null) {
            // The earlier job gets a(null) before it is replaced, so initJob holds only the newest
            // job.
            job.a(null);
        }
        ravenLinkApp.initJob = xk5.y(ravenLinkApp.appScope, null, new AppSuspendLambda(ravenLinkApp, null), 3);
    }

    @Override
    public final void onStop(yz0 owner) {
        RavenLinkApp ravenLinkApp = this.app;
        fw0 job = ravenLinkApp.initJob;
        if (job != null) {
            job.a(null);
        }
        // Clearing the field lets the next onStart skip the a(null) call.
        ravenLinkApp.initJob = null;
        int jobId = NotificationPollJobService.JOB_ID;
        Context applicationContext = ravenLinkApp.getApplicationContext();
        applicationContext.getClass();
        dl0.i(applicationContext);
    }
}
