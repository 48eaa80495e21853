/*
 * Stands in for Google Mobile Ads internals that EventForwarder and the other GMA copies of this list use: the ad
 * event listener and the events dispatched to a listener set. Called members only; nothing here runs in this app.
 */
package unnamed

interface EventListener {
    fun onAdFailedToLoad(message: String?)
    fun onAppEvent(name: String?, data: String?)
    fun onGmsdkAdFailedToLoad(message: String?)
    fun onGmsdkAdOpened(message: String?)
    fun onAdClosed()
    fun onAdImpression()
}
class AdClickedEvent(kind: Byte)
class UrlEvent(url: String?, kind: Byte)
