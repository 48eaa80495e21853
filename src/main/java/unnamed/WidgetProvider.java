/*
 * A Supplier that assembles one of two large objects from injected providers. The constructor used
 * decides caseId: the first sets 0 and get() builds an AdOwner, the second sets 1 and get()
 * returns create()'s PreloadComponent. The field names do not follow what each slot holds. The
 * same field keeps a different provider type in each mode, and the casts in get() and create()
 * assume the matching constructor was used.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class WidgetProvider implements java.util.function.Supplier {
    public final byte caseId;
    public final SignalListener appContextProvider;
    public final CachingProvider contextProvider;
    public final SignalListener adsProvider;
    public final ProviderBinding executorProvider;
    public final ProviderBinding settingsProvider;
    public final ProviderBinding schedulerProvider;
    public final ProviderBinding parcelProvider;
    public final CachingProvider threadPoolProvider;
    public final CachingProvider bannerProvider;
    public final CachingProvider jsProvider;
    public final CachingProvider trackerProvider;
    public final CachingProvider serviceProvider;
    public final ProviderBinding infoProvider;
    public final CachingProvider parserProvider;
    public final VersionInfoFactory versionProvider;
    public final ProviderBinding contextSourceProvider;
    public final CachingProvider cacheProvider;
    public final CachingProvider loggerProvider;
    public final CachingProvider reporterProvider;

    /**
     * Mode 0: appContextProvider holds an AdClientFactory, adsProvider an AdSessionFactory,
     * settingsProvider a RendererFactory and parcelProvider a ModuleHolder. get() casts each slot
     * to exactly these types.
     */
    public WidgetProvider(AdClientFactory appContextProvider, CachingProvider contextProvider, AdSessionFactory adsProvider, SignalListener executorProvider, RendererFactory settingsProvider, ProviderBinding schedulerProvider, ModuleHolder parcelProvider, CachingProvider threadPoolProvider, CachingProvider bannerProvider, CachingProvider jsProvider, CachingProvider trackerProvider, CachingProvider serviceProvider, ClientInfoFactory infoProvider, CachingProvider parserProvider, VersionInfoFactory versionProvider, ContextFactory contextSourceProvider, CachingProvider cacheProvider, CachingProvider loggerProvider, CachingProvider reporterProvider) {
        this.caseId = (byte) 0;
        this.appContextProvider = appContextProvider;
        this.contextProvider = contextProvider;
        this.adsProvider = adsProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.schedulerProvider = schedulerProvider;
        this.parcelProvider = parcelProvider;
        this.threadPoolProvider = threadPoolProvider;
        this.bannerProvider = bannerProvider;
        this.jsProvider = jsProvider;
        this.trackerProvider = trackerProvider;
        this.serviceProvider = serviceProvider;
        this.infoProvider = infoProvider;
        this.parserProvider = parserProvider;
        this.versionProvider = versionProvider;
        this.contextSourceProvider = contextSourceProvider;
        this.cacheProvider = cacheProvider;
        this.loggerProvider = loggerProvider;
        this.reporterProvider = reporterProvider;
    }

    /**
     * Mode 1: appContextProvider holds an AdSessionFactory, adsProvider a PreloaderFactory, and
     * executorProvider, settingsProvider, parcelProvider and infoProvider each hold a
     * CachingProvider. create() relies on these types.
     */
    public WidgetProvider(CachingProvider contextProvider, ProviderBinding schedulerProvider, CachingProvider threadPoolProvider, VersionInfoFactory versionProvider, AdSessionFactory appContextProvider, CachingProvider bannerProvider, PreloaderFactory adsProvider, CachingProvider jsProvider, CachingProvider trackerProvider, CachingProvider serviceProvider, CachingProvider parserProvider, CachingProvider cacheProvider, CachingProvider loggerProvider, CachingProvider reporterProvider, CachingProvider executorProvider, CachingProvider settingsProvider, CachingProvider parcelProvider, CachingProvider infoProvider, ProviderBinding contextSourceProvider) {
        this.caseId = (byte) 1;
        this.contextProvider = contextProvider;
        this.schedulerProvider = schedulerProvider;
        this.threadPoolProvider = threadPoolProvider;
        this.versionProvider = versionProvider;
        this.appContextProvider = appContextProvider;
        this.bannerProvider = bannerProvider;
        this.adsProvider = adsProvider;
        this.jsProvider = jsProvider;
        this.trackerProvider = trackerProvider;
        this.serviceProvider = serviceProvider;
        this.parserProvider = parserProvider;
        this.cacheProvider = cacheProvider;
        this.loggerProvider = loggerProvider;
        this.reporterProvider = reporterProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.parcelProvider = parcelProvider;
        this.infoProvider = infoProvider;
        this.contextSourceProvider = contextSourceProvider;
    }

    /**
     * Resolves each provider with get() in the order of PreloadComponent's constructor arguments.
     * It fills the signals from SignalDefaults.DEFAULT, checked for non-null, and takes the
     * preloader from the PreloaderFactory. Calling this on a mode-0 instance would apply mode-1
     * casts to mode-0 objects.
     */
    public final PreloadComponent create() {
        Object holder = ((AdSessionFactory) this.appContextProvider).holder;
        AdRequestSignals signals = SignalDefaults.DEFAULT;
        Checks.checkNotNull(signals);
        return new PreloadComponent((Context) this.contextProvider.get(), (RequestQueue) this.schedulerProvider.get(), (EventStore) this.threadPoolProvider.get(), this.versionProvider.versionInfo(), AdSessionFactory.newZza(), (SdkSettings) this.bannerProvider.get(), signals, ((PreloaderFactory) this.adsProvider).createPreloader(), (ScriptBridge) this.jsProvider.get(), (OutcomeTracker) this.trackerProvider.get(), (ScheduledExecutorService) this.serviceProvider.get(), (ResponseParser) this.parserProvider.get(), (AdCache) this.cacheProvider.get(), (ImpressionLogger) this.loggerProvider.get(), (AttributionReporter) this.reporterProvider.get(), (PolicyChecker) ((CachingProvider) this.executorProvider).get(), (MediationAdapter) ((CachingProvider) this.settingsProvider).get(), (PreferenceStore) ((CachingProvider) this.parcelProvider).get(), (VisibilityMonitor) ((CachingProvider) this.infoProvider).get(), (FormatMapper) this.contextSourceProvider.get());
    }

    @Override
    public final Object get() {
        switch (this.caseId) {
            case 0:
                AdClient client = ((AdClientFactory) this.appContextProvider).createClient();
                Executor executor = (Executor) this.contextProvider.get();
                AdSession session = ((AdSessionFactory) this.adsProvider).createSession();
                LoadOptions options = (LoadOptions) ((SignalListener) this.executorProvider).get();
                Renderer renderer = ((RendererFactory) this.settingsProvider).createRenderer();
                LoadCallbacks callbacks = (LoadCallbacks) this.schedulerProvider.get();
                // Load settings are read straight from the module holder and must not be null.
                LoadSettings loadSettings = (LoadSettings) ((ModuleHolder) this.parcelProvider).module.value;
                Checks.checkNotNull(loadSettings);
                // These five providers are passed on as LazyHandle wrappers from
                // CachingProvider.asLazy, not as values resolved with get().
                LazyHandle threadPoolLazy = CachingProvider.asLazy(this.threadPoolProvider);
                LazyHandle bannerLazy = CachingProvider.asLazy(this.bannerProvider);
                LazyHandle jsLazy = CachingProvider.asLazy(this.jsProvider);
                LazyHandle trackerLazy = CachingProvider.asLazy(this.trackerProvider);
                LazyHandle serviceLazy = CachingProvider.asLazy(this.serviceProvider);
                ClientInfoFactory infoFactory = (ClientInfoFactory) this.infoProvider;
                // ClientInfo is built here from the info factory's context and the identifier of
                // its details, instead of being taken from a provider.
                Context infoContext = infoFactory.contextFactory.context();
                String identifier = infoFactory.detailsFactory.details().identifier;
                ClientInfo clientInfo = new ClientInfo(infoContext, identifier);
                EventStore eventStore = (EventStore) this.parserProvider.get();
                VersionInfoParcel versionInfo = this.versionProvider.versionInfo();
                Context appContext = ((ContextFactory) this.contextSourceProvider).context();
                LoadTracker tracker = (LoadTracker) this.cacheProvider.get();
                TaskRunner taskRunner = (TaskRunner) this.loggerProvider.get();
                FlagStore flags = (FlagStore) this.reporterProvider.get();
                return new AdOwner(client, executor, session, options, renderer, callbacks, loadSettings, threadPoolLazy, bannerLazy, jsLazy, trackerLazy, serviceLazy, clientInfo, eventStore, versionInfo, appContext, tracker, taskRunner);
            default:
                // Every caseId other than 0, which the second constructor sets as 1, goes to
                // create().
                return create();
        }
    }
}
