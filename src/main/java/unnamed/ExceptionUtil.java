package unnamed;

/** The failure a view binding raises when the layout lacks a view. */
public final class ExceptionUtil {
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** The mediation SDK's integration check (MediationLoadTask): the SDK is absent, so nothing to check. */
    public static void validate(android.content.Context context) {
    }
}
