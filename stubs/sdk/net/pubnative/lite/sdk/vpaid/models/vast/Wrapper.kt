/* Stand-in for the HyBid SDK VAST wrapper (net.pubnative.lite.sdk.vpaid.models.vast): its creatives. */
package net.pubnative.lite.sdk.vpaid.models.vast

open class Wrapper { val creatives: Any? = null }
