/* Stand-in for the Amazon Publisher Services SDK fetch manager type (com.amazon.device.ads), which the ad-quality SDK tracks in its maps. */
package com.amazon.device.ads

open class DTBFetchManager
