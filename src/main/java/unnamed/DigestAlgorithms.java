/*
 * Holds shared byte-array constants and a two-way lookup between hash algorithms and their
 * protocol hash types, covering SHA-256, SHA-384 and SHA-512.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class DigestAlgorithms implements AlgorithmProvider {
    /**
     * Shared static arrays; Java arrays are mutable, so a write into one of them is seen by every
     * user of the constant.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final byte[] SINGLE_ZERO_BYTE = {0};
    public static final BidirectionalMap DIGEST_MAPS;

    static {
        // The two maps must stay exact inverses; adding an algorithm means one put in each map.
        Map hashToProto = new HashMap();
        Map protoToHash = new HashMap();

        hashToProto.put(HashAlgorithm.SHA256, ProtoHashType.SHA256);
        protoToHash.put(ProtoHashType.SHA256, HashAlgorithm.SHA256);

        hashToProto.put(HashAlgorithm.SHA384, ProtoHashType.SHA384);
        protoToHash.put(ProtoHashType.SHA384, HashAlgorithm.SHA384);

        hashToProto.put(HashAlgorithm.SHA512, ProtoHashType.SHA512);
        protoToHash.put(ProtoHashType.SHA512, HashAlgorithm.SHA512);

        // Both directions are wrapped unmodifiable, so a put on either map after class
        // initialization throws UnsupportedOperationException.
        DIGEST_MAPS = new BidirectionalMap(Collections.unmodifiableMap(hashToProto), Collections.unmodifiableMap(protoToHash));
    }
}
