/* Stand-in for the Yandex Mobile Ads impression data (com.yandex.mobile.ads.common): its raw data. */
package com.yandex.mobile.ads.common

interface ImpressionData { fun getRawData(): String }
