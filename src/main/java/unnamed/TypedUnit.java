package unnamed;

import java.nio.ByteBuffer;

/** One unit that FlowOps.parseUnits splits off (an AV1 OBU, as media3 1.6's ObuParser.Obu): its type and payload. */
public final class TypedUnit {
    public final int type;
    public final ByteBuffer payload;

    public TypedUnit(int type, ByteBuffer payload) {
        this.type = type;
        this.payload = payload;
    }
}
