/* Stand-in for the Vungle SDK ad payload (com.vungle.ads.internal.model): the ad unit the ad-quality SDK reads. */
package com.vungle.ads.internal.model

open class AdPayload { fun adUnit(): Any? = null }
