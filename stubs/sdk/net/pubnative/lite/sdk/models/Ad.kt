/* Stand-in for the HyBid SDK ad model (net.pubnative.lite.sdk.models): its zone id. */
package net.pubnative.lite.sdk.models

open class Ad { val zoneId: String? = null }
