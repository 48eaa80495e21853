/*
 * Protobuf-style platform enum. getNumber returns each constant's wire value, but for UNRECOGNIZED
 * it logs an error and returns 0 instead of -1.
 */
package unnamed;

public enum Platform implements ProtoEnum {
    PLATFORM_UNSPECIFIED(0),
    PLATFORM_ANDROID(1),
    PLATFORM_IOS(2),
    PLATFORM_WEB(3),
    UNRECOGNIZED(-1);

    public final int value;

    @Override // unnamed.ProtoEnum
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            ContinuationErrors.log("Can't get the number of an unknown enum value.");
            return 0;
        }
        return this.value;
    }

    Platform(int i) {
        this.value = i;
    }
}
