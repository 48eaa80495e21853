/*
 * Runs once when the application process starts, doing process-wide setup in a fixed order. It
 * first syncs the app locale with the tag string resolved from stored preferences. It then
 * initializes the API client's runtime security, the ad manager, notification channels and the
 * polling schedule. Last, it attaches a process lifecycle observer and activity callbacks.
 */
package com.ixtafen.ravenlink;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixtafen.ravenlink.ads.MultiNetworkAdManager;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.PreferencesManager;

import unnamed.ActivityCallbacks;
import unnamed.AppLifecycleObserver;
import unnamed.CountLabels;
import unnamed.NotificationHelper;
import unnamed.PollScheduler;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class RavenLinkApp extends Application {
    /**
     * Shared scope on the IO dispatcher. Its SupervisorJob keeps one failing child from cancelling
     * the others. Nothing here cancels it, so it lasts as long as the process.
     */
    public final CoroutineScope appScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    public Job initJob;

    @Override
    public final void onCreate() {
        super.onCreate();

        PreferencesManager prefs = new PreferencesManager(this);

        // Apply the stored tags when they differ from the currently active ones.
        String productionHost = CountLabels.resolve(prefs);
        // The comparison is on the joined language-tag string, so setApplicationLocales is called
        // only when the resolved tags actually change.
        boolean needsMigration =
                !AppCompatDelegate.getApplicationLocales().toLanguageTags().equals(productionHost);
        if (needsMigration) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(productionHost));
        }

        ApiClient.instance.initRuntimeSecurity(this);

        MultiNetworkAdManager.INSTANCE.init(this);

        NotificationHelper.createNotificationChannels(this);

        PollScheduler.schedule(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));

        registerActivityLifecycleCallbacks(
                new ActivityCallbacks((byte) 1)
        );
    }
}
