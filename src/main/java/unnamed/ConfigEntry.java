/*
 * Plain mutable holder pairing a string key and value with an entry object.
 */
package unnamed;

public final class ConfigEntry {
    public String key;
    public String value;
    public EntryValue entry;
}
