/* Stand-in for the Smaato SDK VAST creative data (com.smaato.sdk.video.vast.model): its id. */
package com.smaato.sdk.video.vast.model

open class VastScenarioCreativeData { @JvmField val id: String? = null }
