/* Stand-in for the ironSource SDK's impression listener and data (com.ironsource.mediationsdk.impressionData) that TaskDispatcher 25 calls. */
package com.ironsource.mediationsdk.impressionData

class ImpressionData

interface ImpressionDataListener {
    fun onImpressionSuccess(impressionData: ImpressionData?)
}
