package unnamed;

import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.AppNotificationItem;
import com.ixtafen.ravenlink.data.PreferencesManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine body for UserActionCoroutine.kt; kind 0 marks one notification read (updateNotificationReadState). */
public final class UserActionCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ApiClient api;
    private final String userId;
    private final AppNotificationItem item;
    private final PreferencesManager prefs;

    public UserActionCoroutine(ApiClient api, String userId, AppNotificationItem item, PreferencesManager prefs,
                               Continuation<?> unused, byte kind) {
        this.api = api;
        this.userId = userId;
        this.item = item;
        this.prefs = prefs;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return UserActionCoroutineKt.updateNotificationReadState(api, userId, item, prefs, continuation);
    }
}
