/*
 * Adds the listener in the second list element to the AdInteractor in the first, and returns null;
 * both casts must fit.
 */
package unnamed;

import com.smaato.sdk.core.ad.AdInteractor;
import com.smaato.sdk.core.util.StateMachine;

import java.util.ArrayList;

public final class AddStateListenerAction implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList arrayList, BridgeCallContext valueConsumer) {
        ((AdInteractor) arrayList.get(0)).addStateListener((StateMachine.Listener) arrayList.get(1));
        return null;
    }
}
