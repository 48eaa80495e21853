/*
 * Stands in for IronSource Ad Quality's revenue reporting (com.ironsource.adqualitysdk.sdk) that
 * RunnableDispatcher 24 calls (and the version TrackingHelper reads). Reports are dropped.
 */
package com.ironsource.adqualitysdk.sdk

enum class ISAdQualityMediationNetwork { LEVEL_PLAY }

enum class ISAdQualityAdType {
    UNKNOWN;

    companion object { @JvmStatic fun fromInt(value: Int) = UNKNOWN }
}

class ISAdQualityCustomMediationRevenue private constructor() {
    class Builder {
        fun setMediationNetwork(network: ISAdQualityMediationNetwork) = this
        fun setCustomData(data: String?) = this
        fun build() = ISAdQualityCustomMediationRevenue()
    }
}

class IronSourceAdQuality private constructor() {
    fun sendCustomMediationRevenue(revenue: ISAdQualityCustomMediationRevenue) {}
    fun changeUserId(userId: String) {}

    companion object {
        private val instance = IronSourceAdQuality()

        @JvmStatic fun getInstance() = instance

        @JvmStatic fun getSDKVersion() = ""
    }
}
