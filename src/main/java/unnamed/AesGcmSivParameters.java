/*
 * Immutable AES-GCM-SIV settings pairing a variant with a salt size. The create factory admits
 * only salt sizes from 8 to 12 bytes, while the constructor stores any value unchecked.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmSivParameters extends Parameters {
    public final NamedVariant variant;
    public final int saltSize;

    public AesGcmSivParameters(NamedVariant variant, int saltSizeBytes) {
        this.variant = variant;
        this.saltSize = saltSizeBytes;
    }

    public static AesGcmSivParameters create(NamedVariant variant, int saltSizeBytes) {
        AesGcmSivParameters aesGcmSivParameters;
        // The bounds are inclusive, so 8 and 12 pass while 7 or 13 go to invalidArgumentError, and
        // null is returned only if that call returns normally.
        if ((saltSizeBytes >= 8) && (saltSizeBytes <= 12)) {
            aesGcmSivParameters = new AesGcmSivParameters(variant, saltSizeBytes);
        } else {
            aesGcmSivParameters = null;
            UnreachableKt.invalidArgumentError("Salt size must be between 8 and 12 bytes");
        }
        return aesGcmSivParameters;
    }

    @Override
    public boolean hasIdRequirement() {
        // Every variant except NO_PREFIX requires an ID.
        return this.variant != NamedVariant.NO_PREFIX;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AesGcmSivParameters)) {
            return false;
        }
        AesGcmSivParameters that = (AesGcmSivParameters) o;

        // Variants are compared by identity, salt sizes by value.
        return (that.variant == this.variant) && (that.saltSize == this.saltSize);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{AesGcmSivParameters.class, this.variant, Integer.valueOf(this.saltSize)});
    }

    /**
     * toString生成格式化字符串
     */
    public String toString() {
        // Reads the variant's name field directly rather than its toString.
        String xv = this.variant.name;
        int vxv = xv.length();

        int salt = this.saltSize;
        String xs = String.valueOf(salt);
        int vxs = xs.length();

        // The literal text totals 49 characters (31 + 17 + 1), covered by this 48 plus the 1 added
        // below.
        int length = vxv + 48 + vxs;
        StringBuilder sb = new StringBuilder(length + 1);
        sb.append("X-AES-GCM Parameters (variant: ");
        sb.append(xv);
        sb.append("salt_size_bytes: ");
        sb.append(salt);
        sb.append(")");

        return sb.toString();
    }
}
