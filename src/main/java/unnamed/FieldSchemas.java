package unnamed;

public abstract class FieldSchemas {
    public static final FieldSchema keyValueSchema;

    static {
        WireValueType keyType = WireValueType.STRING;
        WireValueType valueType = WireValueType.INT64;
        keyValueSchema = new FieldSchema(keyType, valueType);
    }
}
