/*
 * Steps through the mediator's nodes by index, counting each finished item. nextAction reports 3
 * once two items are done, 2 while a request is open or no nodes remain, and 1 otherwise. It reads
 * and writes the mediator's pendingRequest, requestCompleted, remainingNodes and selectedNode.
 */
package unnamed;

/** Request state that tries at most two nodes of its mediator. */
public final class RetryingRequestState implements RequestState {

    public final RequestMediator owner;
    public int retryCount;

    public RetryingRequestState(RequestMediator mediator) {
        this.owner = mediator;
    }

    @Override
    public final int nextAction() {
        if (retryCount >= 2) return 3;
        // && binds tighter than ||. The result is 2 when a pending request exists and is not
        // completed, or when remainingNodes is empty, whatever the pending state.
        if (owner.pendingRequest != null && !owner.requestCompleted || owner.remainingNodes.isEmpty()) return 2;
        return 1;
    }

    @Override
    public final Node currentItem() {
        // The index equals the number of items already done, so it is 0 and then 1 before
        // nextAction reports 3.
        return owner.nodeAt(retryCount);
    }

    @Override
    public final void markItemDone(Node op) {
        retryCount++;
        owner.selectedNode = op;
        owner.remainingNodes.remove(op);
    }

    @Override
    public final void cancelRequest() {
        owner.finish(RequestStatus.CANCELLED);
    }
}
