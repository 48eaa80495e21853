/* Stand-in for Ogury's Presage opt-in video classes (io.presage.interstitial.optinvideo): only named by the ad-quality SDK's class lookup. */
package io.presage.interstitial.optinvideo

class PresageOptinVideo
interface PresageOptinVideoCallback
