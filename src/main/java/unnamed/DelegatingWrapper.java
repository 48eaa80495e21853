package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class DelegatingWrapper extends ConditionNode {

    public final ConditionNode delegate;

    public DelegatingWrapper(ConditionNode conditionNode) {
        this.delegate = conditionNode;
    }

    @Override
    public final EvalResult evaluateInternal(EvalContext evalContext, EvalOptions evalOptions) {
        return this.delegate.evaluate(evalContext, evalOptions);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DelegatingWrapper delegatingWrapper = (DelegatingWrapper) obj;
        ConditionNode conditionNode = this.delegate;
        if (conditionNode != null) {
            return conditionNode.equals(delegatingWrapper.delegate);
        }
        if (delegatingWrapper.delegate != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ConditionNode conditionNode = this.delegate;
        if (conditionNode != null) {
            return conditionNode.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        String str = "";
        return StringHelper.buildString(str, "",
                new StringBuilder().append(StringFog.decrypt("", "")).append(this.delegate));
    }
}
