/*
 * Coroutine body that sends one text message from the chat screen. When invoked with a scope, it
 * hands the activity, the text and the continuation to sendChatMessage.
 */
package unnamed;

import com.ixtafen.ravenlink.ui.ChatDetailActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine body for AppSuspendLambda.kt; kind 0 sends a chat message (sendChatMessage). */
public final class AppSuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final ChatDetailActivity activity;
    private final String text;

    public AppSuspendLambda(ChatDetailActivity activity, String text, Continuation<?> unused, byte kind) {
        this.activity = activity;
        this.text = text;
    }

    /**
     * Returns whatever sendChatMessage returns, which may be the coroutine-suspended marker rather
     * than Unit.
     */
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return AppSuspendLambdaKt.sendChatMessage(activity, text, continuation);
    }
}
