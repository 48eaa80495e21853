package unnamed;

public abstract class FlowBuilders {
    static {
        FlowConfig.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 2147483647L);
    }

    public static final ConflatedFlow merge(he0... flows) {
        Object source = flows.length == 0 ? ArrayFlow2.INSTANCE : new ArrayFlow(flows, (byte) 0);
        OverflowMode overflow = OverflowMode.SUSPEND;

        f80 context = f80.a;
        return new ConflatedFlow(source, context, -2, overflow, (byte) 2);
    }
}
