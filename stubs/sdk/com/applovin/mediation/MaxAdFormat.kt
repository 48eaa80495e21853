/* Stands in for AppLovin MAX's ad format type that MultiTaskRunnable 17 forwards. */
package com.applovin.mediation

class MaxAdFormat
