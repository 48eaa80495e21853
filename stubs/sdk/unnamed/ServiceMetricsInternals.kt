/*
 * Stands in for internals of an unidentified library that AnalyticsListener2 uses: its two-argument completion
 * callback (the build's CompletionListener is another, argument-free callback), the request and response it gets,
 * and the service controller whose component holds a metrics recorder. Called members only; nothing is recorded here.
 */
package unnamed

interface TaskCompletionListener { fun onComplete(request: TaskRequest, response: TaskResponse) }

class TaskRequest

class TaskResponse

class ServiceController(@JvmField val component: Any?)

class ServiceComponent(@JvmField val recorder: MetricsRecorder)

class MetricsRecorder {
    fun setStatus(status: Int) {}
    fun setEventCode(code: Int) {}
}
