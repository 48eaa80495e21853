/*
 * Runs one of two jobs chosen by variant. Variant 0 initializes mediation for a
 * MediationInitializer: it fetches a server response, and a valid one applies settings, starts
 * optional reporters and tells every listener of success. With no response, the task reposts
 * itself on the initializer's retryHandler with a growing delay until retries run out, then
 * reports failure once. Variant 1 takes a cb and passes a link or its alternate to n0.b, checks
 * the reached link against an expected package and may record an event. The fields text, flag and
 * payload mean different things per variant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.startapp.sdk.adsbase.remoteconfig.MetaData;
import com.startapp.sdk.internal.cb;
import com.startapp.sdk.internal.e5;
import com.startapp.sdk.internal.n0;
import com.startapp.sdk.internal.o3;
import com.startapp.sdk.internal.rd;
import com.startapp.sdk.internal.td;
import com.startapp.sdk.internal.tg;
import com.startapp.sdk.internal.x6;
import com.startapp.sdk.internal.y6;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class MediationLoadTask implements Runnable {
    public final byte variant;
    public final Object target;
    /**
     * Variant 0: the failure reason handed to listeners, replaced by noServerResponse when empty.
     * Variant 1: the primary link.
     */
    public String text;
    /**
     * Variant 0: whether a missing response may be retried, set true by the constructor. Variant
     * 1: whether the alternate link is used.
     */
    public boolean flag;
    /**
     * Variant 0: the DispatchCallback passed to fetchServerResponse. Variant 1: the alternate link
     * string.
     */
    public final Object payload;

    public MediationLoadTask(MediationInitializer initializer) {
        this.variant = (byte) 0;
        this.target = initializer;
        this.flag = true;
        this.payload = new DispatchCallback(this, (byte) 8);
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = 1;
        int index = 0;
        switch (this.variant) {
            case 0:
                try {
                    MediationInitHandler initHandler = MediationDefaults.handler;
                    MediationInitializer initializer = (MediationInitializer) this.target;
                    // The user id goes into session properties only when non-empty, but
                    // sessionData always receives it, even when it is null or empty.
                    if (!TextUtils.isEmpty(initializer.userId)) {
                        SessionProperties.getInstance().put("userId", ((MediationInitializer) this.target).userId);
                    }
                    MediationInitializer initializer2 = (MediationInitializer) this.target;
                    initializer2.sessionData.setUserId(initializer2.userId);
                    ((MediationInitializer) this.target).initStartTime = new Date().getTime();
                    ((ConcurrentHashMap) CacheRegistry.getInstance().entries).clear();
                    ((MediationInitializer) this.target).serverResponse = initHandler.fetchServerResponse(LazyContinuationHolder.getInstance().getContext(), ((MediationInitializer) this.target).userId, (DispatchCallback) this.payload);
                    final MediationInitializer initializer3 = (MediationInitializer) this.target;
                    if (initializer3.serverResponse != null) {
                        // Any response, valid or not, cancels a pending repost of this same
                        // Runnable, so no later retry overwrites the outcome.
                        initializer3.retryHandler.removeCallbacks(this);
                        if (((MediationInitializer) this.target).serverResponse.isValidResponse()) {
                            MediationInitializer initializer4 = (MediationInitializer) this.target;
                            // A valid response sets state 4 before any setting is applied; an
                            // invalid one sets 3 instead.
                            initializer4.setState(4);
                            final MediationInitializer initializer5 = (MediationInitializer) this.target;
                            ApplicationConfig applicationConfig = (ApplicationConfig) initializer5.serverResponse.configurations.applicationConfig;
                            Object metadata = applicationConfig.metadata;
                            GeneralSettings generalSettings = (GeneralSettings) applicationConfig.generalSettings;
                            // General settings are copied into static fields of RuntimeSettings
                            // and ThreadManager, so they apply process-wide rather than to this
                            // initializer alone.
                            RuntimeSettings.loadTimeout = generalSettings.loadTimeout;
                            RuntimeSettings.retryLimit = generalSettings.retryLimit;
                            RuntimeSettings.cacheSize = generalSettings.cacheSize;
                            ThreadManager.poolSize = generalSettings.poolSize;
                            initializer5.settingsRepository.update(generalSettings);
                            ((MediationInitializer) this.target).applyServerResponse(LazyContinuationHolder.getInstance().getContext(), ((MediationInitializer) this.target).serverResponse);
                            long time = new Date().getTime();
                            MediationInitializer initializer6 = (MediationInitializer) this.target;
                            // Duration is wall-clock milliseconds since initStartTime: a start of
                            // 10000 and a current time of 10450 give 450, reported with the
                            // response's requestTag.
                            long duration = time - initializer6.initStartTime;
                            initHandler.reportInitDuration(initializer6.serverResponse.requestTag, duration);
                            // The background job starts only when the server enables it, and it
                            // runs on ThreadManager's executor.
                            if (generalSettings.backgroundJobEnabled) {
                                DataStore dataStore = CompatUtils.getServiceLocator().getDataStore();
                                TaskAction taskAction = new TaskAction((byte) 25);
                                ServiceLocator serviceLocator = CompatUtils.getServiceLocator();
                                ThreadPoolExecutor executor = ThreadManager.getExecutor();
                                new InitBackgroundJob(dataStore, taskAction, serviceLocator, executor).start(LazyContinuationHolder.getInstance().getContext());
                            }
                            SettingsRepository settingsRepository = ((MediationInitializer) this.target).settingsRepository;
                            SyncResult syncResult = new SyncResult();
                            new SettingsSyncTask(settingsRepository, syncResult);
                            // Integration validation runs only when the config asks for it and a
                            // context is available.
                            if (((ApplicationConfig) ((MediationInitializer) this.target).serverResponse.configurations.applicationConfig).integrationCheck && LazyContinuationHolder.getInstance().getContext() != null) {
                                ExceptionUtil.validate(LazyContinuationHolder.getInstance().getContext());
                            }
                            ArrayList providers = ((MediationInitializer) this.target).serverResponse.getProviderOrder();
                            ArrayList listeners = ((MediationInitializer) this.target).listeners;
                            // size is read once, so listeners added during the loop are not
                            // notified in this pass.
                            int size = listeners.size();
                            int i2 = 0;
                            while (i2 < size) {
                                Object listenerObj = listeners.get(i2);
                                i2++;
                                MediationInitHandler listener = (MediationInitHandler) listenerObj;
                                MediationInitializer initializer7 = (MediationInitializer) this.target;
                                boolean isRetry = initializer7.isRetry;
                                ProviderConfigurations configurations = initializer7.serverResponse.configurations;
                                listener.applySettings(listener.settings);
                                CallbackPair callbackPair = null;
                                // Once any retry has been scheduled, listeners receive a
                                // CallbackPair built with mode 18 instead of null.
                                if (isRetry) {
                                    callbackPair = new CallbackPair(null, null, (byte) 18);
                                }
                                listener.onInitSuccess(providers, callbackPair, configurations);
                            }
                            StartupMonitor.instance.onInitialized();
                            CrashSettings crashSettings = (CrashSettings) ((ApplicationConfig) ((MediationInitializer) this.target).serverResponse.configurations.applicationConfig).crashSettings;
                            // Crash reporting is initialized only when enabled, using the device
                            // identifier and the report settings from the same config.
                            if (crashSettings.enabled) {
                                String identifier = DeviceInfo.getIdentifier();
                                CrashReporter.instance.init(crashSettings.reportUrl, crashSettings.reportKeys, crashSettings.reportLimit, crashSettings.reportTimeout, identifier, crashSettings.appKey, crashSettings.sdkVersion);
                            }
                            // The ANR reporter starts only if the remote config JSON has
                            // enableAnrReporter set to true; a missing key counts as false.
                            if (CompatUtils.getServiceLocator().getRemoteConfig().getJson().optBoolean("enableAnrReporter", false)) {
                                ((AnrReporter) CompatUtils.getServiceLocator().anrReporter.getValue()).start();
                            }
                        } else {
                            MediationInitializer initializer6 = (MediationInitializer) this.target;
                            // failureReported makes failure reporting one-shot, so later failures
                            // notify nobody. An invalid response is never retried and does not
                            // advance attempt.
                            if (!initializer6.failureReported) {
                                initializer6.setState(3);
                                MediationInitializer initializer7 = (MediationInitializer) this.target;
                                initializer7.failureReported = true;
                                ArrayList listeners2 = initializer7.listeners;
                                int size = listeners2.size();
                                while (index < size) {
                                    Object listenerObj2 = listeners2.get(index);
                                    index++;
                                    ((MediationInitHandler) listenerObj2).onInitFailed("serverResponseIsNotValid");
                                }
                            }
                        }
                    } else {
                        // When the run with attempt 3 finds no response, listeners hear that
                        // initialization is still in progress; this happens at most once because
                        // attempt only grows.
                        if (initializer3.attempt == 3) {
                            ArrayList listeners3 = initializer3.listeners;
                            int size3 = listeners3.size();
                            int i3 = 0;
                            while (i3 < size3) {
                                Object listenerObj3 = listeners3.get(i3);
                                i3++;
                                ((MediationInitHandler) listenerObj3).onInitStillInProgress();
                            }
                        }
                        boolean retry = this.flag;
                        if (retry) {
                            // Try again later, doubling the delay until the backoff limit is reached
                            final MediationInitializer initializer8 = (MediationInitializer) this.target;
                            // A repost happens only while attempt is below maxRetries. The delay
                            // is posted before it doubles, so a starting delay of 2 s with a high
                            // backoffLimit gives waits of 2, 4 and 8 s. Once attempt reaches
                            // backoffLimit, the delay stops growing.
                            if (initializer8.attempt < initializer8.maxRetries) {
                                initializer8.isRetry = true;
                                initializer8.retryHandler.postDelayed(this, initializer8.retryDelaySeconds * 1000);
                                MediationInitializer initializer9 = (MediationInitializer) this.target;
                                if (initializer9.attempt < initializer9.backoffLimit) {
                                    initializer9.retryDelaySeconds <<= 1;
                                }
                            }
                        }
                        // Failure is reported at once when retries are off, or when attempt equals
                        // failAfterAttempts. attempt is compared before the increment below, so a
                        // run with attempt 5 and failAfterAttempts 5 reports failure even if it
                        // just scheduled a repost.
                        if (!retry || ((MediationInitializer) this.target).attempt == ((MediationInitializer) this.target).failAfterAttempts) {
                            MediationInitializer initializer10 = (MediationInitializer) this.target;
                            if (!initializer10.failureReported) {
                                initializer10.failureReported = true;
                                if (TextUtils.isEmpty(this.text)) {
                                    this.text = "noServerResponse";
                                }
                                ArrayList listeners4 = ((MediationInitializer) this.target).listeners;
                                int size2 = listeners4.size();
                                while (index < size2) {
                                    Object listenerObj4 = listeners4.get(index);
                                    index++;
                                    ((MediationInitHandler) listenerObj4).onInitFailed(this.text);
                                }
                                ((MediationInitializer) this.target).setState(3);
                                LoggerManager.getLogger().log(1, 1, "Mediation availability false reason: No server response");
                            }
                        }
                        ((MediationInitializer) this.target).attempt++;
                    }
                    return;
                } catch (Exception e2) {
                    // An exception skips the rest of the run, including any repost and the attempt
                    // increment. This catch notifies no listener, so initialization can stop here
                    // without any callback.
                    CrashReporter.instance.report(e2);
                    Logger2.INTERNAL.logError(e2.toString());
                    return;
                }
            default:
                cb redirector = (cb) this.target;
                String link = this.text;
                boolean useAlternate = this.flag;
                String alternateLink = (String) this.payload;
                try {
                    // Nothing happens when redirector.p is true; otherwise g is set true before
                    // any other step.
                    if (!redirector.p) {
                        redirector.g = true;
                        Context context = redirector.a;
                        // tg.a is called only when the context is an Activity; a null or
                        // non-Activity context skips it.
                        if (context != null && (context instanceof Activity)) {
                            tg.a((Activity) context, false);
                        }
                        n0.a(new DeferredAction((byte) 5));
                        redirector.c();
                        o3 o3Var = redirector.o;
                        boolean opened;
                        // n0.b gets the link only when o3Var is null or both of its a and b flags
                        // are false, and useAlternate picks alternateLink over link. A true result
                        // sets b, so a later run with the same o3Var gets opened false.
                        if (o3Var == null || (!o3Var.a && !o3Var.b)) {
                            opened = n0.b(redirector.a, useAlternate ? alternateLink : link);
                            if (opened && o3Var != null) {
                                o3Var.b = true;
                            }
                        } else {
                            opened = false;
                        }
                        String expectedPackage = redirector.m;
                        // Both strings are lowercased with Locale.ROOT, so neither case nor the
                        // device locale can change the match; a null or empty m skips the check.
                        if (expectedPackage != null && !expectedPackage.isEmpty() && !redirector.e.toLowerCase(Locale.ROOT).contains(redirector.m.toLowerCase(Locale.ROOT))) {
                            y6 y6Var = y6.e;
                            x6 x6Var = new x6(y6Var);
                            x6Var.d = "Wrong package reached";
                            x6Var.e = "Expected: " + redirector.m + ", Link: " + redirector.e;
                            x6Var.g = redirector.f;
                            x6Var.a();
                        } else {
                            // i stays 1 only when m() is true and firstSucceededSmartRedirect is
                            // still true, which is also its default when absent. In that case the
                            // event is recorded without a random draw.
                            if (!MetaData.A().g().m() || !((td) redirector.b.a()).getBoolean("firstSucceededSmartRedirect", true)) {
                                i = 0;
                            }
                            Boolean bool = redirector.l;
                            // chance is a percentage: a null l takes it from k(), true forces 100
                            // and false forces 0. With chance 25, a draw of 0.2 gives 20 < 25 and
                            // records the event. nextDouble stays below 1, so 100 always records
                            // and 0 never does unless i is 1.
                            float chance = bool == null ? MetaData.A().g().k() : bool.booleanValue() ? 100.0f : 0.0f;
                            if (i != 0 || ((Random) tg.d.a()).nextDouble() * 100.0d < chance) {
                                y6 y6Var2 = y6.l;
                                x6 x6Var2 = new x6(y6Var2);
                                x6Var2.f = redirector.d();
                                x6Var2.g = redirector.f;
                                x6Var2.a();
                                rd editor = ((td) redirector.b.a()).edit();
                                // Clearing the preference makes the forced record happen once;
                                // later runs depend on the random draw.
                                editor.a("firstSucceededSmartRedirect", false);
                                editor.apply();
                            }
                        }
                        e5 e5Var = redirector.n;
                        if (e5Var != null) {
                            // n receives opened whatever the package check found; a null n
                            // receives nothing.
                            e5Var.a(opened);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    // Any Throwable in this variant goes to x6.a, and the run ends without calling
                    // n.
                    x6.a(th);
                    return;
                }
        }
    }

    public MediationLoadTask(cb redirector, String link, boolean useAlternate, String alternateLink) {
        this.variant = (byte) 1;
        this.target = redirector;
        this.text = link;
        this.flag = useAlternate;
        this.payload = alternateLink;
    }
}
