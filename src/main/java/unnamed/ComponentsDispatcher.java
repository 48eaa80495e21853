/*
 * Runs the four stages held by one StageComponents in a fixed order, first to fourth. Each field
 * is cast to its stage type, so a field of another type throws ClassCastException.
 */
package unnamed;

public final class ComponentsDispatcher implements ComponentAction {
    public final StageComponents components;

    public ComponentsDispatcher(StageComponents components) {
        this.components = components;
    }

    @Override
    public final void runAll() {
        StageComponents components = this.components;
        ((FirstStage) components.firstStage).run();
        ((SecondStage) components.secondStage).run();
        ((ThirdStage) components.thirdStage).run();
        ((FourthStage) components.fourthStage).run();
    }
}
