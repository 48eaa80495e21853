/*
 * Stores the arguments of one of three suspend calls and, when the coroutine runs, forwards them
 * with the running continuation to the UserActionCoroutineKt function that kind selects. Kind 7
 * and kind 16 call the two rename functions with an activity, a DriveFile and two strings; every
 * other kind, not only 0, falls to updateNotificationReadState. The target's return value is
 * passed back unchanged, so when the target suspends, this body suspends with it.
 */
package unnamed;

import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.AppNotificationItem;
import com.ixtafen.ravenlink.data.DriveFile;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.MainActivity;
import com.ixtafen.ravenlink.ui.SearchActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body for UserActionCoroutine.kt: kind 0 marks one notification read (updateNotificationReadState),
 * kind 7 renames a Drive file from MainActivity (renameFromMain), kind 16 from SearchActivity (renameFromSearch).
 */
public final class UserActionCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The four values are untyped, so their order must match the casts invoke makes for the given
     * kind, or a ClassCastException follows when the coroutine runs.
     */
    private final Object first;
    private final Object second;
    private final Object third;
    private final Object fourth;
    private final byte kind;

    public UserActionCoroutine(Object first, Object second, Object third, Object fourth, Continuation<?> unused, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        switch (kind) {
            case 7:
                return UserActionCoroutineKt.renameFromMain((MainActivity) first, (DriveFile) second, (String) third, (String) fourth, continuation);
            case 16:
                return UserActionCoroutineKt.renameFromSearch((SearchActivity) first, (DriveFile) second, (String) third, (String) fourth, continuation);
            default:
                return UserActionCoroutineKt.updateNotificationReadState((ApiClient) first, (String) second, (AppNotificationItem) third, (PreferencesManager) fourth, continuation);
        }
    }
}
