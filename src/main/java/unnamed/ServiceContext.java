/*
 * An application-scoped ContextWrapper that carries a service's shared collaborators: config,
 * loader, cache store, event hub, modules, tracker and clock. It also resolves a configuration
 * held in a LazyValue whenever resolve is called.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public final class ServiceContext extends ContextWrapper {
    public static final DefaultsLock defaults = new DefaultsLock();
    public final CacheStore cacheStore;
    public final EventHub eventBus;
    public final ConfigSource config;
    public final AdCallbackBridge clock;
    public final ResourceLoader loader;
    public final byte mode;
    public final LazyValue lazyValue;
    public final List modules;
    public final Tracker tracker;
    /**
     * Not final and not set by the constructor, so it is null until assigned.
     */
    public EngineHolder engine;

    public ServiceContext(Context context, ConfigSource settings, LazySource2 serviceConfig, ResourceLoader webViewFactory, CacheStore pixelSender, EventHub eventBus, List list, Tracker securityStatus, AdCallbackBridge systemClock) {
        // Wraps the application context rather than the given one, so holding this object never
        // keeps a passed-in Activity alive.
        super(context.getApplicationContext());
        this.config = settings;
        this.loader = webViewFactory;
        this.cacheStore = pixelSender;
        this.modules = list;
        this.eventBus = eventBus;
        this.tracker = securityStatus;
        this.clock = systemClock;
        // Every instance gets mode 4.
        this.mode = 4;
        this.lazyValue = new LazyValue(serviceConfig);
    }

    /**
     * Gets the value from the LazyValue built around serviceConfig and casts it to Resolved.
     */
    public final Resolved resolve() {
        return (Resolved) this.lazyValue.get();
    }
}
