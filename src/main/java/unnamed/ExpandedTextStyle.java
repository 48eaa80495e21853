package unnamed;

/** The expanded text of a notification (NotificationCompat.BigTextStyle), applied by NotificationBuilder. */
public final class ExpandedTextStyle {
    public CharSequence text;

    public ExpandedTextStyle(byte kind) {
    }
}
