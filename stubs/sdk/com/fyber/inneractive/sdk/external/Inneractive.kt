/* Stand-in for the Fyber (Inneractive) SDK (com.fyber.inneractive.sdk.external): the unit controller's content and the ad spot's video check. */
package com.fyber.inneractive.sdk.external

interface InneractiveUnitController { fun getSelectedContentController(): Any? }

interface InneractiveAdContent { fun isVideoAd(): Boolean }

interface InneractiveAdSpot { fun getAdContent(): InneractiveAdContent }
