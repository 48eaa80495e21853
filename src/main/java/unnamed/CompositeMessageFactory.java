/*
 * Combines several message-info providers and delegates to the first one that supports a class.
 * Order in the array is priority: when two providers support the same class, the earlier one wins.
 */
package unnamed;

public final class CompositeMessageFactory implements MessageInfoProvider {
    /**
     * Must be assigned before use; a null array makes both methods throw NullPointerException.
     */
    public MessageInfoProvider[] factories;

    @Override
    public final RawMessageInfo messageInfoFor(Class cls) {
        for (MessageInfoProvider factory : this.factories) {
            if (factory.isSupported(cls)) {
                return factory.messageInfoFor(cls);
            }
        }
        // Reached when no provider supports the class, including when the array is empty; null is
        // returned if fail returns.
        ErrorLogger.fail("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public final boolean isSupported(Class cls) {
        int length = 0;
        while (true) {
            int i = length;
            if (i >= this.factories.length) {
                return false;
            }
            if (this.factories[i].isSupported(cls)) {
                return true;
            }
            length = i + 1;
        }
    }
}
