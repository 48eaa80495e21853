/*
 * A conditional expression node. evaluate runs condition, then primary when the condition is
 * truthy; otherwise it runs fallback when present, and yields FALSE when there is none. Taking the
 * fallback records this node in the context's visited set, which skippedLineCount reads later.
 * That count therefore depends on an earlier evaluate call with the same context. Line counts and
 * toString both treat a SpacedNode primary as sharing its last line with the fallback.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class SequenceNode extends Expression
{
    public final ConditionNode condition;
    public final Node primary;
    public final Node fallback;

    public SequenceNode(ConditionNode p1, Node p2, Node p3, byte p4) {
        super(p4);
        this.condition = p1;
        this.primary = p2;
        this.fallback = p3;
    }

    @Override // Expression
    public int lineCount() {
        Node v3 = this.primary;
        int v0 = v3.lineCount();
        Node v2 = this.fallback;
        if(v2 != null) {
            int v4 = v2.lineCount() + v0;
            // a spaced primary shares its last line with the fallback
            return v3 instanceof SpacedNode ? v4 - 1 : v4;
        }
        return v0;
    }

    @Override // Expression
    public int skippedLineCount(EvalContext p4) {
        // only counts once the fallback branch has been taken
        if(!p4.visited.contains(this)) {
            return 0;
        }
        // Counts the primary's lines the same way lineCount does, so a 3-line SpacedNode primary
        // gives 2.
        Node v3 = this.primary;
        int v0 = v3.lineCount();
        return v3 instanceof SpacedNode ? v0 - 1 : v0;
    }

    @Override // Expression
    public EvalResult evaluate(EvalContext p3, EvalScope p4) {
        if(this.condition.execute(p3, p4).isTruthy()) {
            // The taken branch's result is returned as is; only the path with no fallback creates
            // a new EvalResult.
            return this.primary.execute(p3, p4);
        }
        Node v0 = this.fallback;
        if(v0 != null) {
            // The node is recorded before the fallback runs, so it stays recorded even if the
            // fallback throws.
            p3.visited.add(this);
            return v0.execute(p3, p4);
        }
        return new EvalResult(Boolean.FALSE);
    }

    @Override // Expression
    public boolean equals(Object p1) {
        if(this == p1) {
            return true;
        }
        if(!super.equals(p1)) {
            return false;
        }
        // This cast relies on super.equals having returned true for p1.
        SequenceNode v1_1 = ((SequenceNode)p1);
        ConditionNode v3 = this.condition;
        if(v3 != null ? !v3.equals(v1_1.condition) : v1_1.condition != null) {
            return false;
        }
        Node v3_1 = this.primary;
        if(v3_1 != null ? !v3_1.equals(v1_1.primary) : v1_1.primary != null) {
            return false;
        }
        Node v3_2 = this.fallback;
        if(v3_2 != null) {
            return v3_2.equals(v1_1.fallback);
        }
        return v1_1.fallback == null;
    }

    @Override // Expression
    public int hashCode() {
        // The hash is (condition * 31 + primary) * 31 + fallback, with null parts counted as 0.
        // For example, hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        int v1 = 31;
        ConditionNode v2 = this.condition;
        int v0_1 = (v2 != null ? v2.hashCode() : 0) * v1;
        Node v2_2 = this.primary;
        v0_1 = (v0_1 + (v2_2 != null ? v2_2.hashCode() : 0)) * v1;
        int v2_1 = 0;
        Node v0_2 = this.fallback;
        if(v0_2 != null) {
            v2_1 = v0_2.hashCode();
        }

        return v0_1 + v2_1;
    }

    @Override // Expression
    public String toString() {
        StringBuilder v3 = new StringBuilder();
        String v1 = StringFog.decrypt("", "");
        // Fixed text pieces surround the condition and the primary.
        v3.append(v1);
        v3.append(this.condition);
        v1 = StringFog.decrypt("", "");
        v3.append(v1);
        Node v0 = this.primary;
        v3.append(this.primary);
        Node v1_1 = this.fallback;
        if(v1_1 != null) {
            // After a SpacedNode primary the fallback stays on the same line after one space.
            // Otherwise it starts a new line indented two spaces per depth, e.g. four spaces at
            // depth 2.
            if(v0 instanceof SpacedNode) {
                v3.append(" ");
            }
            else {
                v3.append("\n");
                int v0_1;
                for(v0_1 = 0; v0_1 < this.depth; ++v0_1) {
                    v3.append("  ");
                }
            }

            String v0_2 = StringFog.decrypt("", "");
            v3.append(v0_2);
            v3.append(this.fallback);
        }

        return v3.toString();
    }
}
