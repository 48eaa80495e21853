package unnamed;

public final class ComponentsDispatcher implements ComponentAction {
    public final ChatDetailBinding components;

    public ComponentsDispatcher(ChatDetailBinding components) {
        this.components = components;
    }

    @Override
    public final void runAll() {
        ChatDetailBinding components = this.components;
        ((FirstStage) components.firstStage).run();
        ((SecondStage) components.secondStage).run();
        ((ThirdStage) components.thirdStage).run();
        ((FourthStage) components.fourthStage).run();
    }
}
