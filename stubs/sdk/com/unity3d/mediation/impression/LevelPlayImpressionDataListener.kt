/*
 * Stand-in for the LevelPlay SDK's impression listener and impression data (com.unity3d.mediation.impression) that
 * DispatchTask 19 subscribes and MultiPurposeHandler delivers to.
 */
package com.unity3d.mediation.impression

import org.json.JSONObject

interface LevelPlayImpressionDataListener {
    fun onImpressionSuccess(impressionData: LevelPlayImpressionData) {}
}

class LevelPlayImpressionData(@JvmField val allData: JSONObject) {
    fun getRevenue(): Double? = null
}
