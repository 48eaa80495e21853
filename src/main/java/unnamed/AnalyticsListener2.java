/*
 * On task completion, marks the controller's metrics recorder with status 2 and event code 22; the
 * request and response are not read.
 */
package unnamed;

public final class AnalyticsListener2 implements TaskCompletionListener {

    public final ServiceController controller;

    public AnalyticsListener2(ServiceController controller) {
        this.controller = controller;
    }

    @Override
    public final void onComplete(TaskRequest request, TaskResponse response) {
        // The cast to ServiceComponent throws ClassCastException if the controller holds any other
        // component type.
        MetricsRecorder recorder = ((ServiceComponent) this.controller.component).recorder;
        recorder.setStatus(2);
        recorder.setEventCode(22);
    }
}
