/* Stand-in for the Tapjoy SDK placements (com.tapjoy): the names the ad-quality SDK reads. */
package com.tapjoy

open class TJPlacementData { val placementName: String? = null }

open class TJPlacement { val name: String? = null }
