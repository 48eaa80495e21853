package unnamed;

public final class EmptyProtoMessage extends ng6 {

    private final static EmptyProtoMessage zzb = new EmptyProtoMessage();

    static {
        ng6.k(EmptyProtoMessage.class, zzb);
    }

    // Answers the message runtime's requests by their number.
    @Override
    public final Object f(int methodToInvoke) {
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            throw null;
                        }
                        return zzb;
                    } else {
                        return new MessageBuilder(zzb);
                    }
                } else {
                    return new EmptyProtoMessage();
                }
            } else {
                EmptyProtoMessage defaultInstance = zzb;
                return new ai6(defaultInstance, "", null);
            }
        }
        return (byte) 1;
    }
}
