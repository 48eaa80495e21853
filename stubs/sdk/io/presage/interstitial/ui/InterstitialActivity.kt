/* Stand-in for Ogury's Presage interstitial activity (io.presage.interstitial.ui): only named by the ad-quality SDK's class lookup. */
package io.presage.interstitial.ui

class InterstitialActivity
