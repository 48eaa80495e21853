package unnamed;

public final class CompositeMessageFactory implements MessageInfoSource {
    public MessageInfoSource[] factories;

    @Override
    public final MessageSchemaInfo infoFor(Class cls) {
        for (MessageInfoSource factory : this.factories) {
            if (factory.supports(cls)) {
                return factory.infoFor(cls);
            }
        }
        Assertions.fail("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public final boolean supports(Class cls) {
        int length = 0;
        while (true) {
            int i = length;
            if (i >= this.factories.length) {
                return false;
            }
            if (this.factories[i].supports(cls)) {
                return true;
            }
            length = i + 1;
        }
    }
}
