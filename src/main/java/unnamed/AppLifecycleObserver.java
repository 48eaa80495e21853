/*
 * Reacts to the app's lifecycle, acting only on start and stop. Both callbacks work on the same
 * initJob field of RavenLinkApp. onStart replaces it with the foreground notification poll launched in
 * appScope. onStop cancels it, clears it and hands the poll to PollScheduler's background job.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixtafen.ravenlink.RavenLinkApp;
import com.ixtafen.ravenlink.util.NotificationPollJobService;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.coroutines.EmptyCoroutineContext;

public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    public final RavenLinkApp app;

    public AppLifecycleObserver(RavenLinkApp ravenLinkApp) {
        this.app = ravenLinkApp;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    // Restarts the app's job each time the app comes to the foreground
    @Override
    public final void onStart(LifecycleOwner owner) {
        RavenLinkApp ravenLinkApp = this.app;
        Job job = ravenLinkApp.initJob;
        if (job != null) {
            // The earlier job is cancelled before it is replaced, so initJob holds only the newest
            // job.
            job.cancel(null);
        }
        ravenLinkApp.initJob = BuildersKt.launch(ravenLinkApp.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> AppSuspendLambdaKt.initNotificationPolling(ravenLinkApp, continuation));
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        RavenLinkApp ravenLinkApp = this.app;
        Job job = ravenLinkApp.initJob;
        if (job != null) {
            job.cancel(null);
        }
        // Clearing the field lets the next onStart skip the cancel call.
        ravenLinkApp.initJob = null;
        int jobId = NotificationPollJobService.JOB_ID;
        Context applicationContext = ravenLinkApp.getApplicationContext();
        applicationContext.getClass();
        PollScheduler.schedule(applicationContext);
    }
}
