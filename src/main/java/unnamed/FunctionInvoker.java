/*
 * Wraps an EvalContext as a ListProcessor: apply evaluates the argument list and hands back the
 * result only when it is a CallableNode or LambdaNode.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class FunctionInvoker implements ListProcessor {

    public final Object delegate;

    public FunctionInvoker(EvalContext ret) {
        delegate = ret;
    }

    public FunctionInvoker() {
        DefaultEvalContext fn = new DefaultEvalContext(0);
        delegate = fn;
    }

    @Override
    public final Object apply(ArrayList args) {
        EvalContext owner = (EvalContext) delegate;
        ConditionNode result = owner.evaluate(args);
        if (!(result instanceof CallableNode) && !(result instanceof LambdaNode)) {
            owner.fail(StringFog.decrypt("", "") + result);
            // Reached after fail reports the rejected result; throw null raises a
            // NullPointerException if fail returns.
            throw null;
        }
        return result;
    }
}
