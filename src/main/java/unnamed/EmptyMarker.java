/*
 * A stateless singleton ConditionNode whose one behavior is a toString built from a decrypt call.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class EmptyMarker extends ConditionNode {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    @Override
    public final String toString() {
        return StringFog.decrypt("", "");
    }
}
