/*
 * Immutable description of AES-GCM settings: a key size and a variant, plus a fixed 12-byte IV and
 * 16-byte tag that appear only in hashCode and toString.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmParameters extends Parameters {
    public final int keySize;
    public final NamedVariant variant;

    public AesGcmParameters(int keySize, NamedVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        // Every variant except NO_PREFIX requires an ID.
        return variant != NamedVariant.NO_PREFIX;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AesGcmParameters)) {
            return false;
        }
        AesGcmParameters b = (AesGcmParameters) o;
        // Only key size and variant are compared, because the IV and tag sizes are the same
        // constants for every instance.
        return b.keySize == this.keySize && b.variant == this.variant;
    }

    @Override
    public int hashCode() {
        // Mixes in the class object and the constants 12 and 16 alongside the two fields.
        return Objects.hash(AesGcmParameters.class, Integer.valueOf(this.keySize), Integer.valueOf(12), Integer.valueOf(16), this.variant);
    }

    @Override
    public String toString() {
        String variantName = String.valueOf(variant);
        int variantLength = variantName.length();
        int ivLen = String.valueOf(12).length();
        int tagLen = String.valueOf(16).length();
        int keySizeLength = this.keySize;
        // This only presizes the buffer from the variable parts' lengths plus fixed counts for the
        // literal text, so a low estimate costs a resize, not a wrong result.
        int capacity = variantLength + 30 + ivLen + 10 + tagLen + 15 + String.valueOf(keySizeLength).length() + 10;
        StringBuilder sb = new StringBuilder(capacity);
        sb.append("AesGcm Parameters (variant: ");
        sb.append(variantName);
        sb.append(", 12-byte IV, 16-byte tag, and ");
        // Printed as a byte count, so key size 16 reads "... 16-byte tag, and 16-byte key)".
        sb.append(keySizeLength);
        sb.append("-byte key)");
        return sb.toString();
    }
}
