/*
 * Builds a 128-entry lookup indexed by ASCII code, with values 0 to 35 and upper and lower case
 * letters giving the same value. For example, 'b' is 98 = 1 + 97, so it maps to 11, the same as
 * 'B' at 66. Codes of 128 or more are outside the array.
 */
package unnamed;

import java.util.Arrays;

public abstract class Base64DecodeTable {
    public static final byte[] decodeTable;

    // Digit values for '0'-'9', 'A'-'Z' and 'a'-'z'; -1 for every other ASCII char.
    static {
        byte[] table = new byte[128];
        Arrays.fill(table, (byte) -1);

        for (int digit = 0; digit < 10; ++digit) {
            table[digit + 48] = (byte) digit;
        }

        for (int letter = 0; letter < 26; ++letter) {
            byte value = (byte) (letter + 10);
            table[letter + 65] = value;
            table[letter + 97] = value;
        }

        decodeTable = table;
    }
}
