package unnamed;

/** The API-level outline that the compiler put before each NotificationChannel; nothing is left to do. */
public final class ChannelApiHelper {
    private ChannelApiHelper() {}

    public static void prepare() {
    }
}
