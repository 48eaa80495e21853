/* Stands in for AppLovin's internal ad class (com.applovin.impl.sdk.ad.b) that TaskDispatcher 0/15 pass on and ClickHandler 6/else casts to. */
package com.applovin.impl.sdk.ad

class b
