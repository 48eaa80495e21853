/*
 * Stands in for Start.io's merged lambda classes that ComponentFactory and ServiceFactory hand to the components they
 * build: the typed value factory, the ANR config handler, the metadata and request functions. Called members only.
 */
package unnamed

import com.startapp.sdk.adsbase.crashreport.ANRRemoteConfig
import com.startapp.sdk.adsbase.remoteconfig.WvfMetadata
import com.startapp.sdk.internal.h5

class TypedFactory(kind: Byte) : h5 { override fun call(): Any? = null }
class AnrConfigHandler(config: ANRRemoteConfig?, kind: Byte)
class MetadataFunction(metadata: WvfMetadata?, kind: Byte)
class RequestFunction(kind: Byte)
