/* Stand-in for Ogury's Presage SDK info and ad config (io.presage.common): the version the ad-quality SDK reads. */
package io.presage.common

class AdConfig

class PresageSdk { companion object { @JvmStatic fun getAdsSdkVersion(): String? = null } }
