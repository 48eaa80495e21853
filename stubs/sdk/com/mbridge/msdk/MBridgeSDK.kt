/* Stand-in for the Mintegral (MBridge) SDK entry type (com.mbridge.msdk), which the ad-quality SDK names by class. */
package com.mbridge.msdk

interface MBridgeSDK
