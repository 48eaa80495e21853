/* Stand-in for the Smaato SDK ad model (com.smaato.sdk.ng.models): the getters the ad-quality SDK's extractors read. */
package com.smaato.sdk.ng.models

open class Ad {
    val creativeId: String? = null
    val nativeCloseButtonDelay: Int? = null
    val isCustomEndCardEnabled = false
    val impressionId: String? = null
    val vast: String? = null
    val videoSkipOffset: Int? = null
    fun getAssetUrl(name: String): String? = null
}
