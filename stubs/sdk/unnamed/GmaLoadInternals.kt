/*
 * Stands in for Google Mobile Ads' internal ad loader graph that AdLoadHandler builds through: the loader base, the
 * component and its implementation root, the request and response parameters, the signals helper, the request
 * module and configuration holder, the loader component with its mode provider and supplier, and the builder
 * requirement check. Called members only; nothing here runs in this app.
 */
package unnamed

import android.os.Bundle

abstract class AdLoaderBase {
    abstract fun loadAd(request: PrivacySettings?, extras: Bundle?, params: RequestParams?, response: ResponseParams?): LoadResult?
}
interface AdComponent
class AdComponentImpl : AdComponent { @JvmField var root: AdComponentImpl? = null }
class SignalsHelper
class RequestParams { @JvmField var adFormat: Any? = null }
class ResponseParams
class RequestModule(holder: AdRequestBase?)
class RequestConfigHolder(response: ResponseParams?, params: RequestParams?, factory: RequestFactory?, kind: Byte)
class ModeProvider(kind: Byte)
class ModeSupplier(kind: Byte)
class AdLoaderComponent(
    root: AdComponentImpl?, provider: ModeProvider?, listener: LoadListener?, module: RequestModule?,
    supplier: ModeSupplier?, first: Any?, second: Any?
) { fun build() = AdLoader() }
object RequirementChecks {
    @JvmStatic fun requireSet(type: Class<*>, value: Any?) { checkNotNull(value) { type.canonicalName + " must be set" } }
}
