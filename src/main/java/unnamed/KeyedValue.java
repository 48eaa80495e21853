/*
 * Holds a string key and a Payload in final fields.
 */
package unnamed;

public final class KeyedValue
{
    public final String key;
    public final Payload payload;

    public KeyedValue(String p1, Payload p2) {
        super();
        this.key = p1;
        this.payload = p2;
    }
}
