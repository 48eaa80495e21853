/* Stand-in for the HyBid SDK VAST ad parameters (net.pubnative.lite.sdk.vpaid.response): the video file URLs. */
package net.pubnative.lite.sdk.vpaid.response

open class AdParams { val videoFileUrlsList: List<String>? = null }
