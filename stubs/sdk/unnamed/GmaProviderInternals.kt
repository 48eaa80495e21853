/*
 * Stands in for Google Mobile Ads' internal dependency graph that WidgetProvider wires: the provider binding and
 * its caching form with the lazy handle, the factories (client, session, preloader, renderer, module, client info,
 * context, version info), the default signals executor, the not-null check, the preload component it builds and
 * the parts it hands over (client, renderer, callbacks, settings, stores, trackers, loggers, parser, cache,
 * mediation adapter, visibility monitor, format mapper). Called members only; nothing here runs in this app.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel

interface ProviderBinding { fun get(): Any? }
class CachingProvider : ProviderBinding {
    override fun get(): Any? = null
    companion object { @JvmStatic fun asLazy(provider: CachingProvider?) = LazyHandle() }
}
class LazyHandle

interface AdClientFactory : SignalListener { fun createClient(): AdClient? }
abstract class AdSessionFactory : SignalListener {
    @JvmField var holder: Any? = null
    fun createSession(): AdSession? = null
    companion object { @JvmStatic fun newZza(): Any? = null }
}
interface PreloaderFactory : SignalListener { fun createPreloader(): Any? }
interface RendererFactory : ProviderBinding { fun createRenderer(): Renderer? }
abstract class ModuleHolder : ProviderBinding {
    @JvmField var module: Module? = null
    class Module(@JvmField val value: Any?)
}
abstract class ClientInfoFactory : ProviderBinding {
    @JvmField var contextFactory: ContextFactory? = null
    @JvmField var detailsFactory: DetailsFactory? = null
    interface DetailsFactory { fun details(): Details }
    class Details(@JvmField val identifier: String?)
}
interface ContextFactory : ProviderBinding { fun context(): Context? }
interface VersionInfoFactory { fun versionInfo(): VersionInfoParcel? }
class ClientInfo(context: Context?, identifier: String?)

object SignalDefaults {
    @JvmField val DEFAULT: AdRequestSignals = object : AdRequestSignals { override fun execute(command: Runnable) = command.run() }
}
object Checks { @JvmStatic fun checkNotNull(value: Any?) = java.util.Objects.requireNonNull(value) }
class PreloadComponent(vararg parts: Any?)

class AdClient
class Renderer
class LoadCallbacks
class LoadSettings
class EventStore
class TaskRunner
class FlagStore
class RequestQueue
class ScriptBridge
class OutcomeTracker
class ResponseParser
class AdCache
class ImpressionLogger
class AttributionReporter
class MediationAdapter
class VisibilityMonitor
class FormatMapper
