/*
 * Stands in for IronSource Ad Quality's string obfuscation helper (com.ironsource.adqualitysdk.sdk.StringFog).
 * It decodes nothing: the hidden text is handed back still encoded.
 */
package com.ironsource.adqualitysdk.sdk;

public final class StringFog {
    private StringFog() {}

    public static String decrypt(String data, String key) {
        return data;
    }
}
