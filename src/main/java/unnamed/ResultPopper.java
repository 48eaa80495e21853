/*
 * Pops recorded entries off a stack, hands each popped value to a LongConsumer, and can rewind a
 * shared PositionCursor to the entry's position. The outcome is an Optional of PopStatus: empty
 * means success, STACK_EMPTY or INVALID_STATE describe the failure, and unexpected or corrupt
 * states become an AssertionError.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Optional;
import java.util.function.LongConsumer;

public final class ResultPopper {
    public final PositionCursor cursor;
    public final LongConsumer listener;
    public final AdBridgeHolder stack;

    public ResultPopper(PositionCursor positionCursor, LongConsumer resultListener) {
        this.cursor = positionCursor;
        this.listener = resultListener;
        this.stack = new AdBridgeHolder((byte) 14);
    }

    /**
     * The stack delegate is read as an ArrayDeque, so entries come back in last-in, first-out
     * order.
     */
    public final Optional popResult() {
        try {
            ArrayDeque deque = (ArrayDeque) this.stack.delegate;
            if (deque.isEmpty()) {
                throw new StackEmptyException();
            }
            StackEntry entry = (StackEntry) deque.pop();
            long value = entry.value;
            long position = entry.position;
            long flags = entry.flags;
            PositionCursor current = this.cursor;
            // An entry whose position is ahead of the cursor yields INVALID_STATE. The entry has
            // already been popped and the listener is not called.
            if (current.position < position) {
                return Optional.of(PopStatus.INVALID_STATE);
            }
            // The listener receives the value before any rewinding, so it sees the cursor at its
            // old position.
            this.listener.accept(value);
            // With no flags set, rewind the cursor to the popped position.
            if (flags == 0) {
                // Example: cursor at 7, entry at 4 and flags 0 give three stepBack calls. Nonzero
                // flags leave the cursor at 7.
                while (current.position > position) {
                    current.stepBack();
                }
            }
            return Optional.empty();
        } catch (StackEmptyException unused) {
            return Optional.of(PopStatus.STACK_EMPTY);
        } catch (InvalidStateException unused2) {
            return Optional.of(PopStatus.INVALID_STATE);
        } catch (UnexpectedStateException | CorruptStateException e) {
            // These states are not expected from the calls above, so they become an AssertionError
            // with the original exception as cause.
            throw new AssertionError(ErrorMessages.message(""), e);
        }
    }
}
