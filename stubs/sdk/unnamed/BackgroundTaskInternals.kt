/*
 * Stands in for library internals in package unnamed whose lambdas BackgroundTask holds (kinds 1, 2, 4, 13, 16
 * and the default): kotlinx.coroutines' channel flow and throwing collector, DataStore's migration runner, a
 * state flow with its event queue, the privacy-sandbox topics manager, and the ad quality SDK's reporter. The
 * libraries run their own copies; these only let the app's merged dispatcher compile.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ChannelFlowSource {
    suspend fun collectTo(scope: ProducerScope<Any?>) {}
    suspend fun flowCollect(collector: FlowCollector<Any?>) {}
}

class InitializerApi

object DataMigrations {
    suspend fun runMigrations(migrations: List<*>, api: InitializerApi) {}
}

class StateEvent(@JvmField val state: Any?)

class StateEvents {
    fun post(event: StateEvent) {}
}

class StateFlowHost {
    @JvmField val stateFlow: StateFlow<Any?> = MutableStateFlow(null)
    @JvmField val events = StateEvents()
}

class StoryReplyTaggedNoSticker

class ThrowingCollector(@JvmField val a: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw a
}

class TopicsRequest

class TopicsManager {
    suspend fun getTopics(request: TopicsRequest): Any? = null
}

class TopicsFutures(@JvmField val topicsManager: TopicsManager)

class AdQualityReporter {
    fun report(position: String) {}
    fun report(continuation: kotlin.coroutines.Continuation<*>?): Any? = null
    fun process(value: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any? = null
}
