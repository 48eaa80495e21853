package unnamed;

/** Maps an enum constant kept as its 1-based value to its 0-based ordinal. */
public final class EnumOrdinals {
    public static int ordinal(int value) {
        return value - 1;
    }
}
