package com.ixtafen.ravenlink;

import android.app.Application;

import com.ixtafen.ravenlink.ads.MultiNetworkAdManager;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.PreferencesManager;

import unnamed.ActivityCallbacks;
import unnamed.AppLifecycleObserver;
import unnamed.CommonUtils2;
import unnamed.CountLabels;
import unnamed.IoDispatcher;
import unnamed.LoadJob;
import unnamed.NotificationHelper;
import unnamed.ParentJob;
import unnamed.PollScheduler;
import unnamed.ProcessLifecycle;
import unnamed.ScopeFactory;
import unnamed.SettingsDelegate;
import unnamed.TagList;
import unnamed.TaskScope;

public final class RavenLinkApp extends Application {
    public final TaskScope appScope = ScopeFactory.create(CommonUtils2.plusContext(new ParentJob(), IoDispatcher.instance));

    public LoadJob initJob;

    @Override
    public final void onCreate() {
        super.onCreate();

        PreferencesManager prefs = new PreferencesManager(this);

        // Apply the stored tags when they differ from the currently active ones.
        String productionHost = CountLabels.resolve(prefs);
        boolean needsMigration =
                !SettingsDelegate.getCurrent().asString().equals(productionHost);
        if (needsMigration) {
            SettingsDelegate.apply(TagList.parse(productionHost));
        }

        ApiClient.instance.initRuntimeSecurity(this);

        MultiNetworkAdManager.INSTANCE.init(this);

        NotificationHelper.init(this);

        PollScheduler.schedule(this);

        ProcessLifecycle.instance.registry.addObserver(new AppLifecycleObserver(this));

        registerActivityLifecycleCallbacks(
                new ActivityCallbacks((byte) 1)
        );
    }
}
