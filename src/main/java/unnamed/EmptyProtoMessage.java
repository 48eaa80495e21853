/*
 * Defines a message type with no fields of its own and registers its single default instance with
 * the message runtime.
 */
package unnamed;

public final class EmptyProtoMessage extends MessageInfo {

    private final static EmptyProtoMessage zzb = new EmptyProtoMessage();

    static {
        MessageInfo.registerDefaultInstance(EmptyProtoMessage.class, zzb);
    }

    // Answers the message runtime's requests by their number.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Shifts the request number to zero-based: 1 returns the flag 1, 3 the schema built from
        // the default instance with no field objects, 4 a new instance, 5 a builder wrapping the
        // default, 6 the default itself, and any other number throws.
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
                        return new BaseWrapper(zzb);
                    }
                } else {
                    return new EmptyProtoMessage();
                }
            } else {
                EmptyProtoMessage defaultInstance = zzb;
                return new RawMessageInfo(defaultInstance, "", null);
            }
        }
        return (byte) 1;
    }
}
