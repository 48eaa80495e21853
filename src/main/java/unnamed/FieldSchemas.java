/*
 * Holds one shared schema pairing string keys with 64-bit integer values, built once when the
 * class loads.
 */
package unnamed;

public abstract class FieldSchemas {
    public static final FieldSchema keyValueSchema;

    static {
        FieldType keyType = FieldType.STRING;
        FieldType valueType = FieldType.INT64;
        keyValueSchema = new FieldSchema(keyType, valueType);
    }
}
