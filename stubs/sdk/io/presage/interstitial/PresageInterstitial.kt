/* Stand-in for Ogury's Presage interstitial classes (io.presage.interstitial): only named by the ad-quality SDK's class lookup. */
package io.presage.interstitial

class InterstitialActivity
class PresageInterstitial
interface PresageInterstitialCallback
