/*
 * Fetches advertising topics through the platform TopicsManager and converts them into the app's
 * own response type. fetchTopics delegates to the companion, which builds the platform request
 * with buildRequest, suspends until the manager's callback delivers a result, and maps each
 * returned topic into an entry.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsProvider(
    val topicsManager: TopicsManager
) : ApiBase() {
    open suspend fun fetchTopics(topicsRequest: TopicsRequest): TopicsResponse = Companion.requestTopics(this, topicsRequest)

    open fun buildRequest(topicsRequest: TopicsRequest): GetTopicsRequest = GetTopicsRequest.Builder()
        .setAdsSdkName("com.google.android.gms.ads")
        .build()

    companion object {
        suspend fun requestTopics(provider: TopicsProvider, topicsRequest: TopicsRequest): TopicsResponse {
            val request = provider.buildRequest(topicsRequest)
            // The coroutine stays suspended until the continuation given to ContinuationReceiver
            // is resumed. Cancelling the caller cancels the wait.
            val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
                provider.topicsManager.getTopics(
                    request,
                    { it.run() },
                    continuation.asOutcomeReceiver()
                )
            }
            // Each platform topic becomes an entry that keeps its taxonomy version, model version
            // and topic id, in the same order.
            val topics = response.topics.map { topic ->
                TopicEntry(topic.taxonomyVersion, topic.modelVersion, topic.topicId)
            }
            return TopicsResponse(topics)
        }
    }
}
