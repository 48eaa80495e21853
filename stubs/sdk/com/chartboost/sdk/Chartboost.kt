/* Stand-in for the Chartboost SDK (com.chartboost.sdk): its delegate type and the obfuscated holder g whose field d the ad-quality SDK hands back. */
package com.chartboost.sdk

abstract class ChartboostDelegate

object g { @JvmField val d: Any? = null }
