/*
 * Turns each EventListener callback into an event object and hands it to ListenerSetBase.dispatch;
 * the listener set given to the constructor is passed on to that base. Only the app-event, GMSDK
 * failure and GMSDK opened callbacks pass their string arguments into the event. The closed and
 * impression callbacks reuse shared constants.
 */
package unnamed;

import java.util.Set;

public final class EventForwarder extends ListenerSetBase implements EventListener
{
    @Override // EventListener
    public void onAdFailedToLoad(String p5) {
        AdClickedEvent v1 = new AdClickedEvent(((byte) 22));
        super.dispatch(v1);
    }

    @Override // EventListener
    public void onAppEvent(String p6, String p7) {
        CallbackEvent v1 = new CallbackEvent(p6, p7, ((byte) 28));
        super.dispatch(v1);
    }

    public EventForwarder(Set p2) {
        super(p2);
    }

    @Override // EventListener
    public void onGmsdkAdFailedToLoad(String p5) {
        UrlEvent v1 = new UrlEvent(p5, ((byte) 2));
        super.dispatch(v1);
    }

    @Override // EventListener
    public void onGmsdkAdOpened(String p5) {
        FailureEvent v1 = new FailureEvent(p5, ((byte) 2));
        super.dispatch(v1);
    }

    @Override // EventListener
    public void onAdClosed() {
        ClickEvent v1 = ClickEvent.AD_CLOSED;
        super.dispatch(v1);
    }

    @Override // EventListener
    public void onAdImpression() {
        CloseEvent v1 = CloseEvent.AD_IMPRESSION;
        super.dispatch(v1);
    }
}
